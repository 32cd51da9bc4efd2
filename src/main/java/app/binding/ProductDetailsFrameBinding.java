/*
 * Binds the layout_product_details_frame_3 layout, rooted in a LinearLayout, to six TextViews.
 * inflate and inflateAndAttach create the tree and then call bind. bind looks up brand, delivery,
 * material, model, specification and verification in that order, and builds the binding only if
 * every one exists. Otherwise it throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class ProductDetailsFrameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView productDetailsBrand;

    @NonNull
    public final TextView productDetailsDelivery;

    @NonNull
    public final TextView productDetailsMaterial;

    @NonNull
    public final TextView productDetailsModel;

    @NonNull
    public final TextView productDetailsSpecification;

    @NonNull
    public final TextView productDetailsVerification;

    /**
     * Private, so bind is the only way in; it passes values that have each been checked for null.
     */
    private ProductDetailsFrameBinding(@NonNull LinearLayout rootView, @NonNull TextView productDetailsBrand, @NonNull TextView productDetailsDelivery,
            @NonNull TextView productDetailsMaterial, @NonNull TextView productDetailsModel, @NonNull TextView productDetailsSpecification,
            @NonNull TextView productDetailsVerification) {
        this.rootView = rootView;
        this.productDetailsBrand = productDetailsBrand;
        this.productDetailsDelivery = productDetailsDelivery;
        this.productDetailsMaterial = productDetailsMaterial;
        this.productDetailsModel = productDetailsModel;
        this.productDetailsSpecification = productDetailsSpecification;
        this.productDetailsVerification = productDetailsVerification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root typed as LinearLayout, the class bind cast it to.
        return rootView;
    }

    @NonNull
    public static ProductDetailsFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is left detached with no container layout params, and the
        // caller must attach it.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProductDetailsFrameBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params; attaching is done below, so bind
        // receives this layout's root rather than parent.
        View root = inflater.inflate(R.layout.layout_product_details_frame_3, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailsFrameBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and id is reassigned before each one. If brand and delivery
        // are found but material is not, id ends as R.id.product_details_material, and that is the
        // name in the exception.
        int id = R.id.product_details_brand;
        TextView productDetailsBrand = ViewBindings.findChildViewById(rootView, id);
        if (productDetailsBrand != null) {
            id = R.id.product_details_delivery;
            TextView productDetailsDelivery = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsDelivery != null) {
                id = R.id.product_details_material;
                TextView productDetailsMaterial = ViewBindings.findChildViewById(rootView, id);
                if (productDetailsMaterial != null) {
                    id = R.id.product_details_model;
                    TextView productDetailsModel = ViewBindings.findChildViewById(rootView, id);
                    if (productDetailsModel != null) {
                        id = R.id.product_details_specification;
                        TextView productDetailsSpecification = ViewBindings.findChildViewById(rootView, id);
                        if (productDetailsSpecification != null) {
                            id = R.id.product_details_verification;
                            TextView productDetailsVerification = ViewBindings.findChildViewById(rootView, id);
                            if (productDetailsVerification != null) {
                                // All six TextViews exist here; the cast still requires the
                                // layout's root to be a LinearLayout, or a ClassCastException is
                                // thrown.
                                return new ProductDetailsFrameBinding((LinearLayout) rootView, productDetailsBrand, productDetailsDelivery, productDetailsMaterial, productDetailsModel, productDetailsSpecification, productDetailsVerification);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the failing id into a package:type/entry string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
