// Stand-in for Google Mobile Ads' holder of the shared client factory b.
package c.e.b.a.h.a;

public class vq {
    public static final vq f = new vq();

    public final tq b = new tq();
}
