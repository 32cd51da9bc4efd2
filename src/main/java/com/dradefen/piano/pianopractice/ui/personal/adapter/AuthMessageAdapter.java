/*
 * Binds AuthMessageEntity items into RecyclerView rows, each showing a title, an optional content
 * line and a formatted creation time. The RecyclerView calls onCreateViewHolder to inflate a row
 * binding, then onBindViewHolder to fill it from the element at that position. setData swaps in a
 * new list and redraws every row. Elements are cast to AuthMessageEntity, so a list holding any
 * other type throws ClassCastException when a row is bound.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.entity.AuthMessageEntity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;

import app.binding.AuthMessageItemBinding;

import androidx.annotation.NonNull;

import java.util.List;

public class AuthMessageAdapter extends RecyclerView.Adapter<AuthMessageAdapter.AuthMessageViewHolder> {

    /**
     * Raw list kept as passed in, not copied; a null list counts as zero rows in getItemCount.
     */
    private List data;
    private Activity activity;

    public AuthMessageAdapter(List data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AuthMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root gets no layout params from the XML;
        // the view holder constructor sets them itself.
        AuthMessageItemBinding itemBinding = AuthMessageItemBinding.inflate(activity.getLayoutInflater());
        return new AuthMessageViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull AuthMessageViewHolder holder, int position) {
        // A null or empty list binds nothing, and a null element is skipped the same way.
        if (this.data != null && this.data.size() != 0) {
            AuthMessageEntity authMessageEntity = (AuthMessageEntity) data.get(position);
            if (authMessageEntity == null) {
                return;
            }
            // TextUtils.isEmpty is true for both null and "", so the content view collapses in
            // either case; both branches set visibility because a holder can be reused for a row
            // with the other state.
            if (TextUtils.isEmpty(authMessageEntity.getContent())) {
                holder.binding.content.setVisibility(View.GONE);
            } else {
                holder.binding.content.setVisibility(View.VISIBLE);
                holder.binding.content.setText(authMessageEntity.getContent());
            }
            holder.binding.title.setText(authMessageEntity.getTitle());
            // The creation time goes through DisplayTextUtil.formatDateTime before display; the
            // raw value is never shown.
            String time = DisplayTextUtil.formatDateTime(authMessageEntity.getCreateTime());
            holder.binding.time.setText(time);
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

    /**
     * Inner rather than static because it reads the outer activity to turn the 12dp top margin
     * into pixels.
     */
    public class AuthMessageViewHolder extends RecyclerView.ViewHolder{
        public AuthMessageItemBinding binding;
        public AuthMessageViewHolder(AuthMessageItemBinding bind) {
            super(bind.getRoot());
            binding = bind;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dpToPx(activity, 12);
            binding.getRoot().setLayoutParams(layoutParams);

        }
    }
}
