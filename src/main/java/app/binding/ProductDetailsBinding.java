/*
 * Binds the product details screen, exposing eight members: three nested bindings for included
 * sections and five plain views. Either inflate overload builds the tree and calls bind. bind
 * walks the IDs in a fixed order, turns each included section's view into its own binding as soon
 * as it is found, and throws naming the first ID that is absent. A returned instance therefore
 * holds every member, and each nested binding is built before the lookups that follow it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;

import com.dradefen.piano.pianopractice.R;

/** Binding for activity_product_details, the layout of the product details screen. */
public final class ProductDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by ProductDetailsTitleBinding.bind, not TitleLayoutBinding as on other screens.
   */
  @NonNull
  public final ProductDetailsTitleBinding titleBar;

  @NonNull
  public final ImageView productImage;

  /**
   * Nested binding for the included view with ID product_info.
   */
  @NonNull
  public final LayoutProductDetailsFrame1Binding productInfo;

  @NonNull
  public final TextView paramValue;

  @NonNull
  public final TextView paramCount;

  /**
   * Nested binding for the included view with ID detail_section.
   */
  @NonNull
  public final ProductDetailsFrame4Binding detailSection;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RoundImageView roundImage;

  private ProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ProductDetailsTitleBinding titleBar, @NonNull ImageView productImage,
      @NonNull LayoutProductDetailsFrame1Binding productInfo, @NonNull TextView paramValue,
      @NonNull TextView paramCount, @NonNull ProductDetailsFrame4Binding detailSection,
      @NonNull TextView descriptionText, @NonNull RoundImageView roundImage) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.productImage = productImage;
    this.productInfo = productInfo;
    this.paramValue = paramValue;
    this.paramCount = paramCount;
    this.detailSection = detailSection;
    this.descriptionText = descriptionText;
    this.roundImage = roundImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout params only; attachment happens in the next step
    // and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups: title_view, product_image, product_info, param_value, param_count,
      // detail_section, description_text, round_image; the first absent one is reported.
      id = R.id.title_view;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      ProductDetailsTitleBinding titleBar = ProductDetailsTitleBinding.bind(titleBarView);

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_info;
      View productInfoView = ViewBindings.findChildViewById(rootView, id);
      if (productInfoView == null) {
        break missingId;
      }
      // Runs before param_value is searched, so anything this nested bind throws escapes before
      // the remaining lookups.
      LayoutProductDetailsFrame1Binding productInfo = LayoutProductDetailsFrame1Binding.bind(productInfoView);

      id = R.id.param_value;
      TextView paramValue = ViewBindings.findChildViewById(rootView, id);
      if (paramValue == null) {
        break missingId;
      }

      id = R.id.param_count;
      TextView paramCount = ViewBindings.findChildViewById(rootView, id);
      if (paramCount == null) {
        break missingId;
      }

      id = R.id.detail_section;
      View detailSectionView = ViewBindings.findChildViewById(rootView, id);
      if (detailSectionView == null) {
        break missingId;
      }
      ProductDetailsFrame4Binding detailSection = ProductDetailsFrame4Binding.bind(detailSectionView);

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.round_image;
      RoundImageView roundImage = ViewBindings.findChildViewById(rootView, id);
      if (roundImage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; every lookup above has already succeeded at this
      // point.
      return new ProductDetailsBinding((LinearLayout) rootView, titleBar, productImage, productInfo,
          paramValue, paramCount, detailSection, descriptionText, roundImage);
    }
    // For example, a tree without param_count breaks with id set to R.id.param_count, so the
    // message carries a resource name ending in id/param_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
