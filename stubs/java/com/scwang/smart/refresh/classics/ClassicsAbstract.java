// Stands in for SmartRefreshLayout's com.scwang.smart.refresh.classics.ClassicsAbstract: the spinner-and-title
// row that the classic header and footer share; each subclass maps states to its texts.
package com.scwang.smart.refresh.classics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class ClassicsAbstract extends LinearLayout implements RefreshComponent {
    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;

    /**
     * Unlike the library's version, no arrow icon is drawn and no texts, colors or sizes are read
     * from XML attributes; attrs only reach LinearLayout.
     */
    protected ClassicsAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mProgressView = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = pad;
        addView(mProgressView, lp);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The title for a state, or null to leave the current one. */
    protected abstract String textFor(RefreshState state);

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        String text = textFor(newState);
        if (text != null) mTitleText.setText(text);
        boolean busy = newState == RefreshState.Refreshing || newState == RefreshState.Loading;
        mProgressView.setVisibility(busy ? VISIBLE : GONE);
    }
}
