// Stand-in for the Google Mobile Ads SDK's ad request, built by its builder a_2.
package b.b.b.a.a;

public class d {

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
