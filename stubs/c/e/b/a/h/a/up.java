// Stand-in for Google Mobile Ads' ad size of a request; m() is the app-open ad's size.
package c.e.b.a.h.a;

public class up {

    public static up m() {
        return new up();
    }
}
