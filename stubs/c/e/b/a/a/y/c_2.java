// Stand-in for Google Mobile Ads' OnInitializationCompleteListener.
package c.e.b.a.a.y;

public interface c_2 {
    void a(b_2 initializationStatus);
}
