// Stands in for com.google.android.material.bottomsheet.BottomSheetDialog: a dialog whose content sits at
// the bottom of the screen across its full width.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

public class BottomSheetDialog extends AppCompatDialog {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /** A floating window wraps its content once it is set, so the full width is set when it shows. */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
