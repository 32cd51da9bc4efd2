/*
 * Binds the shared dialog layout, exposing its title, body, update text and the cancel and submit
 * buttons as text views. Inflating goes through inflate, which always ends in bind. bind finds the
 * five views by ID in a fixed order, returns a binding only when all are present and otherwise
 * throws with the name of the first absent ID. The root is kept private behind getRoot, which
 * returns it typed as LinearLayout.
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

/** Binding for apply_for_code, the layout of the confirm, membership and update dialogs. */
public final class ApplyForCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  /**
   * Required like the others: bind fails if the layout has no update_content view.
   */
  @NonNull
  public final TextView updateContent;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView submit;

  private ApplyForCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView content, @NonNull TextView updateContent, @NonNull TextView cancel,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.updateContent = updateContent;
    this.cancel = cancel;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyForCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyForCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens in the next step only on request, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.apply_for_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyForCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception reports the
      // earliest, dialog_title before dialog_content and so on.
      id = R.id.dialog_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new ApplyForCodeBinding((LinearLayout) rootView, title, content, updateContent, cancel,
          submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
