// Stand-in for Google Play services' Task: an outcome that comes later (its one kind here, f0, holds it).
package c.e.b.a.k;

public abstract class i<T> {
}
