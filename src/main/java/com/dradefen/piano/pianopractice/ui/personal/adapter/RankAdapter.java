/*
 * Shows RankEntity users as rows of avatar and nickname, and opens OtherPersonalPageActivity for
 * the tapped user. That screen receives the entity's userId under the "userId" key, the same key
 * CustomRecordAdapter fills from a CustomEntity id. setData replaces the list and redraws every
 * row.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradefen.piano.pianopractice.ui.entity.RankEntity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity;

import app.binding.ItemClassmateListBinding;

import androidx.annotation.NonNull;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {

    private Activity activity;
    /**
     * Kept as passed in; a null list yields zero rows.
     */
    private List data;

    public RankAdapter( Activity activity,List data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so RankViewHolder sets its own layout params.
        ItemClassmateListBinding itemBinding = ItemClassmateListBinding.inflate(this.activity.getLayoutInflater());
        return new RankViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        // Binds only when the list has items; a null element is skipped, and a non-RankEntity
        // element fails the cast.
        if (data != null && data.size() != 0) {
            RankEntity entity = (RankEntity) data.get(position);
            if (entity == null) {
                return;
            }
            // Glide loads the avatar through the application context into userImage.
            Glide.with(this.activity.getApplicationContext()).load(entity.getAvatar()).into(holder.binding.userImage);
            holder.binding.tvUserName.setText(entity.getNickName());
            // Set on every bind, replacing the previous row's listener, and captures this row's
            // entity.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(activity, OtherPersonalPageActivity.class);
                    Bundle bundle = new Bundle();
                    //传递id数据 进入别人的个人主页
                    bundle.putInt("userId", entity.getUserId());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List data){
        this.data = data;
        notifyDataSetChanged();
    }

    public class RankViewHolder extends RecyclerView.ViewHolder{
        public ItemClassmateListBinding binding;
        /**
         * Inner class so the 12dp top margin can be converted using the outer activity.
         */
        public RankViewHolder(ItemClassmateListBinding bind) {
            super(bind.getRoot());
            binding = bind;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dpToPx(activity, 12);
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }
}
