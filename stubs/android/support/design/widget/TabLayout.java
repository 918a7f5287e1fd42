package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Replacement for the design library's TabLayout: a row of tabs. Tapping a tab selects it; the
 * first tab added starts selected.
 */
public class TabLayout extends LinearLayout {
    /** Hears the tab changes. */
    public interface b {
        /** Selected. */
        void a(e tab);

        /** Unselected. */
        void b(e tab);

        /** Reselected. */
        void c(e tab);
    }

    /** A tab. */
    public class e {
        final TextView view = new TextView(getContext());

        e() {
            view.setGravity(Gravity.CENTER);
            view.setTextColor(0xFFFFFFFF);
            view.setPadding(0, 24, 0, 24);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    e();
                }
            });
        }

        public void a(CharSequence text) {
            view.setText(text);
        }

        /** Its position. */
        public int c() {
            return tabs.indexOf(this);
        }

        /** Selects it. */
        public void e() {
            e previous = selected;
            selected = this;
            previous.view.setBackgroundColor(COLOR);
            // A fixed background color marks the selected tab, while TabLayout draws an indicator
            // line under it.
            view.setBackgroundColor(SELECTED_COLOR);
            if (listener == null) {
                return;
            }
            if (previous == this) {
                listener.c(this);
            } else {
                listener.b(previous);
                listener.a(this);
            }
        }
    }

    private static final int COLOR = 0xFF424242;
    private static final int SELECTED_COLOR = 0xFFC2185B;

    private final ArrayList<e> tabs = new ArrayList<>();
    private e selected;
    private b listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new tab. */
    public e a() {
        return new e();
    }

    /** Adds a tab. */
    public void a(e tab) {
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The first tab is selected without calling the listener, while TabLayout selects it
        // through the normal path, so a listener set by then hears onTabSelected.
        if (selected == null) {
            selected = tab;
        }
        tab.view.setBackgroundColor(tab == selected ? SELECTED_COLOR : COLOR);
    }

    /** The tab at this position. */
    public e a(int position) {
        return tabs.get(position);
    }

    public void setOnTabSelectedListener(b listener) {
        this.listener = listener;
    }
}
