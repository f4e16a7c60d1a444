// Stand-in for Google Mobile Ads' adapter creator for mediation; the stand-in has no adapters.
package c.e.b.a.h.a;

public class a60 {
}
