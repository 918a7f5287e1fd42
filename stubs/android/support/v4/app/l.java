package android.support.v4.app;

import android.app.FragmentManager;

/** Replacement for the support library's fragment manager, handing on to the platform one. */
public class l {
    private final FragmentManager manager;

    l(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public q a() {
        return new q(manager.beginTransaction());
    }
}
