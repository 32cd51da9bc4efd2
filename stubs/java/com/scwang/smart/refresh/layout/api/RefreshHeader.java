// Stands in for SmartRefreshLayout's com.scwang.smart.refresh.layout.api.RefreshHeader.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
