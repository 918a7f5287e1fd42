package android.support.v4.app;

import android.app.Activity;

/** Replacement for the support library's fragment activity, on the platform fragments. */
public class h extends Activity {
    /** The fragment manager. */
    public l f() {
        // Builds a new wrapper on each call, while the support library returns the same manager
        // every time.
        return new l(getFragmentManager());
    }
}
