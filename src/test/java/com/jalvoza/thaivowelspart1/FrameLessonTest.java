/*
 * Robolectric walks through the two frame lessons by pressing the Next, Prev, Play, More and Home
 * buttons and the back key. It checks which fragments are present, by tag or by container, and
 * which clip Host recorded last. Every step waits on Host.idle for set times, so each lesson's
 * timings are written into the calls. The lessons' static currentPosition carries the selected
 * vowel from one step to the next. The helpers run in lesson order, ending with grid, which closes
 * the activity.
 */
package com.jalvoza.thaivowelspart1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvoza.thaivowelspart1.data.Vowel01Activity;
import com.jalvoza.thaivowelspart1.data.Vowel03Activity;
import com.jalvoza.thaivowelspart1.fragment.ImagePager2Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Vowel01 and Vowel03 lessons: one vowel at a time with Next, Prev, Play, and the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameLessonTest {

    @Before
    public void setUp() {
        Host.setUp();
    }

    @Test
    public void vowel01StepsPlaysAndPicksFromTheGrid() throws Exception {
        AppCompatActivity activity = start(Vowel01Activity.class, Vowel01Activity.PLAY_VOWEL_01, 800);
        next(activity, "Vowel01", Vowel01Activity.PLAY_VOWEL_01, 1000, 1200);
        assertEquals(1, Vowel01Activity.currentPosition);
        prev(activity, Vowel01Activity.PLAY_VOWEL_01, 1200);
        assertEquals(0, Vowel01Activity.currentPosition);
        prev(activity, Vowel01Activity.PLAY_VOWEL_01, 1200);
        // Prev from position 0 wraps round to 8.
        assertEquals(8, Vowel01Activity.currentPosition);
        play(activity, Vowel01Activity.PLAY_VOWEL_01[8], 0);
        grid(activity, "Vowel01", Vowel01Activity.PLAY_VOWEL_01, 7);
        assertEquals(7, Vowel01Activity.currentPosition);
    }

    @Test
    public void vowel03StepsPlaysAndPicksFromTheGrid() throws Exception {
        AppCompatActivity activity = start(Vowel03Activity.class, Vowel03Activity.PLAY_VOWEL_03, 1200);
        next(activity, "Vowel03", Vowel03Activity.PLAY_VOWEL_03, 1200, 2200);
        assertEquals(1, Vowel03Activity.currentPosition);
        prev(activity, Vowel03Activity.PLAY_VOWEL_03, 2200);
        prev(activity, Vowel03Activity.PLAY_VOWEL_03, 2200);
        // The two Prev steps go from 1 to 0 and then wrap round to 11.
        assertEquals(11, Vowel03Activity.currentPosition);
        play(activity, Vowel03Activity.PLAY_VOWEL_03[11], 1200);
        grid(activity, "Vowel03", Vowel03Activity.PLAY_VOWEL_03, 10);
        assertEquals(10, Vowel03Activity.currentPosition);
    }

    @Test
    public void rotatedLessonsKeepTheirBannerAndButtons() {
        // Each lesson is rotated before use, and after that More must still put a fragment into
        // fragment_container_grid and Home must still finish the activity.
        for (Class<? extends AppCompatActivity> lesson : java.util.List.of(Vowel01Activity.class, Vowel03Activity.class)) {
            AppCompatActivity activity = Host.rotate(Robolectric.buildActivity(lesson).setup());
            activity.findViewById(R.id.iButton_More).performClick();
            Host.idle(100);
            assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_grid));
            activity.findViewById(R.id.iButton_Home).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Leaving while a page change or a card's clip still waits: nothing runs on the closed lesson,
     * so it neither crashes nor plays.
     */
    @Test
    public void leavingEarlyDropsWhatWaits() throws Exception {
        for (Class<? extends AppCompatActivity> lesson : java.util.List.of(Vowel01Activity.class, Vowel03Activity.class)) {
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(lesson).setup();
            // 1300 ms passes the first-clip waits used below, 800 and 1200. Home then comes only
            // 300 ms after Next, before the name page, which needs at least 1100 ms, would appear.
            Host.idle(1300);
            controller.get().findViewById(R.id.iButton_Next).performClick();
            Host.idle(300);
            controller.get().findViewById(R.id.iButton_Home).performClick();
            int clips = Host.clips.size();
            controller.pause().stop().destroy();
            // 2500 ms outlasts the longest Next-to-clip wait, 2200 ms for Vowel03, so any clip the
            // closed lesson still had queued would show up in the count.
            Host.idle(2500);
            assertEquals(clips, Host.clips.size());

            controller = Robolectric.buildActivity(lesson).setup();
            AppCompatActivity activity = controller.get();
            activity.findViewById(R.id.iButton_More).performClick();
            Host.idle(100);
            Host.waitForImages();
            ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView.performClick();
            Host.idle(100);
            // Back comes 100 ms after the tap, well before the 600 ms the grid helper waits for a
            // card's clip.
            activity.onBackPressed();
            clips = Host.clips.size();
            controller.pause().stop().destroy();
            Host.idle(1000);
            assertEquals(clips, Host.clips.size());
        }
    }

    /**
     * The wait must cover the lesson's delay before its first clip: 800 ms for Vowel01 and 1200 ms
     * for Vowel03.
     */
    private AppCompatActivity start(Class<? extends AppCompatActivity> lesson, int[] clips, long firstClip) {
        AppCompatActivity activity = Robolectric.buildActivity(lesson).setup().get();
        Host.idle(firstClip);
        assertEquals(Host.clip(clips[0]), Host.lastClip());
        return activity;
    }

    /**
     * Checks the Next fragment 100 ms after the click and the Name fragment step ms later. It then
     * waits out the rest, so the total since the click equals clip: for Vowel01, 100 + 1000 + 100
     * = 1200. It asserts clips[1], so it holds only when the lesson starts at position 0.
     */
    private void next(AppCompatActivity activity, String name, int[] clips, long step, long clip) {
        activity.findViewById(R.id.iButton_Next).performClick();
        Host.idle(100);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(name + "_ImagePagerNextFragment"));
        Host.idle(step);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(name + "_ImagePagerNameFragment"));
        Host.idle(clip - step - 100);
        assertEquals(Host.clip(clips[1]), Host.lastClip());
    }

    private void prev(AppCompatActivity activity, int[] clips, long clip) {
        activity.findViewById(R.id.iButton_Prev).performClick();
        Host.idle(clip);
        // The position is read after the wait, so the expected clip is the one for wherever Prev
        // moved, including a wrap.
        int position = activity instanceof Vowel01Activity ? Vowel01Activity.currentPosition : Vowel03Activity.currentPosition;
        assertEquals(Host.clip(clips[position]), Host.lastClip());
    }

    private void play(AppCompatActivity activity, int clip, long delay) {
        int before = Host.clips.size();
        activity.findViewById(R.id.iButton_Play).performClick();
        // Ten ms past delay, the count must have risen by exactly one, so a single tap must
        // produce a single clip.
        Host.idle(delay + 10);
        assertEquals(before + 1, Host.clips.size());
        assertEquals(Host.clip(clip), Host.lastClip());
    }

    /**
     * More shows the grid, scrolled to the current vowel, and Back leaves it; a card then shows
     * its vowel and plays its clip, and Home closes the lesson.
     */
    private void grid(AppCompatActivity activity, String name, int[] clips, int card) throws Exception {
        FragmentManager fragments = activity.getSupportFragmentManager();
        activity.findViewById(R.id.iButton_More).performClick();
        Host.idle(100);
        assertNotNull(fragments.findFragmentByTag(name + "_GridFragment"));
        // Here Back must only remove the grid fragment; the lesson stays open.
        activity.onBackPressed();
        Host.idle(100);
        assertFalse(activity.isFinishing());
        assertNull(fragments.findFragmentByTag(name + "_GridFragment"));

        activity.findViewById(R.id.iButton_More).performClick();
        Host.idle(100);
        Host.waitForImages();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a card that is not laid out, and this
        // line would then throw NullPointerException.
        grid.findViewHolderForAdapterPosition(card).itemView.performClick();
        Host.idle(600);
        Host.waitForImages();
        assertEquals(Host.clip(clips[card]), Host.lastClip());
        Fragment page = fragments.findFragmentByTag(name + "_ImagePagerNameFragment");
        assertTrue(page.isVisible());
        // The grid has left its container to the empty ImagePager2Fragment.
        assertFalse(fragments.findFragmentByTag(name + "_GridFragment").isAdded());
        assertTrue(fragments.findFragmentById(R.id.fragment_container_grid) instanceof ImagePager2Fragment);

        activity.findViewById(R.id.iButton_Home).performClick();
        assertTrue(activity.isFinishing());
    }
}
