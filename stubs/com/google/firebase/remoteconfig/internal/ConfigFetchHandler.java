// Stand-in for Firebase Remote Config's fetch handler.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {

    /** Fetches new values from the server; there is none here, so nothing is fetched. */
    public boolean fetch() {
        // Reaches no backend and always reports nothing fetched, unlike Firebase's handler.
        return false;
    }
}
