/*
 * Binds home_cepin_item_layout, a RelativeLayout root with a rounded image, a title row, several
 * text fields and two text views used as buttons. The inflate overloads build the tree and
 * delegate to bind. bind resolves eight children in a fixed order and throws for the first that is
 * absent, so a returned binding has every field set. Each inflated item gets its own binding,
 * which can be kept alongside it for reuse.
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
import com.cbman.roundimageview.RoundImageView;

public final class HomeCepinItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from their ids: commentButton and goOnButton come from btn_comment and
   * btn_go_on, scoreText from score, testImage from test_iv, and musicNameText, timeText and
   * typeText from tv_music_name, tv_time and tv_type.
   */
  @NonNull
  public final TextView commentButton;

  @NonNull
  public final TextView goOnButton;

  @NonNull
  public final TextView scoreText;

  /**
   * A RoundImageView from the cbman library, not a plain ImageView, so its rounding options are
   * available on this field.
   */
  @NonNull
  public final RoundImageView testImage;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView musicNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  private HomeCepinItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentButton, @NonNull TextView goOnButton, @NonNull TextView scoreText,
      @NonNull RoundImageView testImage, @NonNull LinearLayout titleLayout,
      @NonNull TextView musicNameText, @NonNull TextView timeText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.goOnButton = goOnButton;
    this.scoreText = scoreText;
    this.testImage = testImage;
    this.titleLayout = titleLayout;
    this.musicNameText = musicNameText;
    this.timeText = timeText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCepinItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container; the three-argument
    // form with the list's container avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCepinItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own root rather than the parent; a true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_cepin_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCepinItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.btn_comment;
      TextView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.btn_go_on;
      TextView goOnButton = ViewBindings.findChildViewById(rootView, id);
      if (goOnButton == null) {
        break missingId;
      }

      id = R.id.score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.test_iv;
      // The generic lookup returns the found view as a RoundImageView, so a view of another class
      // under test_iv fails with a ClassCastException.
      RoundImageView testImage = ViewBindings.findChildViewById(rootView, id);
      if (testImage == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView musicNameText = ViewBindings.findChildViewById(rootView, id);
      if (musicNameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Arguments follow the lookup order, which matches the constructor's parameter order; the
      // root must be a RelativeLayout for the cast.
      return new HomeCepinItemLayoutBinding((RelativeLayout) rootView, commentButton, goOnButton,
          scoreText, testImage, titleLayout, musicNameText, timeText, typeText);
    }
    // For example, with score and tv_time both missing, the score check breaks first and the
    // message names score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
