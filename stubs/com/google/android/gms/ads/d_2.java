package com.google.android.gms.ads;

/** Stand-in for the Google ad SDK (no network): a banner size. */
public class d_2 {
    /**
     * Holds no width or height, unlike the SDK's ad sizes.
     */
    public static final d_2 g = new d_2();
}
