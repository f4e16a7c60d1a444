// Stand-in for Google Play services' ObjectWrapper: hands an object to a remote service.
package c.e.b.a.f;

public class b_2<T> {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
