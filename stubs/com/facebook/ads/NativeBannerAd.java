// Stand-in for the Facebook Audience Network SDK (an ad service that is not here): a native banner
// ad. Loading answers later on the main thread: an ad for a non-empty placement id, an error for
// an empty one. Its texts are placeholders.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Never calls onAdClicked or onLoggingImpression, unlike the SDK after a registered view is tapped
 * or shown.
 */
public class NativeBannerAd extends NativeAdBase {

    private final String placementId;
    private NativeAdListener listener;
    private View registeredView;

    /**
     * The context is ignored.
     */
    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad; the listener hears of it later. */
    public void loadAd(MediaCacheFlag mediaCache) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError(1000, "No placement id"));
            } else {
                listener.onAdLoaded(this);
                listener.onMediaDownloaded(this);
            }
        });
    }

    /** A load still pending is not answered. */
    public void destroy() {
        listener = null;
        registeredView = null;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public boolean hasCallToAction() {
        return !getAdCallToAction().isEmpty();
    }

    public String getAdvertiserName() {
        return "Test ad " + placementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdSocialContext() {
        return "Placeholder advertiser";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Only the view is kept; the icon and clickable views are ignored.
     */
    public void registerViewForInteraction(View view, AdIconView icon, List<View> clickableViews) {
        registeredView = view;
    }

    /** Sets the touch listener of the registered view. */
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        if (registeredView != null) {
            registeredView.setOnTouchListener(touchListener);
        }
    }
}
