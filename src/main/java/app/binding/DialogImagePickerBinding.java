/*
 * Binds the dialog_image_picker layout: a LinearLayout root with three required TextViews under
 * the album, cancel and photograph ids. inflate builds the tree and calls bind, which finds the
 * three views in that order and throws a NullPointerException naming the first one absent. Every
 * returned binding therefore has all three set.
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

public final class DialogImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView photographText;

  private DialogImagePickerBinding(@NonNull LinearLayout rootLayout, @NonNull TextView albumText,
      @NonNull TextView cancelText, @NonNull TextView photographText) {
    this.rootLayout = rootLayout;
    this.albumText = albumText;
    this.cancelText = cancelText;
    this.photographText = photographText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it.
    // Attachment, if requested, happens through addView, and a null parent with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.dialog_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int missingId;
    missingId: {
      TextView albumText = ViewBindings.findChildViewById(rootView, R.id.album);
      if (albumText == null) {
        missingId = R.id.album;
        break missingId;
      }

      // Checked only after album has been found, so when several ids are absent the message
      // reports album first, then cancel, then photograph.
      TextView cancelText = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancelText == null) {
        missingId = R.id.cancel;
        break missingId;
      }

      TextView photographText = ViewBindings.findChildViewById(rootView, R.id.photograph);
      if (photographText == null) {
        missingId = R.id.photograph;
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException after
      // all three lookups succeed.
      return new DialogImagePickerBinding((LinearLayout) rootView, albumText, cancelText,
          photographText);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
