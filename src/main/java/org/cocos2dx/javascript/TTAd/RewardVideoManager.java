/*
 * Bridges IronSource rewarded-video ads to the Cocos2d-x JavaScript layer. init stores the
 * activity and context in static fields, turns on SDK debug logging with a listener that drops
 * every message, then registers a rewarded-video listener and starts the SDK. Each SDK callback is
 * logged and posted to the GL thread, where it runs one fixed global JS function. loadAd reports
 * the current availability to JS at once, and playVideoAd shows the ad on the UI thread. init must
 * run before playVideoAd or any callback, since they all dereference the static mainActive.
 */
package org.cocos2dx.javascript.TTAd;

import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.text.NumberFormat;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoManager {
    /**
     * Created on the first getInstance call; the activity and context are kept in statics, so
     * every instance and every static method sees the same pair.
     */
    private static RewardVideoManager mInstance;
    private static Context mainActiveContext;
    private static AppActivity mainActive;


    private static final String TAG = "RewardVideoManager";
    // 错误
    private static int errorCode;

    // 不显示开屏
    public static boolean NEED_SPLASH = true;

    public static RewardVideoManager getInstance() {
        if (mInstance == null) {
            mInstance = new RewardVideoManager();
        }
        return mInstance;
    }

    /**
     * The statics must be assigned before initRewardAD runs, because every listener callback and
     * playVideoAd dereferences mainActive.
     */
    public void init(Context mainActiveContext, AppActivity mainActive) {
        RewardVideoManager.mainActiveContext = mainActiveContext;
        RewardVideoManager.mainActive = mainActive;

        // 上一个参数context，第一次调用时，应该传入Activity
        IntegrationHelper.validateIntegration(mainActive);
        IronSourceLoggerManager.getLogger().setDebugLevel(3);
        // SDK log messages are routed to this listener, and onLog is empty, so they go nowhere.
        IronSource.setLogListener(new LogListener() {
            @Override
            public void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel) {

            }
        });
        initRewardAD();
    }

    public static Context getContext() {
        return mainActiveContext;
    }

    private static void loadRewardAd() {
    }

    private static void initRewardAD() {
    // The listener is registered before IronSource.init below, so callbacks raised once the SDK
    // starts already find it in place.
    IronSource.setRewardedVideoListener(new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAdClosed() {
            Log.d(TAG, "onRewardedVideoAdClosed ");
            NEED_SPLASH = true; // 重置不显示开屏广告为true

            // 回调主线程
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() { // 回调JS
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidClose()");
                }
            });
        }

        // 视频广告可用性发生变化时的回调。当广告可以展示时， available为true；当广告不能展示时，available为false
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            Log.d(TAG, "onRewardedVideoAvailabilityChanged, "  + available);
            // available is captured by the Runnable and picks one of the same two JS callbacks
            // that loadAd uses.
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() { // 回调JS
                    if (available) {
                        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadFinish()");// 准备就绪
                    } else {
                        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadError()");// 加载错误，广告无填充
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdStarted() {
            Log.d(TAG, "onRewardedVideoAdPlayStart");
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() { // 回调JS
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidStart()");
                }
            });
        }

        @Override
        public void onRewardedVideoAdEnded() {
            Log.d(TAG, "onRewardedVideoAdPlayEnd");
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() { // 回调JS
                    // Fires when playback ends, separately from the reward callback below, so JS
                    // can receive both jsCallbackAdDidSucceed and jsCallbackAdRewardVerify for one
                    // view.
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidSucceed()");
                }
            });
        }

        // 激励视频播放失败回调， error为播放失败的原因
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
            Log.d(TAG, "onRewardedVideoAdPlayFailed error:" + error.toString());
            NEED_SPLASH = true; // 重置不显示开屏广告为true
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() { // 回调JS
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidError()");
                }
            });
        }

        // 激励广告点击回调
        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            Log.d(TAG, "onRewardedVideoAdPlayClicked");
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() { // 回调JS
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdBarClick()");
                }
            });
        }

        // Opening is not forwarded to JS; playback start is reported by onRewardedVideoAdStarted.
        @Override
        public void onRewardedVideoAdOpened() {
        }

        // 激励视频奖励回调，User完成激励视频观看后，
        @Override
        public void onRewardedVideoAdRewarded(Placement placement)
        {
            Log.d(TAG, "onReward");
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() { // 回调JS
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdRewardVerify()");
                }
            });
        }

    });

    IronSource.init(mainActive, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
    }

    /**
     * Requests nothing: it only reports whether an ad is ready now, and unlike the listener it
     * calls evalString on the caller's thread.
     */
    public static void loadAd() {
        Log.d(TAG, "===== loadAd =====");
        if (IronSource.isRewardedVideoAvailable()) {
            // 准备就绪
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadFinish()");
        } else {
            // 加载错误，广告无填充
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadError()");

        }
    }

    public static void playVideoAd() {
        Log.d(TAG, "===== playVideoAd =====");
        // The show call is posted to the UI thread, and its outcome comes back only through the
        // listener callbacks.
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSource.showRewardedVideo();

            }
        });
    }

    /**
     * Formats with the China locale, up to 20 fraction digits and no grouping, so 1234567.125
     * becomes "1234567.125" rather than "1,234,567.125".
     */
    private static String formatDouble(double eCPM) {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.CHINA);
        numberFormat.setMaximumFractionDigits(20);
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(eCPM);
    }

}
