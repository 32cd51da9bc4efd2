/*
 * Binds MessageEntity notifications: sender avatar and name, an icon for the message type, an
 * optional right-side image and one summary line. onBindViewHolder clears the right image first. A
 * switch on the message type then picks the icon, the content visibility, the action text and
 * which picture fills the right image. The summary is built in a fixed order: the action text from
 * the switch, then R.string.le, then the music name if present, then two spaces and the formatted
 * time.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.entity.MessageEntity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;

import app.binding.MessageNotificationBinding;

import androidx.annotation.NonNull;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private List data;
    private Activity activity;

    /**
     * The list parameter is stored as data; setData later replaces it.
     */
    public MessageAdapter(Activity activity,List datas) {
        this.activity = activity;
        this.data = datas;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // A null or empty list binds nothing; elements must be MessageEntity or the cast throws.
        if (data == null || data.size() == 0) {
            return;
        }
        MessageEntity entity = (MessageEntity) data.get(position);
        if (entity == null) {
            return;
        }
        // The avatar loads for every row, whatever the message type.
        Glide.with(activity.getApplicationContext()).load(entity.getAvatar()).into(holder.binding.avatar);
        holder.binding.name.setText(entity.getNickName());
        StringBuilder stringBuilder = new StringBuilder();
        // Clearing before the switch matters because holders are reused: when this row loads no
        // picture, the one left from an earlier row would otherwise stay visible.
        Glide.with(activity.getApplicationContext()).clear(holder.binding.rightImage);
        // Types 1 and 2 differ only in icon and action text, and both hide the content and use the
        // music image. Type 3 shows the comment text and uses the content image instead. Any other
        // type adds no action text.
        switch (entity.getMessageType()) {
            case 1:
                //点赞
                Glide.with(activity.getApplicationContext()).load(R.mipmap.icon_type_like).into(holder.binding.typeImage);
                holder.binding.content.setVisibility(View.GONE);
                stringBuilder.append(activity.getString(R.string.like));
                // Loaded only when a path is present; otherwise the right image stays cleared.
                if (!TextUtils.isEmpty(entity.getMusicImg())) {
                    Glide.with(activity.getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(entity.getMusicImg())).into(holder.binding.rightImage);
                }
                break;
            case 2:
                //收藏
                Glide.with(activity.getApplicationContext()).load(R.mipmap.icon_type_collect).into(holder.binding.typeImage);
                holder.binding.content.setVisibility(View.GONE);
                stringBuilder.append(activity.getString(R.string.collect));
                if (!TextUtils.isEmpty(entity.getMusicImg())) {
                    Glide.with(activity.getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(entity.getMusicImg())).into(holder.binding.rightImage);
                }
                break;
            case 3:
                //评论
                Glide.with(activity.getApplicationContext()).load(R.mipmap.icon_type_comment).into(holder.binding.typeImage);
                holder.binding.content.setVisibility(View.VISIBLE);
                holder.binding.content.setText(entity.getContent());
                stringBuilder.append(activity.getString(R.string.comment));
                if (!TextUtils.isEmpty(entity.getContentImg())) {
                    Glide.with(activity.getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(entity.getContentImg())).into(holder.binding.rightImage);
                }
                break;
            default:
                break;
        }
        // Appended for every type, including unmatched ones, so the summary always starts with the
        // action text, if any, followed by this text.
        stringBuilder.append(activity.getString(R.string.le));
        if (!TextUtils.isEmpty(entity.getMusicName())) {
            stringBuilder.append(entity.getMusicName());
        }

        String time = DisplayTextUtil.formatDateTime(entity.getCreateTime());
        // With action text A, le text L, music name M and time T, the line reads A + L + M + two
        // spaces + T; with no music name it reads A + L + two spaces + T.
        stringBuilder.append("  " + time);
        holder.binding.value.setText(stringBuilder.toString());
    }

    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; MessageViewHolder supplies the layout params.
        MessageNotificationBinding itemBinding = MessageNotificationBinding.inflate(activity.getLayoutInflater());
        return new MessageViewHolder(itemBinding);
    }

    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public MessageNotificationBinding binding;

        /**
         * Applies a match-parent width and a 12dp top margin to each row root.
         */
        public MessageViewHolder(MessageNotificationBinding bind) {
            super(bind.getRoot());
            binding = bind;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dpToPx(activity, 12);
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }
}
