/*
 * Robolectric tests for the abdullah screen that opens after a wallpaper is set, and for where its
 * take button leads. The "alongside" counter decides several things. At 0 the screen asks for a
 * rating, and take opens a store page or a store app and counts the tap. From 1 the rating area is
 * hidden, and take opens either the waiting screen or a web link, depending on the cached angels
 * setting. Screens.setWallpaper returns the controller, so tests can pause and resume the screen
 * to check whether it stays open or closes.
 */
package com.galmeren.wallpaper.hdwallpaper;

import static com.galmeren.wallpaper.hdwallpaper.Screens.next;
import static com.galmeren.wallpaper.hdwallpaper.Screens.prefs;
import static com.galmeren.wallpaper.hdwallpaper.Screens.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 6 and 7: the result screen that setting a wallpaper opens, and its take button. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    private static ActivityController<abdullah> setWallpaper() throws Exception {
        // Each call starts the app again, so the prefs set just before it apply.
        return Screens.setWallpaper((shirt) AppLauncher.launch());
    }

    private static String text(abdullah screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsTextsWithRatingAndMakerCloses() throws Exception {
        abdullah screen = setWallpaper().get();
        assertEquals(setting("winery"), text(screen, R.id.take));
        assertEquals(setting("unusual"), text(screen, R.id.canvas));
        assertEquals(setting("been"), text(screen, R.id.expiry));
        assertEquals(setting("blast"), text(screen, R.id.shami));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bizarre).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.canvas).getVisibility());

        // maker closes the screen.
        screen.findViewById(R.id.maker).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void afterTakeItThanksInsteadOfAskingForRating() throws Exception {
        prefs().edit().putLong("alongside", 1).apply();
        abdullah screen = setWallpaper().get();
        // Once "alongside" is 1, shami shows the "blooms" text and the rating area bizarre is
        // gone.
        assertEquals(setting("blooms"), text(screen, R.id.shami));
        assertEquals(View.GONE, screen.findViewById(R.id.bizarre).getVisibility());
    }

    @Test
    public void manyActionsHideCanvasAndCentreTake() throws Exception {
        // "dogs" is preset before launch. "clifton" is set after launch, because a start resets it
        // to 0.
        prefs().edit().putLong("dogs", 15).apply();
        shirt gallery = (shirt) AppLauncher.launch();
        prefs().edit().putLong("clifton", 1).apply();
        abdullah screen = Screens.setWallpaper(gallery).get();

        assertEquals(View.GONE, screen.findViewById(R.id.canvas).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.take).getLayoutParams()).getRules();
        // take moves to the centre, and its right-alignment rule is cleared.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // "rsvp" ends at 1 when canvas is hidden.
        assertEquals(1, prefs().getLong("rsvp", 0));
    }

    @Test
    public void firstTakeOpensStorePageAndCounts() throws Exception {
        abdullah screen = setWallpaper().get();
        screen.findViewById(R.id.take).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        // No app handles the store link, so the first take opens the "seam" URL for the package
        // and counts the tap in "alongside".
        assertEquals(Uri.parse(setting("seam") + screen.getPackageName()), web.getData());
        assertEquals(1, prefs().getLong("alongside", 0));

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = store.activityInfo.packageName = setting("turks");
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(setting("cant") + screen.getPackageName()));
        // A store app is registered for the "cant" link, and "alongside" is reset so the next take
        // counts as the first.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(storeIntent, store);
        prefs().edit().putLong("alongside", 0).apply();
        screen = setWallpaper().get();
        screen.findViewById(R.id.take).performClick();
        // With a handler present, take starts that app's activity.
        assertEquals(setting("turks"), shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void laterTakeOpensWaitingScreenAndComingBackKeepsResult() throws Exception {
        prefs().edit().putLong("alongside", 1).apply();
        ActivityController<abdullah> screen = setWallpaper();
        screen.get().findViewById(R.id.take).performClick();
        // With the default angels value a later take opens guiding, and the screen stays open
        // after pause and resume.
        next(screen.get(), guiding.class);

        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void laterTakeOpensWebLinkAndComingBackCloses() throws Exception {
        prefs().edit().putLong("alongside", 1).apply();
        shirt gallery = (shirt) AppLauncher.launch();
        // angels is changed after launch so the result screen reads the new value.
        Screens.cache(settings -> settings.angels = setting("appetizers"));
        ActivityController<abdullah> screen = Screens.setWallpaper(gallery);
        screen.get().findViewById(R.id.take).performClick();
        Intent web = shadowOf(screen.get()).getNextStartedActivity();
        // A later take now opens the web link built from "braces" and "wasan", and returning to
        // the screen closes it.
        assertEquals(Uri.parse(setting("braces") + setting("wasan")), web.getData());

        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }
}
