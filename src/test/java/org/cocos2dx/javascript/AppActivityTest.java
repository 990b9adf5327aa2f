package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Launches the app as Android does, with the GL thread's callbacks run. */
    public static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The scripts handed to the game's JavaScript so far. */
    public static List<String> scripts() {
        return ShadowLog.getLogsForTag("JavaScript").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void startTellsJavaScriptTheAdIsReady() {
        start();
        assertEquals(List.of("jsCallbackAdLoadFinish()"), scripts());
    }
}
