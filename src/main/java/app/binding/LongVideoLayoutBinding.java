/*
 * Binds the long_video_layout layout, rooted in a RelativeLayout, to seven typed views: one
 * ImageView, five TextViews and a RoundImageView from an imported library. Callers inflate it
 * through either inflate method or hand an existing root to bind. Each path ends in bind, which
 * fills every field or throws, so callers never see a binding with a missing view. bind looks up
 * the ids in field order and throws, naming the id, at the first one absent.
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

public final class LongVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLikes;

  @NonNull
  public final TextView name;

  /**
   * Must be a RoundImageView or a subclass of it in the layout; a plain ImageView with this id
   * makes bind throw ClassCastException rather than report a missing id.
   */
  @NonNull
  public final RoundImageView testIv;

  @NonNull
  public final TextView tvCommentAdd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvTime;

  private LongVideoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLikes,
      @NonNull TextView name, @NonNull RoundImageView testIv, @NonNull TextView tvCommentAdd,
      @NonNull TextView tvContent, @NonNull TextView tvLikes, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivLikes = ivLikes;
    this.name = name;
    this.testIv = testIv;
    this.tvCommentAdd = tvCommentAdd;
    this.tvContent = tvContent;
    this.tvLikes = tvLikes;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to the parent only afterwards; a null parent together
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.long_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared throw, with id already naming
    // the absent view.
    missingId: {
      id = R.id.iv_likes;
      ImageView ivLikes = ViewBindings.findChildViewById(rootView, id);
      if (ivLikes == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.test_iv;
      RoundImageView testIv = ViewBindings.findChildViewById(rootView, id);
      if (testIv == null) {
        break missingId;
      }

      id = R.id.tv_comment_add;
      TextView tvCommentAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAdd == null) {
        break missingId;
      }

      // Example: with iv_likes, name, test_iv and tv_comment_add present but tv_content absent,
      // the break happens here, and tv_likes and tv_time are never looked up.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout; getRoot then returns this
      // same object with that type.
      return new LongVideoLayoutBinding((RelativeLayout) rootView, ivLikes, name, testIv,
          tvCommentAdd, tvContent, tvLikes, tvTime);
    }
    // Runs only after a break and converts the int id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
