// Stand-in for the Google Mobile Ads SDK's entry point: starting it only takes the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Starts the SDK with the app id; the stand-in has nothing to start. */
    public static void initialize(Context context, String appId) {
    }
}
