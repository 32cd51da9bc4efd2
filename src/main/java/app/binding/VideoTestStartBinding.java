package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.dradefen.piano.pianopractice.R;

import d.e0_2;
import d.g0_2;
import e0.c_2;
import e0.d_2;

/**
 * Binds activity_video_test_start. All five child views are required, and bind builds no instance
 * if any one is absent.
 */
public final class VideoTestStartBinding implements c_2 {
  @e0_2
  private final RelativeLayout rootView;

  @e0_2
  public final ImageView btnClose;

  @e0_2
  public final ImageView btnStartStop;

  @e0_2
  public final TextView tvBottomTip;

  @e0_2
  public final TextView tvTime;

  @e0_2
  public final PreviewView viewFinder;

  private VideoTestStartBinding(@e0_2 RelativeLayout rootView, @e0_2 ImageView btnClose,
      @e0_2 ImageView btnStartStop, @e0_2 TextView tvBottomTip, @e0_2 TextView tvTime,
      @e0_2 PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnStartStop = btnStartStop;
    this.tvBottomTip = tvBottomTip;
    this.tvTime = tvTime;
    this.viewFinder = viewFinder;
  }

  @Override
  @e0_2
  public RelativeLayout g() {
    return rootView;
  }

  @e0_2
  public static VideoTestStartBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static VideoTestStartBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not the parent, and bind
    // needs that root. Attaching is done by hand, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_video_test_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static VideoTestStartBinding bind(@e0_2 View rootView) {
    // id holds the first view that could not be found
    int id;
    // Lookups run in field order and stop at the first null. If several views are missing, only
    // the first one's ID is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = d_2.a(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start_stop;
      ImageView btnStartStop = d_2.a(rootView, id);
      if (btnStartStop == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = d_2.a(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = d_2.a(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout. It runs only after
      // every child was found.
      return new VideoTestStartBinding((RelativeLayout) rootView, btnClose, btnStartStop,
          tvBottomTip, tvTime, viewFinder);
    }
    // getResourceName yields a name of the form package:id/tv_time, and that name is what the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
