// Stand-in for the Facebook Audience Network SDK (an ad service that is not here): the AdChoices
// view, a plain labelled box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    /**
     * Ignores ad and expandable and shows a fixed grey "AdChoices" label, unlike the SDK view,
     * which draws the AdChoices icon for the given ad.
     */
    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }
}
