/*
 * Binds the item_help_feedback_image layout, whose root is a LinearLayout, to three typed fields:
 * two ImageViews and an inner LinearLayout. Inflation and binding run the same way as in the other
 * binding classes: both inflate methods end in bind. bind checks img, photo and takePhoto in that
 * order and throws for the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class ItemHelpFeedbackImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout photo;

  @NonNull
  public final ImageView takePhoto;

  /**
   * Takes views bind has already found; it stores them without checks.
   */
  private ItemHelpFeedbackImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout photo, @NonNull ImageView takePhoto) {
    this.rootView = rootView;
    this.img = img;
    this.photo = photo;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the returned root is the item itself and not the
    // parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_help_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpFeedbackImageBinding bind(@NonNull View rootView) {
    int id;
    // Example: if img and photo exist but takePhoto does not, id is R.id.takePhoto when the break
    // happens, and that id's name goes into the exception.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.photo;
      LinearLayout photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three children
      // were found.
      return new ItemHelpFeedbackImageBinding((LinearLayout) rootView, img, photo, takePhoto);
    }
    // Reached only through a break; id then holds the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
