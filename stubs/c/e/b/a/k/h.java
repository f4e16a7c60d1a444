// Stand-in for Google Play services' Continuation: makes the next result from a completed task.
package c.e.b.a.k;

public interface h<T, R> {
    R a(i<T> task) throws Exception;
}
