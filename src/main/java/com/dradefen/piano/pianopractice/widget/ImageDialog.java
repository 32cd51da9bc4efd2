/*
 * Shows an image loaded from a URL in a dialog. Tapping the container runs the optional listener
 * and then closes.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dradefen.piano.pianopractice.R;
import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;

import app.binding.DialogAvatarBinding;

public class ImageDialog extends Dialog {

    public interface ActionListener {
        void onAction();
    }

    private DialogAvatarBinding binding;

    private ActionListener listener;
    private String imageUrl;


    public ImageDialog(@NonNull Context context, ActionListener listener, String imageUrl) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        this.imageUrl = imageUrl;
    }

    /**
     * The listener is called first, then the dialog closes; a null listener only closes.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onAction();
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogAvatarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Glide loads imageUrl asynchronously into the avatar view, bound to the dialog's context.
        Glide.with(getContext()).load(imageUrl).into(binding.avatar);
        binding.container.setOnClickListener(this::onConfirmClick);
    }
}
