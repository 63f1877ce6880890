/*
 * Checks the main menu screen. It checks that its six grid cards start the lesson and game screens
 * in order, that cancel and back each finish it, and that every card's frame animation runs once
 * the window has focus. Host.setUp resets the shared state, and a fresh menu is built before each
 * test.
 */
package com.jalvoza.thaivowelspart1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.thaivowelspart1.data.AlphabetActivity;
import com.jalvoza.thaivowelspart1.data.Vowel01Activity;
import com.jalvoza.thaivowelspart1.data.Vowel02Activity;
import com.jalvoza.thaivowelspart1.data.Vowel03Activity;
import com.jalvoza.thaivowelspart1.data.VowelsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MainMenuActivity activity;

    @Before
    public void setUp() {
        Host.setUp();
        activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    @Test
    public void eachCardOpensItsScreen() {
        Class<?>[] screens = {AlphabetActivity.class, VowelsActivity.class, Vowel01Activity.class,
                Vowel02Activity.class, Vowel03Activity.class, GameVowelsActivity.class};
        GridLayout grid = activity.findViewById(R.id.mainGrid);
        // The card count must match the array, since index i pairs each card with its screen;
        // adding a card means extending the array.
        assertEquals(screens.length, grid.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            grid.getChildAt(i).performClick();
            // Each intent is consumed by started, so every pass sees only the start caused by its
            // own click.
            assertEquals(screens[i], Host.started(activity));
        }
        assertEquals("Alphabet", ((TextView) activity.findViewById(R.id.textView_Menu1)).getText().toString());
    }

    @Test
    public void cancelAndBackCloseTheMenu() {
        activity.findViewById(R.id.btnMenu_cancel).performClick();
        assertTrue(activity.isFinishing());
        // A second menu is built because the first is already finishing, so back is tested on a
        // screen not yet closed.
        MainMenuActivity other = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void cardAnimationsRunOnceTheWindowHasFocus() {
        int[] images = {R.id.imageView_Menu1, R.id.imageView_Menu2, R.id.imageView_Menu3,
                R.id.imageView_Menu4, R.id.imageView_Menu5, R.id.imageView_Menu6};
        // Focus is reported by calling the callback directly, since the animations are started
        // from it.
        activity.onWindowFocusChanged(true);
        for (int image : images) {
            // The cast fails unless each card image's background is an AnimationDrawable.
            AnimationDrawable animation = (AnimationDrawable) ((ImageView) activity.findViewById(image)).getBackground();
            assertTrue(animation.isRunning());
            // At least two frames makes sure the background really animates, not a single still
            // frame.
            assertTrue(animation.getNumberOfFrames() >= 2);
        }
    }
}
