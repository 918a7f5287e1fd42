package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/** Replacement for the support library's pager adapter: what ViewPager asks of it. */
public abstract class p {
    /** How many pages there are. */
    public abstract int a();

    /** Makes the view of this page. */
    public abstract View a(ViewGroup container, int position);
}
