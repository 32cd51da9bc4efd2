/*
 * Shows FindAll.Music entries with an image, optional maker line, book name and music name. A tap
 * opens MusicDetailActivity, except when a guest taps a vip item, which opens the login screen.
 * The guest test reads the global AppConfig.userId at tap time. setItems replaces the list and
 * redraws all rows, and each view holder gives its root full width, wrapped height and a 12dp top
 * margin.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.entity.FindAll;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.MusicDetailActivity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import app.binding.LayoutLogMusicBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    private Activity activity;
    private List items;

    public MusicAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Static accessor that the view holder constructor uses to get the activity for the
     * dp-to-pixel conversion.
     */
    public static Activity getActivity(MusicAdapter adapter) {
        return adapter.activity;
    }

    /**
     * A user id of zero or below together with vip equal to 1 opens OneClickLoginActivity with no
     * extras. Every other case opens the detail screen with the id passed as a String under
     * "music_id".
     */
    private void openMusic(FindAll.Music music, View view) {
        Intent intent;
        if (AppConfig.userId <= 0 && music.vip == 1) {
            intent = new Intent(activity, OneClickLoginActivity.class);
        } else {
            intent = new Intent(activity, MusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("music_id", music.id);
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        if (items == null || items.size() == 0) return;
        // The cast requires every element to be a FindAll.Music.
        FindAll.Music music = (FindAll.Music) items.get(position);
        if (music == null) return;
        // img is used when it is non-empty, and only a null or empty img falls back to imgUrl;
        // either one passes through toAbsoluteUrl before loading.
        if (TextUtils.isEmpty(music.img)) {
            Glide.with(activity.getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(music.imgUrl)).into(holder.binding.rvImg);
        } else {
            Glide.with(activity.getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(music.img)).into(holder.binding.rvImg);
        }
        // Both branches set visibility, so a recycled row that was hidden for a missing maker
        // shows again for an item that has one.
        if (TextUtils.isEmpty(music.musicMaker)) {
            holder.binding.tvMusicMaker.setVisibility(View.GONE);
        } else {
            holder.binding.tvMusicMaker.setVisibility(View.VISIBLE);
            holder.binding.tvMusicMaker.setText("作者:" + music.musicMaker);
        }
        holder.binding.tvBookName.setText("书籍:" + music.bookName);
        holder.binding.tvMusicName.setText(music.musicName);
        // Set on every bind so that a reused row opens the music it now displays.
        holder.binding.getRoot().setOnClickListener(v -> {
            openMusic(music, v);
        });
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutLogMusicBinding binding = LayoutLogMusicBinding.inflate(activity.getLayoutInflater());
        return new MusicViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public LayoutLogMusicBinding binding;

        public MusicViewHolder(LayoutLogMusicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtils.dpToPx(getActivity(MusicAdapter.this), 12);
            this.binding.getRoot().setLayoutParams(params);
        }
    }
}
