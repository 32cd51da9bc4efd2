// Stands in for androidx.viewpager2.adapter.FragmentStateAdapter: ViewPager2 pages that are fragments, made
// by createFragment once per position and added through the activity's FragmentManager into the page's
// container.
package androidx.viewpager2.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager mFragmentManager;
    /**
     * Unlike the library, which removes a recycled page's fragment and keeps its saved state, this
     * stub keeps every created fragment by position and never removes it.
     */
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setId(View.generateViewId());
        container.setSaveEnabled(false);
        return new FragmentViewHolder(container);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        holder.mPosition = position;
        if (mFragments.get(position) == null) {
            mFragments.put(position, createFragment(position));
        }
    }

    @Override
    public final void onViewAttachedToWindow(FragmentViewHolder holder) {
        Fragment fragment = mFragments.get(holder.mPosition);
        if (!fragment.isAdded()) {
            mFragmentManager.beginTransaction()
                    .add(holder.itemView.getId(), fragment, "f" + holder.mPosition).commitNow();
        }
    }
}
