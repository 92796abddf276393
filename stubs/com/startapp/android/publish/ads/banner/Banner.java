// Stand-in for the StartApp SDK (an ad service that is not here): a banner, shown as a plain
// labelled placeholder.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context) {
        super(context);
        setText("StartApp banner");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 121, 107));
        setPadding(16, 16, 16, 16);
    }
}
