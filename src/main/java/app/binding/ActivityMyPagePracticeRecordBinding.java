/*
 * Wraps the activity_my_page_practice_record layout in a binding that exposes a content view, a
 * list, a pull-to-refresh container and the title bar's own binding. Callers get an instance
 * either from an inflate overload, which builds the views from the layout, or from bind on a tree
 * they already have. bind reports the first required child it cannot find by throwing instead of
 * returning a partial binding.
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

public final class ActivityMyPagePracticeRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleLayoutBinding titleView;

  private ActivityMyPagePracticeRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull View contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPagePracticeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPagePracticeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the root is added at most once, by the explicit
    // addView below and only when asked.
    View root = inflater.inflate(R.layout.activity_my_page_practice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPagePracticeRecordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of the labeled
    // block. The code after the block therefore only runs on failure, with id naming the view that
    // was missing.
    missingId: {
      // The view with id layout is kept as a plain View, so callers must cast it before using
      // anything beyond View methods.
      id = R.id.layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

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
      // Binding the title only happens after its view is found, so the nested binding never
      // receives null from this method.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      return new ActivityMyPagePracticeRecordBinding((RelativeLayout) rootView, contentLayout,
          recyclerView, refreshLayout, binding_titleView);
    }
    // Example: if refreshLayout is absent but layout and recyclerView exist, id is
    // R.id.refreshLayout and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
