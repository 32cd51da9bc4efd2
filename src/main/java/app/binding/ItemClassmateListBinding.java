/*
 * Binds one item_classmate_list view tree, a RelativeLayout holding a RoundImageView and four text
 * views, to typed final fields. inflate builds the tree from the layout resource and passes it to
 * bind. bind finds the five children in a fixed order and throws, naming the first one that is
 * absent. A caller holding an already inflated tree can call bind directly and skip inflation.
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

public final class ItemClassmateListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as the library's RoundImageView: the generic lookup result is cast to this type on
   * assignment, so the view in the layout must be of that class or a subclass.
   */
  @NonNull
  public final RoundImageView userImage;

  private ItemClassmateListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvScore,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull TextView tvUserName,
      @NonNull RoundImageView userImage) {
    this.rootView = rootView;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassmateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassmateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; parent, if given, only shapes the LayoutParams, and the
    // manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_classmate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassmateListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // id is updated before each lookup, so after a break it names exactly the child that was not
    // found; children after it are never searched.
    missingId: {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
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

      // The root's type is only checked at this cast, so a layout with another root type throws
      // ClassCastException once all five children have been found.
      return new ItemClassmateListBinding((RelativeLayout) rootView, tvScore, tvTime, tvType,
          tvUserName, userImage);
    }
    // Example: with tv_score and tv_time present but tv_type missing, id equals R.id.tv_type and
    // the message ends with its full resource name, id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
