package com.dradefen.piano.pianopractice.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The instance initializer runs after super() in either constructor, so it overwrites any value
 * the ClassicsFooter constructor gave mTextNothing.
 */
public class CustomFooter extends ClassicsFooter {

    { mTextNothing = ""; } //覆盖mTextNothing字段为空

    public CustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFooter(Context context) {
        super(context);
    }
}
