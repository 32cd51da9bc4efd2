/*
 * Binds the popup item layout, exposing its content text and a right-side icon under a
 * LinearLayout root. inflate builds the layout and passes its root to bind. bind looks up both
 * children and builds the holder only when both are found. Otherwise it throws with the first
 * missing id.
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

public final class PopwindowItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView rightIcon;

  private PopwindowItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item's layout_ attributes are not resolved, so the container that adds it
    // supplies the layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated item as the result; when attachToParent is true it is added below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.popwindow_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowItemLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that could not be found.
    int id;
    // The text is looked up before the icon, so if both are missing the message names
    // popwindow_content_tvw.
    missingId: {
      id = R.id.popwindow_content_tvw;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The icon is found under popwindow_right_ivw and exposed as rightIcon; it is required, so
      // an item layout without it cannot be bound.
      id = R.id.popwindow_right_ivw;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // bind requires a LinearLayout root; another root type throws a ClassCastException here.
      return new PopwindowItemLayoutBinding((LinearLayout) rootView, contentText, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
