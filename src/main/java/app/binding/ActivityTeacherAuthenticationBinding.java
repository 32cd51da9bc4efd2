/*
 * Wraps the activity_teacher_authentication layout, a ConstraintLayout form, in a binding. The
 * binding exposes two text inputs, a submit text view, a city row with its label and the title
 * bar's nested binding. The inflate overloads create the tree and delegate to bind. bind resolves
 * every child by id and returns the binding only when all six are present, throwing with the first
 * missing id otherwise.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class ActivityTeacherAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final TextView submit;

  @NonNull
  public final EditText teacherNameEdit;

  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final LinearLayout yourCity;

  @NonNull
  public final TextView yourCityText;

  private ActivityTeacherAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText phoneNumberEdit, @NonNull TextView submit,
      @NonNull EditText teacherNameEdit, @NonNull TitleLayoutBinding titleView,
      @NonNull LinearLayout yourCity, @NonNull TextView yourCityText) {
    this.rootView = rootView;
    this.phoneNumberEdit = phoneNumberEdit;
    this.submit = submit;
    this.teacherNameEdit = teacherNameEdit;
    this.titleView = titleView;
    this.yourCity = yourCity;
    this.yourCityText = yourCityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the caller decides later
    // where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches the root itself. Attachment
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_teacher_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAuthenticationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Leaving the labeled block early with break skips the return and falls through to the error
    // path. Reaching the end of the block normally is impossible because it ends in a return.
    missingId: {
      id = R.id.phone_number_edit;
      EditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.teacher_name_edit;
      EditText teacherNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameEdit == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title bar is bound through its own binding type, so callers reach its views through
      // titleView rather than directly.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.your_city;
      LinearLayout yourCity = ViewBindings.findChildViewById(rootView, id);
      if (yourCity == null) {
        break missingId;
      }

      // your_city_text is looked up separately from its your_city row, and both must be present.
      id = R.id.your_city_text;
      TextView yourCityText = ViewBindings.findChildViewById(rootView, id);
      if (yourCityText == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root, matching the type getRoot declares.
      return new ActivityTeacherAuthenticationBinding((ConstraintLayout) rootView, phoneNumberEdit,
          submit, teacherNameEdit, binding_titleView, yourCity, yourCityText);
    }
    // The exception is a NullPointerException carrying the resource name. It is thrown only after
    // one of the lookups above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
