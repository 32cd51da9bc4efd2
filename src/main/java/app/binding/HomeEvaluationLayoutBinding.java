/*
 * Wraps the home evaluation layout, which exposes no child views, only its LinearLayout root.
 * inflate builds the layout and bind simply checks and casts the root.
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

public final class HomeEvaluationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HomeEvaluationLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout as the result, and addView below does the attaching, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_evaluation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEvaluationLayoutBinding bind(@NonNull View rootView) {
    // This layout has no required child ids to look up, so the null check on rootView is the only
    // validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; passing any other view type throws a ClassCastException.
    return new HomeEvaluationLayoutBinding((LinearLayout) rootView);
  }
}
