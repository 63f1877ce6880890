/*
 * Tests the two lessons through one helper, tapShowsPageAndGridReturns. The helper builds a lesson
 * and waits for its images, then taps a card. It checks the clip from the lesson's PLAY_NAME table
 * and that the pager fragment shows that card, then that the grid comes back later. Other tests
 * exit three times per lesson, so the static COUNT_ADM shows that the third exit starts
 * AdModActivity and resets the counter. They also rebuild each lesson as a rotation does, and
 * Host.rotate demands a banner after it.
 */
package com.jalvoza.thaivowelspart1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvoza.thaivowelspart1.data.AdModActivity;
import com.jalvoza.thaivowelspart1.data.AlphabetActivity;
import com.jalvoza.thaivowelspart1.data.VowelsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Alphabet and Vowels lessons: a grid of cards; a tap plays the clip and shows the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadLessonTest {

    @Before
    public void setUp() {
        Host.setUp();
    }

    @Test
    public void alphabetCardPlaysItsLetterAndShowsItsPicture() throws Exception {
        tapShowsPageAndGridReturns(AlphabetActivity.class, "Alphabet", 44, AlphabetActivity.PLAY_NAME, 4);
        // currentPosition is static and keeps the index of the last tapped card.
        assertEquals(4, AlphabetActivity.currentPosition);
    }

    @Test
    public void vowelsCardPlaysItsVowelAndShowsItsPicture() throws Exception {
        tapShowsPageAndGridReturns(VowelsActivity.class, "Vowels", 32, VowelsActivity.PLAY_NAME, 5);
        assertEquals(5, VowelsActivity.currentPosition);
    }

    @Test
    public void menuButtonAndBackCloseTheLessonsAndEveryThirdExitShowsAnAd() {
        for (Class<? extends Activity> lesson : java.util.List.of(AlphabetActivity.class, VowelsActivity.class)) {
            // COUNT_ADM is static and shared by both lessons, so it is reset before each one
            // starts counting exits.
            MainActivity.COUNT_ADM = 0;
            for (int exit = 1; exit <= 3; exit++) {
                Activity activity = Robolectric.buildActivity(lesson).setup().get();
                // Exit 2 goes through back and the others through the menu button, so both paths
                // add to the same counter.
                if (exit == 2) {
                    activity.onBackPressed();
                } else {
                    activity.findViewById(R.id.imageButton_Menu).performClick();
                }
                assertTrue(activity.isFinishing());
                // Exits 1 and 2 start nothing; exit 3 starts AdModActivity.
                assertEquals(exit == 3 ? AdModActivity.class : null, Host.started(activity));
            }
            // The third exit puts the counter back to 0.
            assertEquals(0, MainActivity.COUNT_ADM);
        }
    }

    @Test
    public void rotatedLessonsKeepTheirBannerAndMenuButton() {
        for (Class<? extends Activity> lesson : java.util.List.of(AlphabetActivity.class, VowelsActivity.class)) {
            Activity activity = Host.rotate(Robolectric.buildActivity(lesson).setup());
            activity.findViewById(R.id.imageButton_Menu).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    private void tapShowsPageAndGridReturns(Class<? extends AppCompatActivity> lesson, String name,
                                            int cards, int[] clips, int card) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(lesson).setup().get();
        // The first 100 ms runs the ad and banner callbacks posted to the main looper;
        // waitForImages then adds 400 ms for Glide.
        Host.idle(100);
        Host.waitForImages();
        FragmentManager fragments = activity.getSupportFragmentManager();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(cards, grid.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition returns null for a card not laid out, so card must lie
        // within the first visible rows.
        grid.findViewHolderForAdapterPosition(card).itemView.performClick();
        // The clip is recorded during the click itself, before any idling.
        assertEquals(Host.clip(clips[card]), Host.lastClip());
        Host.idle(100);
        Host.waitForImages();
        // About 1000 ms after the tap (100 + 400 + 500), the pager is resumed at the tapped card.
        Host.idle(500);
        Fragment pager = fragments.findFragmentByTag(name + "_ImagePagerFragment");
        assertTrue(pager.isResumed());
        assertEquals(card, ((ViewPager) pager.getView()).getCurrentItem());
        // The grid fragment still exists, but its view has been taken down while the pager shows.
        assertNull(fragments.findFragmentByTag(name + "_GridFragment").getView());

        // Another 1400 ms later (2400 ms after the tap), the pager fragment is removed and the
        // grid view is shown again.
        Host.idle(1000);
        Host.waitForImages();
        assertNull(fragments.findFragmentByTag(name + "_ImagePagerFragment"));
        assertTrue(fragments.findFragmentByTag(name + "_GridFragment").getView().isShown());
    }
}
