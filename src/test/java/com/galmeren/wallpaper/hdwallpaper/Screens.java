package com.galmeren.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

/** Shared steps of the tests: the app's preferences and the screens that its buttons open. */
final class Screens {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("base", Context.MODE_PRIVATE);
    }

    static String setting(String key) {
        return prefs().getString(key, null);
    }

    /** Starts the activity that the last started intent names, as Android does. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Presses giclee on the gallery and starts the result screen that it opens. */
    static ActivityController<abdullah> setWallpaper(shirt gallery) {
        gallery.findViewById(R.id.giclee).performClick();
        return next(gallery, abdullah.class);
    }

    /** Changes the cached remote settings ("johann") as a fetched record would. */
    static void cache(Consumer<RemoteConfig> change) {
        RemoteConfig settings = new Gson().fromJson(setting("johann"), RemoteConfig.class);
        change.accept(settings);
        prefs().edit().putString("johann", new Gson().toJson(settings)).apply();
    }
}
