// Stands in for XBanner's com.stx.xhb.androidx.XBanner: a banner that inflates one page per model, lets the
// adapter load each page's image, turns the pages every few seconds and reports clicks on a page.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final long INTERVAL_MS = 5000;

    private final List<View> pages = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener clickListener;
    private int current;
    /**
     * Pages change only on this timer, every five seconds while attached; the library's XBanner is
     * a swipeable pager whose auto-play and interval can be set.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % pages.size());
            postDelayed(this, INTERVAL_MS);
        }
    };

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(int layoutResId, List<?> models) {
        removeCallbacks(turn);
        for (View v : pages) removeView(v);
        pages.clear();
        this.models = models == null ? new ArrayList<>() : models;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < this.models.size(); i++) {
            View page = inflater.inflate(layoutResId, this, false);
            final int position = i;
            page.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(this, this.models.get(position), v, position);
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        show(0);
        if (adapter != null) loadImage(adapter);
        if (pages.size() > 1 && isAttachedToWindow()) postDelayed(turn, INTERVAL_MS);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < pages.size(); i++) adapter.loadBanner(this, models.get(i), pages.get(i), i);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        if (pages.size() > 1) postDelayed(turn, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
