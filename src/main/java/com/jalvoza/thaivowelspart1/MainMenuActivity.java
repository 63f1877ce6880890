/*
 * Shows a grid of six cards, each with its own frame animation and label. Clicking a card bounces
 * it and opens one screen chosen by the card's position in the grid; the cancel button and back
 * both just finish. Saved state is emptied, so the screen always starts fresh.
 */
package com.jalvoza.thaivowelspart1;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.jalvoza.thaivowelspart1.data.AlphabetActivity;
import com.jalvoza.thaivowelspart1.data.Vowel01Activity;
import com.jalvoza.thaivowelspart1.data.Vowel02Activity;
import com.jalvoza.thaivowelspart1.data.Vowel03Activity;
import com.jalvoza.thaivowelspart1.data.VowelsActivity;

public class MainMenuActivity extends AppCompatActivity {

    GridLayout gridLayout;

    /**
     * Each holds the frame animation used as the background of one menu image;
     * onWindowFocusChanged starts them.
     */
    AnimationDrawable menu01_Animation, menu02_Animation,menu03_Animation,
            menu04_Animation, menu05_Animation, menu06_Animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        TextView textView01=findViewById(R.id.textView_Menu1);
        TextView textView02=findViewById(R.id.textView_Menu2);
        TextView textView03=findViewById(R.id.textView_Menu3);
        TextView textView04=findViewById(R.id.textView_Menu4);
        TextView textView05=findViewById(R.id.textView_Menu5);
        TextView textView06=findViewById(R.id.textView_Menu6);


        ImageView img_menu01= findViewById(R.id.imageView_Menu1);
        img_menu01.setBackgroundResource(R.drawable.anim_menu_01);
        // The cast holds only if anim_menu_0N is an animation-list drawable; any other type throws
        // ClassCastException here.
        menu01_Animation = (AnimationDrawable) img_menu01.getBackground();

        ImageView img_menu02= findViewById(R.id.imageView_Menu2);
        img_menu02.setBackgroundResource(R.drawable.anim_menu_02);
        menu02_Animation = (AnimationDrawable) img_menu02.getBackground();

        ImageView img_menu03= findViewById(R.id.imageView_Menu3);
        img_menu03.setBackgroundResource(R.drawable.anim_menu_03);
        menu03_Animation = (AnimationDrawable) img_menu03.getBackground();

        ImageView img_menu04= findViewById(R.id.imageView_Menu4);
        img_menu04.setBackgroundResource(R.drawable.anim_menu_04);
        menu04_Animation = (AnimationDrawable) img_menu04.getBackground();

        ImageView img_menu05= findViewById(R.id.imageView_Menu5);
        img_menu05.setBackgroundResource(R.drawable.anim_menu_05);
        menu05_Animation = (AnimationDrawable) img_menu05.getBackground();

        ImageView img_menu06= findViewById(R.id.imageView_Menu6);
        img_menu06.setBackgroundResource(R.drawable.anim_menu_06);
        menu06_Animation = (AnimationDrawable) img_menu06.getBackground();

        textView01.setText(R.string.menu01);
        textView02.setText(R.string.menu02);
        textView03.setText(R.string.menu03);
        textView04.setText(R.string.menu04);
        textView05.setText(R.string.menu05);
        textView06.setText(R.string.menu06);

        //Events
        gridLayout = findViewById(R.id.mainGrid);


        /*loop event for all_cardView*/
        setSingleEvent(gridLayout);

        /*on go back*/
        ImageButton btnMenu_cancel=findViewById(R.id.btnMenu_cancel);
        btnMenu_cancel.setOnClickListener(v -> {
            Animation animationBounce05 = AnimationUtils.loadAnimation(this, R.anim.bounce);
            animationBounce05.setInterpolator(new BounceInterpolator_Show(0.2, 20.0));
            btnMenu_cancel.startAnimation(animationBounce05);
            // Finishes right after starting the bounce, so the bounce is usually not seen.
            finish();
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        menu01_Animation.start();
        menu02_Animation.start();
        menu03_Animation.start();
        menu04_Animation.start();
        menu05_Animation.start();
        menu06_Animation.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after the super call drops everything, including view state, so nothing is
        // restored.
        outState.clear();
    }


    /**
     * Every child must be a CardView or the cast throws. The loop index is copied into a final
     * local so each lambda keeps its own position.
     */
    private void setSingleEvent(GridLayout gridLayout) {

        for (int i = 0; i<gridLayout.getChildCount();i++){
            final CardView cardView = (CardView) gridLayout.getChildAt(i);

            final int _i =i;
                cardView.setOnClickListener( v -> {
                    Animation animationBounce05 = AnimationUtils.loadAnimation(this, R.anim.bounce);
                    animationBounce05.setInterpolator(new BounceInterpolator_Show(0.2, 20.0));
                    cardView.startAnimation(animationBounce05);
                    // Position picks the screen: 0 alphabet, 1 vowels, 2 to 4 the three vowel
                    // sets, 5 the game. A seventh or later card would only bounce.
                    switch (_i){
                        case 0:
                            startActivity(new Intent(this,AlphabetActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(this,VowelsActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(this, Vowel01Activity.class));
                            break;
                        case 3:
                            startActivity(new Intent(this, Vowel02Activity.class));
                            break;
                        case 4:
                            startActivity(new Intent(this, Vowel03Activity.class));
                            break;
                        case 5:
                            startActivity(new Intent(this,GameVowelsActivity.class));
                            break;

                    }

                });

        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
