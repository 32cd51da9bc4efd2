// Stands in for SmartRefreshLayout's com.scwang.smart.refresh.layout.api.RefreshComponent: a header or footer
// view that follows the layout's state.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshComponent {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
