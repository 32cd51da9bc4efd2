/*
 * Binds home_evaluation_item_layout, a RelativeLayout holding TextViews for creation time, music
 * name and score, plus a RoundImageView under iv_flag. bind looks them up in a fixed order and
 * builds the holder only when all four exist. The first absent id stops the lookups and is thrown
 * as a NullPointerException carrying its resource name. The one-argument inflate yields a detached
 * root that the caller attaches itself.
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
import com.cbman.roundimageview.RoundImageView;

public final class HomeEvaluationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final RoundImageView flagImage;

  @NonNull
  public final TextView musicNameText;

  @NonNull
  public final TextView scoreText;

  private HomeEvaluationItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView createTimeText, @NonNull RoundImageView flagImage,
      @NonNull TextView musicNameText, @NonNull TextView scoreText) {
    this.rootLayout = rootLayout;
    this.createTimeText = createTimeText;
    this.flagImage = flagImage;
    this.musicNameText = musicNameText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeEvaluationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEvaluationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView adds the root at the end of
    // parent's children. It keeps the layout params the inflater derived from parent.
    View root = inflater.inflate(R.layout.home_evaluation_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEvaluationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int missingId;
    missingId: {
      TextView createTimeText = ViewBindings.findChildViewById(rootView, R.id.createTime);
      if (createTimeText == null) {
        missingId = R.id.createTime;
        break missingId;
      }

      // Assigned to RoundImageView, so the iv_flag view must be that class or a subclass; a plain
      // ImageView with this id throws ClassCastException at this line.
      RoundImageView flagImage = ViewBindings.findChildViewById(rootView, R.id.iv_flag);
      if (flagImage == null) {
        missingId = R.id.iv_flag;
        break missingId;
      }

      TextView musicNameText = ViewBindings.findChildViewById(rootView, R.id.musicName);
      if (musicNameText == null) {
        missingId = R.id.musicName;
        break missingId;
      }

      TextView scoreText = ViewBindings.findChildViewById(rootView, R.id.tv_score);
      if (scoreText == null) {
        missingId = R.id.tv_score;
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found, so a root of
      // another type fails with ClassCastException, not the missing-view exception.
      return new HomeEvaluationItemBinding((RelativeLayout) rootView, createTimeText, flagImage,
          musicNameText, scoreText);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
