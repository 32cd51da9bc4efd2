/*
 * Binds the dialog_select_identity layout, exposing the dialog's five text views as public final
 * fields under a LinearLayout root. inflate creates the views from the layout and passes the root
 * to bind. bind finds each child by its identity_select_ id in declaration order and constructs
 * the binding only when all five exist; otherwise it throws, naming the first missing id.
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

/**
 * Instances are created only through bind, because the constructor is private; each field is final
 * and set once.
 */
public final class DialogSelectIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView student;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final TextView tutoringFirm;

  private DialogSelectIdentityBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView student, @NonNull TextView submit, @NonNull TextView teacher,
      @NonNull TextView tutoringFirm) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.student = student;
    this.submit = submit;
    this.teacher = teacher;
    this.tutoringFirm = tutoringFirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params at inflation time. Attachment
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_select_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectIdentityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and the first null ends the search, so a layout missing both the
      // cancel and teacher views reports only identity_select_cancel.
      id = R.id.identity_select_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.identity_select_student;
      TextView student = ViewBindings.findChildViewById(rootView, id);
      if (student == null) {
        break missingId;
      }

      id = R.id.identity_select_submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.identity_select_teacher;
      TextView teacher = ViewBindings.findChildViewById(rootView, id);
      if (teacher == null) {
        break missingId;
      }

      id = R.id.identity_select_tutoring_firm;
      TextView tutoringFirm = ViewBindings.findChildViewById(rootView, id);
      if (tutoringFirm == null) {
        break missingId;
      }

      // Needs a LinearLayout root; all five views were checked as non-null above.
      return new DialogSelectIdentityBinding((LinearLayout) rootView, cancel, student, submit,
          teacher, tutoringFirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
