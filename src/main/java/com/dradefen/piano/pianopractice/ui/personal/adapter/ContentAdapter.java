/*
 * Shows FindAll.Content entries with a title, publisher nick, view count, cover image and avatar.
 * A tap goes either to OneClickLoginActivity or to one of four screens chosen by content type. The
 * guest check reads the global AppConfig.userId when the row is tapped, not when it is bound, so
 * logging in while the list is open changes where the next tap goes. setItems replaces the list
 * and redraws all rows, and each view holder gives its root full width and a 12dp top margin.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.entity.FindAll;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.MainAtlasActivity;
import com.dradefen.piano.pianopractice.ui.MainImageTextActivity;
import com.dradefen.piano.pianopractice.ui.MainLongVideoActivity;
import com.dradefen.piano.pianopractice.ui.MainShortVideoActivity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import app.binding.LogContentBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
    private Activity activity;
    private List items;

    public ContentAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Static accessor that the view holder constructor uses to reach the activity for the
     * dp-to-pixel conversion.
     */
    public static Activity getActivity(ContentAdapter adapter) {
        return adapter.activity;
    }

    /**
     * A user id of zero or below counts as not logged in, and only then does a vip value of 1
     * divert to the login screen; that intent carries no content id. Example: userId 0 with vip 1
     * opens OneClickLoginActivity, while userId 0 with vip 0 opens the content screen.
     */
    private void openContent(FindAll.Content content, View view) {
        Intent intent;
        if (AppConfig.userId<=0 && content.vip==1) {
            intent = new Intent(activity, OneClickLoginActivity.class);
        } else {
            // contentType 0, 1 and 2 pick the image-text, long video and short video screens; any
            // other value, such as 3 or -1, falls through to MainAtlasActivity.
            switch (content.contentType) {
                case 0:
                    intent = new Intent(activity, MainImageTextActivity.class);
                    break;
                case 1:
                    intent = new Intent(activity, MainLongVideoActivity.class);
                    break;
                case 2:
                    intent = new Intent(activity, MainShortVideoActivity.class);
                    break;
                default:
                    intent = new Intent(activity, MainAtlasActivity.class);
                    break;
            }
            // The content id travels under the key "contentId" for all four targets.
            Bundle bundle = new Bundle();
            bundle.putInt("contentId", content.id);
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        if (items == null || items.size() == 0) return;
        // The cast requires the list to hold only FindAll.Content objects.
        FindAll.Content content = (FindAll.Content) items.get(position);
        if (content == null) return;
        holder.binding.tvContentTitle.setText(content.contentTitle);
        holder.binding.tvPublishNick.setText(content.publishNick);
        holder.binding.tvViewNumber.setText("阅读量:" + content.viewNumber);
        // Glide is bound to the application context, so these loads follow the application's
        // lifecycle and not the activity's.
        Glide.with(activity.getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(content.img)).into(holder.binding.rvImg);
        Glide.with(activity.getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(content.avatar)).into(holder.binding.rvAvatar);
        // Replaced on each bind so that a recycled row opens the content it currently shows.
        holder.binding.getRoot().setOnClickListener(v -> {
            openContent(content, v);
        });
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogContentBinding binding = LogContentBinding.inflate(activity.getLayoutInflater());
        return new ContentViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public LogContentBinding binding;

        public ContentViewHolder(LogContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtils.dpToPx(getActivity(ContentAdapter.this), 12);
            this.binding.getRoot().setLayoutParams(params);
        }
    }
}
