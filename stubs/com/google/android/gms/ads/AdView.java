// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves: it asks no
// server, fills every request at once and shows a plain bar with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a banner: every request fills, and the listener hears it is loaded. */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            // Called at once, unlike the SDK, which fetches an ad and calls onAdLoaded later.
            listener.onAdLoaded();
        }
    }
}
