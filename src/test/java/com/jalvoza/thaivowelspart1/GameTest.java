/*
 * Robolectric plays the vowel game by reading which vowel clip Host recorded last and tapping the
 * matching picture, or a wrong one, among four choices. It checks the win, lose and total counters
 * and the sound after each answer. It also checks that the sixth answer opens WinnerActivity and
 * stores the wins under Winner. The result screen's Next and Home buttons and the static
 * COUNT_LOOP carry play into the next round. Each answer is followed by a 1000 ms wait so the next
 * question's clip can play.
 */
package com.jalvoza.thaivowelspart1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.thaivowelspart1.data.Vowel03Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private static final int[] CHOICES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
    private GameVowelsActivity game;

    @Before
    public void setUp() {
        Host.setUp();
        game = Robolectric.buildActivity(GameVowelsActivity.class).setup().get();
    }

    @Test
    public void answersCountAndSoundAndARoundOfSixOpensTheResult() {
        answer(true);
        assertEquals(Host.clip(R.raw.sound_effect), Host.lastClip());
        Host.idle(1000);
        answer(false);
        assertEquals(Host.clip(R.raw.sound_wrong), Host.lastClip());
        Host.idle(1000);
        assertEquals("Win: 1", text(R.id.textView_Game_Win));
        assertEquals("Lose: 1", text(R.id.textView_Game_Lose));
        assertEquals("Total: 2", text(R.id.textView_Game_Total));
        // One win and one loss are already counted, and three more right answers make five; the
        // sixth answer below opens the result, and the stored wins equal 5.
        for (int i = 0; i < 3; i++) {
            answerAndWait(true);
        }
        assertEquals(null, Host.started(game));
        answer(true);
        assertEquals(WinnerActivity.class, Host.started(game));
        assertEquals(5, game.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("Winner", 0));
        assertEquals(1, GameVowelsActivity.COUNT_LOOP);
    }

    @Test
    public void resultNextAsksTheNextQuestionThenStartsOverAndHomeClosesBoth() {
        for (int i = 0; i < 6; i++) {
            answerAndWait(true);
        }
        int question = Host.clips.size();
        WinnerActivity result = result();
        result.findViewById(R.id.iButton_Game_Next).performClick();
        Host.idle(500);
        assertTrue(result.isFinishing());
        assertEquals(Host.clip(Vowel03Activity.PLAY_VOWEL_03[questionShown()]), Host.clips.get(Host.clips.size() - 1));
        assertTrue(Host.clips.size() > question);

        // Six wrong answers finish the second round. The tap right after the sixth comes before
        // the 1000 ms pause, and the total stays 12, so that tap is not counted.
        for (int i = 0; i < 5; i++) {
            answerAndWait(false);
        }
        answer(false);
        game.findViewById(R.id.imageView1).performClick();
        assertEquals("Total: 12", text(R.id.textView_Game_Total));
        assertEquals(2, GameVowelsActivity.COUNT_LOOP);
        result = result();
        // After a second round, Next resets COUNT_LOOP and the counters to zero.
        result.findViewById(R.id.iButton_Game_Next).performClick();
        assertEquals(0, GameVowelsActivity.COUNT_LOOP);
        assertEquals("Total: 0", text(R.id.textView_Game_Total));

        result = result();
        result.findViewById(R.id.iButton_Game_Home).performClick();
        assertTrue(result.isFinishing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void resultStarsFollowTheWins() {
        int[][] starsByWins = {{2, R.drawable.game_star3}, {6, R.drawable.game_star2}, {11, R.drawable.game_star1}};
        for (int[] row : starsByWins) {
            // Each pass writes the win count with commit, so it is stored before a fresh
            // WinnerActivity reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit().putInt("Winner", row[0]).commit();
            ImageView stars = result().findViewById(R.id.iView_game_winner);
            assertEquals(row[1], shadowOf(stars.getBackground()).getCreatedFromResId());
        }
    }

    private WinnerActivity result() {
        return Robolectric.buildActivity(WinnerActivity.class, new Intent(game, WinnerActivity.class)).setup().get();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** The vowel whose clip the game played last. */
    private int questionShown() {
        // Scans newest first and skips entries that match no vowel clip, such as the right or
        // wrong sound, so the most recent question is found.
        for (int i = Host.clips.size() - 1; i >= 0; i--) {
            for (int vowel = 0; vowel < Vowel03Activity.PLAY_VOWEL_03.length; vowel++) {
                if (Host.clips.get(i).equals(Host.clip(Vowel03Activity.PLAY_VOWEL_03[vowel]))) {
                    return vowel;
                }
            }
        }
        throw new AssertionError("no question played");
    }

    /**
     * Taps the picture of the clip just played (game_vowel01_oamix_NN for mix_vowels_NN), or
     * another; the next question's clip follows a second later.
     */
    private void answer(boolean right) {
        Resources res = game.getResources();
        String clip = res.getResourceEntryName(Vowel03Activity.PLAY_VOWEL_03[questionShown()]);
        // getIdentifier returns 0 when no drawable has the derived name; a right answer then finds
        // no choice and fails below.
        int picture = res.getIdentifier(clip.replace("mix_vowels_", "game_vowel01_oamix_"), "drawable", game.getPackageName());
        for (int id : CHOICES) {
            ImageView choice = game.findViewById(id);
            // Comparing the match with right picks the first matching picture when right is true,
            // and the first non-matching one when it is false.
            if ((shadowOf(choice.getBackground()).getCreatedFromResId() == picture) == right) {
                choice.performClick();
                return;
            }
        }
        throw new AssertionError("no such picture for " + clip);
    }

    private void answerAndWait(boolean right) {
        answer(right);
        Host.idle(1000);
    }
}
