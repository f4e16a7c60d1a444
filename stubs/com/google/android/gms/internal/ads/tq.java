// Stand-in for Google Mobile Ads' client factory that makes the remote ad managers.
package com.google.android.gms.internal.ads;

public class tq {
}
