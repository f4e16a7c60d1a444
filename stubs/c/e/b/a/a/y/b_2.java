// Stand-in for Google Mobile Ads' InitializationStatus.
package c.e.b.a.a.y;

public class b_2 {
}
