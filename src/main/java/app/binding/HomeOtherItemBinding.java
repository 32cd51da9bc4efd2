/*
 * Gives typed access to eleven child views of a list-item layout under a RelativeLayout root:
 * three rounded images, two plain images and six text views. Both inflate overloads inflate the
 * layout detached and pass its root to bind. bind resolves every child by id in the same order as
 * the fields and builds the instance only when all eleven exist; otherwise it throws for the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeOtherItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RoundImageView ivFlag;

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
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private HomeOtherItemBinding(@NonNull RelativeLayout rootLayout, @NonNull RoundImageView ivFlag,
      @NonNull RoundImageView ivHead, @NonNull ImageView ivStart,
      @NonNull RoundImageView ivStoryCover, @NonNull ImageView ivVFlag,
      @NonNull TextView tvComentCount, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvPlayCount, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivFlag = ivFlag;
    this.ivHead = ivHead;
    this.ivStart = ivStart;
    this.ivStoryCover = ivStoryCover;
    this.ivVFlag = ivVFlag;
    this.tvComentCount = tvComentCount;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root that bind expects instead of parent;
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.home_other_item_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOtherItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run in field order and stop at the first miss. Example: iv_flag through
    // tv_play_count resolve but tv_time does not, so id holds tv_time at the break, the message
    // names tv_time, and tv_title is never searched.
    missingId: {
      id = R.id.iv_flag;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id; the result is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead.
      RoundImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // The root is cast only after all lookups succeed, so a root of the wrong class fails with
      // ClassCastException rather than the missing-view message.
      return new HomeOtherItemBinding((RelativeLayout) rootView, ivFlag, ivHead, ivStart,
          ivStoryCover, ivVFlag, tvComentCount, tvDate, tvName, tvPlayCount, tvTime, tvTitle);
    }
    // Only reached through a break, so id is always one of the ids assigned above; getResourceName
    // turns that number into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
