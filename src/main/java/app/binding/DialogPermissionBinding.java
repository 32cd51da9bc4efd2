/*
 * Binds the dialog_permission layout, with a LinearLayout root, to its two text views for a
 * content body and a title. inflate builds the layout and passes the root to bind. bind requires
 * both children and throws with the missing id's resource name otherwise.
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

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionContent;

  @NonNull
  public final TextView permissionTitle;

  private DialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionContent, @NonNull TextView permissionTitle) {
    this.rootView = rootView;
    this.permissionContent = permissionContent;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // permissionContent is checked before permissionTitle, so if both are missing the message
    // names permissionContent.
    missingId: {
      id = R.id.permissionContent;
      TextView permissionContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.permissionTitle;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException rather
      // than reaching the missing-view error.
      return new DialogPermissionBinding((LinearLayout) rootView, permissionContent,
          permissionTitle);
    }
    // Turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
