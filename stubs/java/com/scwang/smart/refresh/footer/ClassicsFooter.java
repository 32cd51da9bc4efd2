// Stands in for SmartRefreshLayout's com.scwang.smart.refresh.footer.ClassicsFooter: the classic
// "pull up to load more" footer.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class ClassicsFooter extends ClassicsAbstract implements RefreshFooter {
    /**
     * mTextNothing is never shown here, since no state maps to it and there is no setNoMoreData,
     * unlike the library's footer.
     */
    protected String mTextPulling = "上拉加载更多";
    protected String mTextRelease = "释放立即加载";
    protected String mTextLoading = "正在加载...";
    protected String mTextFinish = "加载完成";
    /** The "no more data" text (subclasses may blank it). */
    protected String mTextNothing = "没有更多数据了";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText.setText(mTextPulling);
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullUpToLoad: return mTextPulling;
            case ReleaseToLoad: return mTextRelease;
            case Loading: return mTextLoading;
            case LoadFinish: return mTextFinish;
            default: return null;
        }
    }
}
