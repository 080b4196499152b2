package com.galmeren.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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
    int emerson = 0;
    String creep;
    String husaam;
    String highlight;
    SharedPreferences.Editor vows;
    SharedPreferences wrench;
    long wallpapers;
    long stefan;
    private Gallery vida;
    private ImageView dependency;
    String yards;
    String sending;
    String implant;
    String clues, screwed, nucleus, suspension;
    String amartya, ekagrah, premium;
    private ArrayList<Integer> algorithm, cock;
    String stunt, adalarasu, formally, virtue, fleece, uploaded, however, exclusion, kabir, rica, audited, lets;
    String musings, hemant, pedal, diff, inkjet, bali, flash;
    String drained, shattesh;
    String apparel;
    long backdrop;
    long deleted;
    RemoteRecord births;
    long cuba;
    int upskirts;
    boolean nasdaq;
    boolean payments;
    RemoteRecord vyomaang;
    RemoteRecord continuing;
    DatabaseReference figurines;
    private BitmapWorkerTask interview;
    private Bitmap transcript;
    RemoteConfig unveils, marine;
    boolean ekaraj;
    Long naughty, vihaan;
    int shield;
    String underline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpapers = 0;
        stefan = 0;
        wrench = getSharedPreferences("base", MODE_PRIVATE);
        vows = wrench.edit();
        dumped();
        stunt = "";
        musings = wrench.getString("browning", stunt);

        hemant = wrench.getString("merit", stunt);
        pedal = wrench.getString("gasoline", stunt);
        diff = wrench.getString("paid", stunt);
        implant = wrench.getString("soma", stunt);
        inkjet = wrench.getString("decisive", stunt);
        highlight = wrench.getString("lands", stunt);
        lets = wrench.getString("detected", stunt);

        screwed = wrench.getString("river", stunt);
        nucleus = wrench.getString("pyaremohan", stunt);
        suspension = wrench.getString("namish", stunt);
        ekagrah = wrench.getString("outgoing", stunt);
        premium = wrench.getString("niyath", stunt);
        creep = wrench.getString("rays", stunt);
        shattesh = wrench.getString("densities", stunt);
        drained = wrench.getString("dimensions", stunt);
        audited = wrench.getString("pioneer", stunt);
        apparel = wrench.getString("portions", stunt);
        amartya = wrench.getString("peninsula", stunt);
        yards = wrench.getString("money", stunt);
        adalarasu = wrench.getString("reps", stunt);
        formally = wrench.getString("committed", stunt);
        clues = wrench.getString("vaio", stunt);
        underline = wrench.getString("ugly", stunt);
        husaam = wrench.getString("armies", stunt);
        virtue = wrench.getString("wilkinson", stunt);
        fleece = wrench.getString("counselors", stunt);
        uploaded = wrench.getString("manmatha", stunt);
        however = wrench.getString("sont", stunt);
        kabir = wrench.getString("chinthanaichelvan", stunt);
        exclusion = wrench.getString("textile", stunt);
        hemant = wrench.getString("merit", stunt);

        rica = wrench.getString("vuitton", stunt);
        sending = wrench.getString("watson", stunt);
        bali = wrench.getString("kamat", stunt);

        // These preference values must parse as numbers, or onCreate throws NumberFormatException.
        // A missing key falls back to the "browning" value.
        backdrop = Long.parseLong(wrench.getString("welcome", musings));
        cuba = Long.parseLong(wrench.getString("tushar", musings));
        // upskirts is the bound for every nextInt below and must be positive, since Random.nextInt
        // throws IllegalArgumentException for zero or less.
        upskirts = Integer.parseInt(wrench.getString("welcome", musings));
        upskirts = Integer.parseInt(wrench.getString("welcome", musings));

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int inf = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        emerson = 0;

        Interstitials.init(this);

        // deleted is uniform in 1..upskirts. For example, upskirts 10 gives 1 to 10. julian
        // compares it with marine.prentice to decide whether "cognition" stays on for this launch.
        deleted = new Random().nextInt(upskirts) + 1;

        vows = wrench.edit();
        vows.putString("pentax", inkjet);
        // "burst" counts every creation of this activity.
        vows.putLong("burst", 1 + wrench.getLong("burst", 0));
        // "clifton", "palace" and "rsvp" are reset on every creation. abhihita and hospitals
        // increment clifton and palace, so those two count per launch, while "dogs" and "sorts"
        // keep growing across launches.
        vows.putLong("clifton", 0);
        vows.putLong("palace", 0);
        vows.putLong("rsvp", 0);
        // Each stored draw is in 1..upskirts and is keyed "roanoke" plus a loaded string. If two
        // of those strings are equal, the later put wins.
        int bulallola = 1 + new Random().nextInt(upskirts);
        vows.putLong("roanoke" + diff, bulallola);
        bulallola = 1 + new Random().nextInt(upskirts);
        vows.putLong("roanoke" + implant, bulallola);
        bulallola = 1 + new Random().nextInt(upskirts);
        vows.putLong("roanoke" + highlight, bulallola);
        bulallola = 1 + new Random().nextInt(upskirts);
        vows.putLong("roanoke" + lets, bulallola);
        bulallola = 1 + new Random().nextInt(upskirts);
        vows.putLong("roanoke" + nucleus, bulallola);
        bulallola = 1 + new Random().nextInt(upskirts);
        vows.putLong("roanoke" + suspension, bulallola);
        bulallola = 1 + new Random().nextInt(upskirts);
        vows.putLong("roanoke" + premium, bulallola);
        bulallola = 1 + new Random().nextInt(upskirts);
        vows.putLong("roanoke" + creep, bulallola);
        vows.putString("builder",wrench.getString("blacks", stunt));

        // "cognition" starts true on each launch and is cleared only in julian. "tape" starts
        // false, is set in julian when maui equals apparel, and gates the error toasts.
        vows.putBoolean("cognition", true);
        vows.putBoolean("tape", false);
        vows.apply();
        wrench = getSharedPreferences("base", MODE_PRIVATE);
        // crafts must run after the preference reads, because barrel resolves resource names with
        // the type held in sending, and the adapter reads "johann".
        crafts();

        Gson gson = new Gson();
        String json = wrench.getString("johann", stunt);
        births = new RemoteRecord();
        vihaan = 0L;
        // The cached config lives in "johann" and its version in "childbirth". When no version is
        // stored, sarbajit writes defaults locally, and the cached version becomes backdrop.
        if (!json.equals(stunt)) {

            births.jaidayal = gson.fromJson(json, RemoteConfig.class);
            vihaan = wrench.getLong("childbirth", 0);
            births.ulagappan = vihaan;
        }
        if (vihaan == 0) {
            sarbajit();
            vihaan = backdrop;
        }

        if (vampires()) {
            try {


                if (vikas(shirt.this)) {

                    naughty = null;
                    casual = FirebaseDatabase.getInstance();
                    // The remote record sits at shattesh plus the "tuesday" value, and its child
                    // "ulagappan" holds the remote version number.
                    figurines = casual.getReference(shattesh + wrench.getString("tuesday", stunt)).child("ulagappan");
                    ekaraj = false;
                    casual.getReference(shattesh + wrench.getString("tuesday", stunt)).child("ulagappan").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            ekaraj = true;

                            naughty = dataSnapshot.getValue(Long.class);
                            // When the remote version is absent, affects writes the default record
                            // with version backdrop, and naughty takes backdrop so the comparison
                            // below still runs.
                            if (naughty == null) {
                                affects();
                                naughty = new Long(backdrop);
                            }

                            // Equal versions mean the cached config is used as it is. A remote
                            // value of 999 also keeps the cache, but only while the local version
                            // is at least backdrop. Any other mismatch makes finance fetch the
                            // whole record first.
                            if (naughty.longValue() == vihaan.longValue()) {
                                julian();
                            } else {
                                if (naughty == 999 && vihaan >= backdrop) {
                                    julian();
                                } else {
                                    finance();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            ekaraj = true;
                            SharedPreferences  sp = getSharedPreferences("base", MODE_PRIVATE);
                            boolean showtoast = sp.getBoolean("tape",false);
                            if (showtoast) {
                                Toast.makeText(shirt.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // On a failed read, the cached config is applied only when its version
                            // is at least backdrop; otherwise julian is not called.
                            if (vihaan >= backdrop) {

                                julian();
                            }
                        }
                    });

                } else {
                    SharedPreferences sp = getSharedPreferences("base", MODE_PRIVATE);
                    boolean showtoast = sp.getBoolean("tape",false);
                    if (showtoast) {
                        Toast.makeText(shirt.this, "kanad", Toast.LENGTH_LONG).show();
                    }

                    if (vihaan >= backdrop) {
                        julian();
                    }
                }


            }
            catch (Exception e) {
                SharedPreferences  sp = getSharedPreferences("base", MODE_PRIVATE);
                boolean showtoast = sp.getBoolean("tape",false);
                if (showtoast) {
                    Toast.makeText(shirt.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (vihaan >= backdrop) {
                    julian();
                }
            }

        }
        else {
            if (vihaan >= backdrop) {
                julian();
            }
        }


    }


    private void architects() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};
        ActivityCompat.requestPermissions(shirt.this, perms, papers);

    }


    private void affects() {
        unveils = new RemoteConfig();
        // "ettan", "emblem", "nitish" and "ports" must hold numeric strings, or parseLong throws
        // before anything is written.
        unveils.prentice = Long.parseLong(wrench.getString("ettan", stunt));
        unveils.performs = 0;
        unveils.revenge = Long.parseLong(wrench.getString("emblem", stunt));
        unveils.jaiwant = Long.parseLong(wrench.getString("nitish", stunt));
        unveils.nationwide = Long.parseLong(wrench.getString("ports", stunt));
        unveils.refills = wrench.getString("redhead", stunt);
        unveils.angels = wrench.getString("missions", stunt);
        unveils.milap = wrench.getString("wasan", stunt);
        unveils.maui = amartya;
        unveils.producers11 = stunt;
        unveils.producers12 = stunt;
        unveils.producers21 = stunt;
        unveils.producers22 = stunt;
        unveils.producers31 = stunt;
        unveils.producers32 = stunt;
        unveils.producers41 = stunt;
        unveils.producers42 = stunt;

        RemoteRecord vyomaang = new RemoteRecord();
        vyomaang.ulagappan = backdrop;
        vyomaang.jaidayal = unveils;
        // The whole record is written at the parent path, so the version and the config change
        // together.
        DatabaseReference figurines = casual.getReference(shattesh + wrench.getString("tuesday", stunt));
        figurines.setValue(vyomaang);

    }

    private void sarbajit() {
        unveils = new RemoteConfig();
        unveils.prentice = Long.parseLong(wrench.getString("ettan", stunt));
        unveils.performs = 0;
        unveils.revenge = Long.parseLong(wrench.getString("emblem", stunt));
        unveils.jaiwant = Long.parseLong(wrench.getString("nitish", stunt));
        unveils.nationwide = Long.parseLong(wrench.getString("ports", stunt));
        unveils.refills = wrench.getString("redhead", stunt);
        unveils.angels = wrench.getString("missions", stunt);
        unveils.milap = wrench.getString("wasan", stunt);
        unveils.maui = amartya;

        unveils.producers11 = stunt;
        unveils.producers12 = stunt;
        unveils.producers21 = stunt;
        unveils.producers22 = stunt;
        unveils.producers31 = stunt;
        unveils.producers32 = stunt;
        unveils.producers41 = stunt;
        unveils.producers42 = stunt;

        Gson gson = new Gson();
        String json = gson.toJson(unveils);

        // This writes the same defaults as affects, but only to local preferences, with version
        // backdrop.
        vows.putLong("childbirth", backdrop);
        vows.putString("johann", json);
        vows.apply();
        wrench = getSharedPreferences("base", MODE_PRIVATE);
    }



    private void finance() {
        casual.getReference(shattesh + wrench.getString("tuesday", stunt)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                continuing = null;
                continuing = dataSnapshot.getValue(RemoteRecord.class);

                // When the remote node is missing, getValue gives null, nothing is cached, and
                // julian is not called.
                if (continuing != null) {
                    vows = wrench.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(continuing.jaidayal);
                    vows.putString("johann", json);
                    vows.putLong("childbirth", continuing.ulagappan);

                    vows.apply();
                    wrench = getSharedPreferences("base", MODE_PRIVATE);
                    julian();
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(shirt.this, "flown", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void julian() {
        Gson gson;
        AdSlot simpsons;
        wrench.getString("johann", stunt);
        String json = wrench.getString("johann", stunt);
        gson = new Gson();
        marine = gson.fromJson(json, RemoteConfig.class);

        // For example, with upskirts 10 and prentice 3, deleted exceeds prentice with a chance of
        // 7 in 10, and "cognition" is then off for this launch.
        if (deleted > marine.prentice) {
            vows.putBoolean("cognition", false);
            vows.apply();
            wrench = getSharedPreferences("base", MODE_PRIVATE);

        }
        // maui must be non-null here. When it equals apparel, the producers21 and producers22
        // checks are skipped entirely.
        if (marine.maui.equals(apparel)) {

            vows.putBoolean("tape", true);
            vows.apply();
            wrench = getSharedPreferences("base", MODE_PRIVATE);

        }


        else {

            // AdSlot is given an empty string in place of null.
            if (marine.producers21 == null) {
                marine.producers21 = "";
            }
            simpsons = new AdSlot(marine.producers21);
            // All four conditions must hold: both Interstitials counts below the parsed limits, "alongside"
            // below 1, and "cognition" still true.
            if (Interstitials.showsToday(shirt.this, highlight) < simpsons.showCap && Interstitials.clicksToday(this, highlight) < simpsons.clickCap && wrench.getLong("alongside", 0) < 1 && wrench.getBoolean("cognition", false)) {

                if (Interstitials.isCallDue(shirt.this,highlight, simpsons.skipFirst, simpsons.interval, simpsons.drawCap)) {
                    Interstitials.setAdType(simpsons.network);
                    Interstitials.loadAndShow(simpsons.adUnit, shirt.this, simpsons.waitMillis, highlight);

                }

            }


            if (marine.producers22 == null) {
                marine.producers22 = "";
            }
            simpsons = new AdSlot(marine.producers22);
            if (Interstitials.showsToday(shirt.this, lets) < simpsons.showCap && Interstitials.clicksToday(this, lets) < simpsons.clickCap && wrench.getLong("alongside", 0) < 1 && wrench.getBoolean("cognition", false)) {
                Interstitials.setAdType(simpsons.network);
                Interstitials.preload(simpsons.adUnit, shirt.this, lets);
            }

            }

    }

    public boolean chooses() {

        return (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);


    }
    static void ratio(shirt wallpaper, Bitmap bitmap) {
        wallpaper.transcript = bitmap;
    }

    static void shin(shirt wallpaper, BitmapWorkerTask bitmapWorkerTask) {
        wallpaper.interview = bitmapWorkerTask;
    }



    /**
     * resId is the gallery position and indexes algorithm, while the gallery itself is sized and
     * drawn from cock.
     */
    private void audible(int resId) {
        try {
            final Resources resources = getResources();
            final InputStream inputStream =
                    resources.openRawResource(algorithm.get(resId));
            setWallpaper(inputStream);
            inputStream.close();
            setResult(RESULT_OK);

            abhihita();
        }
        catch (IOException e) {
            Log.e("pound", e.getMessage());
        }
    }

    private void ultrasound() {
        Gson gson;
        AdSlot simpsons;

        gson = new Gson();
        String json = wrench.getString("johann", stunt);
        marine = gson.fromJson(json, RemoteConfig.class);
        if (marine.producers22 == null) {
            marine.producers22 = "";
        }
        simpsons = new AdSlot(marine.producers22);
        if (Interstitials.showsToday(shirt.this, lets) < simpsons.showCap && Interstitials.clicksToday(this, lets) < simpsons.clickCap && wrench.getLong("alongside", 0) < 1 && wrench.getBoolean("cognition", false)) {
            if (Interstitials.isCallDue(shirt.this,lets, simpsons.skipFirst, simpsons.interval, simpsons.drawCap)) {
                if (Interstitials.isPreloadReady(shirt.this)) {
                    Interstitials.showPreloaded(shirt.this, simpsons.waitMillis, lets);
                }
            }
        }

    }

    private void champagne(final Resources resources,
                               final String packageName, int abhyagni, int nurse) {
        String list[] = resources.getStringArray(abhyagni);
        for (String name : list) {
            final int id = resources
                    .getIdentifier(name, sending, packageName);
            // A name with no resource of type sending is skipped. Positions in algorithm and cock
            // therefore line up only while every name in both arrays resolves.
            if (id != 0) algorithm.add(id);
        }
        list = resources.getStringArray(nurse);
        for (String name : list) {
            final int id = resources
                    .getIdentifier(name, sending, packageName);
            if (id != 0) cock.add(id);
        }

    }

    private void barrel() {
        cock = new ArrayList<Integer>(24);
        algorithm = new ArrayList<Integer>(24);

        champagne(getResources(),
                getApplication().getPackageName(), R.array.abhyagni, R.array.nurse);
    }



    public void abhihita() {
        vows = wrench.edit();
        vows.putString("broad", wrench.getString("attitudes", stunt));
        vows.putLong("clifton", 1 + wrench.getLong("clifton",0));
        vows.putLong("dogs", 1 + wrench.getLong("dogs",0));
        vows.apply();
        wrench = getSharedPreferences("base", MODE_PRIVATE);
        startActivity(new Intent(this, abdullah.class));
    }

    public void hospitals() {
        vows = wrench.edit();
        vows.putString("broad", wrench.getString("touchdown", stunt) + wrench.getString("hummer", stunt) + underline + flash + clues + uploaded);
        vows.putLong("palace", 1 + wrench.getLong("palace",0));
        vows.putLong("sorts", 1 + wrench.getLong("sorts",0));
        vows.apply();
        wrench = getSharedPreferences("base", MODE_PRIVATE);
        startActivity(new Intent(this, abdullah.class));

    }

    @Override
    public void onClick(View v) {
        final int selectedItemPosition = vida.getSelectedItemPosition();
        switch (v.getId()) {
            case R.id.giclee:
                audible(selectedItemPosition);
                break;
            case R.id.diagnostic:

                // Storage permission is checked at runtime only on M and later. shield records
                // which action to resume once permission is granted: 1 saves, 2 shares.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (chooses()) {
                        if (notion(selectedItemPosition))
                            hospitals();
                    } else {
                        shield = 1;
                        architects();
                    }
                } else {
                    if (notion(selectedItemPosition))
                        hospitals();
                }

                break;
            case R.id.economics:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (chooses()) {
                        really(selectedItemPosition);

                    } else {
                        shield = 2;
                        architects();
                    }
                } else {
                    really(selectedItemPosition);
                }
                break;
        }

    }

    private void really(int resId) {

        final InputStream inputStream =
                getResources().openRawResource(algorithm.get(resId));
        Bitmap sente = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
            File b;
            b = new File(getCacheDir(), formally);
            b.mkdirs();
            // This path joins the directory path with virtue and the name pieces as plain strings.
            // It names the same file that getUriForFile uses below only when virtue is the path
            // separator.
            FileOutputStream fOut = new FileOutputStream(b + virtue + adalarasu + clues + fleece);
            // upskirts is passed as the quality. PNG is lossless, so the value does not change the
            // output.
            sente.compress(Bitmap.CompressFormat.PNG, upskirts, fOut);
            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File f = new File(getCacheDir(), formally);
        // The authority must equal the one the FileProvider is registered under, or getUriForFile
        // throws IllegalArgumentException.
        Uri bmpUri = FileProvider.getUriForFile(this, "com.galmeren.wallpaper.hdwallpaper", new File(f, adalarasu + clues + fleece));
        if (bmpUri != null) {

            // Construct a ShareIntent with link to image
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, bali));
        }
    }



    @Override
    protected void onDestroy() {
        Interstitials.release(this);
        super.onDestroy();

        if (this.interview != null) {
            if (interview.getStatus() != AsyncTask.Status.FINISHED) {
                this.interview.cancel(true);
                this.interview = null;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // A new selection cancels an unfinished decode. gerald asks BitmapFactory to stop early
        // and also cancels the task.
        if (interview != null) {
            if (interview.getStatus() != AsyncTask.Status.FINISHED) {
                interview.gerald();
            }
        }
        if (nasdaq)
            return;

        interview = (BitmapWorkerTask) new shirt.BitmapWorkerTask(this).execute(position);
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

        void gerald() {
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
                        wallpaper.algorithm.get(params[0]), options);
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
            // recycled before it is replaced, and transcript always points at the bitmap the view
            // shows.
            if (!isCancelled() && !options.mCancel) {
                if (wallpaper.transcript != null) {
                    wallpaper.transcript.recycle();
                }

                final ImageView bt = wallpaper.dependency;
                bt.setImageBitmap(result);
                ratio(wallpaper, result);
                Drawable drawable = bt.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                bt.postInvalidate();
                //forget the current task
                shin(wallpaper, null);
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
        wrench = getSharedPreferences("base", MODE_PRIVATE);
        // wallpapers counts resumes since creation. The first resume, straight after onCreate,
        // skips this block.
        wallpapers = wallpapers + 1;
        wrench.getString("pentax", stunt).equals(pedal);
        if (wallpapers > 1) {
            boolean kanad;
            if (wallpapers == 2) {
                if (!wrench.getString("pentax", stunt).equals(audited)) {
                    wrench.getString("pentax", stunt).equals(audited);
                }
                kanad = true;
            } else {
                kanad = false;
            }
            if (wallpapers > 2) {
                kanad = true;
            }
            if (kanad) {
                AdSlot simpsons;
                // marine must already be set, either by julian or by the adapter's getView, before
                // this block reads it.
                if (marine.producers22 == null) {
                    marine.producers22 = "";
                }
                simpsons = new AdSlot(marine.producers22);
                if (Interstitials.showsToday(shirt.this, lets) < simpsons.showCap && Interstitials.clicksToday(this,lets) < simpsons.clickCap && wrench.getLong("alongside",0) < 1 && wrench.getBoolean("cognition",false)) {
                    if (Interstitials.isPreloadReady(shirt.this)) {
                        if (!Interstitials.preloadBucket.equals(lets)) {
                            Interstitials.release(this);
                            Interstitials.setAdType(simpsons.network);
                            Interstitials.preload(simpsons.adUnit, shirt.this, lets);
                        }
                    }
                    else {
                        Interstitials.setAdType(simpsons.network);
                        Interstitials.preload(simpsons.adUnit, shirt.this, lets);
                    }
                }
            }
            if (kanad == false) {
                finish();
            }
        }
    }

    FirebaseDatabase casual;




    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result is checked. The requested list starts with WRITE_EXTERNAL_STORAGE.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (shield == 1) {
                if (notion(vida.getSelectedItemPosition()))
                    hospitals();
            }
            if (shield == 2) {
                really(vida.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        Interstitials.handleResult(requestCode, resultCode, data);
    }


    private boolean notion(int resId) {
        final int currentItemPosition = resId;
        final InputStream inputStream =
                getResources().openRawResource(algorithm.get(currentItemPosition));
        Bitmap sente = BitmapFactory.decodeStream(inputStream);
        String[] thumbnailList = getResources().getStringArray(R.array.abhyagni);
        // flash is taken from abhyagni at the same position used for algorithm, so both arrays
        // must list items in the same order.
        flash = thumbnailList[currentItemPosition];

        final String imagesPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + virtue + wrench.getString("hummer", stunt)+underline;
        String lordThumb = imagesPath + flash + clues + uploaded;
        File f = new File(lordThumb);

        int id = getResources().getIdentifier(flash, sending, getPackageName());
        InputStream ins = getResources().openRawResource(id);


        try {
            inputStream.close();
            overtime(ins, f);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void overtime(InputStream in, File f) throws IOException {
        File file = f;
        file.getParentFile().mkdirs();
        file.createNewFile();
        // A file saved before is replaced. Both streams are closed, also when a read or write fails.
        try (in; FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            // The loop stops when read returns -1 at end of stream, or when it returns 0.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        crime(f);

    }

    private void crime(File xgiclee) {
        ContentValues values = new ContentValues();
        // The column names and values come from loaded preference strings. The inserted row points
        // MediaStore at the saved file.
        values.put(underline+however,xgiclee.getAbsolutePath());
        values.put(exclusion, adalarasu+"/*");
        values.put(kabir, System.currentTimeMillis());

        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    int papers;

    /**
     * Returns true when the directory already exists or mkdirs created it.
     */
    public static boolean irritation(String path) {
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
    public boolean vikas(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    // Decodes the bundled config resource and stores its key/value pairs in the preferences.
    private String dumped() {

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
            // The key for swallowing is itself built by punyabrata from the two fixed strings
            // here, so the hex text in R.raw.contained decodes only while both strings stay
            // exactly as written.
            dchars = swallowing(dchars, punyabrata("com.galmeren.wallpaper.hdwallpapergoogle", "repapllawdh.repapllaw.repapllawerutlucirga.moc"));
            vows = wrench.edit();
            // Each line is split on double quotes, and only lines giving more than three pieces
            // are kept. For a line like "k" : "v" the pieces are [before, k, between, v], so piece
            // 1 becomes the key and piece 3 the value.
            String[] split1 = dchars.split("\n");
            for (int i = 0; i < split1.length; i++) {
                String[] split2 = split1[i].split("\"");
                if (split2.length > 3) {

                    vows.putString(split2[1], split2[3]);
                }

            }

            vows.apply();
            wrench = getSharedPreferences("base", MODE_PRIVATE);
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


    private void crafts() {
        emerson = 0;
        setContentView(R.layout.orthopedic);
        barrel();
        setContentView(R.layout.orthopedic);

        vida = (Gallery) findViewById(R.id.scalar);
        vida.setAdapter(new shirt.ImageAdapter(this));
        vida.setOnItemSelectedListener(this);
        vida.setCallbackDuringFling(false);

        findViewById(R.id.giclee).setOnClickListener(this);
        findViewById(R.id.diagnostic).setOnClickListener(this);
        findViewById(R.id.economics).setOnClickListener(this);

        dependency = (ImageView) findViewById(R.id.rakshan);
    }

    // XOR-decodes a hex string with the repeated key.
    private static String swallowing(String user_name, String password) {
        StringBuilder newpass = new StringBuilder();
        // The key is doubled until it has one char per hex pair. For example, 6 hex digits need 3
        // key chars, so a 2-char key grows to 4. The input must have an even length, or
        // substring(i, i + 2) throws on the last pair.
        while ((password.length()) < (user_name.length() / 2)) {
            password = password + password;
        }
        for (int i = 0; i < (user_name.length()); i += 2) {
            // Each two hex digits give one value from 0 to 255, which is XORed with the key char
            // at the same pair index.
            int a = Integer.parseInt(user_name.substring(i, i + 2), 16);
            char c = (char) (a ^ password.charAt(i / 2));
            String hexi = Character.toString(c);
            newpass.append(hexi);
        }
        return newpass.toString();
    }

    // XOR-encodes a string with the repeated key into a hex string.
    private static String punyabrata(String user_name, String password) {
        String encrypt = "";
        // The key is doubled until it is at least as long as the input. For example, a 45-char key
        // against a 52-char input grows to 90.
        while ((password.length()) < (user_name.length())) {
            password = password + password;
        }
        for (int i = 0; i < user_name.length(); i++) {
            int value1 = Integer.valueOf(user_name.charAt(i));
            int value2 = Integer.valueOf(password.charAt(i));
            String temp = Integer.toHexString(value1 ^ value2); //EX-OR
            // Each output unit is padded to two hex digits, so swallowing can read fixed-width
            // pairs. For example, an XOR result of 0x7 becomes "07". This holds only while each
            // XOR result stays below 256.
            if (temp.length() < 2)
                temp = "0" + temp;
            if (i == 0) {
                encrypt = temp;
            } else {
                encrypt = encrypt + temp;
            }
        }
        return encrypt;
    }

    /**
     * No active network gives a null NetworkInfo, which counts as offline.
     */
    private boolean vampires() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }




    private class ImageAdapter extends BaseAdapter {
        private shirt lordfang;
        private LayoutInflater inflater;

        ImageAdapter(shirt context) {
            this.lordfang = context;
            inflater = context.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return cock.size();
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

            // emerson counts getView calls. The first ultrasound fires once the count exceeds
            // revenge + 5, and later ones once it exceeds jaiwant, with the count reset each time.
            // For example, revenge 10 triggers on the 16th call.
            emerson = emerson + 1;

            Gson gson = new Gson();
            String json = wrench.getString("johann", stunt);
            marine = gson.fromJson(json, RemoteConfig.class);
            if (marine != null) {
                if (stefan == 0) {
                    if (lordfang.emerson - 5 > marine.revenge) {
                        lordfang.ultrasound();
                        lordfang.emerson = 0;
                        stefan = stefan + 1;

                    }
                }
                else {
                    if (lordfang.emerson > marine.jaiwant) {
                        lordfang.ultrasound();
                        lordfang.emerson = 0;
                        stefan = stefan + 1;

                    }
                }
            }

            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(
                        R.layout.charlton, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }


            // Thumbnails come from cock, the same list getCount sizes, so position is always
            // within range here.
            final int resourceID = cock.get(position);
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
