// Stand-in for Google Mobile Ads' app-open ad orientation (1 = portrait).
package c.e.b.a.h.a;

public class aq {
    public final int a;

    public aq(int orientation) {
        this.a = orientation;
    }
}
