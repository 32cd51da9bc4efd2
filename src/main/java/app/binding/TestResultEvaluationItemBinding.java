/*
 * Binds one row of a test-result evaluation list to typed fields. inflate loads
 * test_result_evaluation_item and passes the root to bind. bind finds an inner LinearLayout and
 * four text views (to_test, tv_percent, tv_score, tv_time), then builds the holder over the
 * RelativeLayout root. Callers fill the texts through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

/**
 * Evaluation item of test results
 */
public final class TestResultEvaluationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Inner LinearLayout under the ID linear, kept separate from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout linear;

  /**
   * Text view under the ID to_test, distinct from the three value texts.
   */
  @NonNull
  public final TextView toTest;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView time;

  private TestResultEvaluationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linear, @NonNull TextView toTest, @NonNull TextView percent,
      @NonNull TextView score, @NonNull TextView time) {
    this.rootView = rootView;
    this.linear = linear;
    this.toTest = toTest;
    this.percent = percent;
    this.score = score;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; for list rows, the three-argument form gives the row its
   * container's layout params.
   */
  @NonNull
  public static TestResultEvaluationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestResultEvaluationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the row root comes back for bind. A list adapter can pass its parent
    // with attachToParent false, and a true value with a null parent throws at addView.
    View root = inflater.inflate(R.layout.test_result_evaluation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestResultEvaluationItemBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The linear container is checked first, so its absence is reported ahead of any missing
      // text view.
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.to_test;
      TextView toTest = ViewBindings.findChildViewById(rootView, id);
      if (toTest == null) {
        break missingId;
      }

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

      // Last check; reaching the constructor means all five children were found.
      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new TestResultEvaluationItemBinding((RelativeLayout) rootView, linear, toTest, percent,
          score, time);
    }
    // id holds whichever of the five IDs failed, e.g. tv_score if only the score text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
