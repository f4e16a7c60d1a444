// Stand-in for Google Mobile Ads' loaded app-open ad: a (its remote manager) shows it, b hears its screen
// events. Loads never fill here, so none is ever made.
package c.e.b.a.h.a;

import c.e.b.a.a.l;
import c.e.b.a.a.u.a_2;

public class fk extends a_2 {
    public qr a;
    public l b;
}
