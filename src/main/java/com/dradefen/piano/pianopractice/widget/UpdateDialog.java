/*
 * Tells the user an update is available, showing the version and release notes. Update opens url
 * in a viewer; when the update is forced, cancel is hidden and the dialog stays open after update.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;

import app.binding.ApplyForCodeBinding;

public class UpdateDialog extends Dialog {

    private ApplyForCodeBinding binding;

    private boolean forceUpdate = false;
    private String versionName;
    private String url;
    private String releaseNotes;

    public UpdateDialog(@NonNull Context context, boolean forceUpdate, String versionName, String url, String releaseNotes) {
        super(context, R.style.DialogTheme);
        this.forceUpdate = forceUpdate;
        this.versionName = versionName;
        this.url = url;
        this.releaseNotes = releaseNotes;

    }

    private void onCloseClick(View v) {
        dismiss();
    }


    /**
     * An empty or null url skips the launch, but the dialog still closes unless the update is
     * forced.
     */
    private void onUpdateClick(View v) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            getContext().startActivity(intent);
        }

        // A forced update keeps the dialog showing, so the user cannot dismiss it through the
        // buttons.
        if (!forceUpdate) {
            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ApplyForCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.title.setText(R.string.update_title);
        // versionName is inserted into the update_content format string.
        binding.content.setText(String.format(getContext().getString(R.string.update_content), versionName));
        // Literal backslash-n pairs in the notes become real line breaks; releaseNotes must not be
        // null.
        String s = releaseNotes.replace("\\n", "\n");
        binding.updateContent.setText(s);
        binding.submit.setText(R.string.ok);

        binding.cancel.setOnClickListener(this::onCloseClick);

        // Cancel is hidden (GONE) for a forced update, so only the update button is left.
        if (forceUpdate) {
            binding.cancel.setVisibility(View.GONE);
        } else {
            binding.cancel.setVisibility(View.VISIBLE);
        }

        binding.submit.setOnClickListener(this::onUpdateClick);
    }
}
