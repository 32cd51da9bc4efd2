/*
 * Wraps the activity_personal_update_avatar layout in typed references: a RelativeLayout root, a
 * RecyclerView, a SmartRefreshLayout and a nested TitleLayoutBinding for the included title bar.
 * Both inflate overloads build the view tree and then pass it to bind. bind looks up each required
 * child by id and fails fast if any is absent, so a returned instance never holds a null field.
 * Callers reach the views through the public final fields, and getRoot hands back the top view
 * that all of them live under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AvatarUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleLayoutBinding titleBar;

  private AvatarUpdateBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView avatarList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to turn the root's XML layout attributes
    // into layout params, so the root comes back detached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false, so a given parent only supplies layout params and the
    // explicit addView below does the attaching. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_personal_update_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarUpdateBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing the message names the
      // first one tried: avatar before refreshLayout before title_view.
      id = R.id.avatar;
      RecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The included title view is wrapped by its own binding class, and that object is stored
      // instead of the raw View.
      TitleLayoutBinding titleBar = TitleLayoutBinding.bind(titleView);

      // The cast requires the layout's top view to be a RelativeLayout; calling bind on any other
      // root throws ClassCastException here.
      return new AvatarUpdateBinding((RelativeLayout) rootView, avatarList, refreshLayout,
          titleBar);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that int into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
