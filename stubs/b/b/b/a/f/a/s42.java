// Stand-in for the Google Mobile Ads SDK's entry point: starting it only takes the app id.
package b.b.b.a.f.a;

import android.content.Context;

public class s42 {

    private static final s42 INSTANCE = new s42();

    public static s42 a() {
        return INSTANCE;
    }

    /** Starts the SDK with the app id; the stand-in has nothing to start. */
    public void a(Context context, String appId, Object settings) {
    }
}
