// Stand-in for the IronSource SDK's activity holder: it is handed the activity before the SDK starts.
package com.ironsource.mediationsdk.d;

import android.app.Activity;

public class a_2 {
    private static Activity activity;

    public static void a(Activity current) {
        activity = current;
    }
}
