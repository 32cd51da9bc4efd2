/*
 * Binds the home_quwei_item_layout, with a LinearLayout root, to a rounded cover image, its
 * container, a second rounded image and a title text. Both inflate overloads create the item view
 * and delegate to bind. bind can also wrap an existing root directly. Every field is final and
 * assigned once by the private constructor, which is reached only after all four lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

public final class HomeQuweiItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final RelativeLayout ivCoverLayout;

  @NonNull
  public final RoundImageView ivStart;

  @NonNull
  public final TextView tvTitle;

  private HomeQuweiItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivCover, @NonNull RelativeLayout ivCoverLayout,
      @NonNull RoundImageView ivStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverLayout = ivCoverLayout;
    this.ivStart = ivStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeQuweiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item root; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeQuweiItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params, and attachToParent is handled separately
    // below. A RecyclerView-style caller can therefore inflate against the list with false and let
    // the list attach the item.
    View root = inflater.inflate(R.layout.home_quwei_item_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with a null parent and true this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeQuweiItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The four lookups run in field order and stop at the first null. With both iv_cover and
    // iv_start missing, only iv_cover is reported.
    missingId: {
      id = R.id.iv_cover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_layout;
      RelativeLayout ivCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverLayout == null) {
        break missingId;
      }

      id = R.id.iv_start;
      RoundImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new HomeQuweiItemLayoutBinding((LinearLayout) rootView, ivCover, ivCoverLayout,
          ivStart, tvTitle);
    }
    // Builds the message from the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
