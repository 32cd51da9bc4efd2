// Stands in for androidx.viewpager2.widget.ViewPager2: shows the current page of its RecyclerView.Adapter
// full size (pages are created and bound when first shown), switches page with setCurrentItem and tells
// the registered OnPageChangeCallbacks; a horizontal swipe over a third of its width turns to the next or
// previous page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ViewPager2 extends ViewGroup {
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Unlike the library, which recycles pages through a RecyclerView, this stub keeps every page
     * it has shown, keyed by position, until the adapter changes; onViewRecycled and
     * onViewDetachedFromWindow are never called.
     */
    private final SparseArray<RecyclerView.ViewHolder> mPages = new SparseArray<>();
    private final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Only onChanged is handled, unlike the library, which also follows item range
            // changes; it drops every page and builds just the current one again.
            removeAllViews();
            mPages.clear();
            mCurrentItem = Math.max(0, Math.min(mCurrentItem, mAdapter.getItemCount() - 1));
            populate();
        }
    };
    private RecyclerView.Adapter mAdapter;
    private int mCurrentItem;
    private float mDownX;
    private float mDownY;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        removeAllViews();
        mPages.clear();
        mAdapter = adapter;
        mCurrentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            populate();
        }
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getItemCount() - 1));
        if (item == mCurrentItem && mPages.get(item) != null) {
            return;
        }
        mCurrentItem = item;
        populate();
        // Unlike the library, which scrolls smoothly by default and reports offsets while moving,
        // this stub jumps at once, then gives each callback onPageSelected and one onPageScrolled
        // with offset 0; onPageScrollStateChanged is never called.
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageSelected(item);
            callback.onPageScrolled(item, 0f, 0);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    @SuppressWarnings("unchecked")
    private void populate() {
        if (mAdapter.getItemCount() <= 0) {
            return;
        }
        RecyclerView.ViewHolder page = mPages.get(mCurrentItem);
        if (page == null) {
            page = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(mCurrentItem));
            ViewGroup.LayoutParams lp = page.itemView.getLayoutParams();
            if (lp != null && (lp.width != LayoutParams.MATCH_PARENT || lp.height != LayoutParams.MATCH_PARENT)) {
                throw new IllegalStateException("Pages must fill the whole ViewPager2 (use match_parent)");
            }
            mPages.put(mCurrentItem, page);
            mAdapter.onBindViewHolder(page, mCurrentItem);
            addView(page.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mAdapter.onViewAttachedToWindow(page);
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        float dx = Math.abs(ev.getX() - mDownX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(ev.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - mDownX) > getWidth() / 3f) {
            setCurrentItem(mCurrentItem + (ev.getX() < mDownX ? 1 : -1));
        }
        super.onTouchEvent(ev);
        return mAdapter != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < mPages.size(); i++) {
            View child = mPages.valueAt(i).itemView;
            int left = getPaddingLeft() + (mPages.keyAt(i) - mCurrentItem) * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
