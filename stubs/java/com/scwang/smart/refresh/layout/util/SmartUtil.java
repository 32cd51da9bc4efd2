// Stands in for SmartRefreshLayout's com.scwang.smart.refresh.layout.util.SmartUtil (dp to px).
package com.scwang.smart.refresh.layout.util;

import android.content.res.Resources;

public class SmartUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
