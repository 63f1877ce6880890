/*
 * Runs the vowels screen. On a fresh start it adds the vowel grid fragment to
 * fragment_container_read and counts the visit in MainActivity.COUNT_ADM; on recreation it
 * restores only the selected position. It also loads an adaptive banner and reads the saved screen
 * width from preferences. The static playSound and stopIfPlaying share a single MediaPlayer, so
 * starting a clip first releases the one before it. Leaving by the menu button or back opens
 * AdModActivity once the counter reaches 3.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jalvoza.thaivowelspart1.BounceInterpolator_Show;
import com.jalvoza.thaivowelspart1.MainActivity;
import com.jalvoza.thaivowelspart1.R;
import com.jalvoza.thaivowelspart1.fragment.Vowels_GridFragment;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Screen that hosts the vowels grid fragment and a banner ad. Position, width and sound state
 * are static, so they outlive the instance.
 */
public class VowelsActivity extends AppCompatActivity{
    /**
     * Starts at 800 and is overwritten in onCreate from the "Screen" preference, which also falls
     * back to 800 when the key is absent.
     */
    public static int SCREEN_WIDTH=800;
    /**
     * Reset to true on every fresh creation; it picks which back-button drawable the menu button
     * shows.
     */
    public static boolean CHECK_LANG=true;
    /**
     * Static, so it outlives the instance; onSaveInstanceState also stores it so that onCreate can
     * restore it after recreation.
     */
    public static int currentPosition;
    /**
     * Holds at most one player; stopIfPlaying sets it back to null after releasing it.
     */
    private static MediaPlayer mdPlayer;
    /**
     * 32 clips, so valid indexes run from 0 to 31.
     */
    public static final int[] PLAY_NAME = {
            R.raw.vowel_01,R.raw.vowel_02,R.raw.vowel_03,R.raw.vowel_04,
            R.raw.vowel_05,R.raw.vowel_06,R.raw.vowel_07,R.raw.vowel_08,
            R.raw.vowel_09,R.raw.vowel_10,R.raw.vowel_11,R.raw.vowel_12,
            R.raw.vowel_13,R.raw.vowel_14,R.raw.vowel_15,R.raw.vowel_16,
            R.raw.vowel_17,R.raw.vowel_18,R.raw.vowel_19,R.raw.vowel_20,
            R.raw.vowel_21,R.raw.vowel_22,R.raw.vowel_23,R.raw.vowel_24,
            R.raw.vowel_25,R.raw.vowel_26,R.raw.vowel_27,R.raw.vowel_28,
            R.raw.vowel_29,R.raw.vowel_30,R.raw.vowel_31,R.raw.vowel_32,
    };

    private static final String SCREEN_NAME="Screen";
    private static final String PREF_NAME="config";
    // Banner Ad
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);

        // The banner and the menu button are set up on every creation. On recreation only
        // currentPosition is restored, and the grid fragment comes back through the
        // FragmentManager.
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();
        // A saved state means the FragmentManager restores the grid itself, so only the position
        // is read back, defaulting to 0.
        if (savedInstanceState != null) {
            currentPosition= savedInstanceState.getInt(KEY_CURRENT_POSITION,0);
        } else {
            currentPosition=0;CHECK_LANG=true;
            MainActivity.COUNT_ADM++;

            // The grid is added only when there is no saved state, so a restored screen does not
            // get a second grid on top of the first.
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container_read, new Vowels_GridFragment(),"Vowels_GridFragment")
                    .commit();
        }

        ImageButton iButtonMenu = findViewById(R.id.imageButton_Menu);
        SharedPreferences sharedPreferences=getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The width is read on every creation, after the fragment transaction is committed.
        SCREEN_WIDTH=sharedPreferences.getInt(SCREEN_NAME,800);

        if(CHECK_LANG){
            iButtonMenu.setBackgroundResource(R.drawable.button_back_t);
        }else{
            iButtonMenu.setBackgroundResource(R.drawable.button_back_e);
        }

        // The bounce animation starts, and then the screen finishes right away. For example, if
        // COUNT_ADM stood at 2 before this screen opened, creation raised it to 3, so leaving
        // resets it to 0 and opens AdModActivity first.
        iButtonMenu.setOnClickListener(v -> {
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            myAnim.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            iButtonMenu.startAnimation(myAnim);
            if (MainActivity.COUNT_ADM>=3){
                MainActivity.COUNT_ADM = 0;
                Intent intent = new Intent(this, AdModActivity.class);
                startActivity(intent);
            }
            finish();});
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
    }
    private static final String KEY_CURRENT_POSITION = "key.currentPosition";

    private void loadBanner() {
        Bundle extras = new Bundle();
        // This extra is passed to the AdMob adapter and limits banner content to the "G" rating.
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
                // The banner row turns white only after an ad loads; failures leave it unchanged.
                LinearLayout adLayout = findViewById(R.id.linearLayout_read_banner);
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
    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * a density of 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * soundID is a raw resource id, such as an entry of PLAY_NAME. Any earlier player is released
     * first, a new one is created and started, and it releases itself when the clip completes.
     */
    public static void playSound(Context context, int soundID) {
        VowelsActivity.stopIfPlaying();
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
        mdPlayer.setOnCompletionListener(MediaPlayer::release);
    }

    /**
     * IllegalStateException from release is caught and printed, so callers can call this freely
     * whether or not a clip is loaded.
     */
    public static void stopIfPlaying() {
        try {
            if (mdPlayer !=null) {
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
        // The banner is destroyed before the activity tears down.
        adView.destroy();
        super.onDestroy();
    }
    @Override
    public void onBackPressed(){
        // This follows the same rule as the menu button, then finishes instead of calling super.
        if (MainActivity.COUNT_ADM>=3){
            MainActivity.COUNT_ADM = 0;
            Intent intent = new Intent(this, AdModActivity.class);
            startActivity(intent);
        }
        finish();}
}
