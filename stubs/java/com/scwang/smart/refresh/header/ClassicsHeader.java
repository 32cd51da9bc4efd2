// Stands in for SmartRefreshLayout's com.scwang.smart.refresh.header.ClassicsHeader: the classic
// "pull down to refresh" header.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class ClassicsHeader extends ClassicsAbstract implements RefreshHeader {
    /**
     * This stub keeps and shows no last-update-time line, unlike the library's header.
     */
    protected String mTextPulling = "下拉可以刷新";
    protected String mTextRelease = "释放立即刷新";
    protected String mTextRefreshing = "正在刷新...";
    protected String mTextFinish = "刷新完成";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText.setText(mTextPulling);
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullDownToRefresh: return mTextPulling;
            case ReleaseToRefresh: return mTextRelease;
            case Refreshing: return mTextRefreshing;
            case RefreshFinish: return mTextFinish;
            default: return null;
        }
    }
}
