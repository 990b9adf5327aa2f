// Stand-in for the IronSource SDK's logger manager, which holds the log level.
package com.ironsource.mediationsdk.e;

public class e {
    private static final e instance = new e();
    private int logLevel;

    public static e c() {
        return instance;
    }

    public void a(int level) {
        logLevel = level;
    }
}
