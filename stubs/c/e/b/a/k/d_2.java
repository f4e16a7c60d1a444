// Stand-in for Google Play services' OnCompleteListener.
package c.e.b.a.k;

public interface d_2<T> {
    void a(i<T> task);
}
