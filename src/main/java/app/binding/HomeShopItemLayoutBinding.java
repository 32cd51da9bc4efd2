/*
 * Wraps the home_shop_item_layout, with a LinearLayout root, in a binding exposing a rounded cover
 * image, a price text and a title text. inflate creates the view tree and passes its root to bind.
 * bind resolves all three children by id and throws naming the first one absent, so a returned
 * binding never has a null field.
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
import com.cbman.roundimageview.RoundImageView;

public final class HomeShopItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private HomeShopItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivCover, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; addView below does it only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.home_shop_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShopItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // tv_price is checked before tv_title, so a layout lacking both reports tv_price.
    missingId: {
      id = R.id.iv_cover;
      // ViewBindings.findChildViewById searches only the descendants of rootView, so an id set on
      // the root itself does not count.
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new HomeShopItemLayoutBinding((LinearLayout) rootView, ivCover, tvPrice, tvTitle);
    }
    // The message carries the package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
