// Stands in for com.google.android.material.tabs.TabLayout: a horizontal strip of text tabs of equal width
// with an indicator under the selected one; tapping a tab or Tab.select() selects it and tells the
// OnTabSelectedListeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private TabLayout parent;
        private TextView view;
        private int position = -1;

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent != null && parent.selected == this;
        }

        public void select() {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }
    }

    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final ColorStateList textColors;
    private Tab selected;
    private int indicatorPosition;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        int accent = a.getColor(0, Color.BLUE);
        a.recycle();
        indicatorPaint.setColor(accent);
        textColors = new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
                new int[] {accent, Color.GRAY});
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TextView(getContext());
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setTextColor(textColors);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(padding, 0, padding, 0);
        tab.view.setOnClickListener(v -> tab.select());
        return tab;
    }

    public void addTab(Tab tab) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        if (selected == null) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Moves the indicator (and the scroll) to the position; the selected tab changes only if asked to. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedTabView) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        indicatorPosition = position;
        View tabView = tabs.get(position).view;
        smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
        if (updateSelectedTabView) {
            for (Tab tab : tabs) {
                tab.view.setSelected(tab.position == position);
            }
        }
        invalidate();
    }

    private void selectTab(Tab tab) {
        ArrayList<OnTabSelectedListener> current = new ArrayList<>(listeners);
        if (tab == selected) {
            for (OnTabSelectedListener listener : current) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selected;
        selected = tab;
        setScrollPosition(tab.position, 0f, true);
        if (old != null) {
            for (OnTabSelectedListener listener : current) {
                listener.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener listener : current) {
            listener.onTabSelected(tab);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (indicatorPosition < tabs.size()) {
            View tabView = tabs.get(indicatorPosition).view;
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tabView.getLeft(), getHeight() - height, tabView.getRight(), getHeight(), indicatorPaint);
        }
    }
}
