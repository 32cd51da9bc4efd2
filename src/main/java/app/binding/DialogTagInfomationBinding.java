/*
 * Wraps the tag-information dialog layout, whose root LinearLayout is the only view it exposes.
 * inflate loads dialog_tag_infomation and bind just casts the root, since no child views are
 * looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradefen.piano.pianopractice.R;

/**
 * Tag information dialog
 */
public final class DialogTagInfomationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogTagInfomationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTagInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTagInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root unattached; it is added to parent only on request, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_tag_infomation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTagInfomationBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check and the cast below are the only validation. A
    // null root raises a NullPointerException whose message is the word rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new DialogTagInfomationBinding((LinearLayout) rootView);
  }
}
