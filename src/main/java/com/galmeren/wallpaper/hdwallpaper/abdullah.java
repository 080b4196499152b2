/*
 * Runs a prompt screen whose labels, markers, link parts and counters come from the "base"
 * preferences, with a Gson-parsed RemoteConfig stored under "johann". onCreate loads that state
 * and picks between a rating view and plain text. It also decides whether to load and show an
 * interstitial through Interstitials, or only preload one for the canvas button. The take button
 * opens a store page until the "alongside" counter is set, and after that a web link or the
 * guiding activity. Before leaving, the screen writes a marker to "pentax", and onResume reads it
 * on later resumes to decide whether to refresh the preload or finish.
 */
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

public class abdullah extends Activity {
    private InterstitialAd interstitialAd;
    SharedPreferences.Editor editor;
    /**
     * Counters read once in onCreate from "clifton", "palace", "dogs", "sorts", "burst" and
     * "rsvp"; only ratingViews is changed here afterwards.
     */
    long launchSets,totalSets,totalSaves,starts,ratingViews;
    String flagsFallback,marketUrlPrefix,storeWebUrlPrefix,webUrlPrefix,rate;
    SharedPreferences prefs;
    Button takeButton,canvasButton;
    /**
     * Intent flags added to the web link intent in ActionListener.
     */
    int flags;
    RemoteConfig configInstance;
    String empty;
    /**
     * Reset in onCreate, so the first onResume after creation sees 1 and skips the marker check.
     */
    long resumeCount;
    String resultPreloadBucket;
    String webAlways;
    String resultBucket;
    String totalBucket;
    String steps,adMarker,armies,separator,webOnEven,startMarker;
    String image,shareExtension,linkMarker,storePackage,dot,errorSuffix,saveExtension,waitingMarker;
    long launchSaves;
    /**
     * In-memory copy of the "alongside" counter of store-page presses.
     */
    long takePresses;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount =0;
        configInstance = new RemoteConfig();
        // Every string below defaults to "" when its key is absent, so an unset marker compares
        // equal to any other unset one.
        prefs = getSharedPreferences("base", Context.MODE_PRIVATE);

        startMarker = prefs.getString("river", "");
        resultBucket = prefs.getString("pyaremohan", "");
        resultPreloadBucket = prefs.getString("namish", "");
        waitingMarker = prefs.getString("pioneer", "");
        adMarker = prefs.getString("dimensions", "");
        linkMarker = prefs.getString("positively", "");
        totalBucket = prefs.getString("resumed", "");
        webOnEven = prefs.getString("olympics", "");
        webAlways = prefs.getString("appetizers", "");
        storePackage = prefs.getString("turks", "");
        empty = "";
        errorSuffix = prefs.getString("money", "");
        image = prefs.getString("reps", "");
        dot = prefs.getString("vaio", "");

        armies = prefs.getString("armies", "");
        separator = prefs.getString("wilkinson", "");
        shareExtension = prefs.getString("counselors", "");
        saveExtension = prefs.getString("manmatha", "");

        marketUrlPrefix = prefs.getString("cant", "");
        storeWebUrlPrefix = prefs.getString("seam", "");
        webUrlPrefix = prefs.getString("braces", "");
        steps = prefs.getString("steps", "");
        flagsFallback = prefs.getString("merit", "");
        rate = prefs.getString("vuitton", "");
        // "xvid" is parsed, or "merit" when "xvid" is absent; the value must be a decimal integer,
        // since Integer.parseInt throws NumberFormatException otherwise, the empty default
        // included.
        flags = Integer.parseInt(prefs.getString("xvid", flagsFallback));

        // Marks a normal start. onResume keeps the screen only while "pentax" matches startMarker,
        // waitingMarker or adMarker.
        prefs.edit().putString("pentax",startMarker).apply();

        // The result is dereferenced below with no null check, so "johann" must hold a
        // RemoteConfig JSON object.
        RemoteConfig config = new Gson().fromJson(prefs.getString("johann", ""), RemoteConfig.class);
        launchSets = prefs.getLong("clifton", 0);
        launchSaves = prefs.getLong("palace", 0);
        totalSets = prefs.getLong("dogs", 0);
        totalSaves = prefs.getLong("sorts", 0);
        starts = prefs.getLong("burst", 0);
        takePresses = prefs.getLong("alongside", 0);

        ratingViews = prefs.getLong("rsvp",0);
        setContentView(R.layout.mighty);

        takeButton = findViewById(R.id.take);
        takeButton.setText(prefs.getString("winery",""));
        canvasButton = findViewById(R.id.canvas);
        canvasButton.setText(prefs.getString("unusual",""));
        // ActionListener parses its config when it is constructed here, so it uses the "johann"
        // value as it stood during onCreate.
        takeButton.setOnClickListener(new abdullah.ActionListener(this));
        canvasButton.setOnClickListener(new abdullah.ShowListener(this));
        Button closeButton = findViewById(R.id.maker);
        RatingBar ratingBar = findViewById(R.id.bizarre);
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new abdullah.CloseListener(this));

        if(config.producers31==null)
            config.producers31 = "";
        Interstitials.init(this);
        AdSlot slot = new AdSlot(config.producers31);
        // Eligible only if all of these hold: today's shows and clicks for resultBucket are under
        // the slot caps, "alongside" is still 0, "cognition" is true, and Interstitials.isCallDue
        // allows the call given skipFirst, interval and drawCap.
        boolean eligible = (Interstitials.showsToday(this, resultBucket) < slot.showCap && Interstitials.clicksToday(this,resultBucket) < slot.clickCap)
                && prefs.getLong("alongside", 0)<1
                && prefs.getBoolean("cognition", false) && Interstitials.isCallDue(this, resultBucket, slot.skipFirst,slot.interval,slot.drawCap);
        // The rating branch is shown only before the first take press (takePresses < 1) and on at
        // most five counted views (ratingViews < 5).
        if ((Interstitials.showsToday(this, totalBucket) == 0) && !eligible && takePresses < 1 && ratingViews<5) {
            ((TextView) findViewById(R.id.shami)).setText(prefs.getString("blast",""));
            ratingBar.setVisibility(View.VISIBLE);
            config = new Gson().fromJson(prefs.getString("johann", ""), RemoteConfig.class);
            if(config.producers32==null)
                config.producers32 = "";
            new AdSlot(config.producers32);
            // Either clause hides canvas. For example, totalSets + totalSaves = 16 with
            // launchSets + launchSaves = 2 is enough on its own, whatever the other clause gives.
            if (((!prefs.getBoolean("cognition", false) || Interstitials.showsToday(this, totalBucket) == 0)
                    && (((launchSets + (launchSaves)) > config.nationwide) && config.refills.equals(rate))) || (((totalSets +totalSaves)>15)&& (launchSets + (launchSaves) > 1))    ) {
                findViewById(R.id.canvas).setVisibility(View.GONE);
                takeButton=findViewById(R.id.take);
                RelativeLayout.LayoutParams layoutParams;
                layoutParams = (RelativeLayout.LayoutParams) takeButton.getLayoutParams();
                // 0 clears the right alignment and RelativeLayout.TRUE centers take, so it fills the
                // place left by the hidden canvas.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                takeButton.setLayoutParams(layoutParams);
                editor = prefs.edit();
                // Stored and in-memory counts are both advanced so ActionListener sees the new
                // ratingViews without re-reading preferences.
                editor.putLong("rsvp",prefs.getLong("rsvp",0)+1);
                editor.apply();
                prefs = getSharedPreferences("base", Context.MODE_PRIVATE);
                ratingViews+=1;
            }
        } else {
            ((TextView) findViewById(R.id.shami)).setText(prefs.getString("blooms",""));

        }
        ((TextView) findViewById(R.id.expiry)).setText(prefs.getString("been",""));
        ((TextView) findViewById(R.id.essays)).setText(prefs.getString("broad",""));
        // When eligible, the ad is loaded and shown now against resultBucket, and the preload
        // section below still runs.
        if (eligible) {
            Interstitials.setAdType(slot.network);
            Interstitials.loadAndShow(slot.adUnit, this, slot.waitMillis, resultBucket );
        }

        // config is either the one parsed at the start or the copy re-parsed in the rating branch;
        // both come from the same "johann" string.
        if(config.producers32==null)
            config.producers32 = "";
        slot = new AdSlot(config.producers32);
        // The gate mirrors the one above but uses resultPreloadBucket and the producers32 slot,
        // and it has no isCallDue check, so a preload can happen on the same start as a direct
        // show.
        if (!((Interstitials.showsToday(this, resultPreloadBucket) < slot.showCap && Interstitials.clicksToday(this,resultPreloadBucket) < slot.clickCap)
                && prefs.getLong("alongside", 0)<1
                && prefs.getBoolean("cognition", false))){
            // The second eligibility check uses resultPreloadBucket and producers32, independent of
            // the first.
            return;
        }
        Interstitials.setAdType(slot.network);
        Interstitials.preload(slot.adUnit,this,resultPreloadBucket );
    }

    @Override
    protected void onDestroy() {
        // Resets the marker to a normal start so a stale link or ad marker does not outlive the
        // screen.
        prefs.edit().putString("pentax", startMarker).apply();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        boolean matched = false;
        if (resumeCount>1) {
            // A waiting or start marker always matches. An ad marker matches only when the ad last
            // shown belongs to one of this screen's two buckets.
            if (prefs.getString("pentax","").equals(waitingMarker)) {
                matched = true;
            } else if (prefs.getString("pentax","").equals(adMarker)) {
                if (Interstitials.shownBucket.equals(resultBucket)) {
                    matched = true;
                } else {
                    matched = Interstitials.shownBucket.equals(resultPreloadBucket);
                }
            } else if (prefs.getString("pentax","").equals(startMarker)) {
            matched = true;}
            if (matched) {
                // Config is re-read on every matched resume, so changes to "johann" after onCreate
                // take effect here.
                RemoteConfig config = new Gson().fromJson(prefs.getString("johann", ""), RemoteConfig.class);
                if (config.producers32 == null)
                    config.producers32 = "";
                AdSlot slot = new AdSlot(config.producers32);
                // Same gate as the preload check in onCreate, with no isCallDue.
                boolean eligible = (Interstitials.showsToday(this, resultPreloadBucket) < slot.showCap && Interstitials.clicksToday(this, resultPreloadBucket) < slot.clickCap)
                        && prefs.getLong("alongside", 0) < 1
                        && prefs.getBoolean("cognition", false);
                if (eligible){
                // When isPreloadReady is true and preloadBucket equals resultPreloadBucket, neither
                // call runs. When isPreloadReady is false, the calls run without release.
                if (Interstitials.isPreloadReady(this)) {
                    if (!Interstitials.preloadBucket.equals(resultPreloadBucket)) {
                    Interstitials.release(this);

                    Interstitials.setAdType(slot.network);
                    Interstitials.preload(slot.adUnit, this, resultPreloadBucket);}}
                else {
                    Interstitials.setAdType(slot.network);
                    Interstitials.preload(slot.adUnit, this, resultPreloadBucket);

                }
            }}
            // Leaving through the web link sets "pentax" to linkMarker. Unless that equals
            // waitingMarker, adMarker or startMarker, returning here closes the screen.
            if (!matched){
                // The marker is reset in both outcomes, so a later resume with no new marker
                // matches through startMarker.
                prefs.edit().putString("pentax", startMarker).apply();
                finish();

            }else { prefs.edit().putString("pentax", startMarker).apply(); }

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed unchanged to Interstitials.handleResult.
        Interstitials.handleResult(requestCode,resultCode,data);

    }

    /**
     * Finishes the activity on click and keeps no other state.
     */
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
            // Config and counts are re-read on each click, not taken from onCreate.
            RemoteConfig config = new Gson().fromJson(prefs.getString("johann", ""), RemoteConfig.class);
            if(config.producers32==null)
                config.producers32 = "";
            AdSlot slot = new AdSlot(config.producers32);
            // Unlike the onResume refresh, this check includes isCallDue, so a preloaded ad can
            // stay unshown and the screen closes instead.
            eligible = (Interstitials.showsToday(activity, resultPreloadBucket) < slot.showCap && Interstitials.clicksToday(activity,resultPreloadBucket) < slot.clickCap)
                    && prefs.getLong("alongside", 0)<1
                    && prefs.getBoolean("cognition", false) && Interstitials.isCallDue(activity, resultPreloadBucket, slot.skipFirst,slot.interval,slot.drawCap);
            // The click closes the screen unless both eligibility and isPreloadReady hold.
            if(eligible){
                // The already preloaded ad is shown against resultPreloadBucket after waiting up
                // to slot.waitMillis.
                if(Interstitials.isPreloadReady(activity)) Interstitials.showPreloaded(activity, slot.waitMillis, resultPreloadBucket );
                else activity.finish();
            }
            else activity.finish();
        }
    }
    /**
     * Handles the take button in one of two modes, chosen from the same counts that gate the
     * rating view in onCreate.
     */
    class ActionListener implements View.OnClickListener {
        RemoteConfig config = (new Gson().fromJson(prefs.getString("johann",""),RemoteConfig.class));
        final abdullah activity;
        ActionListener(abdullah activity) {
            this.activity=activity;
        }
        @Override
        public void onClick(View view) {
            // The store-page branch runs only while totalBucket has no shows today, takePresses is
            // 0 and ratingViews is under 5. For example, takePresses 0 and ratingViews 4 with no
            // shows opens the store page, while ratingViews 5 selects this branch.
            if (Interstitials.showsToday(activity, totalBucket) != 0 || ((activity.takePresses >= 1) || activity.ratingViews>=5)){
                // Only the config side is lowercased, so webOnEven and webAlways match only if
                // stored in lower case. For example, launchSets 3 + launchSaves 1 = 4 is even.
                if ((((activity.launchSets + (activity.launchSaves)) % 2) == 0 && config.angels.toLowerCase().equals(webOnEven)) || config.angels.toLowerCase().equals(webAlways)) {
                    // The link is webUrlPrefix followed by the "wasan" string, with the flags
                    // parsed in onCreate.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + activity.prefs.getString("wasan", "")));
                    intent.addFlags(flags);
                    try {
                        // The marker is written before starting the link, so onResume on return
                        // compares linkMarker against the three accepted markers.
                        prefs.edit().putString("pentax",linkMarker).apply();
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        activity.finish();
                    }
                } else
                    activity.startActivity(new Intent(activity, guiding.class));

            }
            else{
                try {
                    // If the store page cannot be opened, the exception skips the counter update
                    // below, so the next press tries the store page again.
                    openStorePage(activity, activity.getPackageName());
                    activity.editor=activity.prefs.edit();
                    // Raising takePresses to at least 1 makes every later eligibility check false
                    // and switches take to the other branch.
                    activity.editor.putLong("alongside",1+activity.prefs.getLong("alongside",0));
                    activity.editor.apply();
                    prefs=getSharedPreferences("base",Context.MODE_PRIVATE);
                    activity.takePresses+=1;
                } catch (ActivityNotFoundException ex) {
                    activity.finish();
                }

            }
        }
    }
    // Opens the link in the app whose package name matches "turks"; otherwise falls back to the "seam" prefix.
    public void openStorePage(Context context, String packageName) {
        // The first attempt uses marketUrlPrefix followed by the package name, and only activities
        // from storePackage are accepted.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrlPrefix + packageName));
        PackageManager packageManager = context.getPackageManager();
        boolean found = false;
        // Starts at the first resolver whose package equals storePackage. The flags and explicit
        // component are added only in that case.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (!resolveInfo.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                continue;
            }
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The explicit component sends the intent to that one activity rather than letting the
            // system choose a handler.
            intent.setComponent(componentName);
            context.startActivity(intent);
            found = true;
            break;
        }
        if (!found) {
            // Falls back to the "seam" prefix with the same packageName. If nothing handles it
            // either, ActivityNotFoundException reaches the caller.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeWebUrlPrefix + packageName));
            // The fallback intent carries none of the flags or component set above, because a new
            // Intent is built.
            context.startActivity(intent);
        }

    }
}
