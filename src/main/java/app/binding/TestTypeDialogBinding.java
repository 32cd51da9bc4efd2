/*
 * Binds dialog_test_type. inflate builds a LinearLayout-rooted tree, and bind resolves seven
 * required children by id: a close button and, for each of the quanqu and shipu groups, an icon,
 * an arrow and a RelativeLayout container. The first missing id stops the scan and is thrown as a
 * NullPointerException that names that resource. Otherwise the private constructor stores every
 * view in a final public field, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class TestTypeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView quanquArrow;

    @NonNull
    public final ImageView quanquIcon;

    @NonNull
    public final ImageView shipuArrow;

    @NonNull
    public final ImageView shipuIcon;

    /**
     * Taken from id quanqu_layout and must be a RelativeLayout, while the icons and arrows must be
     * ImageViews.
     */
    @NonNull
    public final RelativeLayout quanquLayout;

    @NonNull
    public final RelativeLayout shipuLayout;

    /**
     * The four icons and arrows are all ImageViews, so swapping two of them here or in the call
     * from bind would still compile but bind the wrong views.
     */
    private TestTypeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView quanquArrow, @NonNull ImageView quanquIcon, @NonNull ImageView shipuArrow, @NonNull ImageView shipuIcon, @NonNull RelativeLayout quanquLayout, @NonNull RelativeLayout shipuLayout) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.quanquArrow = quanquArrow;
        this.quanquIcon = quanquIcon;
        this.shipuArrow = shipuArrow;
        this.shipuIcon = shipuIcon;
        this.quanquLayout = quanquLayout;
        this.shipuLayout = shipuLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_test_type, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestTypeDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // Within each group the arrow is looked up before the icon, and this order decides
            // which id is reported when several are missing.
            id = R.id.iv_quanqu_arrow;
            ImageView quanquArrow = ViewBindings.findChildViewById(rootView, id);
            if (quanquArrow == null) {
                break missingId;
            }

            id = R.id.iv_quanqu_icon;
            ImageView quanquIcon = ViewBindings.findChildViewById(rootView, id);
            if (quanquIcon == null) {
                break missingId;
            }

            id = R.id.iv_shipu_arrow;
            ImageView shipuArrow = ViewBindings.findChildViewById(rootView, id);
            if (shipuArrow == null) {
                break missingId;
            }

            id = R.id.iv_shipu_icon;
            ImageView shipuIcon = ViewBindings.findChildViewById(rootView, id);
            if (shipuIcon == null) {
                break missingId;
            }

            id = R.id.quanqu_layout;
            RelativeLayout quanquLayout = ViewBindings.findChildViewById(rootView, id);
            if (quanquLayout == null) {
                break missingId;
            }

            id = R.id.shipu_layout;
            RelativeLayout shipuLayout = ViewBindings.findChildViewById(rootView, id);
            if (shipuLayout == null) {
                break missingId;
            }

            // The root is cast after the seven lookups, so a root that is not a LinearLayout
            // throws ClassCastException.
            return new TestTypeDialogBinding((LinearLayout) rootView, btnClose, quanquArrow,
                    quanquIcon, shipuArrow, shipuIcon, quanquLayout, shipuLayout);
        }
        // Example: with only iv_shipu_icon missing, the first four lookups pass and the message
        // names iv_shipu_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
