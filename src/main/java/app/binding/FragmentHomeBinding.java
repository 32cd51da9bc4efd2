/*
 * Wraps the view tree inflated from R.layout.fragment_home and exposes its required children as
 * final fields, so callers reach them without repeated lookups. Callers either inflate a fresh
 * tree through inflate or inflateAndAttach, or pass an already inflated root to bind; both paths
 * end in bind. bind looks up each child by id in a fixed order and builds the binding only when
 * every one is found. The evaluation_item child is wrapped in its own HomeCepinItemLayoutBinding
 * rather than stored as a plain view. A missing child stops the lookups and raises a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;
import com.stx.xhb.androidx.XBanner;

/**
 * Instances come only from the static factories below, since the constructor is private; each one
 * holds references into a single view tree.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Set to the same object passed to bind, cast to RelativeLayout, and reachable from outside
     * only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnBszq;

    @NonNull
    public final LinearLayout btnKjzq;

    @NonNull
    public final TextView btnMoreCpjl;

    @NonNull
    public final TextView btnMoreQwcp;

    @NonNull
    public final TextView btnMoreStory;

    @NonNull
    public final LinearLayout btnMusic;

    @NonNull
    public final LinearLayout btnPractice;

    @NonNull
    public final ImageView btnSearch;

    @NonNull
    public final LinearLayout btnStory;

    @NonNull
    public final LinearLayout dataLayout;

    /**
     * Holds a binding for the included item layout rather than its root view, so that item's
     * children are reached through this nested binding.
     */
    @NonNull
    public final HomeCepinItemLayoutBinding evaluationItem;

    @NonNull
    public final LinearLayout evaluationLayout;

    @NonNull
    public final RoundImageView ivCenterBanner;

    @NonNull
    public final XBanner ivTopBanner;

    @NonNull
    public final LinearLayout quweiLayout;

    @NonNull
    public final RelativeLayout rlEvaluation;

    @NonNull
    public final LinearLayout shopLayout;

    @NonNull
    public final LinearLayout storyLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Only bind calls this, after checking every argument for null, so each public field is
     * non-null for the life of the binding.
     */
    private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnBszq, @NonNull LinearLayout btnKjzq,
            @NonNull TextView btnMoreCpjl, @NonNull TextView btnMoreQwcp, @NonNull TextView btnMoreStory, @NonNull LinearLayout btnMusic,
            @NonNull LinearLayout btnPractice, @NonNull ImageView btnSearch, @NonNull LinearLayout btnStory, @NonNull LinearLayout dataLayout,
            @NonNull HomeCepinItemLayoutBinding evaluationItem, @NonNull LinearLayout evaluationLayout, @NonNull RoundImageView ivCenterBanner,
            @NonNull XBanner ivTopBanner, @NonNull LinearLayout quweiLayout, @NonNull RelativeLayout rlEvaluation, @NonNull LinearLayout shopLayout,
            @NonNull LinearLayout storyLayout, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.btnBszq = btnBszq;
        this.btnKjzq = btnKjzq;
        this.btnMoreCpjl = btnMoreCpjl;
        this.btnMoreQwcp = btnMoreQwcp;
        this.btnMoreStory = btnMoreStory;
        this.btnMusic = btnMusic;
        this.btnPractice = btnPractice;
        this.btnSearch = btnSearch;
        this.btnStory = btnStory;
        this.dataLayout = dataLayout;
        this.evaluationItem = evaluationItem;
        this.evaluationLayout = evaluationLayout;
        this.ivCenterBanner = ivCenterBanner;
        this.ivTopBanner = ivTopBanner;
        this.quweiLayout = quweiLayout;
        this.rlEvaluation = rlEvaluation;
        this.shopLayout = shopLayout;
        this.storyLayout = storyLayout;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root typed as its concrete layout class, not as View.
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and stays detached;
        // the caller must attach getRoot() itself.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attachToParent is true. The parent, if given, is used only to
        // build layout params for the root, and attaching is done on the next lines. As a result,
        // the view returned here is the layout's own top view rather than the parent, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly; a null parent with true throws here before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a lookup fails in bind, the root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup being made. When a check fails, control leaves the
        // nested ifs with id still set to that view, and the code after them reports it. For
        // example, if btn_bszq and btn_kjzq are found but btn_more_cpjl is not, control reaches
        // the end with id equal to R.id.btn_more_cpjl.
        int id = R.id.btn_bszq;
        // findChildViewById searches the views under rootView and returns null when none has this
        // id. Its generic result is cast to the declared local type, so a view of another class
        // with this id fails with a ClassCastException here rather than at the null check.
        LinearLayout btnBszq = ViewBindings.findChildViewById(rootView, id);
        if (btnBszq != null) {
            id = R.id.btn_kjzq;
            LinearLayout btnKjzq = ViewBindings.findChildViewById(rootView, id);
            if (btnKjzq != null) {
                id = R.id.btn_more_cpjl;
                TextView btnMoreCpjl = ViewBindings.findChildViewById(rootView, id);
                if (btnMoreCpjl != null) {
                    id = R.id.btn_more_qwcp;
                    TextView btnMoreQwcp = ViewBindings.findChildViewById(rootView, id);
                    if (btnMoreQwcp != null) {
                        id = R.id.btn_more_story;
                        TextView btnMoreStory = ViewBindings.findChildViewById(rootView, id);
                        if (btnMoreStory != null) {
                            id = R.id.btn_music;
                            LinearLayout btnMusic = ViewBindings.findChildViewById(rootView, id);
                            if (btnMusic != null) {
                                id = R.id.btn_practice;
                                LinearLayout btnPractice = ViewBindings.findChildViewById(rootView, id);
                                if (btnPractice != null) {
                                    id = R.id.btn_search;
                                    ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
                                    if (btnSearch != null) {
                                        id = R.id.btn_story;
                                        LinearLayout btnStory = ViewBindings.findChildViewById(rootView, id);
                                        if (btnStory != null) {
                                            id = R.id.data_layout;
                                            LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (dataLayout != null) {
                                                id = R.id.evaluation_item;
                                                // Fetched as a plain View and passed to
                                                // HomeCepinItemLayoutBinding.bind; anything that
                                                // call throws is not caught here.
                                                View evaluationItem = ViewBindings.findChildViewById(rootView, id);
                                                if (evaluationItem != null) {
                                                    // The nested binding is created before the remaining
                                                    // lookups, so it is built even when a later id turns
                                                    // out to be missing and the whole bind fails.
                                                    HomeCepinItemLayoutBinding binding_evaluationItem = HomeCepinItemLayoutBinding.bind(evaluationItem);
                                                    id = R.id.evaluation_layout;
                                                    LinearLayout evaluationLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (evaluationLayout != null) {
                                                        id = R.id.iv_center_banner;
                                                        RoundImageView ivCenterBanner = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivCenterBanner != null) {
                                                            id = R.id.iv_top_banner;
                                                            XBanner ivTopBanner = ViewBindings.findChildViewById(rootView, id);
                                                            if (ivTopBanner != null) {
                                                                id = R.id.quwei_layout;
                                                                LinearLayout quweiLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (quweiLayout != null) {
                                                                    id = R.id.rl_evaluation;
                                                                    RelativeLayout rlEvaluation = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rlEvaluation != null) {
                                                                        id = R.id.shop_layout;
                                                                        LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (shopLayout != null) {
                                                                            id = R.id.story_layout;
                                                                            LinearLayout storyLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (storyLayout != null) {
                                                                                id = R.id.title_layout;
                                                                                RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (titleLayout != null) {
                                                                                    // Reached only when all nineteen children were
                                                                                    // found. The cast requires the layout's root to be a
                                                                                    // RelativeLayout; a root of another class fails here
                                                                                    // with a ClassCastException even though every child
                                                                                    // exists.
                                                                                    return new FragmentHomeBinding((RelativeLayout) rootView, btnBszq, btnKjzq, btnMoreCpjl, btnMoreQwcp, btnMoreStory, btnMusic, btnPractice, btnSearch, btnStory, dataLayout, binding_evaluationItem, evaluationLayout, ivCenterBanner, ivTopBanner, quweiLayout, rlEvaluation, shopLayout, storyLayout, titleLayout);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id to its full resource name, in the form package:type/entry, so
        // the message names the view instead of printing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller never receives a partly filled binding, because construction happens only on
        // the success path above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
