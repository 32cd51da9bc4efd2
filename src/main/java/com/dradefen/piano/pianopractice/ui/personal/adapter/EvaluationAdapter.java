/*
 * Lists evaluation results as numbered rows, each with a music name and an info line built from a
 * string resource filled with the score, num and count. The activity supplies the inflater and the
 * resources, and setItems swaps the list and redraws every row. Unlike the other adapters here,
 * the view holder sets no layout params.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.entity.EvaluationEntity;

import java.text.DecimalFormat;
import java.util.List;

import app.binding.PupilEvaluationItemBinding;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.EvaluationViewHolder> {
    private Activity activity;
    private List items;

    public EvaluationAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationViewHolder holder, int position) {
        if (items == null || items.size() == 0) return;
        EvaluationEntity entity = (EvaluationEntity) items.get(position);
        if (entity == null) return;

        // The index shown is 1-based, so position 0 displays "1".
        holder.binding.indexText.setText((position + 1) + "");
        holder.binding.musicNameText.setText(entity.getMusicName());
        // "#0.0" keeps at least one integer digit and exactly one decimal, so 5 becomes "5.0",
        // 0.04 becomes "0.0" and 87.36 becomes "87.4".
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        // The format specifiers in the resource string must match this argument order: the
        // formatted score, then num, then count.
        String text = String.format(activity.getString(R.string.pupil_evaluation_info), decimalFormat.format(entity.getScore()), entity.getNum(), entity.getCount());
        holder.binding.infoText.setText(text);
    }

    @NonNull
    @Override
    public EvaluationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PupilEvaluationItemBinding binding = PupilEvaluationItemBinding.inflate(activity.getLayoutInflater());
        return new EvaluationViewHolder(binding);
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class EvaluationViewHolder extends RecyclerView.ViewHolder {
        public PupilEvaluationItemBinding binding;

        public EvaluationViewHolder(PupilEvaluationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
