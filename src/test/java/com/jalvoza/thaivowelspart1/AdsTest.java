/*
 * Robolectric checks of the ad screens. A lesson's banner strip must end up white. The
 * interstitial activity must show a dialog, keep its level button enabled, and start finishing
 * only when its wait runs out.
 */
package com.jalvoza.thaivowelspart1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.jalvoza.thaivowelspart1.data.AdModActivity;
import com.jalvoza.thaivowelspart1.data.Vowel01Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        Host.setUp();
    }

    @Test
    public void lessonBannerLoadsAndItsStripTurnsWhite() {
        Vowel01Activity activity = Robolectric.buildActivity(Vowel01Activity.class).setup().get();
        Host.idle(10);
        // The cast assumes a ColorDrawable background; any other drawable fails the test with
        // ClassCastException.
        ColorDrawable strip = (ColorDrawable) activity.findViewById(R.id.linearLayout_banner).getBackground();
        assertEquals(Color.WHITE, strip.getColor());
    }

    @Test
    public void interstitialScreenShowsTheAdAndClosesAfterThreeSeconds() {
        AdModActivity activity = Robolectric.buildActivity(AdModActivity.class).setup().get();
        Host.idle(10);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(activity.findViewById(R.id.level_button).isEnabled());
        // 2900 then 100 adds up to 3000 ms, so the activity must still be open just short of three
        // seconds and finishing once they pass.
        Host.idle(2900);
        assertFalse(activity.isFinishing());
        Host.idle(100);
        assertTrue(activity.isFinishing());
    }
}
