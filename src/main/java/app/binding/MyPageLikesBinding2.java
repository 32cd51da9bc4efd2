/*
 * Holds two rounded images and three text views found inside the my_page_likes_layout layout,
 * together with its RelativeLayout root. Inflation produces the tree, and bind resolves avatar,
 * img, tv_commentText, tv_createTime and tv_nickName in that order. bind throws on the first
 * absent id, so a half-filled holder is never returned. Callers that already have an inflated view
 * can call bind directly.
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

public final class MyPageLikesBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final TextView tvCommentText;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvNickName;

  /**
   * Only bind calls this, after every child was found, so none of the fields can be null.
   */
  private MyPageLikesBinding2(@NonNull RelativeLayout rootView, @NonNull RoundImageView avatar,
      @NonNull RoundImageView img, @NonNull TextView tvCommentText,
      @NonNull TextView tvCreateTime, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.img = img;
    this.tvCommentText = tvCommentText;
    this.tvCreateTime = tvCreateTime;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageLikesBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageLikesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached on purpose. A true attachToParent then adds the view with
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.my_page_likes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageLikesBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.img;
      RoundImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_commentText;
      TextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tv_createTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException before any
      // holder is returned.
      return new MyPageLikesBinding2((RelativeLayout) rootView, avatar, img, tvCommentText,
          tvCreateTime, tvNickName);
    }
    // id still holds the failing lookup, for example R.id.tv_createTime when the first three were
    // found. getResourceName turns it into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
