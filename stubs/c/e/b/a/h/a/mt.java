// Stand-in for Google Mobile Ads' banner manager; i is its remote service, never made here.
package c.e.b.a.h.a;

public class mt {
    public qr i;
}
