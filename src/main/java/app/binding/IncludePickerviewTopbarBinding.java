/*
 * Binds the picker top bar layout (选择器支持标题) with cancel and submit buttons and a title. inflate
 * loads include_pickerview_topbar and passes the root to bind. bind finds the two buttons and the
 * title text view and exposes the root RelativeLayout a second time as container. The buttons and
 * title come from lookups; the container is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

/**
 * 选择器支持标题
 */
public final class IncludePickerviewTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  /**
   * Same object as rootView. It is taken from the root, not searched for, so it is never reported
   * missing.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  private IncludePickerviewTopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull Button submitButton,
      @NonNull RelativeLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; the caller adds getRoot() to a container later.
   */
  @NonNull
  public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the bar's own root for bind. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.include_pickerview_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickerviewTopbarBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order of checks is btnCancel, btnSubmit, tvTitle. With several views absent, the earliest
      // in that order is the one named in the error.
      id = R.id.btnCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root's own ID is not found by a descendant search.
      // A non-RelativeLayout root throws ClassCastException here, before the title is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once through container.
      return new IncludePickerviewTopbarBinding((RelativeLayout) rootView, cancelButton,
          submitButton, container, title);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
