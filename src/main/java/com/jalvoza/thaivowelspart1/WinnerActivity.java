/*
 * Shows the end-of-game result screen. A count read from the "config" preferences picks the star
 * image, title and sound, and the star pulses. An interstitial ad is requested on entry and shown
 * as soon as it loads. Home, Next and back finish this screen and then drive GameVowelsActivity by
 * clicking its static buttons. One MediaPlayer field holds the current sound; playSound stops any
 * playing sound before starting another, and a finished sound releases itself.
 */
package com.jalvoza.thaivowelspart1;

import static android.content.ContentValues.TAG;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class WinnerActivity extends AppCompatActivity {

    /**
     * Read from preferences in onCreate; nothing in this class writes it back.
     */
    public static int SHOW_COUNT ;
    public static SharedPreferences sharedPreferences;
    public static int CHECK_GAMES=0;

    private MediaPlayer mdPlayer;
    /**
     * Indexed 0 to 2 by the three score bands in onCreate.
     */
    private static final int[] PLAY_NAME = {
            R.raw.game_good,
            R.raw.game_good,
            R.raw.game_varygood};

    private static final String PREF_NAME = "config";
    private static final String WINNER_NAME = "Winner";

    /**
     * Static, so a loaded ad stays referenced after this activity ends.
     */
    private static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);

        requestNewInterstitial();

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SHOW_COUNT = sharedPreferences.getInt(WINNER_NAME, 0);

        ImageView IView_Winner = findViewById(R.id.iView_game_winner);
        ImageView im_title=findViewById(R.id.iView_game_title);

        // Bands: 0 to 4 gives star3, 5 to 9 star2, 10 or more star1 with the second sound and
        // title. Example: a stored 7 takes the middle band.
        if (SHOW_COUNT <= 4) {
            playSound(this, PLAY_NAME[0]);
            IView_Winner.setBackgroundResource(R.drawable.game_star3);
            im_title.setBackgroundResource(R.drawable.game_title2);
        } else if (SHOW_COUNT <= 9) {
            playSound(this, PLAY_NAME[1]);
            IView_Winner.setBackgroundResource(R.drawable.game_star2);
            im_title.setBackgroundResource(R.drawable.game_title2);
        } else {
            playSound(this, PLAY_NAME[2]);
            IView_Winner.setBackgroundResource(R.drawable.game_star1);
            im_title.setBackgroundResource(R.drawable.game_title1);
        }

        AnimatorSet scaleDown = new AnimatorSet();
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(IView_Winner, "scaleX", 1f, 1.2f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(IView_Winner, "scaleY", 1f, 1.2f);
        scaleDown.playTogether(scaleDownX, scaleDownY);
        // Two full sine cycles over 1800 ms move the scale between 0.8 and 1.2 and end back at 1.
        scaleDown.setInterpolator(new CycleInterpolator(2.0f));
        scaleDown.setDuration(1800);
        scaleDown.start();

        /*event for imageButton*/
        ImageButton imageButton_Menu=findViewById(R.id.iButton_Game_Home);
        imageButton_Menu.setOnClickListener(v -> {
            Animation animationBounce05 = AnimationUtils.loadAnimation(this, R.anim.bounce);
            animationBounce05.setInterpolator(new BounceInterpolator_Show(0.2, 20.0));
            imageButton_Menu.startAnimation(animationBounce05);
            playSound(this,R.raw.game_click);
            finish();
            // Runs after finish is requested, handing control to GameVowelsActivity's menu button
            // handler.
            GameVowelsActivity.imageButton_Menu.callOnClick();
        });

        ImageButton imageButton_Nxt=findViewById(R.id.iButton_Game_Next);
        imageButton_Nxt.setOnClickListener(v -> {
            Animation animationBounce05 = AnimationUtils.loadAnimation(this, R.anim.bounce);
            animationBounce05.setInterpolator(new BounceInterpolator_Show(0.2, 20.0));
            imageButton_Nxt.startAnimation(animationBounce05);
            finish();

            // COUNT_LOOP equal to 2 selects the reopen button; any other value clicks the sound
            // button after 500 ms, with any exception ignored.
            if (GameVowelsActivity.COUNT_LOOP == 2) {
                GameVowelsActivity.imageButton_reopen.callOnClick();
            } else {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            try { GameVowelsActivity.imageButton_Sound.callOnClick(); } catch (Exception e) { }
                        }, 500);
                    }
        });

    }

    //play Music
    public void playSound(Context context, int id) {
        // Ensures only one player plays at a time before the field is replaced.
        stopIfPlaying();
        mdPlayer = MediaPlayer.create(context, id);
        mdPlayer.start();
        // A finished player releases itself, so stopIfPlaying has only a playing one to stop.
        mdPlayer.setOnCompletionListener(mediaPlayer -> {
            mediaPlayer.release();
            mdPlayer = null;
        });
    }

    //Stop Music
    public void stopIfPlaying() {
        try {
            // Only a playing player is stopped; IllegalStateException from a player in a bad state
            // is caught and printed.
            if (mdPlayer != null && mdPlayer.isPlaying()) {
                mdPlayer.stop();
                mdPlayer.reset();
                mdPlayer.release();
                mdPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows whatever ad the static field holds, otherwise just logs.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(WinnerActivity.this);
        } else {
            Log.i(TAG, "Ad did not load");
        }
    }

    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        // Requests ads rated for general audiences only.
        extras.putString("max_ad_content_rating", "G");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .setRequestAgent("android_studio:ad_template")
                .build();

        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded-No-3");
                // Shown at once on load, so the ad appears over the result screen without any user
                // action.
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                // Cleared so showInterstitial does not show an earlier ad after a failure.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same hand-off as the Home button, without its bounce or click sound.
        finish();
        GameVowelsActivity.imageButton_Menu.callOnClick();
    }
}
