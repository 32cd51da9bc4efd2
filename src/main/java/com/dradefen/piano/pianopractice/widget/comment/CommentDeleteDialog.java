/*
 * Bottom sheet that asks the user to confirm deleting a comment. The delete button only calls the
 * OnDeleteListener and leaves the sheet open, so the listener is responsible for dismissing it.
 * The cancel button just dismisses. The listener is read at click time, so it can be set after the
 * sheet is shown.
 */
package com.dradefen.piano.pianopractice.widget.comment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.annotation.NonNull;

public class CommentDeleteDialog extends BottomSheetDialog {

    private TextView deleteButton;
    private TextView cancelButton;
    private Context context;
    private OnDeleteListener listener;

    public CommentDeleteDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // The views are bound only after setContentView, because findViewById needs the inflated
        // layout.
        setContentView(R.layout.commend_delete_dialog);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        deleteButton = findViewById(R.id.tvDelete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping delete does nothing.
                if (listener != null)
                    listener.onDeleteConfirmed();
            }
        });

        cancelButton = findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnDeleteListener {
        void onDeleteConfirmed();
    }
}
