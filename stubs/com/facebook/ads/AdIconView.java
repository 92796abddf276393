// Stand-in for the Facebook Audience Network SDK (an ad service that is not here): the ad's icon,
// a plain coloured square.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only paints a fixed blue background, whereas the SDK's AdIconView shows the native ad's
        // icon image once the ad is registered with it.
        setBackgroundColor(Color.rgb(66, 103, 178));
    }
}
