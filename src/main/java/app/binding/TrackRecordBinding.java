/*
 * Binds activity_my_track_record under a RelativeLayout root. bind finds a RecyclerView, a
 * SmartRefreshLayout and an included title view, in that order, and wraps the included view with
 * TitleLayoutBinding.bind. The first missing id stops the scan and is thrown by resource name in a
 * NullPointerException. Otherwise the three results are stored in final fields.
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

public final class TrackRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Built from the view with id title_layout, not title_view, so a layout that uses the other id
     * fails in bind.
     */
    @NonNull
    public final TitleLayoutBinding titleView;

    private TrackRecordBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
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
    public static TrackRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; a null parent with attachToParent true throws
        // at addView.
        View root = inflater.inflate(R.layout.activity_my_track_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackRecordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // Kept as a plain View because only its nested binding is stored.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // This runs last, after both list-related views have been found, so an exception
            // thrown inside the nested bind leaves those earlier lookups already done.
            TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

            // The root cast happens after every lookup, so another root type throws
            // ClassCastException.
            return new TrackRecordBinding((RelativeLayout) rootView, recyclerView, refreshLayout,
                    binding_titleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
