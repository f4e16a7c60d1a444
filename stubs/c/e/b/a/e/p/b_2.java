// Stand-in for Google Play services' BiConsumer.
package c.e.b.a.e.p;

public interface b_2<T, U> {
    void a(T t, U u);
}
