package org.cocos2dx.javascript.TTAd;

import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.ah;
import com.ironsource.mediationsdk.d.a_2;
import com.ironsource.mediationsdk.e.c;
import com.ironsource.mediationsdk.e.d;
import com.ironsource.mediationsdk.e.e;
import com.ironsource.mediationsdk.e.f;
import com.ironsource.mediationsdk.g.m;
import com.ironsource.mediationsdk.h.s;

import java.text.NumberFormat;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Every field is static and is set by init, so init must run before any listener callback, loadAd
 * or playVideoAd, since they all dereference mainActive.
 */
public class RewardVideoManager {
    private static RewardVideoManager mInstance;
    private static Context mainActiveContext;
    private static AppActivity mainActive;


    private static final String TAG = "RewardVideoManager";
    // 错误
    private static int errorCode;

    // 不显示开屏
    public static boolean NEED_SPLASH = true;

    /**
     * Lazily created and unsynchronized; the instance carries no state of its own because all
     * fields are static.
     */
    public static RewardVideoManager getInstance() {
        if (mInstance == null) {
            mInstance = new RewardVideoManager();
        }
        return mInstance;
    }

    /**
     * The activity is stored before initRewardAD registers the listener, because the listener's
     * callbacks post through mainActive.
     */
    public void init(Context mainActiveContext, AppActivity mainActive) {
        RewardVideoManager.mainActiveContext = mainActiveContext;
        RewardVideoManager.mainActive = mainActive;

        // 上一个参数context，第一次调用时，应该传入Activity
        a_2.a(mainActive);
        e.c().a(3);
        ah.a(new f() {
            @Override
            public void b(d.a_2 tag, String message, int logLevel) {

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
    ah.a(new s() {
        @Override
        public void i() {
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
        public void b(boolean available) {
            Log.d(TAG, "onRewardedVideoAvailabilityChanged, "  + available);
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
        public void j() {
            Log.d(TAG, "onRewardedVideoAdPlayStart");
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() { // 回调JS
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidStart()");
                }
            });
        }

        @Override
        public void k() {
            Log.d(TAG, "onRewardedVideoAdPlayEnd");
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() { // 回调JS
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidSucceed()");
                }
            });
        }

        // 激励视频播放失败回调， error为播放失败的原因
        @Override
        public void e(c error) {
            Log.d(TAG, "onRewardedVideoAdPlayFailed error:" + error.toString());
            // Both the close callback and this failure callback set the flag back to true, so any
            // path that ends the video restores it.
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
        public void b(m reward) {
            Log.d(TAG, "onRewardedVideoAdPlayClicked");
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() { // 回调JS
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdBarClick()");
                }
            });
        }

        @Override
        public void h() {
        }

        // 激励视频奖励回调，User完成激励视频观看后，
        @Override
        public void a(m reward)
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

    ah.a(mainActive, "YOUR_IRONSOURCE_APP_KEY", ah.a_2.REWARDED_VIDEO);
    }

    /**
     * Unlike the listener callbacks, this reports availability synchronously and calls evalString
     * on whichever thread invoked loadAd.
     */
    public static void loadAd() {
        Log.d(TAG, "===== loadAd =====");
        if (ah.b()) {
            // 准备就绪
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadFinish()");
        } else {
            // 加载错误，广告无填充
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadError()");

        }
    }

    public static void playVideoAd() {
        Log.d(TAG, "===== playVideoAd =====");
        // The show call is posted to the Android UI thread, unlike the JS callbacks, which go to
        // the GL thread.
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ah.a();

            }
        });
    }

    /**
     * Plain decimal text with no grouping and up to 20 fraction digits. For example, 12345.678
     * becomes "12345.678" rather than "12,345.678".
     */
    private static String formatDouble(double eCPM) {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.CHINA);
        numberFormat.setMaximumFractionDigits(20);
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(eCPM);
    }

}
