package com.facebook.ads;

/** Stand-in for the Facebook ad SDK (no network): the ad listener. */
public interface d {
    /** Loaded. */
    void a(a_2 ad);

    /** Failed. */
    void a(a_2 ad, c error);

    /** Clicked. */
    void b(a_2 ad);

    /** Impression. */
    void c(a_2 ad);
}
