/*
 * Binds a layout with a RelativeLayout root, two rounded images and three text views for a title,
 * a nickname and a view count. The inflate overloads inflate the layout detached and pass the root
 * to bind. bind resolves the five children by id in field order and either returns a complete
 * instance or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RoundImageView rvAvatar;

  @NonNull
  public final RoundImageView rvImg;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvPublishNick;

  @NonNull
  public final TextView tvViewNumber;

  private LogContentBinding(@NonNull RelativeLayout rootLayout, @NonNull RoundImageView rvAvatar,
      @NonNull RoundImageView rvImg, @NonNull TextView tvContentTitle,
      @NonNull TextView tvPublishNick, @NonNull TextView tvViewNumber) {
    this.rootLayout = rootLayout;
    this.rvAvatar = rvAvatar;
    this.rvImg = rvImg;
    this.tvContentTitle = tvContentTitle;
    this.tvPublishNick = tvPublishNick;
    this.tvViewNumber = tvViewNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which bind needs; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_log_content, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogContentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Example: rv_avatar and rv_img are found but tv_contentTitle is not, so the block exits with
    // id set to tv_contentTitle; the two remaining text views are not searched.
    missingId: {
      id = R.id.rv_avatar;
      // findChildViewById yields null for an absent id, and the assignment casts to
      // RoundImageView, so a view of another class under rv_avatar throws ClassCastException
      // rather than reaching the missing-view message.
      RoundImageView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RoundImageView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_contentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_publishNick;
      TextView tvPublishNick = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishNick == null) {
        break missingId;
      }

      id = R.id.tv_viewNumber;
      TextView tvViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNumber == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a non-RelativeLayout root fails only once all
      // five children were found.
      return new LogContentBinding((RelativeLayout) rootView, rvAvatar, rvImg, tvContentTitle,
          tvPublishNick, tvViewNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
