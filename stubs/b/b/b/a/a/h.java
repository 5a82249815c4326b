// Stand-in for the Google Mobile Ads SDK's interstitial: every request fills at once, and showing it
// reports it closed at once, as if the user had closed the ad.
package b.b.b.a.a;

import android.content.Context;

public class h {

    private b_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(d request) {
        loaded = true;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad once; it closes at once. */
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }
}
