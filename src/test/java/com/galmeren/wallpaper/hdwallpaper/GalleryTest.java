/*
 * Robolectric tests for the launcher gallery, shirt: what it shows on start, setting the selected
 * image as wallpaper, saving it to Downloads and MediaStore, and sharing it. select launches the
 * app, moves the Gallery to a position and settles so the preview has loaded. Images are compared
 * by their top-left pixel: colourOf decodes the drawable that the abhyagni array names at that
 * position. After setting or saving, the tests take the abdullah result screen through
 * Screens.next and check its message.
 */
package com.galmeren.wallpaper.hdwallpaper;

import static com.galmeren.wallpaper.hdwallpaper.Screens.next;
import static com.galmeren.wallpaper.hdwallpaper.Screens.prefs;
import static com.galmeren.wallpaper.hdwallpaper.Screens.setting;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.Arrays;

/** Jobs 1 to 4: start, set wallpaper, save and share, each from shirt's gallery. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** The drawable that abhyagni names at the position: the file that a save copies. */
    private static int imageId(shirt activity, int position) {
        // abhyagni holds drawable names that are resolved by name at run time, so each entry has
        // to match a drawable's file name.
        String name = activity.getResources().getStringArray(R.array.abhyagni)[position];
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    private static int colourOf(shirt activity, int position) {
        // Using a single pixel tells images apart only when their top-left pixels differ.
        return BitmapFactory.decodeResource(activity.getResources(), imageId(activity, position)).getPixel(0, 0);
    }

    private static shirt select(int position) throws Exception {
        shirt activity = (shirt) AppLauncher.launch();
        ((Gallery) activity.findViewById(R.id.scalar)).setSelection(position);
        // Settling after setSelection lets the preview finish loading before the test reads it.
        AppLauncher.settle();
        return activity;
    }

    @Test
    public void startLoadsSettingsResetsCountersAndPreviewsSelection() throws Exception {
        // Three counters are preset above zero and "burst" is preset to 3, so the start's effect
        // on each can be seen.
        prefs().edit().putLong("clifton", 4).putLong("palace", 2).putLong("rsvp", 3).putLong("burst", 3).apply();
        shirt activity = select(2);

        // With -1 as the default, a sum of 0 is the expected result when all three keys are reset
        // to 0.
        assertEquals(0, prefs().getLong("clifton", -1) + prefs().getLong("palace", -1) + prefs().getLong("rsvp", -1));
        // "burst" goes from 3 to 4, one step per start.
        assertEquals(4, prefs().getLong("burst", 0));
        assertEquals(setting("blacks"), setting("builder"));
        // The start stores the "welcome" version as the cached version, "childbirth".
        assertEquals(Long.parseLong(setting("welcome")), prefs().getLong("childbirth", 0));
        assertTrue(setting("johann").contains("\"prentice\":" + setting("ettan")));

        Gallery gallery = activity.findViewById(R.id.scalar);
        // The adapter takes its count from the nurse array, while only three children are laid
        // out.
        assertEquals(activity.getResources().getStringArray(R.array.nurse).length, gallery.getAdapter().getCount());
        assertEquals(3, gallery.getChildCount());
        Bitmap preview = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.rakshan)).getDrawable()).getBitmap();
        assertEquals(colourOf(activity, 2), preview.getPixel(0, 0));
    }

    @Test
    public void setWallpaperMakesSelectionTheWallpaperAndSaysSo() throws Exception {
        shirt activity = select(1);
        // giclee sets the selected image as the system wallpaper and raises "clifton" from its
        // reset value of 0 to 1.
        activity.findViewById(R.id.giclee).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colourOf(activity, 1), wallpaper.getPixel(0, 0));
        assertEquals(1, prefs().getLong("clifton", 0));
        abdullah result = next(activity, abdullah.class).get();
        assertEquals(setting("attitudes"), ((TextView) result.findViewById(R.id.essays)).getText().toString());
    }

    private static String savedName(shirt activity, int position) {
        // The saved file's name is built from settings around the abhyagni name for the position.
        return setting("hummer") + setting("ugly") + activity.getResources().getStringArray(R.array.abhyagni)[position]
                + setting("vaio") + setting("manmatha");
    }

    @Test
    public void saveCopiesSelectionToDownloadsAndMediaStore() throws Exception {
        shirt activity = select(1);
        // The permission is granted before the click, because AppLauncher does not grant runtime
        // permissions at install and the save would ask for it first.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.diagnostic).performClick();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), savedName(activity, 1));
        assertEquals(colourOf(activity, 1), BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0));
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        // Besides the file, one MediaStore insert records the absolute path and an image type
        // built from the "reps" setting.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals(saved.getAbsolutePath(), values.getAsString(setting("ugly") + setting("sont")));
        assertEquals(setting("reps") + "/*", values.getAsString(setting("textile")));
        abdullah result = next(activity, abdullah.class).get();
        assertEquals(setting("touchdown") + savedName(activity, 1), ((TextView) result.findViewById(R.id.essays)).getText().toString());

        // Saving the same wallpaper again replaces the file instead of adding to it.
        activity.findViewById(R.id.diagnostic).performClick();
        // A second save leaves the file exactly as long as the raw drawable, which shows the file
        // is replaced, not appended to.
        assertEquals(activity.getResources().openRawResource(imageId(activity, 1)).readAllBytes().length, saved.length());
    }

    @Test
    public void saveWithoutPermissionAsksFirstAndSavesOnceGranted() throws Exception {
        shirt activity = select(0);
        // Without the permission the click only asks for it, so no file exists yet.
        activity.findViewById(R.id.diagnostic).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), savedName(activity, 0));
        assertFalse(saved.exists());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // A denied answer still writes nothing. Only the granted answer runs the save.
        activity.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(saved.exists());
        activity.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(saved.exists());
        // This takes the result-screen start that the save queued.
        next(activity, abdullah.class);
    }

    @Test
    public void shareOffersSelectionAsPngContentUri() throws Exception {
        shirt activity = select(2);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Share is also given the storage permission before the click.
        activity.findViewById(R.id.economics).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(setting("kamat"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getData();
        // The shared URI is a content URI whose authority is the app's package name. The same URI
        // is both the data and EXTRA_STREAM.
        assertEquals("content://com.galmeren.wallpaper.hdwallpaper", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        // Reading the URI back through the content resolver gives the selected image.
        assertEquals(colourOf(activity, 2), shared.getPixel(0, 0));
    }
}
