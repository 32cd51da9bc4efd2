/*
 * Binds the activity_playing_list layout, rooted in a ConstraintLayout, to a RecyclerView, a
 * SmartRefreshLayout and a nested TitleLayoutBinding for the title_view include. The inflate
 * overloads build the tree and call bind. bind finds each child by id, wraps the title view in its
 * own binding and passes everything to the private constructor. If any id is absent, bind throws
 * instead, so callers never get a partly filled instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding rather than a view, so callers reach the title's own children through it.
   */
  @NonNull
  public final TitleLayoutBinding titleView;

  private PlayingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; with attachToParent true it must be non-null,
    // because addView is called on it afterwards.
    View root = inflater.inflate(R.layout.activity_playing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayingListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // title_view is checked last and is found as a plain View, because it is only needed as the
      // root for TitleLayoutBinding.bind.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // If this nested bind throws, the exception propagates even though the list and the refresh
      // layout were already found, and no PlayingListBinding is created.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new PlayingListBinding((ConstraintLayout) rootView, recyclerView, refreshLayout,
          binding_titleView);
    }
    // id still holds the value that failed, for example R.id.refreshLayout, and is turned into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
