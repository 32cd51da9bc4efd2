/*
 * Lists FavorableEntity coupons, each with its amount, an expiration line and a use button that
 * opens BuyMembershipActivity. onBindViewHolder fills the row and wires the button to
 * startBuyMembership, which puts the coupon's amount and id into the intent. setData replaces the
 * backing list and redraws all rows.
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

import app.binding.ItemExpireFavorableBinding;

import androidx.annotation.NonNull;

import java.util.List;

public class FavorableAdapter extends RecyclerView.Adapter<FavorableAdapter.FavorableViewHolder> {
    private Activity activity;
    private List data;

    public FavorableAdapter(Activity activity,List data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public FavorableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemExpireFavorableBinding itemBinding = ItemExpireFavorableBinding.inflate(activity.getLayoutInflater());
        return new FavorableViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull FavorableViewHolder holder, int position) {

        // A null or empty list binds nothing; elements must be FavorableEntity or the cast throws.
        if (data == null || data.size() == 0) {
            return;
        }
        FavorableEntity entity = (FavorableEntity) data.get(position);
        if (entity == null) {
            return;
        }
        // Concatenating with an empty string turns the amount into its text form.
        holder.binding.num.setText(""+entity.getAmount());
        String time = DisplayTextUtil.formatDateTime(entity.getExpirationTime());
        // The expiration_time resource is used as a format pattern with the formatted time as its
        // only argument; it is read through MyApplication's instance, not the activity.
        holder.binding.expirationTime.setText(String.format(MyApplication.getInstance().getString(R.string.expiration_time),time));
        // Rewired on every bind, so the button always acts on the entity this holder currently
        // shows.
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

    /**
     * Sets its own match-parent, wrap-content params with a 12dp top margin because the row was
     * inflated without a parent.
     */
    public class FavorableViewHolder extends RecyclerView.ViewHolder{
        public ItemExpireFavorableBinding binding;

        public FavorableViewHolder(ItemExpireFavorableBinding bind) {
            super(bind.getRoot());
            binding = bind;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dpToPx(activity, 12);
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }

    /**
     * The purchase screen reads the coupon through the "favorable" key (amount) and the
     * "favorableId" key (id), so both keys must match on the receiving side.
     */
    private void startBuyMembership(FavorableEntity entity, View view) {
        Intent intent = new Intent(activity, BuyMembershipActivity.class);
        intent.putExtra("favorable", entity.getAmount());
        intent.putExtra("favorableId", entity.getId());
        activity.startActivity(intent);
    }
}
