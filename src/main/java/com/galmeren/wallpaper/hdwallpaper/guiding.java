/*
 * Full-screen waiting screen that shows the "builder" text centred in white. After "integral"
 * milliseconds it finishes with RESULT_OK, so the caller can pass the result to
 * Interstitials.handleResult and show the ad. On create it also copies the "pioneer" preference
 * into "pentax", which showAd later replaces with "dimensions".
 */
package com.galmeren.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class guiding extends Activity {

    SharedPreferences prefs;
    String resultKey;
    String message;
    long durationMillis;
    Bundle extras;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras == null) {
            durationMillis = 0;
            message = "";
        } else {
            // getLong yields 0 when "integral" is missing, and getString yields null when
            // "builder" is missing.
            durationMillis = extras.getLong("integral");
            message = extras.getString("builder");
        }
        prefs = getSharedPreferences("base", Context.MODE_PRIVATE);
        // Name of the extra in the result intent, read from "greeting". It is an empty string when
        // unset.
        resultKey = prefs.getString("greeting", "");
        prefs.edit().putString("pentax", prefs.getString("pioneer", "")).apply();
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout rl = new RelativeLayout(this);
        TextView tv = new TextView(this);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        tv.setText(message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rl.addView(tv, lp);
        setContentView(rl);
        // With a zero or negative duration no timer runs, so the screen stays until the user
        // leaves it. Leaving returns RESULT_CANCELED, and no ad follows.
        if (durationMillis > 0) {
            // The interval equals the whole duration, so onFinish does all the work.
            timer = new CountDownTimer(durationMillis, durationMillis) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent i = new Intent();
                    i.putExtra(resultKey, "");
                    // handleResult shows the ad only for RESULT_OK.
                    setResult(RESULT_OK, i);
                    finish();
                }
            }.start();
        }
    }

    protected void onDestroy() {
        // A screen that is gone no longer finishes when the delay ends.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }
}
