/*
 * Asks the user for one line of text. The title doubles as the input hint, and an optional
 * reminder shows below. Submitting trimmed, non-empty text sends it to the listener and closes;
 * cancel just closes.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;

import app.binding.DialogEditIdentityCodeBinding;

public class InputDialog extends Dialog {
    public interface InputListener {
        void onInput(String content);
    }

    private DialogEditIdentityCodeBinding binding;

    private InputListener listener;
    private String title;
    private String content;


    public InputDialog(@NonNull Context context, InputListener listener, String title, String content) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        this.title = title;
        this.content = content;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // Text is trimmed first, so input of only spaces counts as empty and the dialog stays open
        // with no callback.
        String input = binding.codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            return;
        }

        if (listener != null) {
            listener.onInput(input);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogEditIdentityCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleText.setText(title);

        // A title of "Code" gives the hint "Code...".
        binding.codeEdit.setHint(title + "...");

        // With no content the reminder view is removed from the layout (GONE), not just left
        // blank.
        if (TextUtils.isEmpty(content)) {
            binding.reminderText.setVisibility(View.GONE);
        } else {
            binding.reminderText.setText(content);
        }

        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.submitButton.setOnClickListener(this::onConfirmClick);
    }
}
