// Stands in for androidx.viewpager2.adapter.FragmentViewHolder: the page container a fragment is put in.
package androidx.viewpager2.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentViewHolder extends RecyclerView.ViewHolder {
    int mPosition;

    FragmentViewHolder(FrameLayout container) {
        super(container);
    }
}
