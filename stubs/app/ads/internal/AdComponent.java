// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** A component that loads ads, with the parameters it was made with. */
public class AdComponent {
    public final Params params;

    public AdComponent(Params params) {
        this.params = params;
    }

    public static final class Params {
        public final Object target;

        public Params(Object target) {
            this.target = target;
        }
    }
}
