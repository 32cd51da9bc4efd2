/*
 * Gives typed access to the activity_test_delete views. Both inflate overloads funnel into bind,
 * which looks up the list, the refresh layout and the title view by id and exits to a single error
 * path at the first miss. If all are found, it binds the title view through TitleLayoutBinding and
 * builds the instance around a ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_test_delete: a RecyclerView, a SmartRefreshLayout, and a title bar bound through
 * TitleLayoutBinding.
 */
public final class ActivityTestDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleLayoutBinding titleBar;

  private ActivityTestDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the returned root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestDeleteBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so its last value survives a break and can be
    // turned into the error message.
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

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates directly to the caller instead of going
      // through the missing-view exit.
      TitleLayoutBinding titleBar = TitleLayoutBinding.bind(titleView);

      return new ActivityTestDeleteBinding((ConstraintLayout) rootView, recyclerView, refreshLayout,
          titleBar);
    }
    // getResourceName resolves the integer id to a readable resource name. The exception is a
    // NullPointerException even though nothing was dereferenced, so callers catching that type
    // also see these failures.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
