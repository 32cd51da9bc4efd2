/*
 * Holds typed references to a RelativeLayout root, a circular progress view, a nested title bar
 * binding and a progress text view. Both inflate overloads end in bind, and bind can also be
 * called on a view tree the caller already has; bind looks up each child by id in a fixed order
 * and throws, naming the first id it could not find, unless all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.widget.CircleProgressView;
import com.mobile.auth.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalibrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CircleProgressView progressCircular;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvProgressText;

  private CalibrationBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CircleProgressView progressCircular, @NonNull TitleLayoutBinding titleLayout,
      @NonNull TextView tvProgressText) {
    this.rootLayout = rootLayout;
    this.progressCircular = progressCircular;
    this.titleLayout = titleLayout;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which is the view bind needs; parent only supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(com.dradefen.piano.pianopractice.R.layout.activity_calibration, parent,
        false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalibrationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each failed lookup breaks to the throw below, so the return is reached only when every
    // lookup succeeds. Example: progress_circular is found but title_view is not, so id holds
    // title_view, the message names it, and tv_progress_text is never searched.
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
      TitleLayoutBinding titleBinding = TitleLayoutBinding.bind(titleView);

      id = com.dradefen.piano.pianopractice.R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      return new CalibrationBinding((RelativeLayout) rootView, progressCircular, titleBinding,
          tvProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
