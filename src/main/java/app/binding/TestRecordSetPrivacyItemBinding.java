/*
 * Gives typed access to the item_test_record_set_privacy layout: an ImageView named check, a
 * rounded image and three text views under a RelativeLayout root. Both inflate methods build the
 * tree and pass it to bind. bind checks check, createTime, img, musicName and tv_evaluationScore
 * in that order and throws on the first one absent, so the holder is either complete or not
 * created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

public final class TestRecordSetPrivacyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final TextView tvEvaluationScore;

  /**
   * Private constructor; instances exist only after bind has found all five children.
   */
  private TestRecordSetPrivacyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView check, @NonNull TextView createTime, @NonNull RoundImageView img,
      @NonNull TextView musicName, @NonNull TextView tvEvaluationScore) {
    this.rootView = rootView;
    this.check = check;
    this.createTime = createTime;
    this.img = img;
    this.musicName = musicName;
    this.tvEvaluationScore = tvEvaluationScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestRecordSetPrivacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestRecordSetPrivacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here. When attachToParent is true, it must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_test_record_set_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestRecordSetPrivacyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      // img is looked up as a RoundImageView; a plain ImageView with this id would fail the
      // assignment cast with ClassCastException.
      id = R.id.img;
      RoundImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.musicName;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.tv_evaluationScore;
      TextView tvEvaluationScore = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationScore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new TestRecordSetPrivacyItemBinding((RelativeLayout) rootView, check, createTime, img,
          musicName, tvEvaluationScore);
    }
    // id is the last one assigned before the break. For example, it is R.id.musicName when check,
    // createTime and img exist, so the message names musicName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
