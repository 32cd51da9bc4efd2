/*
 * Binds item_pupil_evaluation, whose top view is a LinearLayout holding three TextViews: an index,
 * an info text and a music name. inflate builds the row and delegates to bind. bind resolves each
 * TextView by id and throws with the missing id's resource name when one cannot be found. The root
 * here is a LinearLayout, unlike the RelativeLayout root of several other bindings, and getRoot
 * returns that type.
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

public final class PupilEvaluationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView musicNameText;

  private PupilEvaluationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView indexText,
      @NonNull TextView infoText, @NonNull TextView musicNameText) {
    this.rootView = rootView;
    this.indexText = indexText;
    this.infoText = infoText;
    this.musicNameText = musicNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupilEvaluationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupilEvaluationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the explicit addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pupil_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupilEvaluationItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.index;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      // The info id is taken from androidx.media.R rather than the app's R; the lookup uses only
      // its int value.
      id = androidx.media.R.id.info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.musicName;
      TextView musicNameText = ViewBindings.findChildViewById(rootView, id);
      if (musicNameText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a layout whose top view is another type
      // fails here with ClassCastException.
      return new PupilEvaluationItemBinding((LinearLayout) rootView, indexText, infoText,
          musicNameText);
    }
    // Example: a row with index and info but no musicName leaves the block with id equal to
    // R.id.musicName, and the message reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
