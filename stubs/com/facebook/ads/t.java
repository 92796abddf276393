// Stand-in for the Facebook Audience Network SDK (an ad service that is not here): a native banner
// ad. Loading answers later on the main thread: an ad for a non-empty placement id, an error for
// an empty one. Its texts are placeholders.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class t implements a_2 {

    private final String placementId;
    private s listener;
    private View registeredView;

    public t(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Sets the listener. */
    public void a(s listener) {
        this.listener = listener;
    }

    /** Loads the ad; the listener hears of it later. */
    public void a(q.b_2 mediaCache) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.a(this, new c(1000, "No placement id"));
            } else {
                listener.a(this);
                listener.d(this);
            }
        });
    }

    /** Destroys the ad: a load still pending is not answered. */
    public void h() {
        listener = null;
        registeredView = null;
    }

    /** Unregisters the view. */
    public void s() {
        registeredView = null;
    }

    /** Whether the ad has a call to action. */
    public boolean j() {
        return !m().isEmpty();
    }

    /** The title. */
    public String l() {
        return "Test ad " + placementId;
    }

    /** The call to action. */
    public String m() {
        return "Install";
    }

    /** The social context. */
    public String n() {
        return "Placeholder advertiser";
    }

    /** The sponsored label. */
    public String o() {
        return "Sponsored";
    }

    /** Registers the ad's view. */
    public void a(View view, AdIconView icon, List<View> clickableViews) {
        registeredView = view;
    }

    /** Sets the touch listener of the registered view. */
    public void a(View.OnTouchListener touchListener) {
        if (registeredView != null) {
            registeredView.setOnTouchListener(touchListener);
        }
    }
}
