/*
 * Gives typed access to the help-and-feedback layout. inflate builds the view tree from
 * activity_help_feedback and passes its root to bind, which finds two text inputs, a list, a
 * submit text view and an included title bar, then builds the holder. The title bar is wrapped in
 * its own TitleLayoutBinding rather than kept as a plain view. Callers use getRoot() as the
 * content view and reach the children through the public final fields, which are set once in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

/**
 * Help and feedback layout
 */
public final class ActivityHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText describe;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final EditText tel;

  /**
   * Holds the nested binding for the included title layout, so the title's children are reached
   * through this object's fields.
   */
  @NonNull
  public final TitleLayoutBinding titleView;

  private ActivityHelpFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText describe, @NonNull RecyclerView recyclerView, @NonNull TextView submit,
      @NonNull EditText tel, @NonNull TitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.describe = describe;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.tel = tel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout params from a container until something
   * adds it.
   */
  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs. A
    // non-null parent still supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.describe;
      EditText describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tel;
      EditText tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The found title view becomes the root of a nested binding, so the title bar is checked the
      // same way by its own class.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityHelpFeedbackBinding((RelativeLayout) rootView, describe, recyclerView,
          submit, tel, binding_titleView);
    }
    // id still holds the last ID tried, which is the one that failed. getResourceName turns it
    // into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
