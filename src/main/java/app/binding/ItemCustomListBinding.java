/*
 * Binds the item_custom_list row layout, a RelativeLayout root with an index label, user name,
 * score, status and time text views, a status row, and a user image with its frame and a VIP badge
 * image. inflate builds the tree and passes its root to bind, which resolves the nine child views
 * in a fixed order. bind builds the binding only if every one is found, so a caller that gets an
 * instance can set text and images through the public final fields without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

/**
 * Each public field points at a view inside rootView, so those views live and move with the root
 * that getRoot returns.
 */
public final class ItemCustomListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView indexView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RoundImageView userImage;

  @NonNull
  public final FrameLayout userImageLayout;

  @NonNull
  public final ImageView userVipImage;

  /**
   * Parameters arrive in the order bind resolves the views, and the single call in bind must keep
   * that order if the list changes.
   */
  private ItemCustomListBinding(@NonNull RelativeLayout rootView, @NonNull TextView indexView,
      @NonNull LinearLayout statusLayout, @NonNull TextView tvScore, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull RoundImageView userImage,
      @NonNull FrameLayout userImageLayout, @NonNull ImageView userVipImage) {
    this.rootView = rootView;
    this.indexView = indexView;
    this.statusLayout = statusLayout;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
    this.userImageLayout = userImageLayout;
    this.userVipImage = userVipImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's own layout
    // attributes get no container to turn them into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the explicit addView below does. attachToParent
    // true with a null parent therefore fails with a NullPointerException.
    View root = inflater.inflate(R.layout.item_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view is reported by its resource name.
    int id;
    missingId: {
      // Lookups run from index to user_vip_image; if several views are absent, only the first in
      // this order is named.
      id = R.id.index;
      // findChildViewById returns the type of the variable it is assigned to, so a view with this
      // id but a different class fails with ClassCastException at this assignment rather than
      // through the missing-id path.
      TextView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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
      // RoundImageView comes from the imported library class, so the view with id user_image must
      // be of that class or a subclass.
      RoundImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_image_layout;
      FrameLayout userImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (userImageLayout == null) {
        break missingId;
      }

      id = R.id.user_vip_image;
      ImageView userVipImage = ViewBindings.findChildViewById(rootView, id);
      if (userVipImage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, which is the type getRoot promises.
      return new ItemCustomListBinding((RelativeLayout) rootView, indexView, statusLayout, tvScore,
          tvStatus, tvTime, tvUserName, userImage, userImageLayout, userVipImage);
    }
    // For example, if tv_time is absent, the first four lookups succeed, id stays at R.id.tv_time,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
