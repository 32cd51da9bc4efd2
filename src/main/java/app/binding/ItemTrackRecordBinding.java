/*
 * Binds the tree inflated from R.layout.track_record_layout, a RelativeLayout with three text
 * views, to typed final fields. inflate builds the tree and hands it to bind, which checks the
 * three children in order and throws on the first one missing. The root is exposed twice: as the
 * private rootView returned by getRoot, and as the public layout field.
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

import com.dradefen.piano.pianopractice.R;

public final class ItemTrackRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, taken from a cast rather than from an ID lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEvaluationScore;

  @NonNull
  public final TextView tvType;

  private ItemTrackRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView tvCreateTime,
      @NonNull TextView tvEvaluationScore, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvCreateTime = tvCreateTime;
    this.tvEvaluationScore = tvEvaluationScore;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; adding to it is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.track_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // The root is cast before any lookup, so a root of the wrong type fails with
    // ClassCastException before any missing child could be reported.
    missingId: {
      // The root view itself is also exposed as a field.
      RelativeLayout layout = (RelativeLayout) rootView;

      // id needs no initial value, because every break happens after an assignment to it.
      id = R.id.tv_createTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_evaluationScore;
      TextView tvEvaluationScore = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationScore == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This cast and the earlier one for layout act on the same object, so layout and getRoot()
      // always return the same view.
      return new ItemTrackRecordBinding((RelativeLayout) rootView, layout, tvCreateTime,
          tvEvaluationScore, tvType);
    }
    // Example: if tv_createTime exists but tv_evaluationScore does not, id equals
    // R.id.tv_evaluationScore, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
