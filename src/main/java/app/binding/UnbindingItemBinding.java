/*
 * Binds the views of one item_unbinding row. inflate builds the row and passes its root to bind.
 * bind finds the check image, the round avatar and three text views by id, in a fixed order. The
 * first lookup that fails ends the search and throws with that view's resource name, so a binding
 * exists only when all five children are present. Callers then set text and images through the
 * public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;

import com.dradefen.piano.pianopractice.R;

/** Binding for item_unbinding, the layout of one student in the unbinding list. */
public final class UnbindingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvActivation;

  private UnbindingItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull RoundImageView ivAvatar, @NonNull TextView tvNickName, @NonNull TextView tvRank,
      @NonNull TextView tvActivation) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.tvRank = tvRank;
    this.tvActivation = tvActivation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnbindingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnbindingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, and added afterwards only when asked, so the parent
    // still gives it layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_unbinding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnbindingItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is set before each one. So when a break leaves the
    // block, id names the first missing view. For example, a row lacking both tv_rank and
    // tv_activation reports tv_rank.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_activation;
      TextView tvActivation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivation == null) {
        break missingId;
      }

      // The row's root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new UnbindingItemBinding((RelativeLayout) rootView, ivCheck, ivAvatar, tvNickName,
          tvRank, tvActivation);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
