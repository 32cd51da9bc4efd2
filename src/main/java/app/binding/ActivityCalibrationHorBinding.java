/*
 * Gives typed access to the views of the activity_calibration_hor layout: a progress view, a
 * nested title binding and a progress text. Both inflate overloads build the tree and pass its
 * root to bind. bind checks each required child in a fixed order and either returns a binding or
 * throws. The constructor is private, so every instance comes from bind and holds non-null final
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.widget.CircleProgressView;
import com.mobile.auth.R;

public final class ActivityCalibrationHorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressView progressCircular;

  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView tvProgressText;

  private ActivityCalibrationHorBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressView progressCircular, @NonNull TitleLayoutBinding titleView,
      @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.titleView = titleView;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalibrationHorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalibrationHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce the root's layout params, and attaching is done
    // separately below. A true attachToParent with a null parent therefore fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(com.dradefen.piano.pianopractice.R.layout.activity_calibration_hor,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibrationHorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.progress_circular;
      CircleProgressView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title is an included layout, so its view is wrapped in its own binding. Any exception
      // from that nested bind is not caught here.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = com.dradefen.piano.pianopractice.R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityCalibrationHorBinding((RelativeLayout) rootView, progressCircular,
          binding_titleView, tvProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
