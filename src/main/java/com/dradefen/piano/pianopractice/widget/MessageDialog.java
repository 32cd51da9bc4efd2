/*
 * Keeps the listener, title and message given to the constructor and puts them on the reminder
 * layout in onCreate; the submit button calls onSubmitClick.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dradefen.piano.pianopractice.R;

import app.binding.DialogReminderBinding;

/**
 * One-button dialog showing a title and a message. The button notifies the listener, if any, and
 * closes the dialog.
 */
public class MessageDialog extends Dialog {
    public interface ConfirmListener {
        void onConfirm();
    }

    private final ConfirmListener listener;
    private final String title;
    private final String content;

    /**
     * The listener may be null; the button then only closes the dialog.
     */
    public MessageDialog(@NonNull Context context, ConfirmListener listener, String title, String content) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        this.title = title;
        this.content = content;
    }

    private void onSubmitClick(View v) {
        // The listener runs first, while the dialog is still showing.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogReminderBinding binding = DialogReminderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText(title);
        binding.content.setText(content);
        binding.submit.setOnClickListener(this::onSubmitClick);
    }
}
