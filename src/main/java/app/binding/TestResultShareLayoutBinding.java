/*
 * Binds the test-result share layout to typed fields. inflate loads test_result_share_layout and
 * passes the root to bind. bind finds a rounded head image, a QR-code image and four text views,
 * then builds the holder over a LinearLayout root. Callers set the images and texts through the
 * public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

/**
 * Sharing module of test results
 */
public final class TestResultShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Head image under iv_head, typed as the library's RoundImageView.
   */
  @NonNull
  public final RoundImageView head;

  /**
   * Plain ImageView under iv_qrcode.
   */
  @NonNull
  public final ImageView qrCode;

  /**
   * Text under tv_desc.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView score;

  /**
   * Takes the six children in the order bind checks them.
   */
  private TestResultShareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView head, @NonNull ImageView qrCode, @NonNull TextView description,
      @NonNull TextView name, @NonNull TextView percent, @NonNull TextView score) {
    this.rootView = rootView;
    this.head = head;
    this.qrCode = qrCode;
    this.description = description;
    this.name = name;
    this.percent = percent;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the root has no container layout params.
   */
  @NonNull
  public static TestResultShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestResultShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. Manual attachment follows only when
    // asked and needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.test_result_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestResultShareLayoutBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Images are checked before texts, so a layout missing both iv_head and tv_name reports
      // iv_head.
      id = R.id.iv_head;
      RoundImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // tv_percent and tv_score use the same ID names as test_result_evaluation_item. Each lookup
      // searches only under this layout's root, so those views are not confused.
      id = R.id.tv_percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new TestResultShareLayoutBinding((LinearLayout) rootView, head, qrCode, description,
          name, percent, score);
    }
    // Reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
