/*
 * Bottom sheet offering two choices and cancel. Tapping a choice reports its index, 0 for
 * photographText or 1 for albumText, to the listener and closes; cancel closes without a callback.
 */
package com.dradefen.piano.pianopractice.widget;

import android.content.Context;
import android.view.View;

import com.dradefen.piano.pianopractice.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.annotation.NonNull;

import app.binding.DialogImagePickerBinding;

public class OptionBottomSheet extends BottomSheetDialog {
    public interface OptionListener {
        void onOptionSelected(int index);
    }

    private DialogImagePickerBinding binding;

    private OptionListener listener;

    public OptionBottomSheet(@NonNull Context context, OptionListener listener) {
        super(context, R.style.CustomBottomSheetDialogTheme);
        // Content is inflated in the constructor, so the views exist before show() and onCreate.
        binding = DialogImagePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.listener = listener;

        // The lambdas capture the constructor argument, not the field, so the listener is fixed at
        // construction.
        binding.photographText.setOnClickListener(v -> onFirstOptionClick(listener, v));
        binding.albumText.setOnClickListener(v -> onSecondOptionClick(listener, v));
        binding.cancelText.setOnClickListener(this::onCancelClick);
    }

    /**
     * Index 0 always comes from photographText; a null listener just closes.
     */
    private void onFirstOptionClick(OptionListener listener, View v) {
        if (listener != null) {
            listener.onOptionSelected(0);
        }
        dismiss();
    }

    /**
     * Index 1 always comes from albumText.
     */
    private void onSecondOptionClick(OptionListener listener, View v) {
        if (listener != null) {
            listener.onOptionSelected(1);
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }
}
