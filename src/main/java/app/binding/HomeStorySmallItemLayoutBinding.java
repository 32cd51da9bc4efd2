/*
 * Binds the small story item layout, R.layout.home_story_small_item_layout, to typed fields:
 * inflate builds the tree and optionally adds it to a parent, then bind looks up ten views by id
 * and hands them to the private constructor. The lookups run in the constructor's parameter order,
 * and the first one that returns null makes bind throw with that id's resource name. A returned
 * binding therefore holds a non-null reference for each field, all inside the RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeStorySmallItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivFlag;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final RoundImageView ivStoryCover;

  /**
   * The only plain ImageView; ivFlag, ivHead and ivStoryCover are RoundImageView, so the layout
   * must use the matching class under each id.
   */
  @NonNull
  public final ImageView ivVFlag;

  @NonNull
  public final FrameLayout storyCoverLayout;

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

  private HomeStorySmallItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivFlag, @NonNull RoundImageView ivHead,
      @NonNull RoundImageView ivStoryCover, @NonNull ImageView ivVFlag,
      @NonNull FrameLayout storyCoverLayout, @NonNull TextView tvComentCount,
      @NonNull TextView tvName, @NonNull TextView tvPlayCount, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    // Only bind calls this private constructor, after checking every argument for null.
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.ivHead = ivHead;
    this.ivStoryCover = ivStoryCover;
    this.ivVFlag = ivVFlag;
    this.storyCoverLayout = storyCoverLayout;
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
  public static HomeStorySmallItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStorySmallItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params; attachToParent true needs a non-null
    // parent for addView, and bind runs after that add.
    View root = inflater.inflate(R.layout.home_story_small_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStorySmallItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment rather than yielding null.
      id = R.id.iv_flag;
      RoundImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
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

      id = R.id.story_cover_layout;
      FrameLayout storyCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyCoverLayout == null) {
        break missingId;
      }

      // Five lookups have succeeded by this point; a null here reports R.id.tv_coment_count even
      // if later ids are also missing.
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

      // The cast needs the layout's root to be a RelativeLayout, and the argument order must match
      // the constructor's parameter order.
      return new HomeStorySmallItemLayoutBinding((RelativeLayout) rootView, ivFlag, ivHead,
          ivStoryCover, ivVFlag, storyCoverLayout, tvComentCount, tvName, tvPlayCount, tvTime,
          tvTitle);
    }
    // id holds the id of the step that broke out; getResourceName turns it into the
    // package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
