/*
 * Shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads, and picks
 * the network by comparing adType with network names that init reads from the "base" preferences.
 * loadAndShow requests an ad and shows it as soon as it loads, while preload fills a second set of
 * slots that isPreloadReady polls and showPreloaded displays. Either show path may first open the
 * guiding waiting screen for a result, and the host activity must pass that result to
 * handleResult, which calls showAd. All state is static and shared: almost every method reassigns
 * prefs, the load methods set currentActivity, and the show methods set showAfterLoad, which
 * chooses the slots showAd uses. Daily counters keyed by prefix, date and bucket record shows
 * ("oaks") and record clicks or Unity completions and errors ("rover"), and each count is also
 * added to the bucket named by the "resumed" preference.
 */
package com.galmeren.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class Interstitials {
    /**
     * Game and placement ids parsed by loadAndShow. Each Unity call of loadAndShow resets them to
     * empty strings before parsing, and isPreloadReady resets them too.
     */
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    /**
     * The same pair for preload. Only preload's Unity branch sets them.
     */
    public static String preloadUnityGameId = "";
    public static String preloadUnityPlacementId = "";
    /**
     * loadAndShow's AdMob slot. Each AdMob call of loadAndShow replaces it, and release sets it to
     * null.
     */
    private static com.google.android.gms.ads.InterstitialAd admobAd;
    /**
     * preload's AdMob slot. isPreloadReady polls it, and showAd shows it when showAfterLoad is
     * false.
     */
    public static com.google.android.gms.ads.InterstitialAd preloadAdmobAd;
    private static AdRequest admobRequest;
    /**
     * Facebook counterparts of the two slots. release destroys both ads but keeps the references.
     */
    private static InterstitialAd preloadFacebookAd;
    private static InterstitialAd facebookAd;
    /**
     * Lowercased by setAdType and tested against admobType, facebookType and unityType in that
     * order. Those names are compared exactly as read from preferences, so a match needs them
     * stored in lower case.
     */
    private static String adType;
    private static String  blocksFallback;
    /**
     * Serves as the default for the preference reads and as the replacement for dateSeparator in
     * dated keys. It is null until init runs.
     */
    private static String empty;
    /**
     * Appended to logged and toasted AdMob error codes and to several "wigs" log lines.
     */
    private static String errorSuffix;
    private static String dateSeparator;
    private static String admobType;
    private static String facebookType;
    private static String unityType;
    /**
     * Context used for toasts on the load paths. It holds the last activity passed to loadAndShow
     * or preload.
     */
    private static Context activityContext;
    /**
     * The activity that last called showPreloaded. It starts the waiting screen for that path.
     */
    private static Activity launchActivity;
    private static SharedPreferences prefs;
    /**
     * Request code used when starting guiding. handleResult ignores any result that carries a
     * different code.
     */
    private static int activityRequestCode;
    /**
     * Set by both load methods and read when listeners fire. A later load therefore changes where
     * Unity ads show and which activity showLoaded starts the waiting screen from.
     */
    private static Activity currentActivity;
    /**
     * Set only by showPreloaded. Toasts in isPreloadReady and showAd use it.
     */
    private static Context appContext;
    /**
     * Set true by showLoaded and false by showPreloaded. showAd shows loadAndShow's slots when it
     * is true and preload's slots when it is false.
     */
    private static boolean showAfterLoad;
    /**
     * Bucket for the click counters of loadAndShow's listeners. It is read when a callback fires,
     * so a later loadAndShow moves an earlier ad's clicks into the new bucket.
     */
    public static String loadBucket;
    /**
     * Same role for preload's listeners, set by each preload call.
     */
    public static String preloadBucket;
    public static String lastBucket;
    /**
     * Raised by every loadAndShow and preload call and reset only in init's first run.
     * isPreloadReady only tests it against zero.
     */
    private static int requestCount;
    /**
     * Bucket of the last show counted by showPreloaded or showLoaded.
     */
    public static String shownBucket;

    /**
     * Must run before the load and show methods. With adType null, their equals calls throw
     * NullPointerException, which each catch block prints, logs or toasts. A null s throws here.
     */
    public static void setAdType(String s) {
        adType = s.toLowerCase();
    }

    /**
     * One-time setup, with facebookType == null acting as the "not yet done" flag. It must run
     * before any method that builds a dated key, because those use dateSeparator and empty.
     * facebookType is assigned before the parse, so if "blocks" (or its "browning" fallback) is
     * not an integer, the NumberFormatException reaches the caller. The next call then skips this
     * block and activityRequestCode stays 0, while dated keys still build, since dateSeparator is
     * set before the parse.
     */
    public static void init(Activity a) {
        if(facebookType == null) {
            prefs = a.getSharedPreferences("base", Context.MODE_PRIVATE);
            requestCount = 0;
            // empty must be assigned before the reads below, which use it as their default value.
            empty = "";
            errorSuffix = prefs.getString("money", empty);
            blocksFallback = prefs.getString("browning", empty);
            facebookType = prefs.getString("real", empty);
            admobType = prefs.getString("hoop", empty);
            unityType = prefs.getString("fiddle", empty);
            dateSeparator = "-";
            activityRequestCode = Integer.parseInt(prefs.getString("blocks", blocksFallback));
        }
    }

    /**
     * Returns today's "oaks" count for bucket s, which showPreloaded and showLoaded increment. A
     * missing key reads as 0.
     */
    public static long showsToday(Activity a, String s) {
        // java.sql.Date prints as yyyy-mm-dd in the default time zone, so removing dateSeparator
        // leaves eight digits. Each local day therefore gets fresh keys, and keys from earlier
        // days stay in the file.
        String key = "oaks" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator, empty) + s;
        // Every method in this class reads and writes this same "base" file.
        prefs = a.getSharedPreferences("base", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Returns today's "rover" count for bucket s, or 0 when the key is missing. It is raised by
     * AdMob leave-application, Facebook click, and Unity completed or error callbacks.
     */
    public static long clicksToday(Activity a, String s) {
        String key = "rover" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator, empty) + s;
        prefs = a.getSharedPreferences("base", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // Increments the call counter for the key and tells whether an ad is due at this call
    public static Boolean isCallDue(Activity a, String s, Long l, Long l2, Long l3) {
        prefs = a.getSharedPreferences("base", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "obsessed" + s;
        // The stored count includes this call, and nothing in this class resets it, so the pattern
        // continues across app launches.
        Long obsessed = prefs.getLong(key, 0) + 1;
        editor.putLong(key, obsessed);
        editor.apply();
        prefs = a.getSharedPreferences("base", Context.MODE_PRIVATE);
        // The "roanoke" cap value is only read in this class.
        Long roanoke = prefs.getLong("roanoke" + s, 0);
        // Example: l=2, l2=3 gives true on calls 3, 6, 9 and so on. l2 must not be 0, since the
        // long remainder would throw ArithmeticException.
        // The "roanoke" + s value must also be below l3. A missing key counts as 0.
        if ((obsessed > l) && ((obsessed - l - 1) % l2) == 0 && (roanoke < l3)) {
            return true;
        } else return false;
    }

    /**
     * Loads an ad into loadAndShow's own slots (admobAd, facebookAd, unityGameId/unityPlacementId)
     * and shows it as soon as it is ready. preload uses separate slots, so one request of each kind
     * can be pending. l is the waiting-screen length passed to showLoaded, and only the AdMob path
     * uses it. s names the counter bucket.
     */
    public static void loadAndShow(String adId, final Activity activity, final Long l, final String s) {
        // prefs is set before the try so that the catch block can still read "tape" when the body
        // fails.
        prefs = activity.getSharedPreferences("base", Context.MODE_PRIVATE);
        try {
            // Both fields are overwritten on each call. Listeners from earlier calls read the new
            // values when they fire.
            currentActivity = activity;
            activityContext = activity;
            loadBucket = s;
            // lastBucket is shared with preload and holds the bucket of whichever method ran last.
            lastBucket = s;
            // isPreloadReady returns false until at least one request has been made.
            requestCount++;
            if (adType.equals(admobType)) {
                // Each call creates a new AdMob object in admobAd. Listener checks read the static
                // field, so they see the newest object.
                admobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                admobAd.setAdUnitId(adId);
                // admobRequest is shared with preload, and each call rebuilds it.
                admobRequest = new AdRequest.Builder().build();
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // release sets admobAd to null, so a load that finishes after release
                        // shows nothing.
                        if (admobAd != null){
                            // l and s are captured from this call. showLoaded counts the show and
                            // then either opens guiding or calls showAd at once.
                            showLoaded(currentActivity, l, s);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // When "tape" is true, errors also appear as toasts. When it is missing or
                        // false, they go only to console output.
                        if (prefs.getBoolean("tape", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Counts a leave-application as one "rover" entry for loadBucket and one
                        // for the "resumed" bucket, both written by a single editor and applied
                        // once.
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = (new Date(System.currentTimeMillis())).toString();
                        String key = "rover" + currentDate.replace(dateSeparator, empty) + loadBucket;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        String resumedKey = "rover" + currentDate.replace(dateSeparator, empty) + prefs.getString("resumed", empty);
                        editor.putLong(resumedKey, prefs.getLong(resumedKey, 0) + 1);
                        editor.apply();
                        // Reopens the same "base" file through the current activity.
                        prefs = currentActivity.getSharedPreferences("base", Context.MODE_PRIVATE);
                    }
                });
                admobAd.loadAd(admobRequest);
            } else if (adType.equals(facebookType)) {
                // loadAd fetches the ad, and the listener's onAdLoaded shows it.
                facebookAd = new InterstitialAd(activity, adId);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("tape", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookAd != null){
                            // The Facebook path shows directly on load, so it neither goes through
                            // showLoaded nor counts an "oaks" entry.
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // A Facebook click is counted exactly like AdMob's leave-application,
                        // under loadBucket and "resumed".
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = (new Date(System.currentTimeMillis())).toString();
                        String key = "rover" + currentDate.replace(dateSeparator, empty) + loadBucket;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        String resumedKey = "rover" + currentDate.replace(dateSeparator, empty) + prefs.getString("resumed", empty);
                        editor.putLong(resumedKey, prefs.getLong(resumedKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("base", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                facebookAd.loadAd();
            } else if (adType.equals(unityType)) {
                // Unity ids come as "gameId#placementId"
                String[] parts = adId.split("#");
                // split drops trailing empty strings, so "123#video" gives two parts, while "123#"
                // gives one part and "1#2#3" gives three. Both of those reach the else branch,
                // which toasts "jesus". Clearing the ids first means a malformed id leaves them
                // empty rather than holding the previous call's values.
                unityGameId = "";
                unityPlacementId = "";
                if (parts.length == 2) {
                    unityGameId = parts[0];
                    unityPlacementId = parts[1];
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The last argument is Unity's test-mode flag, taken from "tape".
                        UnityAds.initialize(currentActivity,unityGameId,
                                new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String s) {
                                        // unityPlacementId is static. A later call, or
                                        // isPreloadReady clearing it, changes what this check
                                        // matches.
                                        if(s.equals(unityPlacementId)) {
                                            UnityAds.show(currentActivity, unityPlacementId);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsStart(String s) {
                                    }

                                    @Override
                                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                        // COMPLETED and ERROR each add a "rover" entry for
                                        // loadBucket and for "resumed". SKIPPED adds nothing.
                                        if(finishState == UnityAds.FinishState.COMPLETED){
                                            SharedPreferences.Editor editor = prefs.edit();
                                            String currentDate = (new Date(System.currentTimeMillis())).toString();
                                            String key = "rover" + currentDate.replace(dateSeparator, empty) + loadBucket;
                                            editor.putLong(key, prefs.getLong(key, 0) + 1);
                                            String resumedKey = "rover" + currentDate.replace(dateSeparator, empty) + prefs.getString("resumed", empty);
                                            editor.putLong(resumedKey, prefs.getLong(resumedKey, 0) + 1);
                                            editor.apply();
                                            prefs = currentActivity.getSharedPreferences("base", Context.MODE_PRIVATE);
                                        } else if(finishState == UnityAds.FinishState.SKIPPED){
                                        } else if(finishState == UnityAds.FinishState.ERROR){
                                            SharedPreferences.Editor editor = prefs.edit();
                                            String currentDate = (new Date(System.currentTimeMillis())).toString();
                                            String key = "rover" + currentDate.replace(dateSeparator, empty) + loadBucket;
                                            editor.putLong(key, prefs.getLong(key, 0) + 1);
                                            String resumedKey = "rover" + currentDate.replace(dateSeparator, empty) + prefs.getString("resumed", empty);
                                            editor.putLong(resumedKey, prefs.getLong(resumedKey, 0) + 1);
                                            editor.apply();
                                            prefs = currentActivity.getSharedPreferences("base", Context.MODE_PRIVATE);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                        System.out.println(s);
                                        if (prefs.getBoolean("tape", false)) {
                                            Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                },
                                prefs.getBoolean("tape", false));
                    }
                } else {
                    if (prefs.getBoolean("tape", false)) {
                        Toast.makeText(activityContext, prefs.getString("jesus", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the body, such as one from a null adType or adId, lands here. It is
            // printed, and also toasted when "tape" is true.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("tape", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad into preload's slots (preloadAdmobAd, preloadFacebookAd,
     * preloadUnityGameId/preloadUnityPlacementId) without showing it. Display happens later through
     * showPreloaded and showAd with showAfterLoad false. s goes to preloadBucket for the AdMob,
     * Facebook and Unity counters.
     */
    public static void preload(String adId, final Activity activity, final String s) {
        // Set before the try so that the catch block can read "tape".
        prefs = activity.getSharedPreferences("base", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            activityContext = activity;
            preloadBucket = s;
            lastBucket = s;
            // Counts toward the requestCount check in isPreloadReady.
            requestCount++;
            if (adType.equals(admobType)) {
                // Each call replaces preloadAdmobAd, so only the newest preloaded ad can be shown.
                preloadAdmobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                preloadAdmobAd.setAdUnitId(adId);
                admobRequest = new AdRequest.Builder().build();
                preloadAdmobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Logged under the tag "wigs" with errorSuffix appended.
                        Log.e("wigs", errorCode + errorSuffix);
                        if (prefs.getBoolean("tape", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = (new Date(System.currentTimeMillis())).toString();
                        String key = "rover" + currentDate.replace(dateSeparator, empty) + preloadBucket;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        String resumedKey = "rover" + currentDate.replace(dateSeparator, empty) + prefs.getString("resumed", empty);
                        editor.putLong(resumedKey, prefs.getLong(resumedKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("base", Context.MODE_PRIVATE);
                    }

                    // Completion is not signalled here; isPreloadReady polls isLoaded instead.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
                preloadAdmobAd.loadAd(admobRequest);
            } else if (adType.equals(facebookType)) {
                preloadFacebookAd = new InterstitialAd(activity, adId);
                preloadFacebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("wigs", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("tape", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Likewise, isPreloadReady polls isAdLoaded instead of relying on this
                    // callback.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = (new Date(System.currentTimeMillis())).toString();
                        // Preloaded clicks count under preloadBucket and "resumed".
                        String key = "rover" + currentDate.replace(dateSeparator, empty) + preloadBucket;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        String resumedKey = "rover" + currentDate.replace(dateSeparator, empty) + prefs.getString("resumed", empty);
                        editor.putLong(resumedKey, prefs.getLong(resumedKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("base", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                preloadFacebookAd.loadAd();
            } else if (adType.equals(unityType)) {
                // Unity ids come as "gameId#placementId"
                String[] parts = adId.split("#");
                // Cleared before parsing, as in loadAndShow. A malformed id here shows no message.
                preloadUnityGameId = "";
                preloadUnityPlacementId = "";
                if (parts.length == 2) {
                    preloadUnityGameId = parts[0];
                    preloadUnityPlacementId = parts[1];
                    // onUnityAdsReady is empty here, so readiness only makes the placement
                    // available to isPreloadReady and showAd.
                    if (!UnityAds.isReady(preloadUnityPlacementId)) {
                        // Initializes Unity only when the placement is not already ready. Test
                        // mode follows "tape", as in loadAndShow.
                        UnityAds.initialize(currentActivity,preloadUnityGameId,
                                new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String s) {
                                    }

                                    @Override
                                    public void onUnityAdsStart(String s) {
                                    }

                                    @Override
                                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                        // Uses the same counting rule as loadAndShow's Unity
                                        // listener, but under preloadBucket.
                                        if(finishState == UnityAds.FinishState.COMPLETED){
                                            SharedPreferences.Editor editor = prefs.edit();
                                            String currentDate = (new Date(System.currentTimeMillis())).toString();
                                            String key = "rover" + currentDate.replace(dateSeparator, empty) + preloadBucket;
                                            editor.putLong(key, prefs.getLong(key, 0) + 1);
                                            String resumedKey = "rover" + currentDate.replace(dateSeparator, empty) + prefs.getString("resumed", empty);
                                            editor.putLong(resumedKey, prefs.getLong(resumedKey, 0) + 1);
                                            editor.apply();
                                            prefs = currentActivity.getSharedPreferences("base", Context.MODE_PRIVATE);
                                        } else if(finishState == UnityAds.FinishState.SKIPPED){
                                        } else if(finishState == UnityAds.FinishState.ERROR){
                                            SharedPreferences.Editor editor = prefs.edit();
                                            String currentDate = (new Date(System.currentTimeMillis())).toString();
                                            String key = "rover" + currentDate.replace(dateSeparator, empty) + preloadBucket;
                                            editor.putLong(key, prefs.getLong(key, 0) + 1);
                                            String resumedKey = "rover" + currentDate.replace(dateSeparator, empty) + prefs.getString("resumed", empty);
                                            editor.putLong(resumedKey, prefs.getLong(resumedKey, 0) + 1);
                                            editor.apply();
                                            prefs = currentActivity.getSharedPreferences("base", Context.MODE_PRIVATE);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                        System.out.println(s);
                                        if (prefs.getBoolean("tape", false)) {
                                            Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                },
                                prefs.getBoolean("tape", false));
                    }
                }
            } else {
                // Here an unknown adType toasts "jesus". loadAndShow instead uses that message for
                // a malformed Unity id and does nothing for an unknown adType.
                if (prefs.getBoolean("tape", false)) {
                    Toast.makeText(activityContext, activityContext.getSharedPreferences("base", Context.MODE_PRIVATE).getString("jesus", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Reports the failure both to the console and under the tag "wigs".
            System.out.println(e.getMessage());
            Log.e("wigs", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("tape", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Tells whether preload's ad can be shown for activity a. It returns false when no request was
     * made, when a's class differs from the requesting activity's class, or when the slot is
     * empty.
     */
    public static boolean isPreloadReady(Activity a) {
        // currentActivity stays null until one of the load methods has run.
        if (currentActivity == null) {
            return false;
        }
        if (a == null) {
            return false;
        }
        prefs = a.getSharedPreferences("base", Context.MODE_PRIVATE);
        // Compares class names rather than instances, so a new instance of the same activity class
        // passes, while a different screen does not.
        if (!currentActivity.getLocalClassName().equals(a.getLocalClassName())) {
            return false;
        }
        try {
            if (requestCount == 0) {
                return false;
            }
            if (adType.equals(admobType)) {
                if (preloadAdmobAd == null) {
                    return false;
                }
                // isLoaded stays false while the request is pending and after a failed load.
                return preloadAdmobAd.isLoaded();
            } else if (adType.equals(facebookType)) {
                if (preloadFacebookAd == null) {
                    return false;
                }
                return preloadFacebookAd.isAdLoaded();
            } else if (adType.equals(unityType)) {
                // Clearing loadAndShow's Unity ids means its pending ready callback no longer
                // matches a non-empty placement.
                unityGameId = "";
                unityPlacementId = "";
                return UnityAds.isReady(preloadUnityPlacementId);
            } else {
                if (prefs.getBoolean("tape", false)) {
                    Toast.makeText(appContext, prefs.getString("jesus", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            // Any failure reads as not ready.
            Log.e("wigs", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("tape", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows preload's ad. It counts today's "oaks" entry for s and for the "resumed" bucket before
     * showing, so the count rises even if no ad appears. If the calling activity's class differs
     * from the requester's, it returns early with the "priority" message.
     */
    public static void showPreloaded(Activity activity, long l, String s) {
        // Opened before the try so that the catch block and the "priority" toast can read it.
        prefs = activity.getSharedPreferences("base", Context.MODE_PRIVATE);
        // false makes showAd pick preload's slots.
        showAfterLoad = false;
        try {
            // The calling activity is kept so that it can start the waiting screen below.
            launchActivity = activity;
            appContext = activity.getApplicationContext();
            // If no load method has run, currentActivity is null and this line throws into the
            // catch, so nothing is counted or shown.
            if (!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName())) {
                if (prefs.getBoolean("tape", false)) {
                    Toast.makeText(appContext, prefs.getString("priority", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            shownBucket = s;
            SharedPreferences.Editor editor = prefs.edit();
            String currentDate = (new Date(System.currentTimeMillis())).toString();
            String key = "oaks" + currentDate.replace(dateSeparator, empty) + s;
            editor.putLong(key, prefs.getLong(key, 0) + 1);
            // The bucket named by the "resumed" preference sums shows from all buckets. If
            // "resumed" is missing, the key is "oaks" plus the date alone.
            String totalKey = "oaks" + currentDate.replace(dateSeparator, empty) + prefs.getString("resumed", empty);
            editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
            editor.apply();
            prefs = activity.getSharedPreferences("base", Context.MODE_PRIVATE);
            // With l != 0, the ad shows only after guiding returns RESULT_OK and the result is
            // passed to handleResult. With l == 0, it shows at once.
            if (l != 0) {
                // Show the waiting screen first; the ad follows in handleResult
                Intent intent = new Intent(appContext, guiding.class);
                // "integral" is the delay in milliseconds that guiding waits before returning
                // RESULT_OK, and "builder" is the text it displays.
                intent.putExtra("integral", l);
                intent.putExtra("builder", prefs.getString("builder", empty));
                // The request code is activityRequestCode, which handleResult checks before
                // calling showAd.
                launchActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            Log.e("wigs", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("tape", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from loadAndShow's AdMob onAdLoaded. It counts like showPreloaded but skips the
     * activity-class check.
     */
    public static void showLoaded(Activity a, long l, String s) {
        // Opened before the try so that the catch block can read "tape".
        prefs = a.getSharedPreferences("base", Context.MODE_PRIVATE);
        // true makes showAd pick loadAndShow's slots.
        showAfterLoad = true;
        try {
            shownBucket = s;
            SharedPreferences.Editor editor = prefs.edit();
            String currentDate = (new Date(System.currentTimeMillis())).toString();
            String key = "oaks" + currentDate.replace(dateSeparator, empty) + s;
            editor.putLong(key, prefs.getLong(key, 0) + 1);
            String totalKey = "oaks" + currentDate.replace(dateSeparator, empty) + prefs.getString("resumed", empty);
            editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
            editor.apply();
            prefs = a.getSharedPreferences("base", Context.MODE_PRIVATE);
            // l comes from the caller of loadAndShow.
            if (l != 0) {
                // "pentax" holds the "pioneer" value while waiting. showAd replaces it with
                // "dimensions" just before the ad shows.
                prefs.edit().putString("pentax", prefs.getString("pioneer", empty)).apply();
                // The intent is built from activityContext, the last activity that started a load.
                Intent intent = new Intent(activityContext, guiding.class);
                intent.putExtra("integral", l);
                intent.putExtra("builder", prefs.getString("builder", empty));
                // Started from currentActivity, so that activity's result handler must call
                // handleResult.
                currentActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            // Unlike showPreloaded, failures here are not logged; they are only toasted when
            // "tape" is true.
            if (prefs.getBoolean("tape", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * For AdMob, drops both references without any further call. For Facebook, destroys both ads.
     * For Unity, does nothing. A null adType makes the whole method a no-op, and a is used only
     * for toasts.
     */
    public static void release(Activity a) {
        try {
            if (adType != null) {
                if (adType.equals(admobType)) {
                    if (preloadAdmobAd != null) {
                        preloadAdmobAd = null;
                    }
                    if (admobAd != null) {
                        admobAd = null;
                    }
                } else if (adType.equals(facebookType)) {
                    if (preloadFacebookAd != null) {
                        preloadFacebookAd.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (adType.equals(unityType)) {
                } else {
                    if (prefs.getBoolean("tape", false)) {
                        Toast.makeText(a, prefs.getString("jesus", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("wigs", e.getMessage());
            if (prefs.getBoolean("tape", false)) {
                Toast.makeText(a, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * i is the request code and j the result code. Leaving guiding with the back button gives
     * RESULT_CANCELED by default, so no ad is shown then.
     */
    static void handleResult(int i, int j, Intent i2) {
        if (i == activityRequestCode) {
            if (j == Activity.RESULT_OK) {
                showAd();
            }
        }
    }

    /**
     * Uses prefs as the last method left it, so some other method here must have run first. Before
     * each show it copies "dimensions" into "pentax". A null AdMob or Facebook slot skips both the
     * write and the show, while the Unity branch always writes and calls show.
     */
    static void showAd() {
        try {
            String host = prefs.getString("dimensions", empty);
            if (adType.equals(admobType)) {
                if (showAfterLoad) {
                    if(admobAd != null){
                        prefs.edit().putString("pentax", host).apply();
                        admobAd.show();
                    }
                } else {
                    if(preloadAdmobAd != null) {
                        prefs.edit().putString("pentax", host).apply();
                        preloadAdmobAd.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                if (showAfterLoad) {
                    if (facebookAd != null){
                        prefs.edit().putString("pentax", host).apply();
                        facebookAd.show();
                    }
                } else {
                    if (preloadFacebookAd != null) {
                        prefs.edit().putString("pentax", host).apply();
                        preloadFacebookAd.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                // The true branch shows loadAndShow's placement, which isPreloadReady may already
                // have cleared to an empty string.
                if(showAfterLoad) {
                    prefs.edit().putString("pentax", host).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("pentax", host).apply();
                    UnityAds.show(currentActivity, preloadUnityPlacementId);
                }
            } else {
                if (prefs.getBoolean("tape", false)) {
                    Toast.makeText(appContext, prefs.getString("jesus", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("wigs", e.getMessage());
            if (prefs.getBoolean("tape", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
