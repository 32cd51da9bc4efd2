package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.dradefen.piano.pianopractice.R;

import app.binding.DialogPermissionBinding;

/**
 * Explains why a permission is asked for. Shown at the top of the screen while the system prompt
 * is up, and dismissed by the caller when the answer arrives.
 */
public class PermissionDialog extends Dialog {
    private final String title;
    private final String content;

    public PermissionDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.DialogTheme);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.permissionTitle.setText(title);
        binding.permissionContent.setText(content);
        getWindow().setGravity(Gravity.TOP);
    }
}
