package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/** Stand-in for the Facebook ad SDK (no network): an interstitial with nothing to show. */
public class j implements a_2 {
    private m listener;
    private boolean loaded;

    public j(Context context, String placementId) {
    }

    public void a(m listener) {
        this.listener = listener;
    }

    /** Loads at once, with nothing fetched. */
    public void a(EnumSet<h> cache) {
        loaded = true;
        if (listener != null) {
            listener.a(this);
        }
    }

    /** Whether it is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows it: displayed, then dismissed at once. */
    public void c() {
        // Unlike the SDK, which returns false and shows nothing when no ad is loaded, this returns
        // nothing and calls displayed and then dismissed even when not loaded.
        m shown = listener;
        loaded = false;
        if (shown != null) {
            shown.d(this);
            shown.e(this);
        }
    }

    /** Destroys it. */
    public void a() {
        listener = null;
        loaded = false;
    }
}
