/*
 * Shows a two-button dialog with a caller-supplied title and message. Confirm calls the listener
 * and then closes; cancel only closes. The views are built in onCreate from the stored fields.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;

import app.binding.ApplyForCodeBinding;

public class ConfirmDialog extends Dialog {
    public interface ConfirmListener {
        void onConfirm();
    }

    private ApplyForCodeBinding binding;


    private ConfirmListener listener;
    private String title;
    private String content;
    private String buttonText;


    public ConfirmDialog(@NonNull Context context, ConfirmListener listener, String title, String content) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        this.title = title;
        this.content = content;
    }

    /**
     * Same as the four-argument constructor, plus a label for the confirm button.
     */
    public ConfirmDialog(@NonNull Context context, ConfirmListener listener, String title, String content, String buttonText) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The listener runs before dismiss, so it fires while the dialog is still showing; a null
     * listener just closes.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ApplyForCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.title.setText(title);
        binding.content.setText(content);
        // Null or empty buttonText keeps the layout's default submit label.
        if(!TextUtils.isEmpty(buttonText)){
            binding.submit.setText(buttonText);
        }


        binding.cancel.setOnClickListener(this::onCancelClick);
        binding.submit.setOnClickListener(this::onConfirmClick);
    }
}
