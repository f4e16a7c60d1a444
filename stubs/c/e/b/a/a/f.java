// Stand-in for Google Mobile Ads' AdRequest and its Builder (a_2).
package c.e.b.a.a;

public class f {

    public f(a_2 builder) {
    }

    public static class a_2 {
    }
}
