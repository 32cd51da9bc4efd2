/*
 * Bottom dialog with a report action and cancel. Report opens ReportActivity with the type given
 * at construction and the target ids set through the setters, then closes.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.personal.ReportActivity;

import androidx.annotation.NonNull;

import app.binding.DialogSettingBottomBinding;

public class ReportDialog extends Dialog {
    private DialogSettingBottomBinding binding;

    /**
     * Defaults sent when the setters are never called.
     */
    private int targetId = 0;
    private String targetSId = "";
    public ReportDialog(@NonNull Context context, int type) {
        super(context, R.style.DialogTheme);
        binding = DialogSettingBottomBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // The ids are read when the button is clicked, so setters called after construction still
        // apply.
        binding.report.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ReportActivity.class);
            // type is captured from the constructor argument and cannot change later.
            intent.putExtra("type", type);
            intent.putExtra("id", targetId);
            intent.putExtra("sId", targetSId);
            getContext().startActivity(intent);
            dismiss();
        });

        binding.cancel.setOnClickListener(this::onCancelClick);
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTargetSId(String targetSId) {
        this.targetSId = targetSId;
    }

    private void onCancelClick(View v) {
        dismiss();
    }
}
