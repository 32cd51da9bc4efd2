/*
 * Turns a list of ranking records into RecyclerView rows. Each row shows an avatar loaded by
 * Glide, a one-based place number, a nickname, a score, level text and a bracketed music title.
 * List elements are cast to RankEntity only when a row is bound. updateEntities swaps in a new
 * list and redraws every row. Each view holder gives its row full width and a 12dp top margin.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.entity.RankEntity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.bumptech.glide.Glide;

import app.binding.PupilRankingItemBinding;

import java.util.List;

public class RankAdapter2 extends RecyclerView.Adapter<RankAdapter2.RankViewHolder> {
    private Activity activity;
    /**
     * Raw list whose elements are cast to RankEntity when bound, so it must hold only that type or
     * null. updateEntities replaces the reference rather than copying the list.
     */
    private List entities;

    public RankAdapter2(Activity activity, List entities) {
        this.activity = activity;
        this.entities = entities;
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root has no layout params yet; RankViewHolder sets
        // them.
        PupilRankingItemBinding binding = PupilRankingItemBinding.inflate(activity.getLayoutInflater());
        return new RankViewHolder(binding);
    }

    public void updateEntities(List entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        RankEntity entity = (RankEntity) entities.get(position);
        if (entity == null) {
            return;
        }
        Glide.with(activity.getApplicationContext()).load(entity.getAvatar())
                .into(holder.binding.userImage);
        // One-based, so the first row reads "1".
        holder.binding.index.setText("" + (position + 1));
        // Positions 0 to 2, shown as places 1 to 3, get size 16 and the textcolor colour. Position
        // 3, shown as "4", gets size 14 in black.
        if (position > 2){
            holder.binding.index.setTextSize(14);
            holder.binding.index.setTextColor(activity.getColor(R.color.black));
        } else {
            holder.binding.index.setTextSize(16);
            holder.binding.index.setTextColor(activity.getColor(R.color.textcolor));
        }
        holder.binding.userName.setText(entity.getNickName());
        holder.binding.score.setText("" + entity.getEvaluationScore());
        holder.binding.rank.setText(String.format(activity.getString(R.string.level), entity.getRank()));
        holder.binding.musicName.setText(wrapTitle(entity.getMusicName()));
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No action on item click
            }
        });
    }

    /**
     * Surrounds the title with CJK double angle brackets, so "Etude" becomes 《Etude》. A null title
     * gives the text null inside the brackets, through string concatenation.
     */
    private String wrapTitle(String title) {
        return "\u300A" + title + "\u300B";
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == entities ? 0 : entities.size();
    }


    public class RankViewHolder extends RecyclerView.ViewHolder {
        public PupilRankingItemBinding binding;

        public RankViewHolder(PupilRankingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Full parent width and content height. The 12dp margin is converted to pixels through
            // the outer activity, which this inner class reads.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtils.dpToPx(activity, 12);
            binding.getRoot().setLayoutParams(params);
        }
    }
}
