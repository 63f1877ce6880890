/*
 * Drives the launch screen through Robolectric, with each test starting from Host.setUp and a
 * freshly created MainActivity. It checks that the looping song is the newest clip Host recorded,
 * that the screen width is stored, that Play starts the menu, and that the sound toggle pauses and
 * resumes the song. It also checks the exit dialog and the rating prompt. The rating prompt is
 * driven by back presses, which count launches in the "rate_app" preferences and show one dialog
 * each.
 */
package com.jalvoza.thaivowelspart1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {
    /**
     * One day in milliseconds, 24*60*60*1000 = 86,400,000; the long literal keeps 3 * DAY in long
     * arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private MainActivity activity;

    @Before
    public void setUp() {
        Host.setUp();
        // setup() runs create, start and resume, so the song is already prepared and playing when
        // each test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void loopsTheSongAndStoresTheScreenWidth() {
        // mediaPlayer is private and is read by reflection, so renaming that field breaks these
        // tests at run time.
        MediaPlayer song = ReflectionHelpers.getField(activity, "mediaPlayer");
        // The newest DataSource recorded by Host's media-info provider must be the
        // android.resource URI built from the raw id.
        assertEquals(Host.clip(R.raw.song_vowels), Host.lastClip());
        assertTrue(song.isPlaying());
        assertTrue(song.isLooping());
        int width = activity.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("Screen", 0);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, width);
    }

    @Test
    public void playOpensTheMenu() {
        activity.findViewById(R.id.main_ImgBtn_Play).performClick();
        // Host.started consumes the next started intent, so a second call here would return null.
        assertEquals(MainMenuActivity.class, Host.started(activity));
    }

    @Test
    public void soundTogglePausesAndResumesTheSong() {
        MediaPlayer song = ReflectionHelpers.getField(activity, "mediaPlayer");
        ToggleButton toggle = activity.findViewById(R.id.menu_Sound);
        // The same player is paused by the first click and resumed by the second.
        toggle.performClick();
        assertFalse(song.isPlaying());
        toggle.performClick();
        assertTrue(song.isPlaying());
    }

    @Test
    public void backShowsTheExitDialogWhoseNoClosesItAndYesClosesTheApp() {
        // Back shows the exit dialog instead of finishing the screen.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.exit_No).performClick();
        assertFalse(exit.isShowing());
        // No only dismisses the dialog; the screen keeps running.
        assertFalse(activity.isFinishing());

        // Each back press shows a new dialog, so getLatestDialog must be read again.
        activity.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit_Yes).performClick();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingShowsFromTheThirdLaunchOnceThreeDaysHavePassed() {
        // Mode 0 is MODE_PRIVATE, which opens the same file the screen writes.
        SharedPreferences rate = activity.getSharedPreferences("rate_app", 0);
        activity.onBackPressed();
        activity.onBackPressed();
        activity.onBackPressed();
        // Three launches on the first day: exit dialogs only.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(3, rate.getLong("launch_count", 0));

        // The first launch moves back by three days plus 1 ms, so it lies just past three days
        // ago.
        rate.edit().putLong("date_first_launch", System.currentTimeMillis() - 3 * DAY - 1).commit();
        activity.onBackPressed();
        // 5 = the three earlier exit dialogs, plus this press's exit dialog and the rating dialog.
        assertEquals(5, ShadowDialog.getShownDialogs().size());
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertEquals(R.mipmap.ic_launcher, activity.getApplicationInfo().icon);

        // Later only closes it; it comes back on the next launch.
        rating.getButton(Dialog.BUTTON_NEUTRAL).performClick();
        // Lets the dismissal posted to the main looper finish before isShowing is checked.
        Host.idle(100);
        assertFalse(rating.isShowing());
        activity.onBackPressed();
        // 7 = 5 + another exit dialog + the rating dialog shown again.
        assertEquals(7, ShadowDialog.getShownDialogs().size());

        // No Thanks stores "dontshowagain": no more prompts, nor counting.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        Host.idle(100);
        assertTrue(rate.getBoolean("dontshowagain", false));
        activity.onBackPressed();
        // Only the exit dialog is added: 7 + 1 = 8.
        assertEquals(8, ShadowDialog.getShownDialogs().size());
        // The count stays at 5, from 3 plus presses four and five.
        assertEquals(5, rate.getLong("launch_count", 0));
    }
}
