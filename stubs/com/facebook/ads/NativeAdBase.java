// Stand-in for the Facebook Audience Network SDK (an ad service that is not here): native ads.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    /** What media a load caches. */
    public enum MediaCacheFlag {
        ALL
    }
}
