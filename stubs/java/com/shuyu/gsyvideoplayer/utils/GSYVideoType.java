// Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.GSYVideoType: the process-wide way videos fill
// their view (SCREEN_TYPE_DEFAULT keeps the aspect ratio, SCREEN_MATCH_FULL stretches to the view).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_MATCH_FULL = -4;
    private static int TYPE = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return TYPE;
    }

    public static void setShowType(int type) {
        TYPE = type;
    }
}
