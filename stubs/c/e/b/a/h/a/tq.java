// Stand-in for Google Mobile Ads' client factory that makes the remote ad managers.
package c.e.b.a.h.a;

public class tq {
}
