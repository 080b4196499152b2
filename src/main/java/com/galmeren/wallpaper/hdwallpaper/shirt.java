package com.galmeren.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class shirt extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    int getViewCount = 0;
    String slot42Bucket;
    String husaam;
    String startBucket;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    long resumeCount;
    long galleryAdCount;
    private Gallery gallery;
    private ImageView preview;
    String errorSuffix;
    String resourceType;
    String slot12Bucket;
    String dot, startMarker, resultBucket, resultPreloadBucket;
    String releaseBuild, ekagrah, slot41Bucket;
    private ArrayList<Integer> wallpaperIds, thumbnailIds;
    String empty, image, cacheFolder, separator, shareExtension, saveExtension, dataColumn, mimeTypeColumn, dateTakenColumn, rate, waitingMarker, galleryBucket;
    String numberFallback, flagsFallback, awayMarker, slot11Bucket, galleryMarker, shareTitle, savedName;
    String adMarker, recordPath;
    String debugBuild;
    long localVersion;
    long launchDraw;
    RemoteRecord cachedRecord;
    long cuba;
    int drawBound;
    boolean nasdaq;
    boolean payments;
    RemoteRecord defaultRecord;
    RemoteRecord fetchedRecord;
    DatabaseReference reference;
    private BitmapWorkerTask workerTask;
    private Bitmap previewBitmap;
    RemoteConfig defaults, config;
    boolean answered;
    Long remoteVersion, cachedVersion;
    int pendingAction;
    String underscore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        galleryAdCount = 0;
        prefs = getSharedPreferences("base", MODE_PRIVATE);
        editor = prefs.edit();
        loadBundledSettings();
        empty = "";
        numberFallback = prefs.getString("browning", empty);

        flagsFallback = prefs.getString("merit", empty);
        awayMarker = prefs.getString("gasoline", empty);
        slot11Bucket = prefs.getString("paid", empty);
        slot12Bucket = prefs.getString("soma", empty);
        galleryMarker = prefs.getString("decisive", empty);
        startBucket = prefs.getString("lands", empty);
        galleryBucket = prefs.getString("detected", empty);

        startMarker = prefs.getString("river", empty);
        resultBucket = prefs.getString("pyaremohan", empty);
        resultPreloadBucket = prefs.getString("namish", empty);
        ekagrah = prefs.getString("outgoing", empty);
        slot41Bucket = prefs.getString("niyath", empty);
        slot42Bucket = prefs.getString("rays", empty);
        recordPath = prefs.getString("densities", empty);
        adMarker = prefs.getString("dimensions", empty);
        waitingMarker = prefs.getString("pioneer", empty);
        debugBuild = prefs.getString("portions", empty);
        releaseBuild = prefs.getString("peninsula", empty);
        errorSuffix = prefs.getString("money", empty);
        image = prefs.getString("reps", empty);
        cacheFolder = prefs.getString("committed", empty);
        dot = prefs.getString("vaio", empty);
        underscore = prefs.getString("ugly", empty);
        husaam = prefs.getString("armies", empty);
        separator = prefs.getString("wilkinson", empty);
        shareExtension = prefs.getString("counselors", empty);
        saveExtension = prefs.getString("manmatha", empty);
        dataColumn = prefs.getString("sont", empty);
        dateTakenColumn = prefs.getString("chinthanaichelvan", empty);
        mimeTypeColumn = prefs.getString("textile", empty);

        rate = prefs.getString("vuitton", empty);
        resourceType = prefs.getString("watson", empty);
        shareTitle = prefs.getString("kamat", empty);

        // These preference values must parse as numbers, or onCreate throws NumberFormatException.
        // A missing key falls back to the "browning" value.
        localVersion = Long.parseLong(prefs.getString("welcome", numberFallback));
        cuba = Long.parseLong(prefs.getString("tushar", numberFallback));
        // drawBound is the bound for every nextInt below and must be positive, since Random.nextInt
        // throws IllegalArgumentException for zero or less.
        drawBound = Integer.parseInt(prefs.getString("welcome", numberFallback));

        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getViewCount = 0;

        Interstitials.init(this);

        // launchDraw is uniform in 1..drawBound. For example, drawBound 10 gives 1 to 10.
        // applyConfig compares it with config.prentice to decide whether "cognition" stays on for
        // this launch.
        launchDraw = new Random().nextInt(drawBound) + 1;

        editor = prefs.edit();
        editor.putString("pentax", galleryMarker);
        // "burst" counts every creation of this activity.
        editor.putLong("burst", 1 + prefs.getLong("burst", 0));
        // "clifton", "palace" and "rsvp" are reset on every creation. showSetResult and
        // showSaveResult increment clifton and palace, so those two count per launch, while "dogs"
        // and "sorts" keep growing across launches.
        editor.putLong("clifton", 0);
        editor.putLong("palace", 0);
        editor.putLong("rsvp", 0);
        // Each stored draw is in 1..drawBound and is keyed "roanoke" plus a loaded string. If two
        // of those strings are equal, the later put wins.
        editor.putLong("roanoke" + slot11Bucket, 1 + new Random().nextInt(drawBound));
        editor.putLong("roanoke" + slot12Bucket, 1 + new Random().nextInt(drawBound));
        editor.putLong("roanoke" + startBucket, 1 + new Random().nextInt(drawBound));
        editor.putLong("roanoke" + galleryBucket, 1 + new Random().nextInt(drawBound));
        editor.putLong("roanoke" + resultBucket, 1 + new Random().nextInt(drawBound));
        editor.putLong("roanoke" + resultPreloadBucket, 1 + new Random().nextInt(drawBound));
        editor.putLong("roanoke" + slot41Bucket, 1 + new Random().nextInt(drawBound));
        editor.putLong("roanoke" + slot42Bucket, 1 + new Random().nextInt(drawBound));
        editor.putString("builder",prefs.getString("blacks", empty));

        // "cognition" starts true on each launch and is cleared only in applyConfig. "tape" starts
        // false, is set in applyConfig when maui equals debugBuild, and gates the error toasts.
        editor.putBoolean("cognition", true);
        editor.putBoolean("tape", false);
        editor.apply();
        prefs = getSharedPreferences("base", MODE_PRIVATE);
        // setUpGallery must run after the preference reads, because loadIds resolves resource names
        // with the type held in resourceType, and the adapter reads "johann".
        setUpGallery();

        Gson gson = new Gson();
        String json = prefs.getString("johann", empty);
        cachedRecord = new RemoteRecord();
        cachedVersion = 0L;
        // The cached config lives in "johann" and its version in "childbirth". When no version is
        // stored, cacheDefaults writes defaults locally, and the cached version becomes
        // localVersion.
        if (!json.equals(empty)) {

            cachedRecord.jaidayal = gson.fromJson(json, RemoteConfig.class);
            cachedVersion = prefs.getLong("childbirth", 0);
            cachedRecord.ulagappan = cachedVersion;
        }
        if (cachedVersion == 0) {
            cacheDefaults();
            cachedVersion = localVersion;
        }

        if (isOnline()) {
            try {


                if (isPlayServicesAvailable(shirt.this)) {

                    remoteVersion = null;
                    database = FirebaseDatabase.getInstance();
                    // The remote record sits at recordPath plus the "tuesday" value, and its child
                    // "ulagappan" holds the remote version number.
                    reference = database.getReference(recordPath + prefs.getString("tuesday", empty)).child("ulagappan");
                    answered = false;
                    database.getReference(recordPath + prefs.getString("tuesday", empty)).child("ulagappan").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            answered = true;

                            remoteVersion = dataSnapshot.getValue(Long.class);
                            // When the remote version is absent, writeDefaultRecord writes the
                            // default record with version localVersion, and remoteVersion takes
                            // localVersion so the comparison below still runs.
                            if (remoteVersion == null) {
                                writeDefaultRecord();
                                remoteVersion = localVersion;
                            }

                            // Equal versions mean the cached config is used as it is. A remote
                            // value of 999 also keeps the cache, but only while the local version
                            // is at least localVersion. Any other mismatch makes fetchRecord fetch
                            // the whole record first.
                            if (remoteVersion.longValue() == cachedVersion.longValue()) {
                                applyConfig();
                            } else {
                                if (remoteVersion == 999 && cachedVersion >= localVersion) {
                                    applyConfig();
                                } else {
                                    fetchRecord();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            answered = true;
                            SharedPreferences  sp = getSharedPreferences("base", MODE_PRIVATE);
                            boolean showtoast = sp.getBoolean("tape",false);
                            if (showtoast) {
                                Toast.makeText(shirt.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // On a failed read, the cached config is applied only when its version
                            // is at least localVersion; otherwise applyConfig is not called.
                            if (cachedVersion >= localVersion) {

                                applyConfig();
                            }
                        }
                    });

                } else {
                    SharedPreferences sp = getSharedPreferences("base", MODE_PRIVATE);
                    boolean showtoast = sp.getBoolean("tape",false);
                    if (showtoast) {
                        Toast.makeText(shirt.this, "kanad", Toast.LENGTH_LONG).show();
                    }

                    if (cachedVersion >= localVersion) {
                        applyConfig();
                    }
                }


            }
            catch (Exception e) {
                SharedPreferences  sp = getSharedPreferences("base", MODE_PRIVATE);
                boolean showtoast = sp.getBoolean("tape",false);
                if (showtoast) {
                    Toast.makeText(shirt.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (cachedVersion >= localVersion) {
                    applyConfig();
                }
            }

        }
        else {
            if (cachedVersion >= localVersion) {
                applyConfig();
            }
        }


    }


    private void requestStoragePermission() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};
        ActivityCompat.requestPermissions(shirt.this, perms, permissionRequestCode);

    }


    private void writeDefaultRecord() {
        defaults = new RemoteConfig();
        // "ettan", "emblem", "nitish" and "ports" must hold numeric strings, or parseLong throws
        // before anything is written.
        defaults.prentice = Long.parseLong(prefs.getString("ettan", empty));
        defaults.performs = 0;
        defaults.revenge = Long.parseLong(prefs.getString("emblem", empty));
        defaults.jaiwant = Long.parseLong(prefs.getString("nitish", empty));
        defaults.nationwide = Long.parseLong(prefs.getString("ports", empty));
        defaults.refills = prefs.getString("redhead", empty);
        defaults.angels = prefs.getString("missions", empty);
        defaults.milap = prefs.getString("wasan", empty);
        defaults.maui = releaseBuild;
        defaults.producers11 = empty;
        defaults.producers12 = empty;
        defaults.producers21 = empty;
        defaults.producers22 = empty;
        defaults.producers31 = empty;
        defaults.producers32 = empty;
        defaults.producers41 = empty;
        defaults.producers42 = empty;

        RemoteRecord defaultRecord = new RemoteRecord();
        defaultRecord.ulagappan = localVersion;
        defaultRecord.jaidayal = defaults;
        // The whole record is written at the parent path, so the version and the config change
        // together.
        DatabaseReference reference = database.getReference(recordPath + prefs.getString("tuesday", empty));
        reference.setValue(defaultRecord);

    }

    private void cacheDefaults() {
        defaults = new RemoteConfig();
        defaults.prentice = Long.parseLong(prefs.getString("ettan", empty));
        defaults.performs = 0;
        defaults.revenge = Long.parseLong(prefs.getString("emblem", empty));
        defaults.jaiwant = Long.parseLong(prefs.getString("nitish", empty));
        defaults.nationwide = Long.parseLong(prefs.getString("ports", empty));
        defaults.refills = prefs.getString("redhead", empty);
        defaults.angels = prefs.getString("missions", empty);
        defaults.milap = prefs.getString("wasan", empty);
        defaults.maui = releaseBuild;

        defaults.producers11 = empty;
        defaults.producers12 = empty;
        defaults.producers21 = empty;
        defaults.producers22 = empty;
        defaults.producers31 = empty;
        defaults.producers32 = empty;
        defaults.producers41 = empty;
        defaults.producers42 = empty;

        Gson gson = new Gson();
        String json = gson.toJson(defaults);

        // This writes the same defaults as writeDefaultRecord, but only to local preferences, with
        // version localVersion.
        editor.putLong("childbirth", localVersion);
        editor.putString("johann", json);
        editor.apply();
        prefs = getSharedPreferences("base", MODE_PRIVATE);
    }



    private void fetchRecord() {
        database.getReference(recordPath + prefs.getString("tuesday", empty)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                fetchedRecord = null;
                fetchedRecord = dataSnapshot.getValue(RemoteRecord.class);

                // When the remote node is missing, getValue gives null, nothing is cached, and
                // applyConfig is not called.
                if (fetchedRecord != null) {
                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(fetchedRecord.jaidayal);
                    editor.putString("johann", json);
                    editor.putLong("childbirth", fetchedRecord.ulagappan);

                    editor.apply();
                    prefs = getSharedPreferences("base", MODE_PRIVATE);
                    applyConfig();
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(shirt.this, "flown", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void applyConfig() {
        Gson gson;
        AdSlot slot;
        String json = prefs.getString("johann", empty);
        gson = new Gson();
        config = gson.fromJson(json, RemoteConfig.class);

        // For example, with drawBound 10 and prentice 3, launchDraw exceeds prentice with a chance
        // of 7 in 10, and "cognition" is then off for this launch.
        if (launchDraw > config.prentice) {
            editor.putBoolean("cognition", false);
            editor.apply();
            prefs = getSharedPreferences("base", MODE_PRIVATE);

        }
        // maui must be non-null here. When it equals debugBuild, the producers21 and producers22
        // checks are skipped entirely.
        if (config.maui.equals(debugBuild)) {

            editor.putBoolean("tape", true);
            editor.apply();
            prefs = getSharedPreferences("base", MODE_PRIVATE);

        }


        else {

            // AdSlot is given an empty string in place of null.
            if (config.producers21 == null) {
                config.producers21 = "";
            }
            slot = new AdSlot(config.producers21);
            // All four conditions must hold: both Interstitials counts below the parsed limits,
            // "alongside" below 1, and "cognition" still true.
            if (Interstitials.showsToday(shirt.this, startBucket) < slot.showCap && Interstitials.clicksToday(this, startBucket) < slot.clickCap && prefs.getLong("alongside", 0) < 1 && prefs.getBoolean("cognition", false)) {

                if (Interstitials.isCallDue(shirt.this,startBucket, slot.skipFirst, slot.interval, slot.drawCap)) {
                    Interstitials.setAdType(slot.network);
                    Interstitials.loadAndShow(slot.adUnit, shirt.this, slot.waitMillis, startBucket);

                }

            }


            if (config.producers22 == null) {
                config.producers22 = "";
            }
            slot = new AdSlot(config.producers22);
            if (Interstitials.showsToday(shirt.this, galleryBucket) < slot.showCap && Interstitials.clicksToday(this, galleryBucket) < slot.clickCap && prefs.getLong("alongside", 0) < 1 && prefs.getBoolean("cognition", false)) {
                Interstitials.setAdType(slot.network);
                Interstitials.preload(slot.adUnit, shirt.this, galleryBucket);
            }

            }

    }

    public boolean hasStoragePermission() {

        return (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);


    }
    static void setPreviewBitmap(shirt wallpaper, Bitmap bitmap) {
        wallpaper.previewBitmap = bitmap;
    }

    static void setWorkerTask(shirt wallpaper, BitmapWorkerTask bitmapWorkerTask) {
        wallpaper.workerTask = bitmapWorkerTask;
    }



    /**
     * position is the gallery position. It indexes wallpaperIds, while the gallery itself is sized
     * and drawn from thumbnailIds.
     */
    private void applyWallpaper(int position) {
        try {
            final Resources resources = getResources();
            final InputStream inputStream =
                    resources.openRawResource(wallpaperIds.get(position));
            setWallpaper(inputStream);
            inputStream.close();
            setResult(RESULT_OK);

            showSetResult();
        }
        catch (IOException e) {
            Log.e("pound", e.getMessage());
        }
    }

    private void showGalleryAd() {
        Gson gson;
        AdSlot slot;

        gson = new Gson();
        String json = prefs.getString("johann", empty);
        config = gson.fromJson(json, RemoteConfig.class);
        if (config.producers22 == null) {
            config.producers22 = "";
        }
        slot = new AdSlot(config.producers22);
        if (Interstitials.showsToday(shirt.this, galleryBucket) < slot.showCap && Interstitials.clicksToday(this, galleryBucket) < slot.clickCap && prefs.getLong("alongside", 0) < 1 && prefs.getBoolean("cognition", false)) {
            if (Interstitials.isCallDue(shirt.this,galleryBucket, slot.skipFirst, slot.interval, slot.drawCap)) {
                if (Interstitials.isPreloadReady(shirt.this)) {
                    Interstitials.showPreloaded(shirt.this, slot.waitMillis, galleryBucket);
                }
            }
        }

    }

    private void resolveIds(final Resources resources,
                               final String packageName, int wallpaperArray, int thumbnailArray) {
        String list[] = resources.getStringArray(wallpaperArray);
        for (String name : list) {
            final int id = resources
                    .getIdentifier(name, resourceType, packageName);
            // A name with no resource of type resourceType is skipped. Positions in wallpaperIds
            // and thumbnailIds therefore line up only while every name in both arrays resolves.
            if (id != 0) wallpaperIds.add(id);
        }
        list = resources.getStringArray(thumbnailArray);
        for (String name : list) {
            final int id = resources
                    .getIdentifier(name, resourceType, packageName);
            if (id != 0) thumbnailIds.add(id);
        }

    }

    private void loadIds() {
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);

        resolveIds(getResources(),
                getApplication().getPackageName(), R.array.abhyagni, R.array.nurse);
    }



    public void showSetResult() {
        editor = prefs.edit();
        editor.putString("broad", prefs.getString("attitudes", empty));
        editor.putLong("clifton", 1 + prefs.getLong("clifton",0));
        editor.putLong("dogs", 1 + prefs.getLong("dogs",0));
        editor.apply();
        prefs = getSharedPreferences("base", MODE_PRIVATE);
        startActivity(new Intent(this, abdullah.class));
    }

    public void showSaveResult() {
        editor = prefs.edit();
        editor.putString("broad", prefs.getString("touchdown", empty) + prefs.getString("hummer", empty) + underscore + savedName + dot + saveExtension);
        editor.putLong("palace", 1 + prefs.getLong("palace",0));
        editor.putLong("sorts", 1 + prefs.getLong("sorts",0));
        editor.apply();
        prefs = getSharedPreferences("base", MODE_PRIVATE);
        startActivity(new Intent(this, abdullah.class));

    }

    @Override
    public void onClick(View v) {
        final int selectedItemPosition = gallery.getSelectedItemPosition();
        switch (v.getId()) {
            case R.id.giclee:
                applyWallpaper(selectedItemPosition);
                break;
            case R.id.diagnostic:

                // Storage permission is checked at runtime only on M and later. pendingAction
                // records which action to resume once permission is granted: 1 saves, 2 shares.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (save(selectedItemPosition))
                            showSaveResult();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (save(selectedItemPosition))
                        showSaveResult();
                }

                break;
            case R.id.economics:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        share(selectedItemPosition);

                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    share(selectedItemPosition);
                }
                break;
        }

    }

    private void share(int position) {

        final InputStream inputStream =
                getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
            File b;
            b = new File(getCacheDir(), cacheFolder);
            b.mkdirs();
            // This path joins the directory path with separator and the name pieces as plain
            // strings. It names the same file that getUriForFile uses below only when separator is
            // the path separator.
            FileOutputStream fOut = new FileOutputStream(b + separator + image + dot + shareExtension);
            // drawBound is passed as the quality. PNG is lossless, so the value does not change the
            // output.
            bitmap.compress(Bitmap.CompressFormat.PNG, drawBound, fOut);
            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File f = new File(getCacheDir(), cacheFolder);
        // The authority must equal the one the FileProvider is registered under, or getUriForFile
        // throws IllegalArgumentException.
        Uri bmpUri = FileProvider.getUriForFile(this, "com.galmeren.wallpaper.hdwallpaper", new File(f, image + dot + shareExtension));
        if (bmpUri != null) {

            // Construct a ShareIntent with link to image
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, shareTitle));
        }
    }



    @Override
    protected void onDestroy() {
        Interstitials.release(this);
        super.onDestroy();

        if (this.workerTask != null) {
            if (workerTask.getStatus() != AsyncTask.Status.FINISHED) {
                this.workerTask.cancel(true);
                this.workerTask = null;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // A new selection cancels an unfinished decode. cancelDecode asks BitmapFactory to stop
        // early and also cancels the task.
        if (workerTask != null) {
            if (workerTask.getStatus() != AsyncTask.Status.FINISHED) {
                workerTask.cancelDecode();
            }
        }
        if (nasdaq)
            return;

        workerTask = (BitmapWorkerTask) new shirt.BitmapWorkerTask(this).execute(position);
    }

    class BitmapWorkerTask extends AsyncTask<Integer,
            Void, Bitmap> {

        BitmapFactory.Options options;
        shirt wallpaper;

        BitmapWorkerTask(shirt wallpaper) {
            this.wallpaper = wallpaper;

            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        }

        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {

            if (isCancelled()) {
                return null;
            }

            Bitmap out = null;
            try {
                out = BitmapFactory.decodeResource(wallpaper.getResources(),
                        wallpaper.wallpaperIds.get(params[0]), options);
            }
            catch (OutOfMemoryError e) {

            }
            return out;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }

            // A bitmap finished after cancellation is recycled here. Otherwise the previous one is
            // recycled before it is replaced, and previewBitmap always points at the bitmap the
            // view shows.
            if (!isCancelled() && !options.mCancel) {
                if (wallpaper.previewBitmap != null) {
                    wallpaper.previewBitmap.recycle();
                }

                final ImageView bt = wallpaper.preview;
                bt.setImageBitmap(result);
                setPreviewBitmap(wallpaper, result);
                Drawable drawable = bt.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                bt.postInvalidate();
                //forget the current task
                setWorkerTask(wallpaper, null);
            } else {
                result.recycle();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("base", MODE_PRIVATE);
        // resumeCount counts resumes since creation. The first resume, straight after onCreate,
        // skips this block.
        resumeCount = resumeCount + 1;
        if (resumeCount > 1) {
            boolean keep;
            if (resumeCount == 2) {
                keep = true;
            } else {
                keep = false;
            }
            if (resumeCount > 2) {
                keep = true;
            }
            if (keep) {
                AdSlot slot;
                // config must already be set, either by applyConfig or by the adapter's getView,
                // before this block reads it.
                if (config.producers22 == null) {
                    config.producers22 = "";
                }
                slot = new AdSlot(config.producers22);
                if (Interstitials.showsToday(shirt.this, galleryBucket) < slot.showCap && Interstitials.clicksToday(this,galleryBucket) < slot.clickCap && prefs.getLong("alongside",0) < 1 && prefs.getBoolean("cognition",false)) {
                    if (Interstitials.isPreloadReady(shirt.this)) {
                        if (!Interstitials.preloadBucket.equals(galleryBucket)) {
                            Interstitials.release(this);
                            Interstitials.setAdType(slot.network);
                            Interstitials.preload(slot.adUnit, shirt.this, galleryBucket);
                        }
                    }
                    else {
                        Interstitials.setAdType(slot.network);
                        Interstitials.preload(slot.adUnit, shirt.this, galleryBucket);
                    }
                }
            }
            if (keep == false) {
                finish();
            }
        }
    }

    FirebaseDatabase database;




    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result is checked. The requested list starts with WRITE_EXTERNAL_STORAGE.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (save(gallery.getSelectedItemPosition()))
                    showSaveResult();
            }
            if (pendingAction == 2) {
                share(gallery.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        Interstitials.handleResult(requestCode, resultCode, data);
    }


    private boolean save(int position) {
        final InputStream inputStream =
                getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        String[] wallpaperNames = getResources().getStringArray(R.array.abhyagni);
        // savedName is taken from abhyagni at the same position used for wallpaperIds, so both
        // arrays must list items in the same order.
        savedName = wallpaperNames[position];

        final String imagesPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + separator + prefs.getString("hummer", empty)+underscore;
        String savePath = imagesPath + savedName + dot + saveExtension;
        File f = new File(savePath);

        int id = getResources().getIdentifier(savedName, resourceType, getPackageName());
        InputStream ins = getResources().openRawResource(id);


        try {
            inputStream.close();
            copy(ins, f);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void copy(InputStream in, File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
        // A file saved before is replaced. Both streams are closed, also when a read or write
        // fails.
        try (in; FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            // The loop stops when read returns -1 at end of stream, or when it returns 0.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        addToMediaStore(file);

    }

    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();
        // The column names and values come from loaded preference strings. The inserted row points
        // MediaStore at the saved file.
        values.put(underscore+dataColumn,file.getAbsolutePath());
        values.put(mimeTypeColumn, image+"/*");
        values.put(dateTakenColumn, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    int permissionRequestCode;

    /**
     * Returns true when the directory already exists or mkdirs created it.
     */
    public static boolean ensureDirectory(String path) {
        File d = new File(path);
        if (!d.exists()) {
            if (!d.mkdirs()) {
                Log.e("royale :: ","mister");
                return false;
            }
        }
        return true;
    }

    /**
     * The remote version check is tried only when Play services report SUCCESS; any other code
     * falls back to the cached config.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    // Decodes the bundled config resource and stores its key/value pairs in the preferences.
    private String loadBundledSettings() {

        BufferedReader reader = null;

        try {

            InputStream stream = getResources().openRawResource(R.raw.contained);
            reader = new BufferedReader(
                    new InputStreamReader(stream));
            // The buffer is sized by stream.available() and filled by a single read call, so only
            // that many chars take part in decoding.
            final char[] theChars = new char[stream.available()];
            reader.read(theChars);
            reader.close();
            String dchars = (new String(theChars));
            // The key for xorDecode is itself built by xorEncode from the two fixed strings
            // here, so the hex text in R.raw.contained decodes only while both strings stay
            // exactly as written.
            dchars = xorDecode(dchars, xorEncode("com.galmeren.wallpaper.hdwallpapergoogle", "repapllawdh.repapllaw.repapllawerutlucirga.moc"));
            editor = prefs.edit();
            // Each line is split on double quotes, and only lines giving more than three pieces
            // are kept. For a line like "k" : "v" the pieces are [before, k, between, v], so piece
            // 1 becomes the key and piece 3 the value.
            String[] split1 = dchars.split("\n");
            for (int i = 0; i < split1.length; i++) {
                String[] split2 = split1[i].split("\"");
                if (split2.length > 3) {

                    editor.putString(split2[1], split2[3]);
                }

            }

            editor.apply();
            prefs = getSharedPreferences("base", MODE_PRIVATE);
        }


        catch (
                IOException e)

        {
            Log.e("ContentValues", e.getMessage());
        }

        finally

        {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            }
        }

        return "";
    }


    private void setUpGallery() {
        getViewCount = 0;
        setContentView(R.layout.orthopedic);
        loadIds();

        gallery = findViewById(R.id.scalar);
        gallery.setAdapter(new shirt.ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.giclee).setOnClickListener(this);
        findViewById(R.id.diagnostic).setOnClickListener(this);
        findViewById(R.id.economics).setOnClickListener(this);

        preview = findViewById(R.id.rakshan);
    }

    // XOR-decodes a hex string with the repeated key.
    private static String xorDecode(String hex, String key) {
        StringBuilder decoded = new StringBuilder();
        // The key is doubled until it has one char per hex pair. For example, 6 hex digits need 3
        // key chars, so a 2-char key grows to 4. The input must have an even length, or
        // substring(i, i + 2) throws on the last pair.
        while ((key.length()) < (hex.length() / 2)) {
            key = key + key;
        }
        for (int i = 0; i < (hex.length()); i += 2) {
            // Each two hex digits give one value from 0 to 255, which is XORed with the key char
            // at the same pair index.
            int a = Integer.parseInt(hex.substring(i, i + 2), 16);
            char c = (char) (a ^ key.charAt(i / 2));
            decoded.append(c);
        }
        return decoded.toString();
    }

    // XOR-encodes a string with the repeated key into a hex string.
    private static String xorEncode(String text, String key) {
        String encoded = "";
        // The key is doubled until it is at least as long as the input. For example, a 45-char key
        // against a 52-char input grows to 90.
        while ((key.length()) < (text.length())) {
            key = key + key;
        }
        for (int i = 0; i < text.length(); i++) {
            int value1 = text.charAt(i);
            int value2 = key.charAt(i);
            String temp = Integer.toHexString(value1 ^ value2); //EX-OR
            // Each output unit is padded to two hex digits, so xorDecode can read fixed-width
            // pairs. For example, an XOR result of 0x7 becomes "07". This holds only while each
            // XOR result stays below 256.
            if (temp.length() < 2)
                temp = "0" + temp;
            if (i == 0) {
                encoded = temp;
            } else {
                encoded = encoded + temp;
            }
        }
        return encoded;
    }

    /**
     * No active network gives a null NetworkInfo, which counts as offline.
     */
    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }




    private class ImageAdapter extends BaseAdapter {
        private shirt activity;
        private LayoutInflater inflater;

        ImageAdapter(shirt context) {
            this.activity = context;
            inflater = context.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return thumbnailIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;

            // getViewCount counts getView calls. The first showGalleryAd fires once the count
            // exceeds revenge + 5, and later ones once it exceeds jaiwant, with the count reset
            // each time. For example, revenge 10 triggers on the 16th call.
            getViewCount = getViewCount + 1;

            Gson gson = new Gson();
            String json = prefs.getString("johann", empty);
            config = gson.fromJson(json, RemoteConfig.class);
            if (config != null) {
                if (galleryAdCount == 0) {
                    if (activity.getViewCount - 5 > config.revenge) {
                        activity.showGalleryAd();
                        activity.getViewCount = 0;
                        galleryAdCount = galleryAdCount + 1;

                    }
                }
                else {
                    if (activity.getViewCount > config.jaiwant) {
                        activity.showGalleryAd();
                        activity.getViewCount = 0;
                        galleryAdCount = galleryAdCount + 1;

                    }
                }
            }

            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(
                        R.layout.charlton, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }


            // Thumbnails come from thumbnailIds, the same list getCount sizes, so position is
            // always within range here.
            final int resourceID = thumbnailIds.get(position);
            imageView.setImageResource(resourceID);
            try {
                Drawable d = imageView.getDrawable();
                d.setDither(true);
            }
            catch (NullPointerException e) {
                // A null drawable only skips dithering; the view is still returned.
                Log.e("thangarajan", String.format("adit", resourceID, position));
            }


            return imageView;
        }
    }


}
