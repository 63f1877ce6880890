package com.jalvoza.thaivowelspart1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers: the host as StartApp sets it up, with every clip the app prepares recorded.
 */
public final class Host {
    /** Clips prepared since setUp, oldest first. */
    public static final List<DataSource> clips = new ArrayList<>();

    private Host() {
    }

    public static void setUp() {
        StartApp.setUpHost();
        clips.clear();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            clips.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        MainActivity.COUNT_ADM = 0;
        // The width the launch screen stores, which the lessons size their cards by.
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("Screen", app.getResources().getDisplayMetrics().widthPixels).commit();
    }

    public static DataSource clip(int rawRes) {
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawRes);
    }

    public static DataSource lastClip() {
        return clips.get(clips.size() - 1);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets Glide's own threads decode, handing their results to the main looper, while screen
     * frames go by: 400 ms of the clock.
     */
    public static void waitForImages() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            idle(20);
        }
    }

    /**
     * Closes the lesson as a rotation does, saving its state, and builds it again from that state.
     * Returns the new screen after checking that it carries a banner again.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T rotate(ActivityController<T> lesson) {
        Bundle state = new Bundle();
        lesson.pause().saveInstanceState(state).stop().destroy();
        T rebuilt = Robolectric.buildActivity((Class<T>) lesson.get().getClass()).setup(state).get();
        idle(100);
        if (((ViewGroup) rebuilt.findViewById(R.id.ad_view_container)).getChildCount() != 1) {
            throw new AssertionError("no banner after rotation");
        }
        return rebuilt;
    }

    /** The next activity the given one started that the test has not looked at yet, or null. */
    public static Class<?> started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
