/*
 * Builds a dialog with the app's DialogTheme style, inflates the newcomer layout through its view
 * binding in onCreate, and wires the submit button to close it.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dradefen.piano.pianopractice.R;

import app.binding.NewComerDialogBinding;

/**
 * Welcome dialog shown after a user's first login; its button closes it.
 */
public class AuthDialog extends Dialog {

    public AuthDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewComerDialogBinding binding = NewComerDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Closing is the button's only action; nothing is reported back to whoever showed the
        // dialog.
        binding.tvSubmit.setOnClickListener(v -> dismiss());
    }
}
