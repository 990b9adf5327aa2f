// Stand-in for the IronSource SDK's placement, handed to the reward and click callbacks.
package com.ironsource.mediationsdk.model;

public class Placement {
}
