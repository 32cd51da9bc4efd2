/*
 * Binds the view tree of the item_expire_favorable layout, whose root is a ConstraintLayout, to
 * seven final child fields. inflate and inflateAndAttach create the tree and hand its root to
 * bind. bind finds content, expiration_time, lay_1, money, num, tv_hysy and use in that order, and
 * constructs the binding only if all of them are present. Otherwise it throws a
 * NullPointerException that names the first id it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.auth.R;

public final class ItemExpireFavorableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final TextView expirationTime;

    @NonNull
    public final RelativeLayout lay1;

    @NonNull
    public final TextView money;

    @NonNull
    public final TextView num;

    @NonNull
    public final TextView tvHysy;

    @NonNull
    public final TextView use;

    /**
     * Private and called only from bind once all seven children are non-null, so no public field
     * is ever null.
     */
    private ItemExpireFavorableBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout content,
            @NonNull TextView expirationTime, @NonNull RelativeLayout lay1, @NonNull TextView money, @NonNull TextView num,
            @NonNull TextView tvHysy, @NonNull TextView use) {
        this.rootView = rootView;
        this.content = content;
        this.expirationTime = expirationTime;
        this.lay1 = lay1;
        this.money = money;
        this.num = num;
        this.tvHysy = tvHysy;
        this.use = use;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpireFavorableBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateAndAttach with no parent: the root stays detached and carries no layout
        // params taken from a container.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ItemExpireFavorableBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params; attaching is done separately below, so
        // bind receives the item's own root rather than parent.
        View root = inflater.inflate(com.dradefen.piano.pianopractice.R.layout.item_expire_favorable, parent, false);
        // A true flag with a null parent throws at addView, before any child is looked up.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpireFavorableBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the exception after the nested ifs reports the one
        // that failed. For example, a tree with content and expiration_time but no lay_1 ends with
        // id equal to the lay_1 id.
        int id = R.id.content;
        RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = com.dradefen.piano.pianopractice.R.id.expiration_time;
            TextView expirationTime = ViewBindings.findChildViewById(rootView, id);
            if (expirationTime != null) {
                id = com.dradefen.piano.pianopractice.R.id.lay_1;
                RelativeLayout lay1 = ViewBindings.findChildViewById(rootView, id);
                if (lay1 != null) {
                    id = com.dradefen.piano.pianopractice.R.id.money;
                    TextView money = ViewBindings.findChildViewById(rootView, id);
                    if (money != null) {
                        id = com.dradefen.piano.pianopractice.R.id.num;
                        TextView num = ViewBindings.findChildViewById(rootView, id);
                        if (num != null) {
                            id = com.dradefen.piano.pianopractice.R.id.tv_hysy;
                            TextView tvHysy = ViewBindings.findChildViewById(rootView, id);
                            if (tvHysy != null) {
                                id = com.dradefen.piano.pianopractice.R.id.use;
                                TextView use = ViewBindings.findChildViewById(rootView, id);
                                if (use != null) {
                                    // All seven children exist at this point; the cast still
                                    // requires the root itself to be a ConstraintLayout.
                                    return new ItemExpireFavorableBinding((ConstraintLayout) rootView, content, expirationTime, lay1, money, num, tvHysy, use);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
