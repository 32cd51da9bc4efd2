/*
 * Shows UnbindingEntity rows with an avatar, nick name, level, weekly activation count and a
 * checkbox, and collects the ids of checked rows for the caller. Each entity holds its own select
 * flag, which drives the checkbox when a row is bound. Tapping a row flips that flag and adds or
 * removes the id in selectedIds. getSelectedIds hands out that same list, so the caller sees taps
 * as they happen, and setItems does not clear it.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.entity.UnbindingEntity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.binding.UnbindingItemBinding;

public class UnbindingAdapter extends RecyclerView.Adapter<UnbindingAdapter.UnbindingViewHolder> {
    private Activity activity;
    private List items;
    /**
     * Ids of rows checked by tapping, in tap order; an entity already marked as selected before
     * any tap is not in this list.
     */
    private ArrayList<Integer> selectedIds;

    public UnbindingAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
        selectedIds = new ArrayList<>();
    }

    public static Activity getActivity(UnbindingAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public void onBindViewHolder(@NonNull UnbindingViewHolder holder, int position) {
        if (items == null || items.size() == 0) return;
        UnbindingEntity item = (UnbindingEntity) items.get(position);
        if (item == null) return;
        Glide.with(activity.getApplicationContext()).load(item.getAvatar()).into(holder.binding.ivAvatar);
        holder.binding.tvNickName.setText(item.getNickName());
        holder.binding.tvRank.setText(String.format(activity.getString(R.string.level), item.getRank()));
        // Built by concatenation: the week_activation text, then the count, then the times text,
        // with no separator added.
        holder.binding.tvActivation.setText(activity.getString(R.string.week_activation) + item.getCount() + activity.getString(R.string.times));
        // Drawn from the entity's flag and not from selectedIds, so a recycled row shows the state
        // of the item it now holds.
        holder.binding.ivCheck.setImageResource(item.isSelect() ? R.mipmap.icon_box_checked : R.mipmap.icon_box_uncheck);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and then read back, so the branch follows the new
                // state: an unchecked row becomes checked and its id is added.
                item.setSelect(!item.isSelect());
                if (item.isSelect()) {
                    selectedIds.add(Integer.valueOf(item.getId()));
                    // Sets the icon directly instead of notifying the adapter, so only this row's
                    // view changes.
                    holder.binding.ivCheck.setImageResource(R.mipmap.icon_box_checked);
                } else {
                    // remove by value, not by index
                    selectedIds.remove(Integer.valueOf(item.getId()));
                    holder.binding.ivCheck.setImageResource(R.mipmap.icon_box_uncheck);
                }
            }
        });
    }

    @NonNull
    @Override
    public UnbindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UnbindingItemBinding binding = UnbindingItemBinding.inflate(activity.getLayoutInflater());
        return new UnbindingViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes the caller makes to it affect what later taps add
     * to or remove from it.
     */
    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    public class UnbindingViewHolder extends RecyclerView.ViewHolder {
        public UnbindingItemBinding binding;

        public UnbindingViewHolder(UnbindingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtils.dpToPx(getActivity(UnbindingAdapter.this), 12);
            this.binding.getRoot().setLayoutParams(params);
        }
    }
}
