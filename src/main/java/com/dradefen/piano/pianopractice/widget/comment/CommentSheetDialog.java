/*
 * Bottom sheet that shows a comment list with its count and switches between list, error and close
 * panels. The host supplies an OnCommentActionListener at construction and pushes data through
 * setComments, setCommentCount and showState. The sheet sends writes, deletes and retries back to
 * that listener, and the adapter rows use the same listener for likes and replies. Writing a
 * comment opens a lazily created CommentInputDialog, whose trimmed text goes to onSendComment with
 * targetId and mode 1.
 */
package com.dradefen.piano.pianopractice.widget.comment;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Comment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Describe: comment list dialog
 */
public class CommentSheetDialog extends BottomSheetDialog {
    private RecyclerView recyclerView;
    /**
     * Set only by setComments, and passed as the last argument of showReplyInput, where it fills
     * the userId slot.
     */
    public int pageCount;
    private OnCommentActionListener listener;

    public int replyMode;
    /**
     * Public and never assigned here, so it stays 0 unless a caller sets it. It is sent as the
     * second argument of onSendComment.
     */
    public int targetId;
    private RelativeLayout errorLayout;
    private RelativeLayout closeLayout;
    private ImageView retryImage;
    private int commentCount;
    private TextView countText;
    private CommentAdapter adapter;
    private FrameLayout listLayout;
    private Context context;
    private CommentInputDialog inputDialog;
    private CommentDeleteDialog deleteDialog;

    public CommentSheetDialog(@NonNull Context context, OnCommentActionListener listener) {
        super(context, R.style.CustomBottomSheetDialogTheme);
        setContentView(R.layout.my_commend_msg_dialog);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        countText = findViewById(R.id.tvCommentNumber);
        listLayout = findViewById(R.id.layout_list);
        errorLayout = findViewById(R.id.layout_netError);
        closeLayout = findViewById(R.id.layout_close);
        findViewById(R.id.mTextView).setOnClickListener(this::onWriteCommentClick);
        findViewById(R.id.btnClose).setOnClickListener(this::onCloseClick);
        findViewById(R.id.ivRetry).setOnClickListener(this::onRetryClick);

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A fixed gap of 20 raw pixels below each row, not converted from dp.
                outRect.bottom = 20;
            }
        });
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void onWriteCommentClick(View view) {
        replyMode = 1;
        // Mode 1 selects the default hint, so no reply name is needed. Comment id 0 is passed, and
        // pageCount fills the userId slot.
        showReplyInput(1, null, 0, pageCount);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onRetryClick(View view) {
        if (listener != null) listener.onRetry();
    }

    /**
     * State 1 shows only the close panel, state 2 only the error panel, and any other value only
     * the list.
     */
    public void showState(int state) {
        if (state == 1) {
            listLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            closeLayout.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            listLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            closeLayout.setVisibility(View.GONE);
        } else {
            listLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            closeLayout.setVisibility(View.GONE);
        }
    }

    public void setComments(List<Comment> mComments, int mVideoId, int pageCount, Context context) {
        try {
            // A null list leaves the adapter's data untouched, but pageCount below is still
            // updated. The adapter receives this sheet's listener, so row likes and replies reach
            // the same host.
            if (adapter != null && mComments != null) {
                adapter.setData(mComments, mVideoId, context, listener);
                adapter.notifyDataSetChanged();
            }
            this.pageCount = pageCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCommentInput() {
        replyMode = 1;
        showReplyInput(1, null, 0, pageCount);
    }

    public void setCommentCount(int count) {
        commentCount = count;
        countText.setText("评论 " + commentCount);
    }

    private void showReplyInput(int mode, String replyTo, int commentId, int userId) {
        try {
            if (inputDialog == null)
                inputDialog = new CommentInputDialog(context, R.style.dialog_center, 0);
            if (mode == 1)
                inputDialog.setHint(context.getResources().getString(R.string.comment_input_hint));
            else inputDialog.setHint("回复 " + replyTo);
            inputDialog.setMaxLength(200);
            inputDialog.focusInput();
            inputDialog.show();

            // Replaced on each call, so the captured mode, commentId and userId are those of the
            // latest call.
            inputDialog.setListener(new CommentInputDialog.OnCommentSubmitListener() {

                @Override
                public void onSubmit(String text) {
                    // Trims only the ends; inner spaces are kept, unlike the adapter's reply path,
                    // which removes them all.
                    String finalText = text.trim();
                    if (!TextUtils.isEmpty(finalText)) {
                        if (listener != null)
                            listener.onSendComment(finalText, targetId, mode, commentId, userId);
                    } else {
                        Toast.makeText(getHostContext(CommentSheetDialog.this),
                                "请输入评论内容",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onDismissWithText(String text) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleEmptyMessage(String message) {

    }

    private void showDeleteDialog(int id, int secondId, int replyId, int userId) {
        // Created once and reused. The listener is replaced on each call, so confirming uses the
        // latest ids.
        if (deleteDialog == null)
            deleteDialog = new CommentDeleteDialog(context, R.style.dialog_center);
        deleteDialog.show();
        deleteDialog.setListener(new CommentDeleteDialog.OnDeleteListener() {
            @Override
            public void onDeleteConfirmed() {
                if (listener != null) {
                    // The deletion is reported before dismissing, because CommentDeleteDialog does
                    // not close itself on confirm.
                    listener.onDeleteComment(id, secondId, replyId, userId);
                }
                deleteDialog.dismiss();
            }
        });
    }


    /**
     * Static accessors that expose private fields of the given sheet.
     */
    public static OnCommentActionListener getListener(CommentSheetDialog commentSheetDialog) {
        return commentSheetDialog.listener;
    }

    public static Context getHostContext(CommentSheetDialog commentSheetDialog) {
        return commentSheetDialog.context;
    }

    public static CommentDeleteDialog getDeleteDialog(CommentSheetDialog commentSheetDialog) {
        return commentSheetDialog.deleteDialog;
    }


    /**
     * Host callbacks for the actions raised by this sheet and by the CommentAdapter rows.
     */
    public interface OnCommentActionListener {
        void onSendComment(String text, int commentId, int mode, int replyId, int userId);

        void onDeleteComment(int commentId, int first, int second, int userId);

        void onReportComment(int first, int second, int commentId);

        void onRetry();

        void onClose();

        void onLikeComment(int id);

    }
}
