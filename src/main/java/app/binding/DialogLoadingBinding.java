/*
 * Binds the loading dialog layout, giving typed access to its message text and its LinearLayout
 * root. inflate creates the layout and passes its root to bind. bind finds the text view and
 * throws when it is absent.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgText;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView msgText) {
    this.rootView = rootView;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the dialog root's layout_ attributes are not resolved during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps root as the dialog layout; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the view id that could not be found.
    int id;
    missingId: {
      // The message text lives under the id tv_msg and is exposed as msgText, so callers set the
      // loading message through that field.
      id = R.id.tv_msg;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      // bind accepts only a LinearLayout root; other root view types throw a ClassCastException
      // here.
      return new DialogLoadingBinding((LinearLayout) rootView, msgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
