// Stand-in for the IronSource mediation SDK's entry point (an ad service is not rebuilt here):
// initialising it for rewarded video loads one ad at once; showing it plays that ad through to
// its reward and close. It loads no further ad until the next initialisation and never clicks.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.e.c;
import com.ironsource.mediationsdk.e.f;
import com.ironsource.mediationsdk.g.m;
import com.ironsource.mediationsdk.h.s;

import java.util.Arrays;

public class ah {
    public enum a_2 { REWARDED_VIDEO }

    private static f logListener;
    private static s rewardedVideoListener;
    private static boolean adReady;

    public static void a(f listener) {
        logListener = listener;
    }

    public static void a(s listener) {
        rewardedVideoListener = listener;
    }

    public static void a(Activity activity, String appKey, a_2... adUnits) {
        if (Arrays.asList(adUnits).contains(a_2.REWARDED_VIDEO)) {
            adReady = true;
            rewardedVideoListener.b(true);
        }
    }

    public static boolean b() {
        return adReady;
    }

    public static void a() {
        if (!adReady) {
            rewardedVideoListener.e(new c(509, "No ads to show"));
            return;
        }
        adReady = false;
        m placement = new m();
        rewardedVideoListener.h();
        rewardedVideoListener.j();
        rewardedVideoListener.k();
        rewardedVideoListener.a(placement);
        rewardedVideoListener.i();
        rewardedVideoListener.b(false);
    }
}
