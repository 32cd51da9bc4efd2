// Stands in for SmartRefreshLayout 2.x's com.scwang.smart.refresh.layout.SmartRefreshLayout: wraps one content
// view; pulling down at its top past the header's height refreshes, pulling up at its bottom past the footer's
// height loads more; the listeners are called and the layout stays open until finishRefresh/finishLoadMore.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, this stub implements no nested scrolling, so a pull is seen only through its
 * own onInterceptTouchEvent and onTouchEvent.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private RefreshState mState = RefreshState.None;
    /** How far the content is pulled: down (header shows) when positive, up (footer shows) when negative. */
    private int mSpinner;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private boolean mPullDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if ((mRefreshHeader == null || v != mRefreshHeader.getView())
                    && (mRefreshFooter == null || v != mRefreshFooter.getView())) return v;
        }
        return null;
    }

    private static int height(RefreshComponent c) {
        return c == null ? 0 : c.getView().getMeasuredHeight();
    }

    private RefreshLayout setComponent(RefreshComponent old, RefreshComponent c) {
        if (old != null) removeView(old.getView());
        addView(c.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        setComponent(mRefreshHeader, header);
        mRefreshHeader = header;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        setComponent(mRefreshFooter, footer);
        mRefreshFooter = footer;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) finish(RefreshState.RefreshFinish);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) finish(RefreshState.LoadFinish);
        return this;
    }

    /**
     * Opens the header at once and calls the refresh listener in the same call, where the library
     * animates the header open first.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        startRefresh();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(height(mRefreshHeader));
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-height(mRefreshFooter));
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    /**
     * Closes at once, whereas the library's finishRefresh and finishLoadMore wait a short delay
     * and play the component's finish animation.
     */
    private void finish(RefreshState finished) {
        setState(finished);
        setState(RefreshState.None);
        moveSpinner(0);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        boolean headerState = state.ordinal() <= RefreshState.RefreshFinish.ordinal(); // None included
        if (mRefreshHeader != null && headerState) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null && (!headerState || state == RefreshState.None))
            mRefreshFooter.onStateChanged(this, old, state);
    }

    /**
     * The content jumps straight to the new offset; this stub runs no scroll animation, unlike the
     * library.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            measureChild(v, widthMeasureSpec, v == content ? heightMeasureSpec : unspecified);
        }
        int w = content == null ? 0 : content.getMeasuredWidth();
        int h = content == null ? 0 : content.getMeasuredHeight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        View content = content();
        if (content != null) content.layout(0, mSpinner, w, mSpinner + h);
        if (mRefreshHeader != null) mRefreshHeader.getView().layout(0, mSpinner - height(mRefreshHeader), w, mSpinner);
        if (mRefreshFooter != null) mRefreshFooter.getView().layout(0, h + mSpinner, w, h + mSpinner + height(mRefreshFooter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mState == RefreshState.Refreshing || mState == RefreshState.Loading) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dy = ev.getY() - mTouchY;
            if (dy > mTouchSlop && mEnableRefresh && mRefreshHeader != null && !content.canScrollVertically(-1)) {
                mPullDown = true;
            } else if (dy < -mTouchSlop && mEnableLoadMore && mRefreshFooter != null && !content.canScrollVertically(1)) {
                mPullDown = false;
            } else {
                return false;
            }
            mDragging = true;
            mTouchY = ev.getY();
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !onInterceptTouchEvent(ev)) return true;
                // The pull is a plain half of the finger's travel, with no damping curve, unlike
                // the library's drag resistance.
                int pulled = (int) ((ev.getY() - mTouchY) / 2);
                if (mPullDown) {
                    moveSpinner(Math.max(0, pulled));
                    setState(mSpinner >= height(mRefreshHeader) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveSpinner(Math.min(0, pulled));
                    setState(-mSpinner >= height(mRefreshFooter) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) startRefresh();
                else if (mState == RefreshState.ReleaseToLoad) startLoadMore();
                else finish(RefreshState.None);
                return true;
            default:
                return mDragging;
        }
    }
}
