/*
 * Shows a numbered list of CustomEntity users with avatar, nickname, formatted time, and either a
 * badge image or a count, chosen by the mode given at construction. Tapping a row opens
 * OtherPersonalPageActivity for that user, passing the entity id under the "userId" extra. The
 * mode is fixed for the adapter's life. With mode 3, the badge follows the entity status and the
 * count block is hidden. With any other mode, the badge is hidden and the count is shown.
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
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.entity.CustomEntity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity;

import app.binding.ItemCustomListBinding;

import androidx.annotation.NonNull;

import java.util.List;

public class CustomRecordAdapter extends RecyclerView.Adapter<CustomRecordAdapter.CustomRecordViewHolder> {
    private Activity activity;
    private List data;
    /**
     * Only ever compared against 3 in onBindViewHolder; every other value takes the same branches.
     */
    private int mode;

    public CustomRecordAdapter(Activity activity,List data,int mode) {
        this.activity = activity;
        this.data = data;
        this.mode = mode;
    }

    @NonNull
    @Override
    public CustomRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCustomListBinding itemBinding = ItemCustomListBinding.inflate(activity.getLayoutInflater());
        return new CustomRecordViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomRecordViewHolder holder, int position) {
        // A null or empty list binds nothing; elements must be CustomEntity or the cast below
        // throws.
        if (data == null || data.size() == 0) {
            return;
        }
        CustomEntity entity = (CustomEntity) data.get(position);
        if (entity == null) {
            return;
        }
        // Visibility is set on every path so a reused holder never keeps the badge from its
        // previous row: mode 3 with status 2 shows it, while mode 3 with any other status, or any
        // other mode, hides it.
        if (mode == 3) {
            if (entity.getStatus() == 2) {
                holder.binding.userVipImage.setVisibility(View.VISIBLE);
            } else {
                holder.binding.userVipImage.setVisibility(View.GONE);
            }
        } else {
            holder.binding.userVipImage.setVisibility(View.GONE);
        }

        // Glide is given the application context, so the load is tied to the application's
        // lifecycle rather than the activity's.
        Glide.with(activity.getApplicationContext()).load(entity.getAvatar()).into(holder.binding.userImage);
        holder.binding.tvUserName.setText(entity.getNickName());
        // A time of exactly 0 is shown as the literal text "0" instead of going through
        // formatDateTime.
        if (entity.getTime() == 0) {
            holder.binding.tvTime.setText("0");
        } else {
            String time = DisplayTextUtil.formatDateTime(entity.getTime());
            holder.binding.tvTime.setText(time);
        }

        // The number shown is one-based: position 0 shows "1" and position 9 shows "10".
        holder.binding.indexView.setText(""+(position+1));
        if (mode == 3) {
            holder.binding.statusLayout.setVisibility(View.GONE);
        } else {
            holder.binding.statusLayout.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the count into its text form.
            holder.binding.tvStatus.setText(""+entity.getCount());
        }

        // A new listener is set on every bind, replacing the one left by the holder's previous
        // row, and it captures this row's entity.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(activity, OtherPersonalPageActivity.class);
                Bundle bundle = new Bundle();
                //传递id数据 进入别人的个人主页
                bundle.putInt("userId", entity.getId());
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

    public class CustomRecordViewHolder extends RecyclerView.ViewHolder{
        public ItemCustomListBinding binding;
        public CustomRecordViewHolder(ItemCustomListBinding bind) {
            super(bind.getRoot());
            binding = bind;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Each row sits 12dp below the one above; the pixel value comes from
            // DisplayUtils.dpToPx with the activity.
            layoutParams.topMargin = DisplayUtils.dpToPx(activity, 12);
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }
}
