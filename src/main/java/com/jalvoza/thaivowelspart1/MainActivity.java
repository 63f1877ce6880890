/*
 * Runs the launch screen: it starts the mobile ads SDK, stores the display width in the "config"
 * preferences, animates the title image, loops background music and keeps the play button
 * bouncing. The sound toggle, onPause and onResume share one MediaPlayer, which onDestroy stops
 * and releases. Play opens MainMenuActivity. Back either lets a fragment in relativeLayout_Menu
 * consume it or opens the exit dialog and runs the RatingStars launch check.
 */
package com.jalvoza.thaivowelspart1;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it keeps the last preferences handle set by onCreate and can be read without an
     * instance.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Holds 800 only until onCreate overwrites it with the display width in pixels.
     */
    public static int SCREEN_WIDTH=800;
    public static int COUNT_ADM=0;
    public SharedPreferences.Editor editor;

    /**
     * Compared in bytes, so the limit is 300 * 1024 = 307,200 bytes.
     */
    public final int MAX_BUNDLE_SIZE = 300; // bundle size limit in KB
    private static final String PREF_NAME = "config";
    private static final String SCREEN_NAME = "Screen";

    private MediaPlayer mediaPlayer;
    private ToggleButton menu_Btn_Sound;
    private ImageButton menu_Play;

    private AlertDialog alertDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The completion callback is empty; nothing here waits for the SDK before continuing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

    // Reset before the size and preferences work so the lifecycle methods see null until the
    // player below is created.
    mediaPlayer = null;

    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    SCREEN_WIDTH = size.x;

    // Other code reading "config" under "Screen" gets the width saved here on each launch.
    sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    editor=sharedPreferences.edit();
    editor.putInt(SCREEN_NAME,SCREEN_WIDTH);
    editor.apply();

    menu_Btn_Sound=findViewById(R.id.menu_Sound);
    menu_Play=findViewById(R.id.main_ImgBtn_Play);

    //animation Iv_menu
    ImageView image = findViewById(R.id.imageView_Title);
    // The interpolator overshoots past 1 and settles, so the title pops in once over 1.5 seconds.
    AnimatorSet scaleDown = new AnimatorSet();
    ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(image, "scaleX", 0.9f, 1f);
    ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(image, "scaleY", 0.9f, 1f);
    scaleDown.playTogether(scaleDownX, scaleDownY);
    scaleDown.setInterpolator(new AnticipateOvershootInterpolator());
    scaleDown.setDuration(1500);
    scaleDown.start();


    // Looping keeps the music playing until the toggle, onPause or onDestroy stops it.
    mediaPlayer= MediaPlayer.create(this, R.raw.song_vowels);
    mediaPlayer.setLooping(true);
    mediaPlayer.start();

    // Started after the click listeners' target view is found, and it re-arms itself for as long
    // as the activity lives.
    animateButton();

    //events
    menu_Btn_Sound.setOnCheckedChangeListener((compoundButton, b) -> {
        Animation animationBounce05 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        animationBounce05.setInterpolator(new BounceInterpolator_Show(0.2, 20.0));
        menu_Btn_Sound.startAnimation(animationBounce05);
        // b is the new checked state: unchecked pauses, checked resumes from the paused position.
        if (!b){
            mediaPlayer.pause();
        }else{
            mediaPlayer.start();
        }
    });

    //Button_menu_Play
    menu_Play.setOnClickListener(v -> {
        Animation animationBounce05 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        animationBounce05.setInterpolator(new BounceInterpolator_Show(0.2, 20.0));
        menu_Play.startAnimation(animationBounce05);
        // The bounce and the launch start together, so the new screen may cover the button before
        // its animation ends.
        Intent intent = new Intent(this, MainMenuActivity.class);
        startActivity(intent);
    });


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The platform fills outState first; the clear below runs after it, so nothing is restored
        // on recreation.
        super.onSaveInstanceState(outState);

        // Check how much data is saved in the bundle
        if (getBundleSize(outState) > MAX_BUNDLE_SIZE * 1024) {
            // Too large: drop the saved state
            outState.clear();
        }
        // Saved state is always dropped
        outState.clear();
    }


    /**
     * Measures a bundle by flattening it into a pooled Parcel; the finally block returns the
     * Parcel to the pool even if writing throws.
     */
    private long getBundleSize(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Loads a fresh animation on each pass; each run's end calls this method again, so the bounce
     * repeats without limit.
     */
    void animateButton(){
        Animation animationBounce05 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        animationBounce05.setInterpolator(new BounceInterpolator_Show(0.2, 20.0));
        ImageButton btnImageButton=findViewById(R.id.main_ImgBtn_Play);
        btnImageButton.startAnimation(animationBounce05);

        animationBounce05.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                animateButton();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }


    /**
     * AlertDialog EXIT
     */
    private void exitDialog(){
        // Inflated with the activity's linearLayout22_Exit as parent, then the same id is looked
        // up inside the inflated view for restyling.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this,
                R.style.AlertDialogTheme);
        View view=LayoutInflater.from(MainActivity.this).inflate(
                R.layout.dialog_exit,
                findViewById(R.id.linearLayout22_Exit));
        builder.setView(view);
        alertDialog=builder.create();

        LinearLayout linearLayout=view.findViewById(R.id.linearLayout22_Exit);
        ImageButton imageButton_exit_no=view.findViewById(R.id.exit_No);
        ImageButton imageButton_exit_yes=view.findViewById(R.id.exit_Yes);

        linearLayout.setBackgroundResource(R.drawable.frame_exit_thai);
        imageButton_exit_no.setBackgroundResource(R.drawable.exit_no_thai);
        imageButton_exit_yes.setBackgroundResource(R.drawable.exit_yes_thai);


        // Yes closes the dialog first when it is showing, then ends the activity.
        view.findViewById(R.id.exit_Yes).setOnClickListener(v -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            finish();
        });
        view.findViewById(R.id.exit_No).setOnClickListener(v-> alertDialog.dismiss());

        if (alertDialog.getWindow() != null) {
            // The window is transparent, so only the frame drawable set on the layout is visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the toggle is still checked, so muting survives a trip to another
        // screen.
        if (mediaPlayer != null  && !mediaPlayer.isPlaying() && menu_Btn_Sound.isChecked()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (alertDialog != null ) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // Assumes onCreate got as far as creating the player; afterwards the field is null so
        // onResume's null check skips it.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.relativeLayout_Menu);
        // A fragment that reports it handled back gets its back stack popped; in every other case
        // the exit dialog opens.
        if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed()) {
            getSupportFragmentManager().popBackStack();
        }else{
            exitDialog();
            // Runs right after the dialog is shown, so on a qualifying launch the rating dialog
            // can appear alongside it.
            RatingStars.app_launched(this);
        }
    }

}
