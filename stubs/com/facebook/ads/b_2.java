// Stand-in for the Facebook Audience Network SDK (an ad service that is not here): the AdChoices
// view, a plain labelled box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class b_2 extends TextView {

    public b_2(Context context, a_2 ad, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }
}
