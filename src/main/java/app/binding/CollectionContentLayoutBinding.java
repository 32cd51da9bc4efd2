/*
 * Inflates or binds the collection_content_layout resource and keeps direct references to nine
 * child views alongside its RelativeLayout root. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order and builds an instance only when every lookup succeeds;
 * otherwise it throws, naming the first id that was not found. Fields are final and set once in
 * the private constructor, so an instance always reflects the view tree it was bound to.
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

public final class CollectionContentLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, whose return type is narrowed from
   * View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RoundImageView ivStoryCover;

  @NonNull
  public final ImageView ivVFlag;

  @NonNull
  public final TextView tvComentCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already found every argument before
   * calling it.
   */
  private CollectionContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivHead, @NonNull ImageView ivStart,
      @NonNull RoundImageView ivStoryCover, @NonNull ImageView ivVFlag,
      @NonNull TextView tvComentCount, @NonNull TextView tvName, @NonNull TextView tvPlayCount,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivStart = ivStart;
    this.ivStoryCover = ivStoryCover;
    this.ivVFlag = ivVFlag;
    this.tvComentCount = tvComentCount;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching stays false so the inflater can still derive the root's
    // layout params from it. Attaching, when asked, is done separately with addView so that bind
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.collection_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionContentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_story_cover;
      RoundImageView ivStoryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryCover == null) {
        break missingId;
      }

      id = R.id.iv_v_flag;
      ImageView ivVFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVFlag == null) {
        break missingId;
      }

      id = R.id.tv_coment_count;
      TextView tvComentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvComentCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type fails here
      // with ClassCastException even after every lookup has succeeded.
      return new CollectionContentLayoutBinding((RelativeLayout) rootView, ivHead, ivStart,
          ivStoryCover, ivVFlag, tvComentCount, tvName, tvPlayCount, tvTime, tvTitle);
    }
    // Reached only through a break, so id holds the lookup that returned null. For example, if
    // iv_head and iv_start were found but iv_story_cover was not, id is R.id.iv_story_cover and
    // the message ends with its full resource name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
