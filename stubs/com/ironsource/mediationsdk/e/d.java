// Stand-in for the IronSource SDK's logger, with the tag type its log listener receives.
package com.ironsource.mediationsdk.e;

public class d {
    public enum a_2 { API }
}
