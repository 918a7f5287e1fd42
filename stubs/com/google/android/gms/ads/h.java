package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google ad SDK (no network): an interstitial with nothing to show. */
public class h {
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String unitId) {
    }

    /** Whether it is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Whether it is loading: a load completes at once. */
    public boolean b() {
        return false;
    }

    /** Loads at once, with nothing fetched. */
    public void a(c_2 request) {
        loaded = true;
    }

    /** Shows it: there is nothing to show, so it is used up. */
    public void c() {
        // Shows nothing and calls no listener, while the SDK shows the ad full screen.
        loaded = false;
    }
}
