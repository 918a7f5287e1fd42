package android.support.v4.app;

/** Replacement for the support library's fragment: the platform fragment. */
public class g extends android.app.Fragment {
}
