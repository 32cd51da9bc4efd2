/*
 * Wraps the video test start layout: a RelativeLayout root holding two ImageViews, two TextViews
 * and a CameraX PreviewView. inflate builds the tree and passes it to bind, which finds the five
 * children in a fixed order. bind throws a NullPointerException naming the first absent id;
 * success yields a holder of final references to those views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoTestStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnStartStop;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as the CameraX PreviewView, so the view under viewFinder must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final PreviewView viewFinder;

  private VideoTestStartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnStartStop, @NonNull TextView tvBottomTip, @NonNull TextView tvTime,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnStartStop = btnStartStop;
    this.tvBottomTip = tvBottomTip;
    this.tvTime = tvTime;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTestStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTestStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params for the root without
    // adding it; addView below does the adding only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_test_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTestStartBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found
    int id;
    // id follows each lookup, so if btn_close and btn_start_stop exist but tv_bottom_tip does not,
    // the error names tv_bottom_tip and tv_time and viewFinder are never searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start_stop;
      ImageView btnStartStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStartStop == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Only reached after all five children are found; the root must be a RelativeLayout or the
      // cast throws.
      return new VideoTestStartBinding((RelativeLayout) rootView, btnClose, btnStartStop,
          tvBottomTip, tvTime, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
