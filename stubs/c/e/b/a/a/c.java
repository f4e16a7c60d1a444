// Stand-in for Google Mobile Ads' AdListener of a banner: a(error) hears a failed load.
package c.e.b.a.a;

public class c {

    public void a(m loadAdError) {
    }
}
