package com.facebook.ads;

/** Stand-in for the Facebook ad SDK (no network): what an interstitial caches. */
public enum h {
    /**
     * Has only VIDEO, while the SDK's cache flags include others, such as ALL.
     */
    VIDEO
}
