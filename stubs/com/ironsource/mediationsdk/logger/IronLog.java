// Stand-in for the IronSource SDK's log channels: each hands its messages to android.util.Log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void d(String message) {
        Log.d("IronSource" + name(), message);
    }
}
