/*
 * Binds activity_test_set_privacy to typed fields. inflate creates the tree and passes the root to
 * bind, which finds a RecyclerView, a SmartRefreshLayout and an included title view, then builds
 * the holder. The title view is wrapped in a nested TitleLayoutBinding. Callers show getRoot() and
 * drive the list and the refresh control through the public fields.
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
 * activity_test_set_privacy 布局
 */
public final class ActivityTestSetPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * List found under the camel-case ID recyclerView, not the recycler_view ID used by other
   * layouts.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refresh control from the SmartRefresh library, located by the ID refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleLayoutBinding titleView;

  private ActivityTestSetPrivacyBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityTestSetPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSetPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back and is what bind casts. Attaching
    // afterwards needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_test_set_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSetPrivacyBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked after the list, so a layout missing both reports recyclerView, not refreshLayout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The title ID here is titleView in camel case. It is then wrapped by
      // TitleLayoutBinding.bind like the title bars in the other layouts.
      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityTestSetPrivacyBinding((ConstraintLayout) rootView, recyclerView,
          refreshLayout, binding_titleView);
    }
    // Reached only by a break; id identifies the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
