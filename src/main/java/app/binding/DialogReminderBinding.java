/*
 * Binds the dialog_reminder layout, with a LinearLayout root, to three text views: content, submit
 * and title. The inflate overloads build the views and hand the root to bind. bind looks up each
 * id in order and returns a binding only when all three are found, otherwise throwing with the
 * resource name of the first missing one.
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

import com.mobile.auth.R;

public final class DialogReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  private DialogReminderBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the explicit addView below does it only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(com.dradefen.piano.pianopractice.R.layout.dialog_reminder, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id first, so a break leaves id holding the lookup that failed.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The lookup matches children whose id equals this value, so the layout's title view must
      // carry exactly this id to be found.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, the type getRoot returns.
      return new DialogReminderBinding((LinearLayout) rootView, content, submit, title);
    }
    // Example: if content and submit are found but title is not, the message ends with the
    // resource name of the id used for the title lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
