/*
 * Hosts a vowel lesson screen whose content is a grid fragment, added once on a fresh start, with
 * a banner ad, a Home button and a language toggle around it. The page index, language flag,
 * screen width and two twenty-entry clip tables are public statics, readable by code outside this
 * class. playSound and stopIfPlaying share one static MediaPlayer, so a new clip always replaces
 * the one held before. Each fresh start raises MainActivity.COUNT_ADM, and leaving by Home or Back
 * opens AdModActivity and resets the counter once it reaches 3.
 */
package com.jalvoza.thaivowelspart1.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jalvoza.thaivowelspart1.BounceInterpolator_Show;
import com.jalvoza.thaivowelspart1.MainActivity;
import com.jalvoza.thaivowelspart1.R;
import com.jalvoza.thaivowelspart1.fragment.Vowel02_GridFragment;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class Vowel02Activity extends AppCompatActivity {
    // Key for saving state across screen orientation changes:
    private static final String KEY_CURRENT_POSITION = "key.currentPosition";
    /**
     * Preference key for the stored screen width; onCreate falls back to 800 when the key is
     * missing.
     */
    private static final String SCREEN_NAME = "Screen";
    /**
     * Same preference file name that Vowel03Activity reads.
     */
    private static final String PREF_NAME = "config";

    // Keeps track of the current page position (if and as it changes):
    public static int currentPosition;
    /**
     * Reset to true on a fresh start and then follows the toggle; it is not put in the saved
     * state, so a recreated screen keeps whatever value the static already held.
     */
    public static boolean CHECK_LANG = true;
    /**
     * Placeholder until onCreate overwrites it from preferences.
     */
    public static int SCREEN_WIDTH = 800;
    /**
     * The one player held by the static sound methods; null when nothing is held.
     */
    private static MediaPlayer mdPlayer;

    /**
     * Twenty read clips, indexed 0 to 19; PLAY_SHORT has the same length and numbering.
     */
    public static final int[] PLAY_NAME = new int[]{
            R.raw.vowel_oa_read_01,
            R.raw.vowel_oa_read_02,
            R.raw.vowel_oa_read_03,
            R.raw.vowel_oa_read_04,
            R.raw.vowel_oa_read_05,
            R.raw.vowel_oa_read_06,
            R.raw.vowel_oa_read_07,
            R.raw.vowel_oa_read_08,
            R.raw.vowel_oa_read_09,
            R.raw.vowel_oa_read_10,
            R.raw.vowel_oa_read_11,
            R.raw.vowel_oa_read_12,
            R.raw.vowel_oa_read_13,
            R.raw.vowel_oa_read_14,
            R.raw.vowel_oa_read_15,
            R.raw.vowel_oa_read_16,
            R.raw.vowel_oa_read_17,
            R.raw.vowel_oa_read_18,
            R.raw.vowel_oa_read_19,
            R.raw.vowel_oa_read_20};

    public static final int[] PLAY_SHORT = new int[]{
            R.raw.vowel_oa_short_01,
            R.raw.vowel_oa_short_02,
            R.raw.vowel_oa_short_03,
            R.raw.vowel_oa_short_04,
            R.raw.vowel_oa_short_05,
            R.raw.vowel_oa_short_06,
            R.raw.vowel_oa_short_07,
            R.raw.vowel_oa_short_08,
            R.raw.vowel_oa_short_09,
            R.raw.vowel_oa_short_10,
            R.raw.vowel_oa_short_11,
            R.raw.vowel_oa_short_12,
            R.raw.vowel_oa_short_13,
            R.raw.vowel_oa_short_14,
            R.raw.vowel_oa_short_15,
            R.raw.vowel_oa_short_16,
            R.raw.vowel_oa_short_17,
            R.raw.vowel_oa_short_18,
            R.raw.vowel_oa_short_19,
            R.raw.vowel_oa_short_20};

    /**
     * Built anew in each onCreate and destroyed in onDestroy.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);

        // The banner and the listeners below are set up on every creation, including recreation.
        FrameLayout adViewContainer = findViewById(R.id.ad_view_container);
        // The unit id is set and the view is placed in its container before loadBanner sends the
        // request.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adViewContainer.addView(adView);
        loadBanner();

        // On recreation the fragment manager restores the grid fragment itself, so only the index
        // is read back; adding it again here would stack a second copy.
        if (savedInstanceState != null) {
            // Get the previously saved page index
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, 0);
        } else {
            // Set default value.
            currentPosition = 0;
            CHECK_LANG = true;
            // Only fresh starts count; for example 2 becomes 3 here, and the next exit through
            // Home or Back opens AdModActivity.
            MainActivity.COUNT_ADM++;

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, new Vowel02_GridFragment(), "Vowel02_GridFragment")
                    .commit();
        }

        // Read Shared Preference
        SharedPreferences prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // Read on every creation, fresh or recreated, so a changed stored width takes effect after
        // rotation too.
        SCREEN_WIDTH = prefs.getInt(SCREEN_NAME, 800);

        final ImageButton iButtonHome = findViewById(R.id.imageButton_Home);
        ToggleButton toggleButtonSwitch = findViewById(R.id.toggleButton_Switch);
        toggleButtonSwitch.setBackgroundResource(R.drawable.button_switch);
        // Set before the listener is attached, so this does not fire it and leaves CHECK_LANG as
        // it is.
        toggleButtonSwitch.setChecked(true);

        iButtonHome.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(Vowel02Activity.this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonHome.startAnimation(myAnim);
            // At 3 or more the counter goes back to 0 and the ad screen opens; below 3 the screen
            // just closes.
            if (MainActivity.COUNT_ADM >= 3) {
                MainActivity.COUNT_ADM = 0;
                Intent intent = new Intent(this, AdModActivity.class);
                startActivity(intent);
            }
            // Runs whether or not the ad screen was started, so this activity is always closed and
            // never stays under the ad.
            finish();
        });

        toggleButtonSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Animation myAnim = AnimationUtils.loadAnimation(Vowel02Activity.this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            toggleButtonSwitch.startAnimation(myAnim);
            // Checked means true, the value a fresh start also uses.
            CHECK_LANG = isChecked;
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the current page index in case of re-creation (e.g., from
        // an orientation change).
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
    }

    /**
     * Sends an ad request to load this AdView.
     */
    private void loadBanner() {
        Bundle extras = new Bundle();
        // Network extras limit the ads served to the G content rating.
        extras.putString("max_ad_content_rating", "G");

        AdRequest adRequest =
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // Only a finished load changes anything, turning the banner strip white; the other
        // callbacks are empty, so a failed load leaves the strip as it was.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                LinearLayout adLayout = findViewById(R.id.learning_banner);
                adLayout.setBackgroundResource(R.color.white);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Converts the window width from pixels to dp for the adaptive banner; for example 1080 px at
     * density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // The cast truncates, so 392.7 dp becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // We also make adaptive banner in landscape
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Vowel02Activity.this, adWidth);
    }

    /**
     * Releases any earlier clip first, so at most one player is held in mdPlayer. On completion
     * the player releases itself, but the field still points to it until the next stopIfPlaying
     * call.
     */
    public static void playSound(final Context context, final int clipId) {
        // Any clip already held is released before the new player is created.
        stopIfPlaying();
        mdPlayer = MediaPlayer.create(context, clipId);
        try {
            if (mdPlayer.isPlaying()) {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer = MediaPlayer.create(context, clipId);
            }
            mdPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The completion listener frees the player once the clip ends.
        mdPlayer.setOnCompletionListener(MediaPlayer::release);
    }

    /**
     * A second call does nothing, because the field is nulled after the first release; an
     * IllegalStateException from release is printed and not rethrown.
     */
    public static void stopIfPlaying() {
        try {
            if (mdPlayer != null) {
                mdPlayer.release();
                mdPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // The banner rests while the screen is hidden and goes on when it shows again.
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same ad rule as the Home button, without the bounce animation.
        if (MainActivity.COUNT_ADM >= 3) {
            MainActivity.COUNT_ADM = 0;
            Intent intent = new Intent(this, AdModActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
