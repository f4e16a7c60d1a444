// Stand-in for Firebase's FirebaseRemoteConfigSettings (a fetch timeout, b minimum fetch interval, in
// seconds) and its Builder (b_2).
package c.e.d.q;

public class p {
    public final long a;
    public final long b;

    public p(b_2 builder, Object unused) {
        this.a = builder.a;
        this.b = builder.b;
    }

    public static class b_2 {
        public long a = 60;
        public long b = 43200;
    }
}
