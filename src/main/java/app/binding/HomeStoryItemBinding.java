/*
 * Holds the views of one home_story_item_layout entry: two rounded images, two plain images and
 * six text views under a RelativeLayout root. inflate produces the view tree from that layout and
 * delegates to bind. bind resolves the ten children one after another by id and gives up at the
 * first absent view, throwing an exception that carries its resource name. A successful bind
 * yields an object whose fields are all non-null and fixed for its lifetime, so repeated access
 * needs no further lookups.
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

public final class HomeStoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView head;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RoundImageView storyCover;

  @NonNull
  public final ImageView vFlag;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private HomeStoryItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView head,
      @NonNull ImageView start, @NonNull RoundImageView storyCover, @NonNull ImageView vFlag,
      @NonNull TextView commentCount, @NonNull TextView date, @NonNull TextView name,
      @NonNull TextView playCount, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.head = head;
    this.start = start;
    this.storyCover = storyCover;
    this.vFlag = vFlag;
    this.commentCount = commentCount;
    this.date = date;
    this.name = name;
    this.playCount = playCount;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the root; addView below attaches it only when
    // requested, using the parent that must then be non-null.
    View root = inflater.inflate(R.layout.home_story_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      // findChildViewById is generic, so the assignment inserts a cast. A view with this id that
      // is not a RoundImageView throws ClassCastException instead of taking the missing-view path.
      RoundImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.iv_story_cover;
      RoundImageView storyCover = ViewBindings.findChildViewById(rootView, id);
      if (storyCover == null) {
        break missingId;
      }

      id = R.id.iv_v_flag;
      ImageView vFlag = ViewBindings.findChildViewById(rootView, id);
      if (vFlag == null) {
        break missingId;
      }

      // The field and id names differ here: commentCount is looked up by R.id.tv_coment_count, and
      // the lookup depends on that exact id.
      id = R.id.tv_coment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView playCount = ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten views are non-null at this point; the root must be a RelativeLayout for the cast
      // to pass.
      return new HomeStoryItemBinding((RelativeLayout) rootView, head, start, storyCover, vFlag,
          commentCount, date, name, playCount, time, title);
    }
    // Example: if the first five views are present but tv_date is absent, id holds R.id.tv_date
    // and the message reports that name. Views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
