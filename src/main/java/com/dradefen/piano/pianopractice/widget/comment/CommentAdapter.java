/*
 * RecyclerView adapter that shows Comment items with avatar, name, text, date and like state, and
 * routes taps out of each row. setData must supply the list, context, content id and listener
 * before any binding, because binding, view-holder layout and the dialogs all use the stored
 * context. Likes go to the OnCommentActionListener, avatar taps open a user page, and long presses
 * open a report dialog. Reply taps open a shared CommentInputDialog, and its submitted text is
 * forwarded to the same listener with mode 2.
 */
package com.dradefen.piano.pianopractice.widget.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Comment;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity;
import com.dradefen.piano.pianopractice.widget.ReportDialog;
import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * Created on the first reply tap and reused afterwards, keeping the context it was first built
     * with.
     */
    private CommentInputDialog inputDialog;
    public int contentId;
    public Context context;
    public CommentSheetDialog.OnCommentActionListener listener;
    public List<Comment> comments = new ArrayList<>();

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        Comment comment = comments.get(position);
        // For a missing or empty avatar, any pending Glide load is cleared first, so a recycled
        // holder does not keep the previous row's image.
        if (comment.avatar != null && !comment.avatar.equals("")) {
            Glide.with(context).load(DisplayTextUtil.toAbsoluteUrl(comment.avatar)).into(holder.avatar);
        } else {
            Glide.with(context).clear(holder.avatar);
            holder.avatar.setBackgroundResource(R.mipmap.icon_my_head);
        }
        // Listeners are set on every bind because holders are recycled, and each lambda must
        // capture the current row's comment.
        holder.avatar.setOnClickListener((v -> openUserPage(comment, v)));
        holder.nickname.setText(comment.nickName);
        holder.content.setText(comment.text);
        holder.time.setText(formatDate(comment.createTime + ""));
        holder.likeCount.setText(comment.num + "");
        // Only status 1 counts as liked; any other value shows the unliked icon.
        boolean isLiked = comment.status == 1;
        if (isLiked) holder.likeIcon.setImageResource(R.mipmap.icon_like_select);
        else holder.likeIcon.setImageResource(R.mipmap.icon_like_black);
        holder.likeIcon.setOnClickListener((v -> onLikeClick(comment, v)));
        holder.replyButton.setOnClickListener((v -> onReplyClick(comment, v)));
        holder.itemView.setOnLongClickListener((v -> onItemLongClick(comment, v)));
    }

    private void openUserPage(Comment comment, View v) {
        Intent larkPersonI = new Intent(context, OtherPersonalPageActivity.class);
        larkPersonI.putExtra("userId", comment.userId);
        context.startActivity(larkPersonI);
    }

    private void onLikeClick(Comment comment, View v) {
        if (listener != null) listener.onLikeComment(comment.id);
    }

    private void onReplyClick(Comment comment, View v) {
        showReplyDialog(context, 2, comment.nickName, comment.id, comment.userId);

    }

    /**
     * Returning true consumes the long press, so no other long-click handling runs.
     */
    private boolean onItemLongClick(Comment comment, View v) {
        ReportDialog reportDialog = new ReportDialog(context, 1);
        reportDialog.setTargetId(comment.id);
        reportDialog.show();
        return true;
    }

    /**
     * Mode 1 uses the string-resource hint; any other mode shows "回复 " followed by the nickname.
     * The submit listener is replaced on each call, so the captured mode, commentId and userId
     * always belong to the latest tap.
     */
    private void showReplyDialog(Context context, int mode, String nickname, int commentId, int userId) {
        try {
            if (inputDialog == null) inputDialog = new CommentInputDialog(context, R.style.dialog_center, 0);
            if (mode == 1) inputDialog.setHint(context.getResources().getString(R.string.comment_input_hint));
            else inputDialog.setHint("回复 " + nickname);
            inputDialog.setMaxLength(200);
            inputDialog.focusInput();
            inputDialog.show();

            inputDialog.setListener(new CommentInputDialog.OnCommentSubmitListener() {
                @Override
                public void onSubmit(String text) {
                    // Removes every space, not only those at the ends, so "a b" becomes "ab". Text
                    // made only of spaces ends up empty and shows the toast instead.
                    String finalText = text.replace(" ", "");
                    if (!TextUtils.isEmpty(finalText)) {
                        if (CommentAdapter.this.listener != null)
                            CommentAdapter.this.listener.onSendComment(finalText, contentId, mode, commentId, userId);
                    } else {
                        Toast.makeText(context, "请输入评论内容", Toast.LENGTH_SHORT).show();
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

    /**
     * Parses the string as epoch milliseconds and formats it in the default time zone as
     * year/month/day followed by a trailing space. A non-numeric string throws
     * NumberFormatException.
     */
    public static String formatDate(String timestampStr) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(timestampStr));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd ");
        return sdf.format(calendar.getTime());
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the view holder sets the item view's layout params itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.long_video_layout, null, false);
        return new CommentViewHolder(v);
    }


    /**
     * Stores the given list reference rather than copying it. Callers must call
     * notifyDataSetChanged afterwards, as CommentSheetDialog does.
     */
    public void setData(List<Comment> mComments, int mVideoId, Context context, CommentSheetDialog.OnCommentActionListener listener) {
        this.comments = mComments;
        this.context = context;
        contentId = mVideoId;
        this.listener = listener;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView avatar;
        public TextView nickname;
        public TextView content;
        public TextView time;
        public ImageView likeIcon;
        public TextView likeCount;
        public TextView replyButton;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.test_iv);
            nickname = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            likeIcon = itemView.findViewById(R.id.iv_likes);
            likeCount = itemView.findViewById(R.id.tv_likes);
            replyButton = itemView.findViewById(R.id.tv_comment_add);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Reads the adapter's context field, so holders can only be created after setData has
            // set it. The 16 dp top margin spaces the rows apart.
            params.topMargin = DisplayUtils.dpToPx( context,16.0F);

            itemView.setLayoutParams(params);
        }
    }


}
