/*
 * Runs the vowel lesson. A pager area shows one of nine vowel images with its sound. Next and Prev
 * show a short transition fragment before the new vowel, Play repeats the current sound, and More
 * swaps in a grid. The language preference chooses PLAY_VOWELS and COUNT_PLAY. Position, mode and
 * the player live in static fields that the static sound methods also use. Page and sound changes
 * are delayed through the handler, and ClearPopBackStack trims the back stack before each new
 * fragment, so CHECK_STATUS decides whether back leaves the screen or only closes the grid.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jalvoza.thaivowelspart1.BounceInterpolator_Show;
import com.jalvoza.thaivowelspart1.MainActivity;
import com.jalvoza.thaivowelspart1.R;
import com.jalvoza.thaivowelspart1.fragment.Vowel01_GridFragment;
import com.jalvoza.thaivowelspart1.fragment.Vowel01_ImagePagerNameFragment;
import com.jalvoza.thaivowelspart1.fragment.Vowel01_ImagePagerNextFragment;
import com.jalvoza.thaivowelspart1.fragment.Vowel01_ImagePagerPrevFragment;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class Vowel01Activity extends AppCompatActivity{
    /**
     * True in pager mode. More sets it false; playSound, Play and back set it true again.
     */
    public static boolean CHECK_STATUS=true;
    /**
     * Read from the "Language" preference on each creation, defaulting to true.
     */
    public static boolean CHECK_LANG;
    public static int currentPosition;
    /**
     * Loaded from the "play" preference on each creation, defaulting to 0.
     */
    public static int CHECK_PLAY;
    /**
     * One of the two sound tables, chosen by CHECK_LANG and indexed by currentPosition.
     */
    public static int[] PLAY_VOWELS;
    /**
     * Set to 1200 for the true language setting and to 1100 otherwise.
     */
    protected static int COUNT_PLAY=1000;
    /**
     * Reassigned to the "config" preferences on every creation.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Nine sound ids, so currentPosition runs from 0 to 8; Next and Prev wrap at those ends.
     */
    public static final int[] PLAY_VOWEL_01 = {
            R.raw.vowel_oa_01,R.raw.vowel_oa_02, R.raw.vowel_oa_03,R.raw.vowel_oa_04,
            R.raw.vowel_oa_05,R.raw.vowel_oa_06,R.raw.vowel_oa_07,R.raw.vowel_oa_08,
            R.raw.vowel_oa_09};
    public static final int[] PLAY_VOWEL_ENG = {
            R.raw.vowel_oa_01,R.raw.vowel_oa_02, R.raw.vowel_oa_03,R.raw.vowel_oa_04,
            R.raw.vowel_oa_05,R.raw.vowel_oa_06,R.raw.vowel_oa_07,R.raw.vowel_oa_08,
            R.raw.vowel_oa_09};

    private static final String LANGUAGE_NAME = "Language";
    private static final String CONFIG_PLAY = "play";

    private static final String SCREEN_NAME="Screen";
    private static final String PREF_NAME="config";
    public static int SCREEN_WIDTH=800;
    private static MediaPlayer mdPlayer;
    // Banner Ad
    private AdView adView;
    // Every delayed sound and page change goes through this handler, so leaving can drop them.
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        // Banner Ad
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();

        sharedPreferences=getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The preferences are read on every creation, including recreation, so a changed setting
        // takes effect on the next start.
        CHECK_PLAY=sharedPreferences.getInt(CONFIG_PLAY, 0);
        CHECK_LANG=sharedPreferences.getBoolean(LANGUAGE_NAME, true);
        if(CHECK_LANG) {
            PLAY_VOWELS=PLAY_VOWEL_01;
            COUNT_PLAY=1200;
        }else{
            PLAY_VOWELS=PLAY_VOWEL_ENG;
            COUNT_PLAY=1100;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            currentPosition= savedInstanceState.getInt(KEY_CURRENT_POSITION,0);
            // The bundle is emptied once currentPosition has been read; super.onCreate has already
            // used it above.
            savedInstanceState.clear();
        } else {
            // The first sound and the first fragment are set up only on a fresh start; the
            // listeners below on every creation.
            currentPosition=0;
            MainActivity.COUNT_ADM++;
            CHECK_STATUS=true;
            // The first vowel's sound starts 800 ms after a fresh creation.
            handler.postDelayed(() -> playSound(this, PLAY_VOWELS[currentPosition]), 800);
            // Replacing with addToBackStack leaves one entry, which onBackPressed and
            // ClearPopBackStack count.
            fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.fragment_container, new Vowel01_ImagePagerNameFragment(),FRAGMENT_TAG)
                    .addToBackStack(null)
                    .commit();
        }

        ImageButton iButtonHome = findViewById(R.id.iButton_Home);
        ImageButton iButtonPlay = findViewById(R.id.iButton_Play);
        ImageButton iButtonMore = findViewById(R.id.iButton_More);
        ImageButton iButtonNext = findViewById(R.id.iButton_Next);
        ImageButton iButtonPrev = findViewById(R.id.iButton_Prev);

        iButtonHome.setOnClickListener(v -> {
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonHome.startAnimation(myAnim);
            stopIfPlaying();
            // Trims the stack before finishing, after the sound has been released above.
            ClearPopBackStack();
            // Example: if COUNT_ADM has reached 3, it drops to 0 and the interstitial screen opens
            // as this one finishes.
            if (MainActivity.COUNT_ADM>=3){
                MainActivity.COUNT_ADM = 0;
                Intent intent = new Intent(this, AdModActivity.class);
                startActivity(intent);
            }
            finish();});

        iButtonPlay.setOnClickListener(v -> {
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonPlay.startAnimation(myAnim);
            // Play returns to pager mode even when the grid is open.
            CHECK_STATUS=true;
            ClearPopBackStack();
            fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.fragment_container,new Vowel01_ImagePagerNameFragment(), "Vowel01_ImagePagerNameFragment")
                    .addToBackStack(null)
                    .commit();
            // The old sound is released before the current vowel's sound starts again.
            stopIfPlaying();
            if(currentPosition==10){
                handler.postDelayed(() -> playSound(this, PLAY_VOWELS[currentPosition]), 500);
            }else{
                playSound(this, PLAY_VOWELS[currentPosition]);
            }
        });

        iButtonMore.setOnClickListener(v -> {
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonMore.startAnimation(myAnim);
            // In grid mode, back closes the grid instead of leaving the screen.
            CHECK_STATUS=false;
            SharedPreferences sharedPreferences=getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // Refreshes the static width from preferences before the grid is built.
            SCREEN_WIDTH=sharedPreferences.getInt(SCREEN_NAME,800);
            // A sound or page change still waiting would put the screen back into pager mode.
            handler.removeCallbacksAndMessages(null);
            stopIfPlaying();
            ClearPopBackStack();
            // The grid goes into fragment_container_grid and leaves the pager fragment in
            // fragment_container; back pops its back-stack entry.
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_grid, new Vowel01_GridFragment(),"Vowel01_GridFragment")
                    .addToBackStack(null)
                    .commit();});

        iButtonNext.setOnClickListener(v -> {
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_show);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonNext.startAnimation(myAnim);
            // The transition fragment appears at once. After 1000 ms the position advances and the
            // name fragment returns.
            ClearPopBackStack();
            fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.fragment_container, new Vowel01_ImagePagerNextFragment(),FRAGMENT_TAG_Next)
                    .addToBackStack(null)
                    .commit();
            handler.postDelayed(() -> {
                currentPosition++;
                // Example: moving on from 8 gives 9, which wraps to 0.
                if(currentPosition>=9){
                    currentPosition =0;
                }
                ClearPopBackStack();
                fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(R.id.fragment_container,new Vowel01_ImagePagerNameFragment(),FRAGMENT_TAG)
                        .addToBackStack(null)
                        .commit();}, 1000);
            stopIfPlaying();
            // Runs 200 ms after the page change, so the lambda reads the updated position. From 8,
            // it plays entry 0.
            handler.postDelayed(() -> playSound(this,PLAY_VOWELS[currentPosition]), 1200);
        });

        iButtonPrev.setOnClickListener(v -> {
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonPrev.startAnimation(myAnim);
            ClearPopBackStack();
            fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.fragment_container, new Vowel01_ImagePagerPrevFragment(),FRAGMENT_TAG_Prev)
                    .addToBackStack(null)
                    .commit();
            // Mirrors Next: the transition fragment appears now, and the position moves back after
            // 1000 ms.
            handler.postDelayed(() -> {
                currentPosition--;
                // Example: stepping back from 0 gives -1, which wraps to 8.
                if(currentPosition<=-1){
                    currentPosition =8;
                }
                ClearPopBackStack();
                fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(R.id.fragment_container,new Vowel01_ImagePagerNameFragment(),FRAGMENT_TAG)
                        .addToBackStack(null)
                        .commit();}, 1000);
            stopIfPlaying();
            // Runs 200 ms after the position moves, so the new vowel's sound plays.
            handler.postDelayed(() -> playSound(this, PLAY_VOWELS[currentPosition]), 1200);
        });
    }
    // Banner Ad
    private void loadBanner() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LinearLayout adLayout = findViewById(R.id.linearLayout_banner);
                adLayout.setBackgroundResource(R.color.white);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) { }
            @Override
            public void onAdClicked() { }
            @Override
            public void onAdClosed() { }
            @Override
            public void onAdOpened() { }
        });
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
    }
    private static final String KEY_CURRENT_POSITION = "CURRENT_POSITION";

    private static final String FRAGMENT_TAG = "Vowel01_ImagePagerNameFragment";
    private static final String FRAGMENT_TAG_Next = "Vowel01_ImagePagerNextFragment";
    private static final String FRAGMENT_TAG_Prev = "Vowel01_ImagePagerPrevFragment";

    /**
     * Pops all but the bottom entry. Example: 3 entries run the loop for i = 1 and 2, leaving one;
     * 0 or 1 entries pop nothing. The pops are queued like the transaction that follows them.
     */
    protected void ClearPopBackStack() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 1; i < backStackEntryCount; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public static void playSound(Context context, int soundID) {
        // Any sound puts the screen back into pager mode.
        CHECK_STATUS=true;
        Vowel01Activity.stopIfPlaying();
        mdPlayer = MediaPlayer.create(context, soundID);
        try {
            if (mdPlayer.isPlaying()) {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer = MediaPlayer.create(context, soundID);
            }

            mdPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The player releases itself at the end of the sound; mdPlayer keeps its reference until
        // stopIfPlaying runs.
        mdPlayer.setOnCompletionListener(MediaPlayer::release);
    }

    public static void stopIfPlaying() {
        try {
            if (mdPlayer !=null) {
                // Frees the player, and nulling the field makes the next call skip it.
                mdPlayer.release();
                mdPlayer=null;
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

    @Override
    public void onBackPressed(){
        // Back releases the current sound in both modes.
        stopIfPlaying();
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // In pager mode back leaves the screen, applying the ad counter rule.
        if (CHECK_STATUS) {
            if (backStackEntryCount<=1){
                ClearPopBackStack();
            }
            if (MainActivity.COUNT_ADM >= 3) {
                MainActivity.COUNT_ADM = 0;
                Intent intent = new Intent(this, AdModActivity.class);
                startActivity(intent);
            }
            finish();
        }else{
            CHECK_STATUS=true;
            // In grid mode, popping down to the bottom entry removes the grid and leaves the pager
            // showing.
            ClearPopBackStack();
        }
    }
}
