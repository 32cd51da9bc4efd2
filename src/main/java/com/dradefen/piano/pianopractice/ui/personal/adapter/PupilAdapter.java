/*
 * Renders a ranked list of PupilEntity entries and opens OtherPupilActivity for the tapped one.
 * The tap hands over the entry's user id, dynamics, name, avatar and formatted level in a Bundle.
 * The order of the list is the ranking: the index shown is position + 1, and the first three rows
 * get larger, differently coloured numbers. Several views show a field other than the one their id
 * names, so follow onBindViewHolder rather than the view ids.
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
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.entity.PupilEntity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OtherPupilActivity;

import app.binding.PupilRankingItemBinding;

import androidx.annotation.NonNull;

import java.util.List;

public class PupilAdapter extends RecyclerView.Adapter<PupilAdapter.PupilViewHolder> {
    private Activity activity;

    private List data;

    public PupilAdapter(Activity activity,List data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public PupilViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PupilRankingItemBinding itemBinding = PupilRankingItemBinding.inflate(activity.getLayoutInflater());
        return new PupilViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull PupilViewHolder holder, int position) {
        // A null or empty list binds nothing; elements must be PupilEntity.
        if (data == null || data.size() == 0 ) {
            return;
        }
        PupilEntity entity = (PupilEntity) data.get(position);
        if (entity == null) {
            return;
        }
        Glide.with(this.activity.getApplicationContext()).load(entity.getAvatar()).into(holder.binding.userImage);
        holder.binding.index.setText(""+(position+1));
        // Positions 0, 1 and 2 (shown as 1, 2, 3) get size 16 in textcolor, and position 3 onward
        // gets size 14 in black; both branches set both values because holders move between top
        // and lower rows.
        if (position > 2) {
            holder.binding.index.setTextSize(14);
            holder.binding.index.setTextColor(activity.getColor(R.color.black));
        } else {
            holder.binding.index.setTextSize(16);
            holder.binding.index.setTextColor(activity.getColor(R.color.textcolor));
        }
        // The musicName view gets the nickname, the userName view the score, the score view the
        // level text, and the rank view the bracketed music name.
        holder.binding.musicName.setText(entity.getNickName());
        holder.binding.userName.setText(""+entity.getScore());
        // The level text is the R.string.level pattern filled with the rank; the click handler
        // rebuilds the same string for the "level" extra.
        holder.binding.score.setText(String.format(activity.getString(R.string.level),entity.getRank()));
        holder.binding.rank.setText(wrapMusicName(entity.getMusicName()));
        holder.binding.dynamics.setText(""+entity.getDynamics());
        // The listener is replaced on each bind and captures this row's entity, so the extras
        // always describe the row tapped.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OtherPupilActivity.class);
                Bundle bundle = new Bundle();
                //传递id数据 进入对方人气弟子页面
                bundle.putInt("id", entity.getUserId());
                bundle.putInt("dynamics", entity.getDynamics());
                bundle.putString("name", entity.getNickName());
                bundle.putString("avatar", entity.getAvatar());
                bundle.putString("level", String.format(activity.getString(R.string.level),entity.getRank()));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List data){
        this.data = data;
        notifyDataSetChanged();
    }

    public class PupilViewHolder extends RecyclerView.ViewHolder{
        public PupilRankingItemBinding binding;

        public PupilViewHolder(PupilRankingItemBinding bind) {
            super(bind.getRoot());
            binding = bind;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dpToPx(activity, 12);
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }

    /**
     * Wraps the name in 《 》; a null name becomes "《null》", since Java string concatenation writes
     * null as "null".
     */
    private String wrapMusicName(String musicName) {
        return "《" + musicName + "》";
    }
}
