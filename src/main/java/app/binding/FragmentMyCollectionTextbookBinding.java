package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * <p>A view binding for {@code res/layout/fragment_my_collection_textbook.xml}, rooted at a
 * {@link RelativeLayout}. It holds references to the layout's views with IDs and has a
 * {@link #getRoot()} method to return the root {@link RelativeLayout}. Binding throws an
 * exception if a required view is missing.</p>
 */
public final class FragmentMyCollectionTextbookBinding implements ViewBinding {
  /**
   * The root view that getRoot() returns.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView nullText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind() calls this, once nullText, recyclerView and refreshLayout have all been found.
   */
  private FragmentMyCollectionTextbookBinding(@NonNull RelativeLayout root,
      @NonNull TextView nullText, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.nullText = nullText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent. The root is not attached and its layout params are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentMyCollectionTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate() is always told not to attach. The root is added here instead, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMyCollectionTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_collection_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nullText, recyclerView and refreshLayout in that order and stops at the first one
   * missing. A root that is not a RelativeLayout fails the cast.
   */
  @NonNull
  public static FragmentMyCollectionTextbookBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.nullText;
      TextView nullText = ViewBindings.findChildViewById(rootView, id);
      if (nullText == null) {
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

      return new FragmentMyCollectionTextbookBinding((RelativeLayout) rootView, nullText,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
