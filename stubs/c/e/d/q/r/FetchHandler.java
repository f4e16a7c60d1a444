// Stand-in for Firebase Remote Config's fetch handler.
package c.e.d.q.r;

public class FetchHandler {

    /** Fetches new values from the server; there is none here, so nothing is fetched. */
    public boolean fetch() {
        return false;
    }
}
