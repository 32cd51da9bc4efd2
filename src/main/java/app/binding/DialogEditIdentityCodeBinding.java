/*
 * Binds the dialog_edit_identity_code layout: a LinearLayout root with a title, a reminder, an
 * editable code field and two text views used as buttons. inflate builds the tree and calls bind.
 * bind resolves the five children in a fixed order and either returns the complete binding or
 * throws for the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class DialogEditIdentityCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from their ids: cancelButton is found by cancel, reminderText by reminder,
   * submitButton by submit and titleText by title.
   */
  @NonNull
  public final TextView cancelButton;

  /**
   * An EditText, so a caller can read the entered code from it directly.
   */
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView titleText;

  private DialogEditIdentityCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull EditText codeEdit, @NonNull TextView reminderText,
      @NonNull TextView submitButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.codeEdit = codeEdit;
    this.reminderText = reminderText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditIdentityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditIdentityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the dialog's root rather than the parent; a true attachToParent
    // then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_identity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditIdentityCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.code_edit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.reminder;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The title id is taken from androidx.media.R rather than the app's R class; the lookup uses
      // whatever integer that field holds.
      id = androidx.media.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogEditIdentityCodeBinding((LinearLayout) rootView, cancelButton, codeEdit,
          reminderText, submitButton, titleText);
    }
    // The message names the first missing id in check order, e.g. with reminder and submit both
    // missing it names reminder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
