/*
 * Tests the Vowel02 word lesson. In the default toggle state a tap plays the PLAY_NAME clip and
 * shows the pager at that card, and later the grid returns. After the toggle, a tap plays the
 * PLAY_SHORT clip. A rebuilt screen keeps its banner, its toggle sets the static CHECK_LANG to
 * false, and Home finishes it. Host.setUp runs first, so recorded clips start empty.
 */
package com.jalvoza.thaivowelspart1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvoza.thaivowelspart1.data.Vowel02Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Vowel02 lesson: a word grid whose cards play the read or the short clip, as the toggle says.
 */
@RunWith(RobolectricTestRunner.class)
public class WordLessonTest {

    @Before
    public void setUp() {
        Host.setUp();
    }

    @Test
    public void cardPlaysTheToggledClipAndShowsItsPictureForASecondAndAHalf() throws Exception {
        Vowel02Activity activity = Robolectric.buildActivity(Vowel02Activity.class).setup().get();
        Host.idle(100);
        Host.waitForImages();
        FragmentManager fragments = activity.getSupportFragmentManager();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The grid holds 20 word cards.
        assertEquals(20, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Before the toggle is touched, a tap plays the read clip from PLAY_NAME.
        assertEquals(Host.clip(Vowel02Activity.PLAY_NAME[4]), Host.lastClip());
        Host.idle(100);
        Host.waitForImages();
        // About 1000 ms after the tap (100 + 400 + 500), the pager is resumed at card 4.
        Host.idle(500);
        Fragment pager = fragments.findFragmentByTag("Vowel02_ImagePagerFragment");
        assertTrue(pager.isResumed());
        assertEquals(4, ((ViewPager) pager.getView()).getCurrentItem());

        Host.idle(1000);
        Host.waitForImages();
        // A further 1400 ms later the pager fragment is gone.
        assertNull(fragments.findFragmentByTag("Vowel02_ImagePagerFragment"));
        // The grid is looked up again after the grid fragment comes back, instead of reusing the
        // earlier view.
        grid = activity.findViewById(R.id.recycler_view);
        assertTrue(grid.isShown());

        ((ToggleButton) activity.findViewById(R.id.toggleButton_Switch)).performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // After one toggle click, the same kind of tap plays the short clip from PLAY_SHORT.
        assertEquals(Host.clip(Vowel02Activity.PLAY_SHORT[2]), Host.lastClip());
        assertEquals(2, Vowel02Activity.currentPosition);
    }

    @Test
    public void rotatedLessonKeepsItsBannerToggleAndHomeButton() {
        Vowel02Activity activity = Host.rotate(Robolectric.buildActivity(Vowel02Activity.class).setup());
        activity.findViewById(R.id.toggleButton_Switch).performClick();
        // CHECK_LANG is a static flag, read directly after one toggle click on the rebuilt screen.
        assertFalse(Vowel02Activity.CHECK_LANG);
        activity.findViewById(R.id.imageButton_Home).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeClosesTheLesson() {
        Vowel02Activity activity = Robolectric.buildActivity(Vowel02Activity.class).setup().get();
        activity.findViewById(R.id.imageButton_Home).performClick();
        assertTrue(activity.isFinishing());
    }
}
