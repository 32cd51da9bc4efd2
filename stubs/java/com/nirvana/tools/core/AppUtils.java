// Stands in for the Aliyun SDK's com.nirvana.tools.core.AppUtils (dp to px).
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
