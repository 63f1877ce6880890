/* Stand-in for the Google Mobile Ads SDK: only the members the app calls, no ad service behind it. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

/** A full-screen ad: a plain screen with the word "Ad" that a tap closes. */
public class InterstitialAd {
    private InterstitialAd() {
    }

    /** Hands the callback a loaded ad on the main thread, after this call returns. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView screen = new TextView(activity);
        screen.setGravity(Gravity.CENTER);
        screen.setBackgroundColor(Color.DKGRAY);
        screen.setTextColor(Color.WHITE);
        screen.setTextSize(48);
        screen.setText("Ad");
        screen.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(screen);
        dialog.show();
    }
}
