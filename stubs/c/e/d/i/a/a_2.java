// Stand-in for Firebase's AnalyticsConnector; there is no analytics here.
package c.e.d.i.a;

public interface a_2 {
}
