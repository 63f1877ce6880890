/*
 * Shows one full-screen interstitial ad and then closes itself. onCreate hides the button, starts
 * the load and schedules finish 3000 ms later. The load callback stores the ad in mInterstitialAd
 * and shows it, while a failed load ends the screen through onBackPressed. showInterstitial reads
 * that same field, so it shows only an ad the callback has already stored.
 */
package com.jalvoza.thaivowelspart1.data;

import static android.content.ContentValues.TAG;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvoza.thaivowelspart1.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdModActivity extends AppCompatActivity {
    /**
     * Null until a load succeeds, and set back to null on failure; while it is null,
     * showInterstitial only logs.
     */
    private InterstitialAd mInterstitialAd;
    private Button mNextLevelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_mob);

        mNextLevelButton = findViewById(R.id.level_button);
        // The button ends up invisible and disabled; only a loaded ad enables it.
        mNextLevelButton.setVisibility(View.GONE);
        mNextLevelButton.setVisibility(View.INVISIBLE);
        mNextLevelButton.setEnabled(false);
        mNextLevelButton.setOnClickListener(view -> showInterstitial());
        loadInterstitial();

        // Finishes the screen 3000 ms after creation, whether or not an ad has arrived or is still
        // on show.
        new Handler().postDelayed(this::finish, 3000);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Emptying the bundle after super has filled it means a recreated screen gets no saved
        // view or fragment state back.
        outState.clear();
    }

    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.i(TAG, "Ad did not load");
        }
    }

    private void loadInterstitial() {
        mNextLevelButton.setEnabled(false);
        Bundle extras = new Bundle();
        // Asks the AdMob adapter, through its extras bundle, for ads rated G only.
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .setRequestAgent("android_studio:ad_template")
                .build();

        // The unit id comes from a string resource; the callback may fire after the 3-second timer
        // has already finished the screen.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded-No-3");
                        mNextLevelButton.setEnabled(true);
                        // The ad is shown as soon as it loads, unless this screen has already
                        // closed. The button is only a second way to show the same ad.
                        if (!isFinishing()) showInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                        // A failed load closes the screen at once rather than waiting for the
                        // timer.
                        onBackPressed();
                    }
                });
    }
    @Override
    public void onBackPressed(){
        finish();}
}
