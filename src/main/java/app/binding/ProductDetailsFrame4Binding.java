/*
 * Supplies typed references to the image and two text views in layout_product_details_frame_4,
 * with a LinearLayout as root. The two inflate methods create the tree and pass it to bind. bind
 * finds the three children in a fixed order and either returns the holder or throws with the name
 * of the first missing id.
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

import com.dradefen.piano.pianopractice.R;

public final class ProductDetailsFrame4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from product_details_enterprise_img; all three ids carry a product_details_ prefix that
   * the field names leave out.
   */
  @NonNull
  public final ImageView enterpriseImg;

  @NonNull
  public final TextView specificationName;

  @NonNull
  public final TextView specificationProfiles;

  private ProductDetailsFrame4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView enterpriseImg, @NonNull TextView specificationName,
      @NonNull TextView specificationProfiles) {
    this.rootView = rootView;
    this.enterpriseImg = enterpriseImg;
    this.specificationName = specificationName;
    this.specificationProfiles = specificationProfiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsFrame4Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the longer overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsFrame4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below with addView rather than by the inflater's own flag, so the
    // parent still supplies layout params either way.
    View root = inflater.inflate(R.layout.layout_product_details_frame_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsFrame4Binding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      // The id is recorded before each search; if only product_details_specification_profiles is
      // missing, the first two lookups pass and the message names that third id.
      id = R.id.product_details_enterprise_img;
      ImageView enterpriseImg = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseImg == null) {
        break missingId;
      }

      id = R.id.product_details_specification_name;
      TextView specificationName = ViewBindings.findChildViewById(rootView, id);
      if (specificationName == null) {
        break missingId;
      }

      id = R.id.product_details_specification_profiles;
      TextView specificationProfiles = ViewBindings.findChildViewById(rootView, id);
      if (specificationProfiles == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root class fails this cast.
      return new ProductDetailsFrame4Binding((LinearLayout) rootView, enterpriseImg,
          specificationName, specificationProfiles);
    }
    // The full resource name includes the package, so the message shows which R class the missing
    // id belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
