/*
 * Checks the scripts RewardVideoManager hands to the game's JavaScript as IronSource, which loads
 * one ad per initialisation, plays that ad. Each test starts the app, which loads the ad, then
 * clears the log so only the scripts from the call under test are compared.
 */
package org.cocos2dx.javascript.TTAd;

import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {

    @Before
    public void startApp() {
        start();
        ShadowLog.clear();
    }

    private static void playVideoAd() {
        // NEED_SPLASH is static and outlives a test, so it is set false first; the later
        // assertTrue then shows that the play set it.
        RewardVideoManager.NEED_SPLASH = false;
        RewardVideoManager.playVideoAd();
        // Scripts posted to the GL thread run only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadAdAnswersAtOnceWhetherAnAdIsReady() {
        RewardVideoManager.loadAd();
        assertEquals(List.of("jsCallbackAdLoadFinish()"), scripts());
    }

    @Test
    public void playVideoAdPlaysTheAdThroughToItsClose() {
        playVideoAd();
        assertEquals(List.of("jsCallbackAdDidStart()", "jsCallbackAdDidSucceed()", "jsCallbackAdRewardVerify()",
                "jsCallbackAdDidClose()", "jsCallbackAdLoadError()"), scripts());
        assertTrue(RewardVideoManager.NEED_SPLASH);

        ShadowLog.clear();
        RewardVideoManager.loadAd();
        assertEquals(List.of("jsCallbackAdLoadError()"), scripts());
    }

    @Test
    public void playVideoAdWithNoAdLeftReportsAnError() {
        playVideoAd();
        ShadowLog.clear();
        // The only ad was used by the first play, so this play fails.
        playVideoAd();
        assertEquals(List.of("jsCallbackAdDidError()"), scripts());
        assertTrue(RewardVideoManager.NEED_SPLASH);
    }
}
