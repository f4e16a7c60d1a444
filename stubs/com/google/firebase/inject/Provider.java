// Stand-in for Firebase's Provider of a component that may be missing.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
