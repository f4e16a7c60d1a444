// Stand-in for Google Mobile Ads' FullScreenContentCallback: a() dismissed, b(error) failed to show, c() shown.
package c.e.b.a.a;

public abstract class l {

    public abstract void a();

    public abstract void b(a_2 adError);

    public abstract void c();
}
