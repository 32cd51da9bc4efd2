/*
 * Binds the activity_main_more_cpjl layout, rooted in a RelativeLayout, to a RecyclerView, a
 * SmartRefreshLayout and a nested TitleLayoutBinding. Both inflate paths end in bind, which looks
 * up the three children in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainMoreCpjlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A binding for the included title layout, not the view itself; bind builds it from the child
     * with id title_view.
     */
    @NonNull
    public final TitleLayoutBinding titleView;

    private MainMoreCpjlBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleLayoutBinding titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMoreCpjlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MainMoreCpjlBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to the next lines, so
        // bind receives this layout's root.
        View root = inflater.inflate(R.layout.activity_main_more_cpjl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMoreCpjlBinding bind(@NonNull View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                id = R.id.title_view;
                View titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    // Built only after the other two children are known to exist; anything
                    // TitleLayoutBinding.bind throws is not caught here.
                    TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);
                    // The cast requires the layout's root to be a RelativeLayout, or it throws a
                    // ClassCastException.
                    return new MainMoreCpjlBinding((RelativeLayout) rootView, recyclerView, refreshLayout, binding_titleView);
                }
            }
        }
        // id still holds the id whose lookup failed; for example, it is R.id.refreshLayout if the
        // RecyclerView was found but the refresh layout was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
