/*
 * Binds one liked-item layout whose root is a RelativeLayout, exposing its avatar, nickname, time,
 * cover, play icon and title views. The inflate overloads build the tree and pass it to bind. bind
 * looks up the six IDs in a fixed order, returns a binding only when all are present and otherwise
 * throws with the first missing ID's name. getRoot returns the root typed as RelativeLayout, so
 * callers can use it without a cast.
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

import com.cbman.roundimageview.RoundImageView;

import com.dradefen.piano.pianopractice.R;

/** Binding for item_person_likes, the layout of one liked item. */
public final class ItemPersonLikesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * avatar and cover are both RoundImageView, a library view type; playIcon is a plain ImageView.
   */
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final RoundImageView cover;

  @NonNull
  public final ImageView playIcon;

  /**
   * Looked up under like_title, not title.
   */
  @NonNull
  public final TextView title;

  private ItemPersonLikesBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView avatar,
      @NonNull TextView nickName, @NonNull TextView createTime, @NonNull RoundImageView cover,
      @NonNull ImageView playIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickName = nickName;
    this.createTime = createTime;
    this.cover = cover;
    this.playIcon = playIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it; because attachToParent is not
    // forwarded, the root is added below only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_person_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonLikesBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the message after a break names the view that was absent.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.like_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; with another root type this throws
      // ClassCastException after all six lookups succeeded.
      return new ItemPersonLikesBinding((RelativeLayout) rootView, avatar, nickName, createTime,
          cover, playIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
