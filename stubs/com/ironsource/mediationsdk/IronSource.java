// Stand-in for the IronSource mediation SDK's entry point (an ad service is not rebuilt here):
// initialising it for rewarded video loads one ad at once; showing it plays that ad through to
// its reward and close. It loads no further ad until the next initialisation and never clicks.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO }

    private static LogListener logListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean adReady;

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            adReady = true;
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return adReady;
    }

    public static void showRewardedVideo() {
        if (!adReady) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        adReady = false;
        Placement placement = new Placement();
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(placement);
        rewardedVideoListener.onRewardedVideoAdClosed();
        rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
    }
}
