// Stand-in for Google Play services' ObjectWrapper: hands an object to a remote service.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    public final T wrappedObject;

    /**
     * Library builds these via wrap().
     */
    public ObjectWrapper(T object) {
        this.wrappedObject = object;
    }
}
