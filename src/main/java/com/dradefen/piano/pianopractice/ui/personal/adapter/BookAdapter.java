/*
 * Shows a list of FindAll.Book entries as cards, each with a cover image, name, optional author
 * line and track count, and opens MusicBookDetailActivity for the tapped book. The caller supplies
 * the activity and a raw list, and setItems swaps the list and redraws every row.
 * onCreateViewHolder inflates a binding, and the view holder gives its root full width and a 12dp
 * top margin. onBindViewHolder fills the row and attaches a click listener that passes the book id
 * on.
 */
package com.dradefen.piano.pianopractice.ui.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.entity.FindAll;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.MusicBookDetailActivity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import app.binding.LayoutLogTeachingmaterialBinding;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
    private Activity activity;
    private List items;

    public BookAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Static accessor that the view holder constructor uses to reach the adapter's activity when
     * it converts the 12dp margin to pixels.
     */
    public static Activity getActivity(BookAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Puts the book id in a Bundle under the key "id" and starts the detail screen from the stored
     * activity; the view argument is not read.
     */
    private void openBookDetail(FindAll.Book book, View view) {
        Intent intent = new Intent(activity, MusicBookDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", book.id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        if (items == null || items.size() == 0) return;
        // Elements are cast without a check, so the list must hold only FindAll.Book objects or
        // this throws ClassCastException.
        final FindAll.Book book = (FindAll.Book) items.get(position);
        if (book == null) return;
        Glide.with(activity.getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(book.img)).into(holder.binding.cover);
        holder.binding.bookName.setText(book.bookName);
        // Visibility is set on both branches because holders are recycled: a row hidden for an
        // empty author would otherwise stay hidden when it is reused for a book that has one.
        if (TextUtils.isEmpty(book.author)) {
            holder.binding.author.setVisibility(View.GONE);
        } else {
            holder.binding.author.setVisibility(View.VISIBLE);
            holder.binding.author.setText("作者:" + book.author);
        }
        holder.binding.count.setText("曲目:" + book.count + "首");
        // The listener is replaced on every bind, so a recycled row opens the book it now shows
        // and not the one it showed before.
        holder.binding.getRoot().setOnClickListener(v -> {
            openBookDetail(book, v);
        });
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root carries no layout params from its XML; the view
        // holder sets them.
        LayoutLogTeachingmaterialBinding binding = LayoutLogTeachingmaterialBinding.inflate(activity.getLayoutInflater());
        return new BookViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        public LayoutLogTeachingmaterialBinding binding;

        public BookViewHolder(LayoutLogTeachingmaterialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtils.dpToPx(getActivity(BookAdapter.this), 12);
            this.binding.getRoot().setLayoutParams(params);
        }
    }
}
