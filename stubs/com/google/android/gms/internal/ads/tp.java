// Stand-in for Google Mobile Ads' request converter: the stand-in's service takes the request as it is.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class tp {
    public static final tp a = new tp();

    public kt a(Context context, kt request) {
        return request;
    }
}
