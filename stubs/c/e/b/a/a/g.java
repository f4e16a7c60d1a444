// Stand-in for Google Mobile Ads' AdSize; h is the standard 320 x 50 banner.
package c.e.b.a.a;

public class g {
    public static final g h = new g(320, 50);

    public final int a;
    public final int b;

    public g(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
