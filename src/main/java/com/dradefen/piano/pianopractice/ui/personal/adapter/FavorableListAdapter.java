/*
 * Same coupon list as FavorableAdapter, built on the ItemFavorableBinding row layout: amount,
 * expiration line and a use button per FavorableEntity. A tap on the button goes through
 * startBuyMembership, which starts BuyMembershipActivity with that coupon's amount and id. setData
 * replaces the list reference and triggers a full redraw.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.app.MyApplication;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.entity.FavorableEntity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.BuyMembershipActivity;

import app.binding.ItemFavorableBinding;

import androidx.annotation.NonNull;

import java.util.List;

public class FavorableListAdapter extends RecyclerView.Adapter<FavorableListAdapter.FavorableListViewHolder> {

    private Activity activity;
    /**
     * Held as passed in; getItemCount reports 0 while it is null.
     */
    private List data;

    public FavorableListAdapter(Activity activity,List data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public FavorableListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent view, which is why the holder assigns layout params itself.
        ItemFavorableBinding itemBinding = ItemFavorableBinding.inflate(activity.getLayoutInflater());
        return new FavorableListViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull FavorableListViewHolder holder, int position) {

        // Returns early on a null or empty list or a null element; any non-FavorableEntity element
        // fails the cast.
        if (data == null || data.size() == 0) {
            return;
        }
        FavorableEntity entity = (FavorableEntity) data.get(position);
        if (entity == null) {
            return;
        }
        holder.binding.num.setText(""+entity.getAmount());
        String time = DisplayTextUtil.formatDateTime(entity.getExpirationTime());
        // Fills the expiration_time pattern with the formatted date, so the pattern must accept
        // one string argument.
        holder.binding.expirationTime.setText(String.format(MyApplication.getInstance().getString(R.string.expiration_time),time));
        // The lambda captures this position's entity; rebinding the holder replaces it.
        holder.binding.use.setOnClickListener(view -> {
            startBuyMembership(entity,view);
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

    public class FavorableListViewHolder extends RecyclerView.ViewHolder{
        public ItemFavorableBinding binding;

        /**
         * Inner class so it can use the outer activity for the dp-to-pixel margin conversion.
         */
        public FavorableListViewHolder(ItemFavorableBinding bind) {
            super(bind.getRoot());
            binding = bind;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dpToPx(activity, 12);
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }

    /**
     * Sends the amount as "favorable" and the id as "favorableId", matching the keys
     * FavorableAdapter uses.
     */
    private void startBuyMembership(FavorableEntity entity, View view) {
        Intent intent = new Intent(activity, BuyMembershipActivity.class);
        intent.putExtra("favorable", entity.getAmount());
        intent.putExtra("favorableId", entity.getId());
        activity.startActivity(intent);
    }
}
