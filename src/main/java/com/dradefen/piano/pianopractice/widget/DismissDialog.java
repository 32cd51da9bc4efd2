/*
 * Shows an information dialog that closes when its root view is tapped.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;

import app.binding.DialogTagInfomationBinding;

public class DismissDialog extends Dialog {
    private DialogTagInfomationBinding binding;

    public DismissDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    private void dismissOnClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogTagInfomationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The whole root view is the touch target, so a tap anywhere on the content closes it.
        binding.getRoot().setOnClickListener(this::dismissOnClick);
    }
}
