/*
 * Collects the views of the activity_action_center layout into one object so callers reach them
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child by id, wraps the title view in its own
 * TitleLayoutBinding and stores everything in final fields. The constructor is private, so every
 * instance comes out of bind with all four views set.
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

import com.mobile.auth.R;

public final class ActivityActionCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView center;

  @NonNull
  public final TextView recentActivities;

  @NonNull
  public final TitleLayoutBinding titleView;

  private ActivityActionCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView center,
      @NonNull TextView recentActivities, @NonNull TitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.center = center;
    this.recentActivities = recentActivities;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, because with true
    // LayoutInflater returns the parent instead; the parent, if given, still supplies layout
    // parameters.
    View root = inflater.inflate(com.dradefen.piano.pianopractice.R.layout.activity_action_center,
        parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.center;
      ImageView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.recent_activities;
      TextView recentActivities = ViewBindings.findChildViewById(rootView, id);
      if (recentActivities == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      // The cast needs the layout root to be a RelativeLayout.
      return new ActivityActionCenterBinding((RelativeLayout) rootView, center, recentActivities,
          binding_titleView);
    }
    // Only a break reaches this point, and id still holds the lookup that failed, so the message
    // names the first missing view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
