/*
 * Binds the activity_other_pupil layout, rooted in a ConstraintLayout, to eleven children. One of
 * them, the included title layout, is wrapped in a TitleLayoutBinding instead of being kept as a
 * view. inflate and inflateAndAttach produce the tree and pass it to bind. bind checks each id in
 * turn and creates the binding only when all are present; the first id it cannot find is reported
 * in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class OtherPupilBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dynamics;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView sort;

    /**
     * titleLayout and titleView are separate children: this one is a LinearLayout found by
     * R.id.titleLayout, while titleView wraps the child with R.id.title_view in its own binding.
     */
    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TitleLayoutBinding titleView;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvTimes;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final RoundImageView userImage;

    @NonNull
    public final RelativeLayout userLayout;

    /**
     * Private, and called only by bind after every argument has passed its null check, so each
     * public field stays non-null.
     */
    private OtherPupilBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dynamics,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView sort,
            @NonNull LinearLayout titleLayout, @NonNull TitleLayoutBinding titleView, @NonNull TextView tvLevel, @NonNull TextView tvTimes,
            @NonNull TextView tvUserName, @NonNull RoundImageView userImage, @NonNull RelativeLayout userLayout) {
        this.rootView = rootView;
        this.dynamics = dynamics;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.sort = sort;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.tvLevel = tvLevel;
        this.tvTimes = tvTimes;
        this.tvUserName = tvUserName;
        this.userImage = userImage;
        this.userLayout = userLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherPupilBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container layout params;
        // the caller attaches getRoot() itself.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static OtherPupilBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as this layout's root even when a parent is given;
        // attaching happens on the next lines.
        View root = inflater.inflate(R.layout.activity_other_pupil, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherPupilBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a failure anywhere in the chain is reported by
        // name. For example, if dynamics, recyclerView and refreshLayout are found but sort is
        // missing, the nested ifs exit with id equal to R.id.sort.
        int id = R.id.dynamics;
        TextView dynamics = ViewBindings.findChildViewById(rootView, id);
        if (dynamics != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.refreshLayout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = R.id.sort;
                    TextView sort = ViewBindings.findChildViewById(rootView, id);
                    if (sort != null) {
                        id = R.id.titleLayout;
                        LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                        if (titleLayout != null) {
                            id = R.id.title_view;
                            View titleView = ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                // The nested binding is built as soon as title_view is found,
                                // before tvLevel and the later children are checked; if a later
                                // lookup fails, it is dropped along with this bind.
                                TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);
                                id = R.id.tvLevel;
                                TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
                                if (tvLevel != null) {
                                    id = R.id.tvTimes;
                                    TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTimes != null) {
                                        id = R.id.tv_user_name;
                                        TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
                                        if (tvUserName != null) {
                                            id = R.id.user_image;
                                            RoundImageView userImage = ViewBindings.findChildViewById(rootView, id);
                                            if (userImage != null) {
                                                id = R.id.userLayout;
                                                RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (userLayout != null) {
                                                    // Reached only with all eleven children found; the
                                                    // cast requires the root to be a ConstraintLayout,
                                                    // and any other root class throws a
                                                    // ClassCastException here.
                                                    return new OtherPupilBinding((ConstraintLayout) rootView, dynamics, recyclerView, refreshLayout, sort, titleLayout, binding_titleView, tvLevel, tvTimes, tvUserName, userImage, userLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name of the id left in id, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
