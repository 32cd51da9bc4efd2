/*
 * Shows a grid of HelpImageEntity cells. A type 0 entry shows the photo view and forwards taps to
 * a HelpImageClickListener. A type 1 entry hides it and loads its image with Glide. The listener
 * is optional and is set through setListener after construction; until then, taps on a type 0 cell
 * do nothing. Each holder computes a square cell size from the screen width so three cells fit
 * across.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradefen.piano.pianopractice.ui.entity.HelpImageEntity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;

import app.binding.ItemHelpFeedbackImageBinding;

import androidx.annotation.NonNull;

import java.util.List;

public class HelpImageAdapter extends RecyclerView.Adapter<HelpImageAdapter.HelpImageViewHolder> {
    private Activity activity;
    private List data;
    /**
     * May stay null; onAddClicked checks it before every call.
     */
    private HelpImageClickListener listener;

    public HelpImageAdapter(Activity activity,List data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * Callback for taps on a type 0 cell; it receives no position, view or entity.
     */
    public interface HelpImageClickListener {
        void onAdd();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HelpImageViewHolder holder, int position) {
        // A null or empty list binds nothing; elements must be HelpImageEntity.
        if (this.data == null || this.data.size() == 0) {
            return;
        }
        HelpImageEntity entity = (HelpImageEntity) data.get(position);
        if (entity == null) {
            return;
        }
        // Both branches set both views' visibility so a reused holder switches cleanly between the
        // two cell kinds; a type other than 0 or 1 changes neither view and sets no listener.
        if (entity.getType() == 0) {
            holder.binding.photo.setVisibility(View.VISIBLE);
            holder.binding.img.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(v -> {
                onAddClicked(v);
            });
        } else if (entity.getType() == 1) {
            holder.binding.photo.setVisibility(View.GONE);
            holder.binding.img.setVisibility(View.VISIBLE);
            // Loads the entity's image through the application context into the img view.
            Glide.with(activity.getApplicationContext()).load(entity.getImg()).into(holder.binding.img);
            holder.binding.getRoot().setOnClickListener(v -> {
                onImageClicked(v);
            });
        }

    }

    @NonNull
    @Override
    public HelpImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHelpFeedbackImageBinding itemBinding = ItemHelpFeedbackImageBinding.inflate(activity.getLayoutInflater());
        return new HelpImageViewHolder(itemBinding);
    }

    public void setData(List data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Can be called at any time; the next tap on a type 0 cell reads whichever listener is set
     * then.
     */
    public void setListener(HelpImageClickListener listener) {
        this.listener = listener;
    }


    private void onAddClicked(View view) {
        if (this.listener !=null) {
            this.listener.onAdd();
        }
    }

    private static void onImageClicked(View view) {

    }

    public class HelpImageViewHolder extends RecyclerView.ViewHolder{
        public ItemHelpFeedbackImageBinding binding;

        public HelpImageViewHolder(ItemHelpFeedbackImageBinding bind) {
            super(bind.getRoot());
            binding = bind;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);

            // square cells, three per row
            int size = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 30) - 60) / 3;
            // With a 1080px screen and dpToPx(30) returning 90, size is (1080 - 90 - 60) / 3 = 310
            // pixels; integer division drops any remainder.
            layoutParams.width = size;
            layoutParams.height = size;
            // This top margin is 50 raw pixels, not converted from dp like the width term.
            layoutParams.topMargin = 50;
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }
}
