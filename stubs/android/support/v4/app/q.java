package android.support.v4.app;

import android.app.FragmentTransaction;

/** Replacement for the support library's fragment transaction, handing on to the platform one. */
public class q {
    private final FragmentTransaction transaction;

    q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces the fragment in the container with this id. */
    public void a(int containerId, g fragment) {
        transaction.replace(containerId, fragment);
    }

    /** Sets the transition. */
    public void a(int transition) {
        transaction.setTransition(transition);
    }

    /** Commits. */
    public void b() {
        // Returns nothing, while the support library's commit returns the transaction's id.
        transaction.commit();
    }
}
