// Stand-in for the IronSource SDK's logger manager, which holds the log level.
package com.ironsource.mediationsdk.logger;

public class IronSourceLoggerManager {
    private static final IronSourceLoggerManager instance = new IronSourceLoggerManager();
    private int debugLevel;

    public static IronSourceLoggerManager getLogger() {
        return instance;
    }

    public void setDebugLevel(int level) {
        debugLevel = level;
    }
}
