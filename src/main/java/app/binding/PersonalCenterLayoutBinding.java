/*
 * Binds personal_center_layout, a RelativeLayout root with a start icon, a rounded cover image and
 * three text fields. The inflate overloads build the tree and call bind. bind checks the five ids
 * in order and returns a complete binding or throws for the first missing one. Fields are final
 * and set only by the private constructor.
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

public final class PersonalCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from their ids: startIcon is found by iv_start, storyCover by
   * iv_story_cover, and nameText, timeText and titleText by tv_name, tv_time and tv_title.
   */
  @NonNull
  public final ImageView startIcon;

  /**
   * A RoundImageView from the cbman library; a view of another class under iv_story_cover fails
   * the lookup's cast.
   */
  @NonNull
  public final RoundImageView storyCover;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private PersonalCenterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView startIcon, @NonNull RoundImageView storyCover,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.startIcon = startIcon;
    this.storyCover = storyCover;
    this.nameText = nameText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root instead of the parent; a true attachToParent adds
    // it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenterLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.iv_start;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.iv_story_cover;
      RoundImageView storyCover = ViewBindings.findChildViewById(rootView, id);
      if (storyCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PersonalCenterLayoutBinding((RelativeLayout) rootView, startIcon, storyCover,
          nameText, timeText, titleText);
    }
    // The message names the first missing id in check order, e.g. with tv_name and tv_title both
    // absent it names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
