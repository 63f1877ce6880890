package com.jalvoza.thaivowelspart1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvoza.thaivowelspart1.data.Vowel03Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listening game over the 12 mixed vowels. Each question plays one clip and shows four pictures,
 * one of them the clip's. The 12 questions make two rounds of six; after each round the wins so
 * far are stored as "Winner" and WinnerActivity opens, which drives this screen through the
 * static buttons.
 */
public class GameVowelsActivity extends AppCompatActivity {

    public static ImageButton imageButton_Menu;
    public static ImageButton imageButton_reopen;
    public static ImageButton imageButton_Sound;
    /**
     * Rounds played so far: 1 after the first six questions, 2 after all twelve.
     */
    public static int COUNT_LOOP = 0;

    private static final String PREF_NAME = "config";
    private static final String WINNER_NAME = "Winner";
    private static final int ROUND_SIZE = 6;

    /**
     * One picture per clip of Vowel03Activity.PLAY_VOWEL_03, in the same order.
     */
    private static final int[] GAME_IMAGE = {
            R.drawable.game_vowel01_oamix_01, R.drawable.game_vowel01_oamix_02,
            R.drawable.game_vowel01_oamix_03, R.drawable.game_vowel01_oamix_04,
            R.drawable.game_vowel01_oamix_05, R.drawable.game_vowel01_oamix_06,
            R.drawable.game_vowel01_oamix_07, R.drawable.game_vowel01_oamix_08,
            R.drawable.game_vowel01_oamix_09, R.drawable.game_vowel01_oamix_10,
            R.drawable.game_vowel01_oamix_11, R.drawable.game_vowel01_oamix_12};

    private final List<Integer> questions = new ArrayList<>();
    private final ImageView[] choices = new ImageView[4];
    private int countQuestion, countWin, countLose, answer;
    private TextView textWin, textLose, textTotal;
    private MediaPlayer mdPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_game);

        textWin = findViewById(R.id.textView_Game_Win);
        textLose = findViewById(R.id.textView_Game_Lose);
        textTotal = findViewById(R.id.textView_Game_Total);
        choices[0] = findViewById(R.id.imageView1);
        choices[1] = findViewById(R.id.imageView2);
        choices[2] = findViewById(R.id.imageView3);
        choices[3] = findViewById(R.id.imageView4);
        imageButton_Menu = findViewById(R.id.imageButton_Menu);
        imageButton_reopen = findViewById(R.id.imageButton_reopen);
        imageButton_Sound = findViewById(R.id.imageButton_sound);

        for (ImageView choice : choices) {
            choice.setOnClickListener(v -> checkAnswer((int) v.getTag()));
        }
        imageButton_Sound.setOnClickListener(v -> {
            bounce(imageButton_Sound);
            playSound(Vowel03Activity.PLAY_VOWEL_03[answer]);
        });
        imageButton_reopen.setOnClickListener(v -> {
            bounce(imageButton_reopen);
            startGame();
        });
        imageButton_Menu.setOnClickListener(v -> {
            bounce(imageButton_Menu);
            stopIfPlaying();
            finish();
        });

        startGame();
    }

    /**
     * Counts and rounds back to 0, the twelve vowels in a new order, and the first question.
     */
    private void startGame() {
        COUNT_LOOP = 0;
        countQuestion = 0;
        countWin = 0;
        countLose = 0;
        showCounts();
        questions.clear();
        for (int i = 0; i < GAME_IMAGE.length; i++) {
            questions.add(i);
        }
        Collections.shuffle(questions);
        showQuestion();
        imageButton_Sound.callOnClick();
    }

    /**
     * Shows the current question's picture among three others, in random places.
     */
    private void showQuestion() {
        answer = questions.get(countQuestion);
        List<Integer> others = new ArrayList<>(questions);
        others.remove(Integer.valueOf(answer));
        Collections.shuffle(others);
        List<Integer> shown = new ArrayList<>(others.subList(0, choices.length - 1));
        shown.add(answer);
        Collections.shuffle(shown);
        for (int i = 0; i < choices.length; i++) {
            choices[i].setTag(shown.get(i));
            choices[i].setBackgroundResource(GAME_IMAGE[shown.get(i)]);
        }
    }

    /**
     * A right picture plays sound_effect and counts a win, a wrong one sound_wrong and a loss. The
     * sixth and twelfth answers end a round; any other moves on to the next question. A tap after
     * the twelfth answer does nothing.
     */
    private void checkAnswer(int picked) {
        if (countQuestion == questions.size()) {
            return;
        }
        if (picked == answer) {
            countWin++;
            playSound(R.raw.sound_effect);
        } else {
            countLose++;
            playSound(R.raw.sound_wrong);
        }
        showCounts();
        countQuestion++;

        if (countQuestion % ROUND_SIZE == 0) {
            SharedPreferences.Editor editor = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
            editor.putInt(WINNER_NAME, countWin);
            editor.apply();
            COUNT_LOOP++;
            // The next round's question waits behind WinnerActivity, whose Next plays it.
            if (countQuestion < questions.size()) {
                showQuestion();
            }
            startActivity(new Intent(this, WinnerActivity.class));
        } else {
            showQuestion();
            new Handler().postDelayed(() -> imageButton_Sound.callOnClick(), 1000);
        }
    }

    private void showCounts() {
        textWin.setText(getString(R.string.game_win, countWin));
        textLose.setText(getString(R.string.game_lose, countLose));
        textTotal.setText(getString(R.string.game_total, countWin + countLose));
    }

    private void bounce(ImageButton button) {
        Animation animationBounce05 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        animationBounce05.setInterpolator(new BounceInterpolator_Show(0.2, 20.0));
        button.startAnimation(animationBounce05);
    }

    private void playSound(int id) {
        stopIfPlaying();
        mdPlayer = MediaPlayer.create(this, id);
        mdPlayer.start();
    }

    private void stopIfPlaying() {
        if (mdPlayer != null) {
            mdPlayer.release();
            mdPlayer = null;
        }
    }
}
