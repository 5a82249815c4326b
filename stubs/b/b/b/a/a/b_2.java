// Stand-in for the Google Mobile Ads SDK's ad listener: each call does nothing unless overridden.
package b.b.b.a.a;

public abstract class b_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** The ad was loaded. */
    public void d() {
    }
}
