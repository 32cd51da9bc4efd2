/*
 * Shows a message in a dialog fragment whose window has no dim and a transparent background. The
 * text goes in through arguments from newInstance and is set in onViewCreated. The binding lives
 * only between view creation and view destruction.
 */
package com.dradefen.piano.pianopractice.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.DialogLoadingBinding;

public class MessageFragment extends DialogFragment {

    private DialogLoadingBinding binding;


    /**
     * The no-argument constructor lets the system recreate the fragment; the message comes back
     * from the saved arguments.
     */
    public MessageFragment(){};

    /**
     * The message is kept in the argument bundle under "message", so it survives recreation.
     */
    public static MessageFragment newInstance(String msg) {
        Bundle arguments = new Bundle();
        arguments.putString("message", msg);

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogLoadingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the fragment does not hold the destroyed view tree.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = requireDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim keeps the screen behind fully visible; the transparent background leaves only
        // the layout's own drawing.
        params.dimAmount = 0;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to have been made by newInstance; otherwise getArguments() is
        // null.
        String msg = getArguments().getString("message");
        binding.msgText.setText(msg);
    }
}
