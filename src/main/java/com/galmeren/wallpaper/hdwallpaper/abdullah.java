package com.galmeren.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Screen with two configurable buttons and an optional rating bar. All texts, URL prefixes and
 * thresholds come from the "base" preferences, and "pentax" tracks where the user left to so
 * onResume can decide whether to stay open.
 */
public class abdullah extends Activity {
    private InterstitialAd interstitialAd;
    SharedPreferences.Editor editor;
    long clifton,dogs,sorts,burst,rsvp;
    String merit,marketUrlPrefix,seamUrl,webUrlPrefix,vuitton;
    SharedPreferences prefs;
    Button takeButton,canvasButton;
    int flags;
    RemoteConfig petrolInstance;
    String stunt;
    long resumeCount;
    String namish;
    String appetizers;
    String pyaremohan;
    String resumed;
    String steps,dimensions,armies,wilkinson,olympics,river;
    String reps,counselors,positively,turks,vaio,money,manmatha,pioneer;
    long palace;
    long alongside;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount =0;
        petrolInstance = new RemoteConfig();
        prefs = getSharedPreferences("base", Context.MODE_PRIVATE);

        river = prefs.getString("river", "");
        pyaremohan = prefs.getString("pyaremohan", "");
        namish = prefs.getString("namish", "");
        pioneer = prefs.getString("pioneer", "");
        dimensions = prefs.getString("dimensions", "");
        positively = prefs.getString("positively", "");
        resumed = prefs.getString("resumed", "");
        olympics = prefs.getString("olympics", "");
        appetizers = prefs.getString("appetizers", "");
        turks = prefs.getString("turks", "");
        stunt = "";
        money = prefs.getString("money", "");
        reps = prefs.getString("reps", "");
        vaio = prefs.getString("vaio", "");

        armies = prefs.getString("armies", "");
        wilkinson = prefs.getString("wilkinson", "");
        counselors = prefs.getString("counselors", "");
        manmatha = prefs.getString("manmatha", "");

        marketUrlPrefix = prefs.getString("cant", "");
        seamUrl = prefs.getString("seam", "");
        webUrlPrefix = prefs.getString("braces", "");
        steps = prefs.getString("steps", "");
        merit = prefs.getString("merit", "");
        vuitton = prefs.getString("vuitton", "");
        // "xvid", or "merit" when it is absent, must hold an integer string, otherwise parseInt
        // throws here and onCreate stops.
        flags = Integer.parseInt(prefs.getString("xvid", merit));

        // Marks a normal start. onResume keeps the screen only while "pentax" matches river,
        // pioneer or dimensions.
        prefs.edit().putString("pentax",river).apply();

        // "johann" must hold a JSON object. Gson yields null for an empty string, and the field
        // access below would then throw.
        RemoteConfig petrolHolder = new Gson().fromJson(prefs.getString("johann", ""), RemoteConfig.class);
        clifton = prefs.getLong("clifton", 0);
        palace = prefs.getLong("palace", 0);
        dogs = prefs.getLong("dogs", 0);
        sorts = prefs.getLong("sorts", 0);
        burst = prefs.getLong("burst", 0);
        alongside = prefs.getLong("alongside", 0);

        rsvp = prefs.getLong("rsvp",0);
        setContentView(R.layout.mighty);

        takeButton = (Button)findViewById(R.id.take);
        takeButton.setText(prefs.getString("winery",""));
        canvasButton = (Button)findViewById(R.id.canvas);
        canvasButton.setText(prefs.getString("unusual",""));
        takeButton.setOnClickListener(new abdullah.ActionListener(this));
        canvasButton.setOnClickListener(new abdullah.ShowListener(this));
        Button closeButton = (Button)findViewById(R.id.maker);
        RatingBar ratingBar = (RatingBar)findViewById(R.id.bizarre);
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new abdullah.CloseListener(this));

        if(petrolHolder.producers31==null)
            petrolHolder.producers31 = "";
        Interstitials.init(this);
        AdSlot master = new AdSlot(petrolHolder.producers31);
        boolean eligible = (Interstitials.showsToday(this, pyaremohan) < master.showCap && Interstitials.clicksToday(this,pyaremohan) < master.clickCap)
                && prefs.getLong("alongside", 0)<1
                && prefs.getBoolean("cognition", false) && Interstitials.isCallDue(this, pyaremohan, master.skipFirst,master.interval,master.drawCap);
        // The rating branch is shown only before the first take press (alongside < 1) and on at
        // most five counted views (rsvp < 5).
        if ((Interstitials.showsToday(this, resumed) == 0) && !eligible && alongside < 1 && rsvp<5) {
            ((TextView) findViewById(R.id.shami)).setText(prefs.getString("blast",""));
            ratingBar.setVisibility(View.VISIBLE);
            petrolHolder = new Gson().fromJson(prefs.getString("johann", ""), RemoteConfig.class);
            if(petrolHolder.producers32==null)
                petrolHolder.producers32 = "";
            new AdSlot(petrolHolder.producers32);
            // Either clause hides canvas. For example, dogs + sorts = 16 with clifton + palace = 2
            // is enough on its own, whatever the other clause gives.
            if (((!prefs.getBoolean("cognition", false) || Interstitials.showsToday(this, resumed) == 0)
                    && (((clifton + (palace)) > petrolHolder.nationwide) && petrolHolder.refills.equals(vuitton))) || (((dogs +sorts)>15)&& (clifton + (palace) > 1))    ) {
                ((Button) findViewById(R.id.canvas)).setVisibility(View.GONE);
                takeButton=findViewById(R.id.take);
                RelativeLayout.LayoutParams layoutParams;
                layoutParams = (RelativeLayout.LayoutParams) takeButton.getLayoutParams();
                // 0 clears the right alignment and -1 (RelativeLayout.TRUE) centers take, so it
                // fills the place left by the hidden canvas.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                takeButton.setLayoutParams(layoutParams);
                editor = prefs.edit();
                // Stored and in-memory counts are both advanced so ActionListener sees the new
                // rsvp without re-reading preferences.
                editor.putLong("rsvp",prefs.getLong("rsvp",0)+1);
                editor.apply();
                prefs = getSharedPreferences("base", Context.MODE_PRIVATE);
                rsvp+=1;
            }
        } else {
            ((TextView) findViewById(R.id.shami)).setText(prefs.getString("blooms",""));

        }
        ((TextView) findViewById(R.id.expiry)).setText(prefs.getString("been",""));
        ((TextView) findViewById(R.id.essays)).setText(prefs.getString("broad",""));
        if (eligible) {
            Interstitials.setAdType(master.network);
            Interstitials.loadAndShow(master.adUnit, this, master.waitMillis, pyaremohan );
        }

        if(petrolHolder.producers32==null)
            petrolHolder.producers32 = "";
        master = new AdSlot(petrolHolder.producers32);
        if (!((Interstitials.showsToday(this, namish) < master.showCap && Interstitials.clicksToday(this,namish) < master.clickCap)
                && prefs.getLong("alongside", 0)<1
                && prefs.getBoolean("cognition", false))){
            // The second eligibility check uses namish and producers32, independent of the first.
            return;
        }
        Interstitials.setAdType(master.network);
        Interstitials.preload(master.adUnit,this,namish );
    }

    @Override
    protected void onDestroy() {
        // Restores the start marker so a later launch is not judged by an outdated value.
        prefs.edit().putString("pentax", river).apply();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        boolean matched = false;
        // The first resume follows onCreate directly and is skipped, so only returns from
        // elsewhere are checked.
        if (resumeCount>1) {
            if (resumeCount>1)
                if (prefs.getString("pentax","").equals(pioneer)) {
                    matched = true;
                } else if (prefs.getString("pentax","").equals(dimensions)) {
                    if (Interstitials.shownBucket.equals(pyaremohan)) {
                        matched = true;
                    } else {
                        matched = Interstitials.shownBucket.equals(namish);
                    }
                } else if (prefs.getString("pentax","").equals(river)) {
                matched = true;}
            if (matched) {
                RemoteConfig petrolHolder = new Gson().fromJson(prefs.getString("johann", ""), RemoteConfig.class);
                if (petrolHolder.producers32 == null)
                    petrolHolder.producers32 = "";
                AdSlot master = new AdSlot(petrolHolder.producers32);
                boolean eligible = (Interstitials.showsToday(this, namish) < master.showCap && Interstitials.clicksToday(this, namish) < master.clickCap)
                        && prefs.getLong("alongside", 0) < 1
                        && prefs.getBoolean("cognition", false);
                if (eligible){
                // When isPreloadReady is true and preloadBucket equals namish, neither call runs. When
                // isPreloadReady is false, the calls run without release.
                if (Interstitials.isPreloadReady(this)) {
                    if (!Interstitials.preloadBucket.equals(namish)) {
                    Interstitials.release(this);

                    Interstitials.setAdType(master.network);
                    Interstitials.preload(master.adUnit, this, namish);}}
                else {
                    Interstitials.setAdType(master.network);
                    Interstitials.preload(master.adUnit, this, namish);

                }
            }}
            // Leaving through the web link sets "pentax" to positively. Unless that equals
            // pioneer, dimensions or river, returning here closes the screen.
            if (!matched){
                prefs.edit().putString("pentax", river).apply();
                finish();

            }else { prefs.edit().putString("pentax", river).apply(); }

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed unchanged to Interstitials.handleResult.
        Interstitials.handleResult(requestCode,resultCode,data);

    }

    class CloseListener implements View.OnClickListener {
        final abdullah activity;
        CloseListener(abdullah activity) {
            this.activity=activity;
        }
        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    class ShowListener implements View.OnClickListener {
        final abdullah activity;
        ShowListener(abdullah activity) {
            this.activity=activity;
        }
        @Override
        public void onClick(View view) {
            boolean eligible=false;
            RemoteConfig petrolHolder = new Gson().fromJson(prefs.getString("johann", ""), RemoteConfig.class);
            if(petrolHolder.producers32==null)
                petrolHolder.producers32 = "";
            AdSlot master = new AdSlot(petrolHolder.producers32);
            eligible = (Interstitials.showsToday(activity, namish) < master.showCap && Interstitials.clicksToday(activity,namish) < master.clickCap)
                    && prefs.getLong("alongside", 0)<1
                    && prefs.getBoolean("cognition", false) && Interstitials.isCallDue(activity, namish, master.skipFirst,master.interval,master.drawCap);
            // The click closes the screen unless both eligibility and isPreloadReady hold.
            if(eligible){
                if(Interstitials.isPreloadReady(activity)) Interstitials.showPreloaded(activity, master.waitMillis, namish );
                else activity.finish();
            }
            else activity.finish();
        }
    }
    class ActionListener implements View.OnClickListener {
        /**
         * Parsed once when the listener is built in onCreate, so later changes to "johann" are not
         * seen by clicks.
         */
        RemoteConfig config = (new Gson().fromJson(prefs.getString("johann",""),RemoteConfig.class));
        final abdullah activity;
        ActionListener(abdullah activity) {
            this.activity=activity;
        }
        @Override
        public void onClick(View view) {
            // After one counted take press or five rating views, take no longer opens the store
            // link.
            if (Interstitials.showsToday(activity, resumed) != 0 || ((activity.alongside >= 1) || activity.rsvp>=5)){
                // Only the config side is lowercased, so olympics and appetizers match only if
                // stored in lower case. For example, clifton 3 + palace 1 = 4 is even.
                if ((((activity.clifton + (activity.palace)) % 2) == 0 && config.angels.toLowerCase().equals(olympics)) || config.angels.toLowerCase().equals(appetizers)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + activity.prefs.getString("wasan", "")));
                    intent.addFlags(flags);
                    try {
                        // Written before startActivity so the next onResume can tell the user left
                        // through this link.
                        prefs.edit().putString("pentax",positively).apply();
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        activity.finish();
                    }
                } else
                    activity.startActivity(new Intent(activity, guiding.class));

            }
            else{
                try {
                    // If no activity handles the link, the exception skips the counter update
                    // below and the screen closes.
                    does(activity, activity.getPackageName());
                    activity.editor=activity.prefs.edit();
                    // Raising alongside to at least 1 makes every later eligibility check false
                    // and switches take to the other branch.
                    activity.editor.putLong("alongside",1+activity.prefs.getLong("alongside",0));
                    activity.editor.apply();
                    prefs=getSharedPreferences("base",Context.MODE_PRIVATE);
                    activity.alongside+=1;
                } catch (ActivityNotFoundException ex) {
                    activity.finish();
                }

            }
        }
    }
    // Opens the link in the app whose package name matches "turks"; otherwise falls back to the "seam" prefix.
    public void does(Context context, String namespace) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrlPrefix + namespace));
        PackageManager packageManager = context.getPackageManager();
        boolean found = false;
        // Starts at the first resolver whose package equals turks. The flags and explicit
        // component are added only in that case.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (!resolveInfo.activityInfo.applicationInfo.packageName.equals(turks)) {
                continue;
            }
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(componentName);
            context.startActivity(intent);
            found = true;
            break;
        }
        if (!found) {
            // Falls back to the "seam" prefix with the same namespace. If nothing handles it
            // either, ActivityNotFoundException reaches the caller.
            intent = new Intent("android.intent.action.VIEW", Uri.parse(seamUrl + namespace));
            context.startActivity(intent);
        }

    }
}
