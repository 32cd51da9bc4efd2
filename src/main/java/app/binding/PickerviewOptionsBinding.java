/*
 * Binds the pickerview_options layout: a LinearLayout root with three WheelView columns and an
 * optionspicker LinearLayout. inflate builds the tree and calls bind, which resolves options1,
 * options2, options3 and optionspicker in that order. It stops at the first absent id and throws a
 * NullPointerException with that id's resource name. A returned binding therefore always holds all
 * three wheels; there is no way to bind fewer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.pickview.view.WheelView;

public final class PickerviewOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionsPicker;

  private PickerviewOptionsBinding(@NonNull LinearLayout rootLayout, @NonNull WheelView options1,
      @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionsPicker) {
    this.rootLayout = rootLayout;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionsPicker = optionsPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickerview_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int missingId;
    missingId: {
      // Each wheel is assigned to the app's WheelView type, so a view with this id of any other
      // class throws ClassCastException at the assignment rather than producing the missing-view
      // message.
      WheelView options1 = ViewBindings.findChildViewById(rootView, R.id.options1);
      if (options1 == null) {
        missingId = R.id.options1;
        break missingId;
      }

      WheelView options2 = ViewBindings.findChildViewById(rootView, R.id.options2);
      if (options2 == null) {
        missingId = R.id.options2;
        break missingId;
      }

      WheelView options3 = ViewBindings.findChildViewById(rootView, R.id.options3);
      if (options3 == null) {
        missingId = R.id.options3;
        break missingId;
      }

      // findChildViewById skips the view it is given, so optionspicker is a LinearLayout below the
      // root, not the root itself. The root is never looked up by id and reaches the binding only
      // through the cast below.
      LinearLayout optionsPicker = ViewBindings.findChildViewById(rootView, R.id.optionspicker);
      if (optionsPicker == null) {
        missingId = R.id.optionspicker;
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new PickerviewOptionsBinding((LinearLayout) rootView, options1, options2, options3,
          optionsPicker);
    }
    // Reached only after a failed lookup; the message carries the full name, such as
    // "com.dradefen.piano.pianopractice:id/optionspicker".
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
