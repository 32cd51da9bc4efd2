/*
 * Binds the activity_main_atlas screen. inflate builds the tree and passes it to bind, which
 * resolves 24 child views by id in a fixed order. bind stops at the first view that is missing and
 * reports its resource name; otherwise it hands all 24 views and the root to the private
 * constructor. The views are image, text and linear or relative layouts plus a ViewPager. Each is
 * held in a final public field that is set once, so a binding always points at the tree it was
 * built from.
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
import androidx.viewpager.widget.ViewPager;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

public final class MainAtlasBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    /**
     * Filled from the view with id test_iv, which must be a RoundImageView or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final RoundImageView avatar;

    /**
     * Filled from the view with id et_likes, which is typed TextView here, so any TextView
     * subclass at that id passes the cast.
     */
    @NonNull
    public final TextView likesCount;

    @NonNull
    public final TextView introduce;

    @NonNull
    public final TextView signImmediately;

    @NonNull
    public final ImageView collectIcon;

    @NonNull
    public final TextView collectText;

    @NonNull
    public final LinearLayout collectLayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView notes;

    @NonNull
    public final TextView number;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final ImageView likesIcon;

    @NonNull
    public final TextView likesText;

    @NonNull
    public final LinearLayout likesLayout;

    @NonNull
    public final LinearLayout navigationLayout;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Filled from the title id of the media library's R class rather than the app's, and the view
     * found there must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order differs from field order and must match the single call in bind exactly;
     * many neighbouring parameters share a type, so swapping two TextViews or ImageViews still
     * compiles but stores the wrong view in each field.
     */
    private MainAtlasBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView likesCount, @NonNull TextView introduce, @NonNull ImageView collectIcon, @NonNull ImageView commentIcon, @NonNull ImageView likesIcon, @NonNull ImageView shareIcon, @NonNull LinearLayout collectLayout, @NonNull LinearLayout commentLayout, @NonNull LinearLayout likesLayout, @NonNull LinearLayout navigationLayout, @NonNull LinearLayout shareLayout, @NonNull RelativeLayout titleLayout, @NonNull TextView name, @NonNull TextView notes, @NonNull TextView number, @NonNull TextView signImmediately, @NonNull RoundImageView avatar, @NonNull LinearLayout titleBar, @NonNull TextView collectText, @NonNull TextView commentText, @NonNull TextView likesText, @NonNull TextView shareText, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.likesCount = likesCount;
        this.introduce = introduce;
        this.collectIcon = collectIcon;
        this.commentIcon = commentIcon;
        this.likesIcon = likesIcon;
        this.shareIcon = shareIcon;
        this.collectLayout = collectLayout;
        this.commentLayout = commentLayout;
        this.likesLayout = likesLayout;
        this.navigationLayout = navigationLayout;
        this.shareLayout = shareLayout;
        this.titleLayout = titleLayout;
        this.name = name;
        this.notes = notes;
        this.number = number;
        this.signImmediately = signImmediately;
        this.avatar = avatar;
        this.titleBar = titleBar;
        this.collectText = collectText;
        this.commentText = commentText;
        this.likesText = likesText;
        this.shareText = shareText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind cast to LinearLayout, which is the same object that was
        // inflated or passed in.
        return rootView;
    }

    @NonNull
    public static MainAtlasBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the inflater cannot turn the root's XML layout attributes into
        // layout params, so the root has none until a caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainAtlasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params; attaching is a separate step so that
        // bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_main_atlas, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainAtlasBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // Each lookup first stores its id, so a break leaves the id of the view that failed;
            // this order also decides which view is reported when several are absent.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.et_likes;
            TextView likesCount = ViewBindings.findChildViewById(rootView, id);
            if (likesCount == null) {
                break missingId;
            }

            id = R.id.introduce;
            TextView introduce = ViewBindings.findChildViewById(rootView, id);
            if (introduce == null) {
                break missingId;
            }

            id = R.id.iv_collect;
            ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
            if (collectIcon == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
            if (commentIcon == null) {
                break missingId;
            }

            id = R.id.iv_likes;
            ImageView likesIcon = ViewBindings.findChildViewById(rootView, id);
            if (likesIcon == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.lay_collect;
            LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectLayout == null) {
                break missingId;
            }

            id = R.id.lay_comment;
            LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.lay_likes;
            LinearLayout likesLayout = ViewBindings.findChildViewById(rootView, id);
            if (likesLayout == null) {
                break missingId;
            }

            id = R.id.lay_navigation;
            LinearLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLayout == null) {
                break missingId;
            }

            id = R.id.lay_share;
            LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.lay_title;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.notes;
            TextView notes = ViewBindings.findChildViewById(rootView, id);
            if (notes == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.signimmediately;
            TextView signImmediately = ViewBindings.findChildViewById(rootView, id);
            if (signImmediately == null) {
                break missingId;
            }

            id = R.id.test_iv;
            // The generic lookup is cast on assignment, so a view with this id that is not a
            // RoundImageView throws ClassCastException instead of breaking out.
            RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // This id is the only one in the method that comes from the media library's R class
            // instead of the app's.
            id = androidx.media.R.id.title;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_collect;
            TextView collectText = ViewBindings.findChildViewById(rootView, id);
            if (collectText == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.tv_likes;
            TextView likesText = ViewBindings.findChildViewById(rootView, id);
            if (likesText == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.view_page;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after all 24 lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException, not the missing-view error.
            return new MainAtlasBinding((LinearLayout) rootView, btnBack, likesCount, introduce,
                    collectIcon, commentIcon, likesIcon, shareIcon, collectLayout, commentLayout,
                    likesLayout, navigationLayout, shareLayout, titleLayout, name, notes, number,
                    signImmediately, avatar, titleBar, collectText, commentText, likesText,
                    shareText, viewPager);
        }
        // Example: if lay_share is absent, the eleven lookups before it succeed, id holds
        // R.id.lay_share, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
