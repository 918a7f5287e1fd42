package com.facebook.ads;

/** Stand-in for the Facebook ad SDK (no network): a banner size. */
public class f {
    /**
     * Holds no width or height, unlike the SDK's banner sizes.
     */
    public static final f c = new f();
}
