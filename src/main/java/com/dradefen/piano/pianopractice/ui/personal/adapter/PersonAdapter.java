/*
 * Lists FindAll.Person entries with a nick name, optional introduction, follower count, follow
 * state and avatar, and opens OtherPersonalPageActivity for the tapped person. The follow label
 * and its background come only from the status field, and tapping the row does not change them.
 * setItems replaces the list and redraws it, and each view holder gives its root full width and a
 * 12dp top margin.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.FindAll;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import app.binding.LogPersonBinding;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {
    private Activity activity;
    private List items;

    public PersonAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Static accessor that the view holder constructor uses to reach the activity for the 12dp
     * conversion.
     */
    public static Activity getActivity(PersonAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Passes the person's userId as an intent extra under "userId"; the view argument is not used.
     */
    private void openPersonPage(FindAll.Person person, View view) {
        Intent intent = new Intent(activity, OtherPersonalPageActivity.class);
        intent.putExtra("userId", person.userId);
        activity.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonViewHolder holder, int position) {
        if (items == null || items.size() == 0) return;
        // The cast requires the list to hold only FindAll.Person objects.
        FindAll.Person person = (FindAll.Person) items.get(position);
        if (person == null) return;
        holder.binding.nickName.setText(person.nickName);
        // A null or empty introduction hides the line. Otherwise the line is shown with the text.
        if (TextUtils.isEmpty(person.introduction)) {
            holder.binding.introduction.setVisibility(View.GONE);
        } else {
            holder.binding.introduction.setVisibility(View.VISIBLE);
            holder.binding.introduction.setText(person.introduction);
        }
        holder.binding.vermicelli.setText("粉丝数:" + person.vermicelli);
        // Only status 1 gets the followed label with the grey drawable; every other value,
        // including 0, shows the follow label with main_practive_exchange. Both the text and the
        // background are set each time because the holder may still show a previous person's
        // state.
        if (person.status==1) {
            holder.binding.status.setText("已关注");
            holder.binding.status.setBackground(activity.getDrawable(R.drawable.main_practive_exchange_grey));
        } else {
            holder.binding.status.setText("关注");
            holder.binding.status.setBackground(activity.getDrawable(R.drawable.main_practive_exchange));
        }
        Glide.with(activity.getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(person.avatar)).into(holder.binding.avatar);
        // Replaced on each bind so that a recycled row opens the person it now shows.
        holder.binding.getRoot().setOnClickListener(v -> {
            openPersonPage(person, v);
        });
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the view holder supplies the root's layout params.
        LogPersonBinding binding = LogPersonBinding.inflate(activity.getLayoutInflater());
        return new PersonViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {
        public LogPersonBinding binding;

        public PersonViewHolder(LogPersonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtils.dpToPx(getActivity(PersonAdapter.this), 12);
            this.binding.getRoot().setLayoutParams(params);
        }
    }
}
