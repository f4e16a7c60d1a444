// Stand-in for Firebase's Provider of a component that may be missing.
package c.e.d.n;

public interface b_2<T> {
    T get();
}
