/*
 * Binds the layout_product_details_frame_1 layout, a ConstraintLayout root with the product name,
 * price and old price text views, a price row, a flag row, and several flag containers and labels.
 * inflate builds the tree and passes its root to bind. bind resolves the ten children one id at a
 * time and returns an instance only when every lookup succeeds; otherwise it throws a
 * NullPointerException that names the first absent id. The public final fields then give direct
 * typed access to each view for the whole life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

/**
 * Holds only references found under one root; it keeps no state of its own beyond them.
 */
public final class LayoutProductDetailsFrame1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * certifiedFlag, officialFlag and replacementFlag are LinearLayout containers, while flag5 and
   * flag6 are plain TextViews.
   */
  @NonNull
  public final LinearLayout certifiedFlag;

  @NonNull
  public final TextView flag5;

  @NonNull
  public final TextView flag6;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout officialFlag;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout replacementFlag;

  /**
   * The argument order matches the lookup order in bind, and the single constructor call there has
   * to change with it.
   */
  private LayoutProductDetailsFrame1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout certifiedFlag, @NonNull TextView flag5, @NonNull TextView flag6,
      @NonNull LinearLayout flagLayout, @NonNull TextView name, @NonNull LinearLayout officialFlag,
      @NonNull TextView oldPrice, @NonNull TextView price, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout replacementFlag) {
    this.rootView = rootView;
    this.certifiedFlag = certifiedFlag;
    this.flag5 = flag5;
    this.flag6 = flag6;
    this.flagLayout = flagLayout;
    this.name = name;
    this.officialFlag = officialFlag;
    this.oldPrice = oldPrice;
    this.price = price;
    this.priceLayout = priceLayout;
    this.replacementFlag = replacementFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDetailsFrame1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDetailsFrame1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards means bind always receives the
    // layout's own root, whether or not a parent is given. With attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_product_details_frame_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDetailsFrame1Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view is reported by its resource name.
    int id;
    missingId: {
      // Lookups go in alphabetical order of the id names, from product_details_certified_flag to
      // product_details_replacement_flag. The first absent id ends the block and skips all later
      // lookups.
      id = R.id.product_details_certified_flag;
      // The generic return type is taken from this variable, so an id bound to a view of another
      // class throws ClassCastException here instead of breaking out.
      LinearLayout certifiedFlag = ViewBindings.findChildViewById(rootView, id);
      if (certifiedFlag == null) {
        break missingId;
      }

      id = R.id.product_details_flag5;
      TextView flag5 = ViewBindings.findChildViewById(rootView, id);
      if (flag5 == null) {
        break missingId;
      }

      id = R.id.product_details_flag6;
      TextView flag6 = ViewBindings.findChildViewById(rootView, id);
      if (flag6 == null) {
        break missingId;
      }

      id = R.id.product_details_flag_layout;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.product_details_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.product_details_official_flag;
      LinearLayout officialFlag = ViewBindings.findChildViewById(rootView, id);
      if (officialFlag == null) {
        break missingId;
      }

      id = R.id.product_details_old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.product_details_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_details_price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.product_details_replacement_flag;
      LinearLayout replacementFlag = ViewBindings.findChildViewById(rootView, id);
      if (replacementFlag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all ten
      // lookups have succeeded.
      return new LayoutProductDetailsFrame1Binding((ConstraintLayout) rootView, certifiedFlag,
          flag5, flag6, flagLayout, name, officialFlag, oldPrice, price, priceLayout,
          replacementFlag);
    }
    // For example, if only product_details_old_price is absent, six lookups succeed, the seventh
    // breaks out, and id still holds R.id.product_details_old_price for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
