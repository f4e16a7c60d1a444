// Stand-in for Google Mobile Ads' adapter creator for mediation; the stand-in has no adapters.
package com.google.android.gms.internal.ads;

public class a60 {
}
