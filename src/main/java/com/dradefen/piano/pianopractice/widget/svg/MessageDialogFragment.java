/*
 * Builds a one-message dialog fragment: the message constructor keeps the text under the "message"
 * argument key, and onCreateView inflates the toast layout and reads the text back from there.
 */
package com.dradefen.piano.pianopractice.widget.svg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.binding.ToastDialogBinding;

/**
 * Dialog fragment showing one message. The message is kept in the arguments, so that a re-created
 * fragment still has it.
 */
public class MessageDialogFragment extends DialogFragment {

    /**
     * The empty constructor lets the framework re-create the fragment, and the saved arguments are
     * restored to it.
     */
    public MessageDialogFragment() {
    }

    public MessageDialogFragment(String message) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ToastDialogBinding binding = ToastDialogBinding.inflate(inflater, container, false);
        // The text comes from the arguments that the message constructor set.
        binding.tvMsg.setText(getArguments().getString("message"));
        return binding.getRoot();
    }
}
