// Stand-in for the IronSource SDK's log listener.
package com.ironsource.mediationsdk.e;

public interface f {
    void b(d.a_2 tag, String message, int logLevel);
}
