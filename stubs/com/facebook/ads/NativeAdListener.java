// Stand-in for the Facebook Audience Network SDK (an ad service that is not here): the listener of
// a native ad.
package com.facebook.ads;

public interface NativeAdListener {

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
