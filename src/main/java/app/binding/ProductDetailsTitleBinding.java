/*
 * Binds product_details_title_layout, a LinearLayout holding back and share image views. inflate
 * builds the views and passes the root to bind. bind requires both ids to resolve and, if either
 * is missing, throws an exception naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class ProductDetailsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView share;

  private ProductDetailsTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.back = back;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_details_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back view is checked first, so a layout missing both images reports
      // product_details_title_back.
      id = R.id.product_details_title_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.product_details_title_share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Both images are non-null here; the cast requires the root element to be a LinearLayout.
      return new ProductDetailsTitleBinding((LinearLayout) rootView, back, share);
    }
    // The resource name lookup only supplies readable text for the message; the exception thrown
    // is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
