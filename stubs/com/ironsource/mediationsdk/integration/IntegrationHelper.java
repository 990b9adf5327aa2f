// Stand-in for the IronSource SDK's integration helper: it is handed the activity before the SDK
// starts. There are no ad network adapters here to check, so it checks nothing.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
    }
}
