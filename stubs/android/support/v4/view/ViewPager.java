package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Replacement for the support library's ViewPager: shows one page of its adapter at a time, and a
 * horizontal fling moves one page.
 */
public class ViewPager extends FrameLayout {
    /** Hears the page moves. */
    public interface f {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void a(int position);

        void b(int state);
    }

    private final ArrayList<f> listeners = new ArrayList<>();
    private p adapter;
    private int current;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page shows once setCurrentItem picks it. */
    public void setAdapter(p adapter) {
        this.adapter = adapter;
    }

    public void setCurrentItem(int item) {
        removeAllViews();
        if (adapter.a() == 0) {
            return;
        }
        current = Math.max(0, Math.min(item, adapter.a() - 1));
        addView(adapter.a(this, current));
        // Each call fires both callbacks, even for the page already shown, and b is never called,
        // while ViewPager skips an unchanged page and reports scroll states.
        for (f listener : listeners) {
            listener.a(current, 0, 0);
            listener.a(current);
        }
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            int next = event.getX() < downX ? current + 1 : current - 1;
            if (next >= 0 && next < adapter.a()) {
                setCurrentItem(next);
            }
        }
        return true;
    }
}
