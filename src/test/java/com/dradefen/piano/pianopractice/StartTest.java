package com.dradefen.piano.pianopractice;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dradefen.piano.pianopractice.myutils.PrefsUtil;
import com.dradefen.piano.pianopractice.ui.MainActivity;

import org.junit.Test;

/** A.1: the first start shows the terms; agreeing stores it and goes on to the main screen. */
public class StartTest extends AppTestBase {

    @Test
    public void agreeingToTheTermsLeadsToTheMainScreen() {
        MainActivity main = start();
        assertTrue(PrefsUtil.getBoolean2(main, "isFirst"));
        assertTrue(((ViewGroup) main.findViewById(R.id.fl)).getChildCount() > 0);
        shot(main, "home");
    }
}
