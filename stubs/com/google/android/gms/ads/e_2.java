package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Google ad SDK (no network): a banner, an empty view. */
public class e_2 extends View {
    public e_2(Context context) {
        super(context);
    }

    /**
     * Size and unit id are dropped, and the load checks and does nothing.
     */
    public void setAdSize(d_2 size) {
    }

    public void setAdUnitId(String unitId) {
    }

    /** Loads at once, with nothing fetched. */
    public void a(c_2 request) {
    }

    /** Destroys the banner. */
    public void c() {
    }
}
