/*
 * Holds typed references to the views of the practice camera screen, built either by inflating the
 * activity_practice_camera layout or by binding an already inflated tree. bind walks the expected
 * ids in a fixed order, stops at the first one with no matching view, and turns that id into a
 * resource name for the exception message. The ids for the camera view and the record button are
 * read from the camera library's R class rather than the app's. Both root and contentLayout end up
 * pointing at the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.example.cameralibrary.CameraGLView;

/**
 * <p>A view binding for {@code res/layout/activity_practice_camera.xml}, rooted at a
 * {@link RelativeLayout}. It holds references to the layout's views with IDs and has a
 * {@link #getRoot()} method to return the root {@link RelativeLayout}. Binding throws an
 * exception if a required view is missing.</p>
 */
public final class ActivityPracticeCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CameraGLView cameraView;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final ImageView repeatsImage;

  @NonNull
  public final TextView repeatsText;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvTime;

  /**
   * All eleven references are stored as given; bind is the only caller and passes the root twice,
   * once as root and once as contentLayout.
   */
  private ActivityPracticeCameraBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView btnClose,
      @NonNull CameraGLView cameraView, @NonNull ImageView recordButton,
      @NonNull ImageView repeatsImage, @NonNull TextView repeatsText,
      @NonNull ScrollView scrollView1, @NonNull ScrollView scrollView2,
      @NonNull TextView tvBottomTip, @NonNull TextView tvTime) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.btnClose = btnClose;
    this.cameraView = cameraView;
    this.recordButton = recordButton;
    this.repeatsImage = repeatsImage;
    this.repeatsText = repeatsText;
    this.scrollView1 = scrollView1;
    this.scrollView2 = scrollView2;
    this.tvBottomTip = tvBottomTip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPracticeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPracticeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to make layout params for the new root; attaching happens by hand on the
    // next lines and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_practice_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPracticeCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    missingId: {
      // contentLayout is the root itself cast to RelativeLayout, not a child lookup, so it can
      // never be reported missing; a root of another type fails here with ClassCastException
      // before any id is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Only the id constant comes from the camera library; the search still runs through the same
      // tree beneath rootView as every other lookup.
      id = com.example.cameralibrary.R.id.cameraView;
      CameraGLView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = com.example.cameralibrary.R.id.record_button;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.repeatsImg;
      ImageView repeatsImage = ViewBindings.findChildViewById(rootView, id);
      if (repeatsImage == null) {
        break missingId;
      }

      id = R.id.repeatsText;
      TextView repeatsText = ViewBindings.findChildViewById(rootView, id);
      if (repeatsText == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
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

      return new ActivityPracticeCameraBinding((RelativeLayout) rootView, contentLayout, btnClose,
          cameraView, recordButton, repeatsImage, repeatsText, scrollView1, scrollView2, tvBottomTip,
          tvTime);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // shows a readable resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
