// Stand-in for Google Mobile Ads' built ad request.
package com.google.android.gms.internal.ads;

import java.util.HashSet;
import java.util.Set;

public class kt {
    public final Set<String> a;

    public kt(jt builder) {
        this.a = new HashSet<>(builder.d);
    }
}
