/*
 * Wraps the inflated activity_change_phone layout in an object whose final fields hold its input
 * fields, the code container, two text buttons and a nested title bar binding. Callers either let
 * inflate create the views from the layout resource or pass an existing root to bind. Both routes
 * end in bind, which looks up every required child by id in a fixed order and throws on the first
 * one that is absent, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final FrameLayout codeLayout;

  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final EditText phoneInput;

  /**
   * A nested binding over the title_view child, created by TitleLayoutBinding.bind while this
   * binding is being bound.
   */
  @NonNull
  public final TitleLayoutBinding titleBar;

  private ActivityChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText codeInput, @NonNull FrameLayout codeLayout,
      @NonNull TextView getCodeButton, @NonNull TextView nextButton,
      @NonNull EditText phoneInput, @NonNull TitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.getCodeButton = getCodeButton;
    this.nextButton = nextButton;
    this.phoneInput = phoneInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the root
    // stays detached. The root is added below only when asked, so a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the missing view.
    // For example, a layout lacking code_layout leaves R.id.code_layout here.
    int id;
    missingId: {
      id = R.id.code;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.code_layout;
      FrameLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.title_view;
      // This is looked up as a plain View because it only serves as the root handed to
      // TitleLayoutBinding.bind.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // This runs only after the view was found. Anything thrown inside TitleLayoutBinding.bind
      // propagates from there, not through the missingId exit.
      TitleLayoutBinding titleBar = TitleLayoutBinding.bind(titleView);

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // fails here with ClassCastException rather than with the missing-view error.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, codeInput, codeLayout,
          getCodeButton, nextButton, phoneInput, titleBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form so the exception text names the absent view; only the first missing view in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
