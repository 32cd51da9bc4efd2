/*
 * Shows a ranking of MusicPlaying records, with an avatar, rank, nick name, score and time on each
 * row. Positions 0 to 2 are drawn as medal images and later positions as numbers. Tapping a row
 * opens TestResultActivity when the record belongs to the user in AppConfig.userId, and
 * OtherTestResultActivity otherwise, passing the record id. The rank comes only from the list
 * position, so the caller must supply records already in ranking order. setItems swaps the list
 * and redraws every row.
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

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.MusicPlaying;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.TestResultActivity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OtherTestResultActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import app.binding.ItemPlayingListBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {
    private Activity activity;
    private List items;

    public RankingAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Static accessor that the view holder constructor uses to get the activity for the 12dp
     * margin.
     */
    public static Activity getActivity(RankingAdapter adapter) {
        return adapter.activity;
    }

    private String wrapTitle(String text) {
        return "《" + text + "》";
    }

    @Override
    public void onBindViewHolder(@NonNull RankingViewHolder holder, int position) {
        if (items == null || items.size() == 0) return;
        // The cast requires every element to be a MusicPlaying.
        final MusicPlaying playing = (MusicPlaying) items.get(position);
        if (playing == null) return;
        // The avatar is loaded as stored, without the toAbsoluteUrl step that the other adapters
        // use.
        Glide.with(activity.getApplicationContext()).load(playing.avatar).into(holder.binding.userImage);
        holder.binding.index.setText("" + position);
        // Positions 0 to 2 get size 16 in textcolor, and later positions get size 14 in black; the
        // default branch below writes the final text for positions from 3 on.
        if (position>2) {
            holder.binding.index.setTextSize(14);
            holder.binding.index.setTextColor(activity.getColor(R.color.black));
        } else {
            holder.binding.index.setTextSize(16);
            holder.binding.index.setTextColor(activity.getColor(R.color.textcolor));
        }
        holder.binding.tvUserName.setText(playing.nickName);
        holder.binding.tvScore.setText(String.format(activity.getString(R.string.fen), playing.evaluationScore));
        // createTime must be a decimal string that fits in a long; anything else makes
        // Long.parseLong throw NumberFormatException during binding.
        holder.binding.tvTime.setText(DisplayTextUtil.formatDateTime(Long.parseLong(playing.createTime)));
        // Both views have their visibility set in every case, so a recycled medal row can show a
        // number again and the reverse. Example: position 0 shows icon_first with the number
        // hidden, while position 3 hides the image and shows "4".
        switch (position) {
            case 0:
                Glide.with(activity.getApplicationContext()).load(R.mipmap.icon_first).into(holder.binding.indexImg);
                holder.binding.indexImg.setVisibility(View.VISIBLE);
                holder.binding.index.setVisibility(View.GONE);
                break;
            case 1:
                Glide.with(activity.getApplicationContext()).load(R.mipmap.icon_second).into(holder.binding.indexImg);
                holder.binding.indexImg.setVisibility(View.VISIBLE);
                holder.binding.index.setVisibility(View.GONE);
                break;
            case 2:
                Glide.with(activity.getApplicationContext()).load(R.mipmap.icon_third).into(holder.binding.indexImg);
                holder.binding.indexImg.setVisibility(View.VISIBLE);
                holder.binding.index.setVisibility(View.GONE);
                break;
            default:
                holder.binding.indexImg.setVisibility(View.GONE);
                holder.binding.index.setVisibility(View.VISIBLE);
                holder.binding.index.setText((position + 1 + ""));
                break;
        }
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Compares the record's user with the logged-in id at tap time; a match opens the
                // screen for the user's own result.
                if (playing.userId ==AppConfig.userId) {
                    intent = new Intent(activity, TestResultActivity.class);
                } else {
                    intent = new Intent(activity, OtherTestResultActivity.class);
                }
                Bundle bundle = new Bundle();
                // The same key, "record_id", is used for both target screens.
                bundle.putInt("record_id", playing.id);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlayingListBinding binding = ItemPlayingListBinding.inflate(activity.getLayoutInflater());
        return new RankingViewHolder(binding);
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder {
        public ItemPlayingListBinding binding;

        public RankingViewHolder(ItemPlayingListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtils.dpToPx(getActivity(RankingAdapter.this), 12);
            this.binding.getRoot().setLayoutParams(params);
        }
    }
}
