// Stands in for SmartRefreshLayout's com.scwang.smart.refresh.layout.constant.RefreshState.
package com.scwang.smart.refresh.layout.constant;

/**
 * Lacks the library's released and two-level states.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, PullUpToLoad, ReleaseToLoad, Loading,
    LoadFinish
}
