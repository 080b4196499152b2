/*
 * Robolectric tests for how a start reconciles the remote record in Firebase Realtime Database
 * with the cached settings. The cache is the "johann" JSON in the preferences, and its version is
 * the "childbirth" value. Before each test, the app starts once and the record is cleared. A
 * package named com.google.android.gms is also registered, so later launches run with it
 * installed. The tests cover these cases: a missing record receives the defaults; a record of
 * another version is fetched, cached and applied; version 999 leaves the cache alone; and offline
 * starts use the cache only when its cached version is at least "welcome".
 */
package com.galmeren.wallpaper.hdwallpaper;

import static com.galmeren.wallpaper.hdwallpaper.Screens.prefs;
import static com.galmeren.wallpaper.hdwallpaper.Screens.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the remote settings against the cached ones, through the Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    /**
     * Both are set fresh in firstStartOffline before each test.
     */
    private DatabaseReference record;
    private long welcome;

    @Before
    public void firstStartOffline() throws Exception {
        AppLauncher.launch();
        welcome = Long.parseLong(setting("welcome"));
        record = FirebaseDatabase.getInstance().getReference(setting("densities") + setting("tuesday"));
        // Writing null removes the record, so every test starts with none.
        record.setValue(null);
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
    }

    /** A record of the given version whose settings turn the error toasts ("tape") on when applied. */
    private RemoteRecord recordWithToasts(long version) {
        RemoteRecord remote = new RemoteRecord();
        remote.ulagappan = version;
        // The settings start from the cached JSON, so maui is the only field that differs from the
        // cache.
        remote.jaidayal = new Gson().fromJson(setting("johann"), RemoteConfig.class);
        remote.jaidayal.maui = setting("portions");
        return remote;
    }

    private static RemoteRecord read(DatabaseReference reference) throws Exception {
        RemoteRecord[] found = new RemoteRecord[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                found[0] = dataSnapshot.getValue(RemoteRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // settle lets the single-value listener run. found stays null if the record is absent or
        // never arrives.
        AppLauncher.settle();
        return found[0];
    }

    @Test
    public void missingRecordGetsTheDefaults() throws Exception {
        assertNull(read(record));
        String defaults = setting("johann");
        // The second start finds no record and writes one.
        AppLauncher.launch();

        RemoteRecord written = read(record);
        assertEquals(welcome, written.ulagappan);
        // It carries the "welcome" version and settings that serialise to the cached JSON exactly,
        // while the cache stays the same.
        assertEquals(defaults, new Gson().toJson(written.jaidayal));
        assertEquals(defaults, setting("johann"));
    }

    @Test
    public void otherVersionIsFetchedCachedAndApplied() throws Exception {
        record.setValue(recordWithToasts(welcome + 1));
        AppLauncher.launch();

        // A different version moves "childbirth" to that version and caches and applies its
        // settings, which turns "tape" on.
        assertEquals(welcome + 1, prefs().getLong("childbirth", 0));
        assertEquals(setting("portions"), new Gson().fromJson(setting("johann"), RemoteConfig.class).maui);
        assertTrue(prefs().getBoolean("tape", false));
    }

    @Test
    public void version999KeepsTheCache() throws Exception {
        String cached = setting("johann");
        // 999 is skipped even though it differs from the cached version: the cache, its version
        // and "tape" all stay as they were.
        record.setValue(recordWithToasts(999));
        AppLauncher.launch();

        assertEquals(cached, setting("johann"));
        assertEquals(welcome, prefs().getLong("childbirth", 0));
        assertFalse(prefs().getBoolean("tape", false));
    }

    @Test
    public void offlineAppliesTheCacheOnlyFromVersionWelcome() throws Exception {
        record.setValue(recordWithToasts(welcome + 1));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the record at welcome+1 is never read.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The toast-enabling settings go straight into the cache.
        prefs().edit().putString("johann", new Gson().toJson(recordWithToasts(0).jaidayal)).apply();
        AppLauncher.launch();
        // The cached version still equals "welcome", so the cache is applied and the version is
        // unchanged.
        assertTrue(prefs().getBoolean("tape", false));
        assertEquals(welcome, prefs().getLong("childbirth", 0));

        // Once the cached version is one below "welcome", the same cache is no longer applied.
        prefs().edit().putLong("childbirth", welcome - 1).apply();
        AppLauncher.launch();
        assertFalse(prefs().getBoolean("tape", false));
    }
}
