// Stand-in for the IronSource SDK's logger, with the tag type its log listener receives.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    public enum IronSourceTag { API }
}
