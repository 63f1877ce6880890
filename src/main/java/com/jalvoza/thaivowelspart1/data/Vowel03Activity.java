/*
 * Runs a paged listening lesson over twelve mixed-vowel clips, with a grid as a second view. A
 * name fragment shows the item at the static currentPosition; Next and Prev first show a
 * transition fragment, then after 1.2 s move the index with wrap-around and show the name fragment
 * again, and after 2.2 s play the clip for the new index. CHECK_STATUS is true in pager mode and
 * false while the grid is open, and it decides what Back does. Before each fragment swap the back
 * stack is trimmed to one entry, and every delayed step goes through one Handler so More and
 * onDestroy can cancel it.
 */
package com.jalvoza.thaivowelspart1.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jalvoza.thaivowelspart1.BounceInterpolator_Show;
import com.jalvoza.thaivowelspart1.MainActivity;
import com.jalvoza.thaivowelspart1.R;
import com.jalvoza.thaivowelspart1.fragment.Vowel03_GridFragment;
import com.jalvoza.thaivowelspart1.fragment.Vowel03_ImagePagerNameFragment;
import com.jalvoza.thaivowelspart1.fragment.Vowel03_ImagePagerNextFragment;
import com.jalvoza.thaivowelspart1.fragment.Vowel03_ImagePagerPrevFragment;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class Vowel03Activity extends AppCompatActivity {
    // Key for saving state across screen orientation changes:
    private static final String KEY_CURRENT_POSITION = "CURRENT_POSITION";

    /**
     * Same preference file that Vowel02Activity reads.
     */
    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";
    private static final String SCREEN_NAME = "Screen";
    private static final String CONFIG_PLAY = "play";

    /**
     * Chosen in onCreate; indexed by currentPosition for every playback.
     */
    public static int[] PLAY_VOWELS;
    /**
     * Read from the "play" key on each creation, 0 when missing.
     */
    public static int CHECK_PLAY;
    public static boolean CHECK_LANG;
    /**
     * True in pager mode, false while the grid is shown; Back reads it to choose between leaving
     * and closing the grid.
     */
    public static boolean CHECK_STATUS = true;
    public static int currentPosition;
    private static MediaPlayer mdPlayer;
    /**
     * Set in onCreate from the language flag: 1200 or 1100.
     */
    protected static int COUNT_PLAY = 1000;
    /**
     * Refreshed from preferences only when More is pressed.
     */
    public static int SCREEN_WIDTH = 800;
    /**
     * Holds the preferences handle from the latest onCreate.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Twelve clips, indices 0 to 11, which is the range the Next and Prev wrap-around keeps.
     */
    public static final int[] PLAY_VOWEL_03 = new int[]{
            R.raw.mix_vowels_01,
            R.raw.mix_vowels_02,
            R.raw.mix_vowels_03,
            R.raw.mix_vowels_04,
            R.raw.mix_vowels_05,
            R.raw.mix_vowels_06,
            R.raw.mix_vowels_07,
            R.raw.mix_vowels_08,
            R.raw.mix_vowels_09,
            R.raw.mix_vowels_10,
            R.raw.mix_vowels_11,
            R.raw.mix_vowels_12};

    private AdView adView;
    // Every delayed sound and page change goes through this handler, so leaving can drop them.
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        // The banner, like the buttons below, is built on every creation, including recreation
        // after a configuration change.
        FrameLayout adViewContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adViewContainer.addView(adView);
        loadBanner();

        // Read Shared Preference
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        CHECK_PLAY = sharedPreferences.getInt(CONFIG_PLAY, 0);

        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, true);
        // The language flag only changes COUNT_PLAY here, 1200 when true and 1100 otherwise; both
        // branches pick the same clip table.
        if (CHECK_LANG) {
            PLAY_VOWELS = PLAY_VOWEL_03;
            COUNT_PLAY = 1200;
        } else {
            PLAY_VOWELS = PLAY_VOWEL_03;
            COUNT_PLAY = 1100;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // super.onCreate has already used the bundle to restore fragments, so it is emptied once
        // the index is read.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, 0);
            savedInstanceState.clear();
        } else {
            // Set default value.
            currentPosition = 0;
            // Only fresh starts count toward the ad screen shown on exit.
            MainActivity.COUNT_ADM++;
            CHECK_STATUS = true;

            // The first clip plays 1.2 s after a fresh start; a recreated screen stays silent.
            handler.postDelayed(() -> playSound(Vowel03Activity.this, PLAY_VOWELS[currentPosition]), 1200);

            fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.fragment_container, new Vowel03_ImagePagerNameFragment(), "Vowel03_ImagePagerNameFragment")
                    .addToBackStack(null)
                    .commit();
        }

        final ImageButton iButtonHome = findViewById(R.id.iButton_Home);
        final ImageButton iButtonPlay = findViewById(R.id.iButton_Play);
        final ImageButton iButtonMore = findViewById(R.id.iButton_More);
        final ImageButton iButtonNext = findViewById(R.id.iButton_Next);
        final ImageButton iButtonPrev = findViewById(R.id.iButton_Prev);

        // Home silences any clip and trims the back stack, then applies the same ad rule as Back;
        // pending delayed steps are dropped in onDestroy.
        iButtonHome.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(Vowel03Activity.this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonHome.startAnimation(myAnim);

            stopIfPlaying();
            ClearPopBackStack();

            if (MainActivity.COUNT_ADM >= 3) {
                MainActivity.COUNT_ADM = 0;
                Intent intent = new Intent(this, AdModActivity.class);
                startActivity(intent);
            }
            finish();
        });

        // Returns to pager mode and shows the current item again, then replays its clip after 1.2
        // s.
        iButtonPlay.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(Vowel03Activity.this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonPlay.startAnimation(myAnim);

            CHECK_STATUS = true;
            ClearPopBackStack();
            fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.fragment_container, new Vowel03_ImagePagerNameFragment(), "Vowel03_ImagePagerNameFragment")
                    .addToBackStack(null)
                    .commit();

            // Silences any clip still sounding so nothing plays during the 1.2 s wait.
            stopIfPlaying();
            handler.postDelayed(() -> playSound(Vowel03Activity.this, PLAY_VOWELS[currentPosition]), 1200);
        });

        iButtonMore.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(Vowel03Activity.this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonMore.startAnimation(myAnim);

            CHECK_STATUS = false;
            SharedPreferences prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            // Width is refreshed from preferences just before the grid fragment is added.
            SCREEN_WIDTH = prefs.getInt(SCREEN_NAME, 800);
            // A sound or page change still waiting would put the screen back into pager mode.
            handler.removeCallbacksAndMessages(null);
            stopIfPlaying();
            ClearPopBackStack();
            // The grid goes into its own container, fragment_container_grid, and this transaction
            // has no reordering flag.
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_grid, new Vowel03_GridFragment(), "Vowel03_GridFragment")
                    .addToBackStack(null)
                    .commit();
        });

        // Next shows the transition fragment at once; the index change and the name fragment
        // follow at 1.2 s and the clip at 2.2 s.
        iButtonNext.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(Vowel03Activity.this, R.anim.bounce_show);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonNext.startAnimation(myAnim);

            ClearPopBackStack();
            fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.fragment_container, new Vowel03_ImagePagerNextFragment(), "Vowel03_ImagePagerNextFragment")
                    .addToBackStack(null)
                    .commit();

            handler.postDelayed(() -> {
                currentPosition++;
                // Wraps past the last clip; for example 11 becomes 12 here and is reset to 0.
                if (currentPosition >= 12) {
                    currentPosition = 0;
                }
                ClearPopBackStack();
                fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(R.id.fragment_container, new Vowel03_ImagePagerNameFragment(), "Vowel03_ImagePagerNameFragment")
                        .addToBackStack(null)
                        .commit();
            }, 1200);

            stopIfPlaying();
            // The index is read when the sound runs, after the 1.2 s step has moved it, so the new
            // item's clip plays.
            handler.postDelayed(() ->
                    playSound(Vowel03Activity.this, PLAY_VOWELS[currentPosition]), 2200);
        });

        // Mirrors Next, moving backward with the same 1.2 s and 2.2 s delays.
        iButtonPrev.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(Vowel03Activity.this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonPrev.startAnimation(myAnim);

            ClearPopBackStack();
            fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.fragment_container, new Vowel03_ImagePagerPrevFragment(), "Vowel03_ImagePagerPrevFragment")
                    .addToBackStack(null)
                    .commit();

            handler.postDelayed(() -> {
                currentPosition--;
                // Wraps below the first clip; for example 0 becomes -1 here and is set to 11.
                if (currentPosition <= -1) {
                    currentPosition = 11;
                }
                ClearPopBackStack();
                fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(R.id.fragment_container, new Vowel03_ImagePagerNameFragment(), "Vowel03_ImagePagerNameFragment")
                        .addToBackStack(null)
                        .commit();
            }, 1200);

            stopIfPlaying();
            handler.postDelayed(() ->
                    playSound(Vowel03Activity.this, PLAY_VOWELS[currentPosition]), 2200);
        });
    }

    /**
     * Sends an ad request to load this AdView.
     */
    private void loadBanner() {
        // Network extras limit the ads served to the G content rating.
        Bundle extras = new Bundle();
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
        // A finished load turns the banner strip white; the other callbacks are empty, so a failed
        // load leaves it unchanged.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                LinearLayout adLayout = findViewById(R.id.linearLayout_banner);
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
     * Converts the window width from pixels to dp for the adaptive banner; for example 1440 px at
     * density 3.5 gives 411 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // We also make adaptive banner in landscape
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Vowel03Activity.this, adWidth);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the current page index in case of re-creation (e.g., from
        // an orientation change).
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
    }

    /**
     * Pops count minus one entries, so one entry is left; with 0 or 1 entries the loop does not
     * run. Each popBackStack call only queues a pop, to run later in the order queued.
     */
    protected void ClearPopBackStack() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 1; i < count; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Frees any held player before creating and starting the new one; once the clip ends, the
     * completion listener releases it.
     */
    public static void playSound(final Context context, final int clipId) {
        // Every playback switches back to pager mode. More drops any delayed play that is still
        // waiting when the grid opens.
        CHECK_STATUS = true;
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
        mdPlayer.setOnCompletionListener(MediaPlayer::release);
    }

    /**
     * A second call does nothing, because the field is nulled after the first release; an
     * IllegalStateException is printed and not rethrown.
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
        // Nothing waiting may play or change pages once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Any clip is silenced first. In pager mode Back leaves the screen under the same ad rule as
     * Home; in grid mode it switches back to pager mode and trims the back stack, and the screen
     * stays open.
     */
    @Override
    public void onBackPressed() {
        stopIfPlaying();
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // The superclass is not called in either branch, so the system never pops the back stack
        // on its own here.
        if (CHECK_STATUS) {
            if (count <= 1)
                ClearPopBackStack();

            if (MainActivity.COUNT_ADM >= 3) {
                MainActivity.COUNT_ADM = 0;
                Intent intent = new Intent(this, AdModActivity.class);
                startActivity(intent);
            }
            finish();
        } else {
            // Closing the grid sets pager mode again, so the next Back press leaves the screen.
            CHECK_STATUS = true;
            ClearPopBackStack();
        }
    }
}
