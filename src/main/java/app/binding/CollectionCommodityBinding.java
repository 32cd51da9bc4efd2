/*
 * Gives typed access to the cover image and three text views of collection_commodity_layout.
 * inflate builds the view tree, adds it to the parent only when asked, then passes it to bind.
 * bind looks up the four children in order and returns a holder, or throws naming the first id it
 * could not find.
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

public final class CollectionCommodityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from iv_story_cover, so the field name does not match the layout id.
   */
  @NonNull
  public final RoundImageView cover;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView gf;

  @NonNull
  public final TextView price;

  private CollectionCommodityBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView cover, @NonNull TextView des, @NonNull TextView gf,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.cover = cover;
    this.des = des;
    this.gf = gf;
    this.price = price;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the add happens in addView
    // below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.collection_commodity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionCommodityBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      // The id is set before each search so the message at the end names the failing one; with
      // tv_gf missing, cover and des are found and the exception reports tv_gf.
      id = R.id.iv_story_cover;
      RoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.tv_gf;
      TextView gf = ViewBindings.findChildViewById(rootView, id);
      if (gf == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or the cast throws.
      return new CollectionCommodityBinding((RelativeLayout) rootView, cover, des, gf, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
