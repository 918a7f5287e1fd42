package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook ad SDK (no network): a banner, an empty view. */
public class g extends View implements a_2 {
    private d listener;

    public g(Context context, String placementId, f size) {
        super(context);
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    /** Loads at once, with nothing fetched. */
    public void a() {
        if (listener != null) {
            // Reports loaded at once on the calling thread, while the SDK reports it later, after
            // fetching an ad.
            listener.a(this);
        }
    }

    /** Destroys the banner. */
    public void b() {
        listener = null;
    }
}
