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

/**
 * <p>A view binding for {@code res/layout/content_list_activity.xml}, rooted at a
 * {@link RelativeLayout}. It holds references to the layout's views with IDs and has a
 * {@link #getRoot()} method to return the root {@link RelativeLayout}. Binding throws an
 * exception if a required view is missing.</p>
 */
public final class ContentListActivityBinding implements ViewBinding {
  /**
   * The root RelativeLayout that getRoot() returns.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding for the included title layout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Only bind() calls this, after the title binding has also succeeded.
   */
  private ContentListActivityBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleLayoutBinding titleLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent. The root is left unattached.
   */
  @NonNull
  public static ContentListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate() never attaches. When attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static ContentListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks recyclerView, refreshLayout and title_layout in that order. A root that is not a
   * RelativeLayout fails the cast.
   */
  @NonNull
  public static ContentListActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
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

      // The include is found as a plain View and then bound. TitleLayoutBinding.bind can still
      // fail on its own inner views.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding titleLayoutBinding = TitleLayoutBinding.bind(titleLayout);

      return new ContentListActivityBinding((RelativeLayout) rootView, recyclerView, refreshLayout,
          titleLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
