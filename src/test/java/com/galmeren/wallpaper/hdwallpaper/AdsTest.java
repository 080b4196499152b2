/*
 * Robolectric tests for interstitial slots and the waiting screen, guiding, that can come before
 * an interstitial is shown. Most tests follow the same steps. They launch the app once, edit the
 * cached RemoteConfig through Screens.cache, and launch again so the gallery activity reads the
 * edited settings. They then check per-day counters in the preferences and values read back
 * through Screens.setting. Each counter key is built by today() from a prefix, the current date
 * and a bucket setting. The waiting-screen tests drive the main looper clock and check when
 * guiding finishes and what result it returns.
 */
package com.galmeren.wallpaper.hdwallpaper;

import static com.galmeren.wallpaper.hdwallpaper.Screens.prefs;
import static com.galmeren.wallpaper.hdwallpaper.Screens.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.sql.Date;
import java.time.Duration;

/** Jobs 8 and 9: interstitials per remote slot, and the waiting screen before them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** An AdMob slot at start: caps of 5 shows and 3 clicks, every call, a 1500 ms waiting screen. */
    private static String startSlot() {
        // The last field, 1500, comes back as the "integral" extra of the waiting-screen intent.
        // The 5 is the cap that daysShowCapStopsTheSlot fills in advance.
        return setting("hoop") + ",ca-app-pub-1/2,5,3,0,1,11,1500";
    }

    /** Starts once for the settings, caches a record with the change, and starts again. */
    private static shirt startWith(java.util.function.Consumer<RemoteConfig> change) throws Exception {
        // The first launch writes the cached settings that Screens.cache then edits. Only the
        // second launch reads the edited copy.
        AppLauncher.launch();
        Screens.cache(settings -> {
            // prentice is set before the caller's change runs, so a test can still override it.
            settings.prentice = Long.parseLong(setting("welcome"));
            change.accept(settings);
        });
        // The cast holds because the launcher activity is shirt.
        return (shirt) AppLauncher.launch();
    }

    private static String today(String counter, String bucket) {
        // java.sql.Date prints yyyy-mm-dd. Dropping the dashes leaves eight digits, so a key is
        // the prefix, then those digits, then the bucket setting's value.
        return counter + new Date(System.currentTimeMillis()).toString().replace("-", "") + setting(bucket);
    }

    @Test
    public void dueStartSlotLoadsThenShowsAfterWaitingScreen() throws Exception {
        // A due start slot opens guiding for a result. The day's show counter is already 1 before
        // that result comes back.
        shirt gallery = startWith(settings -> settings.producers21 = startSlot());
        Intent waiting = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(guiding.class.getName(), waiting.getComponent().getClassName());
        assertEquals(1500, waiting.getLongExtra("integral", 0));
        assertEquals(1, prefs().getLong(today("oaks", "lands"), 0));
        // "pentax" only moves from the "pioneer" value to the "dimensions" value after guiding
        // returns RESULT_OK.
        assertEquals(setting("pioneer"), setting("pentax"));

        shadowOf(gallery).receiveResult(waiting, Activity.RESULT_OK, new Intent());
        assertEquals(setting("dimensions"), setting("pentax"));
    }

    @Test
    public void daysShowCapStopsTheSlot() throws Exception {
        // The counter is written inside the cache change, so it is already at the cap of 5 when
        // the second launch checks the slot.
        shirt gallery = startWith(settings -> {
            settings.producers21 = startSlot();
            prefs().edit().putLong(today("oaks", "lands"), 5).apply();
        });
        // settle lets the slot's background work finish, so a missing waiting screen is not just
        // work that has not run yet.
        AppLauncher.settle();
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
        // The count stays at 5 because a capped slot does not add a show.
        assertEquals(5, prefs().getLong(today("oaks", "lands"), 0));
    }

    @Test
    public void isCallDueSkipsFirstCallsThenEveryNthBelowTheDraw() throws Exception {
        Activity activity = AppLauncher.launch();
        // The "roanoke" value for the slot is preset to 4, and it is compared against the last
        // argument.
        prefs().edit().putLong("roanokeslot", 4).apply();
        StringBuilder due = new StringBuilder();
        for (int call = 1; call <= 8; call++) {
            due.append(Interstitials.isCallDue(activity, "slot", 2L, 3L, 5L) ? 'y' : '-');
        }
        // With arguments 2, 3 and 5, calls 3 and 6 of 8 are due.
        assertEquals("--y--y--", due.toString());
        // The ninth call would fit the every-third pattern, but a last argument of 4 is not above
        // the preset 4, so the call is not due.
        assertFalse(Interstitials.isCallDue(activity, "slot", 2L, 3L, 4L));
        // "obsessed" counts every call to isCallDue, due or not: 8 in the loop plus 1 here makes
        // 9.
        assertEquals(9, prefs().getLong("obsessedslot", 0));
    }

    @Test
    public void galleryPreloadShowsWhileScrolling() throws Exception {
        shirt gallery = startWith(settings -> settings.producers22 = setting("real") + ",fb-1,5,3,0,1,11,0");
        AppLauncher.settle();
        // This changes the cache after the gallery has started.
        Screens.cache(settings -> settings.revenge = settings.jaiwant = 0);
        Gallery scalar = gallery.findViewById(R.id.scalar);
        // Seven views built for position 0 play the part of scrolling. They lead to exactly one
        // show under the "detected" bucket.
        for (int i = 0; i < 7; i++) {
            scalar.getAdapter().getView(0, null, scalar);
        }
        assertEquals(1, prefs().getLong(today("oaks", "detected"), 0));
        assertEquals(setting("dimensions"), setting("pentax"));
    }

    @Test
    public void adErrorsToastWhileTapeIsOn() throws Exception {
        shirt gallery = startWith(settings -> {
            // Setting maui to "portions" turns on the error toasts.
            settings.maui = setting("portions");
            // The empty ad id in the second field gives an ad error, which becomes a toast.
            settings.producers31 = setting("hoop") + ",,5,3,0,1,11,0";
        });
        Screens.setWallpaper(gallery);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast text is "1" followed by the "money" setting.
        assertEquals("1" + setting("money"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void canvasShowsPreloadedUnityAdAndCountsItUnderItsOwnSlot() throws Exception {
        shirt gallery = startWith(settings -> {
            // Two slots are set: producers31 on the "real" network and producers32 on the "fiddle"
            // network.
            settings.producers31 = setting("real") + ",fb-42,4,2,0,1,11,0";
            settings.producers32 = setting("fiddle") + ",game42#placement42,4,2,0,1,11,0";
        });
        abdullah screen = Screens.setWallpaper(gallery).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking canvas shows the ad preloaded for the second slot.
        screen.findViewById(R.id.canvas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs().getLong(today("rover", "namish"), 0));
        assertEquals(1, prefs().getLong(today("rover", "resumed"), 0));
        // The show adds 1 to the "namish" and "resumed" buckets. The "pyaremohan" bucket stays at
        // 0.
        assertEquals(0, prefs().getLong(today("rover", "pyaremohan"), 0));
    }

    @Test
    public void waitingScreenShowsTextThenReturnsOk() throws Exception {
        shirt gallery = startWith(settings -> settings.producers21 = startSlot());
        Intent waiting = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // guiding is built from the very intent the gallery started, so it gets the 1500 ms extra.
        ActivityController<guiding> screen = Robolectric.buildActivity(guiding.class, waiting).setup();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(setting("blacks"), ((TextView) layout.getChildAt(0)).getText().toString());
        // White text on the dark window that the manifest gives the screen.
        assertEquals(Color.WHITE, ((TextView) layout.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) screen.get().getWindow().getDecorView().getBackground()).getColor());

        // 1000 ms is under the 1500 ms interval, so the screen is still open. 500 ms more reaches
        // 1500 and it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(screen.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        // The result intent carries an extra named by the "greeting" setting.
        assertTrue(shadowOf(screen.get()).getResultIntent().hasExtra(setting("greeting")));
    }

    @Test
    public void waitingScreenWithoutExtrasStays() throws Exception {
        // With no extras there is no interval to wait for, so even an hour of idling leaves the
        // screen open.
        guiding screen = Robolectric.buildActivity(guiding.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertFalse(screen.isFinishing());
    }
}
