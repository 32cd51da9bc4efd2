/*
 * Binds the commodity layout, exposing a rounded cover image, a description text, a text found
 * under tv_gf, and two price texts under a RelativeLayout root. inflate builds the layout and
 * hands its root to bind. bind looks up the five children in a fixed order and builds the holder
 * only when all exist. A layout missing any of them makes bind throw with the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

public final class LayoutLogCommodityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView storyCover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView gfText;

  @NonNull
  public final TextView noPrice;

  @NonNull
  public final TextView price;

  private LayoutLogCommodityBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView storyCover, @NonNull TextView desc, @NonNull TextView gfText,
      @NonNull TextView noPrice, @NonNull TextView price) {
    this.rootView = rootView;
    this.storyCover = storyCover;
    this.desc = desc;
    this.gfText = gfText;
    this.noPrice = noPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not resolved; list code usually calls the
    // three-argument form with its container to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_log_commodity, parent, false);
    // Adding the view after inflating with false keeps inflate returning this binding for the item
    // itself; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogCommodityBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that could not be found.
    int id;
    // The checks run cover, description, tv_gf, no-price, price; if tv_gf is absent the block
    // exits with id at R.id.tv_gf, and the two price lookups are never tried.
    missingId: {
      id = R.id.iv_story_cover;
      RoundImageView storyCover = ViewBindings.findChildViewById(rootView, id);
      if (storyCover == null) {
        break missingId;
      }

      // The description text sits under the id tv_des and is stored in the field desc.
      id = R.id.tv_des;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_gf;
      TextView gfText = ViewBindings.findChildViewById(rootView, id);
      if (gfText == null) {
        break missingId;
      }

      // The two price views, tv_no_price and tv_price, are both required, so a layout variant that
      // drops either one cannot be bound.
      id = R.id.tv_no_price;
      TextView noPrice = ViewBindings.findChildViewById(rootView, id);
      if (noPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type fails with a
      // ClassCastException.
      return new LayoutLogCommodityBinding((RelativeLayout) rootView, storyCover, desc, gfText,
          noPrice, price);
    }
    // getResourceName renders the missing id as its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
