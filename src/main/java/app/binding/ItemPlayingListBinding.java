/*
 * Wraps the item_playing_list layout, exposing its root RelativeLayout and seven children,
 * including a FrameLayout and a RoundImageView, as typed, non-null fields. Callers inflate it with
 * or without a parent, or bind an existing tree; either way bind performs the seven lookups in a
 * fixed order. The first missing child stops the lookups and raises a NullPointerException
 * carrying that child's resource name; otherwise the private constructor stores all references
 * once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

public final class ItemPlayingListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the tree's root to RelativeLayout before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * index, indexImg and indexLayout are three distinct views with different types, each found by
   * its own id.
   */
  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView indexImg;

  @NonNull
  public final FrameLayout indexLayout;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as RoundImageView, so the view with id user_image must be that class for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final RoundImageView userImage;

  /**
   * Private, so each field is guaranteed non-null by the checks in bind.
   */
  private ItemPlayingListBinding(@NonNull RelativeLayout rootView, @NonNull TextView index,
      @NonNull ImageView indexImg, @NonNull FrameLayout indexLayout, @NonNull TextView tvScore,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull RoundImageView userImage) {
    this.rootView = rootView;
    this.index = index;
    this.indexImg = indexImg;
    this.indexLayout = indexLayout;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root itself because attachToRoot is false; attaching is done separately
    // below, and only when asked.
    View root = inflater.inflate(R.layout.item_playing_list, parent, false);
    // A null parent with attachToParent true fails here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Stops at the first absent id: with index_layout and tv_time both missing, index and indexImg
    // pass, and the message names index_layout.
    missingId: {
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.indexImg;
      ImageView indexImg = ViewBindings.findChildViewById(rootView, id);
      if (indexImg == null) {
        break missingId;
      }

      id = R.id.index_layout;
      FrameLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_image;
      RoundImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws even though every child was found.
      return new ItemPlayingListBinding((RelativeLayout) rootView, index, indexImg, indexLayout,
          tvScore, tvTime, tvUserName, userImage);
    }
    // id still names the failing lookup, turned into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
