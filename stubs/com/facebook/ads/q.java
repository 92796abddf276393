// Stand-in for the Facebook Audience Network SDK (an ad service that is not here): native ads.
package com.facebook.ads;

public class q {

    /** What media a load caches. */
    public enum b_2 {
        ALL
    }
}
