package com.facebook.ads;

/** Stand-in for the Facebook ad SDK (no network): the interstitial listener. */
public interface m extends d {
    /** Displayed. */
    void d(a_2 ad);

    /** Dismissed. */
    void e(a_2 ad);
}
