/*
 * Binds fragment_my_collection_evaluation: a RelativeLayout root holding a TextView kept as
 * emptyText, a RecyclerView and a SmartRefreshLayout. The inflate overloads produce the view tree
 * and delegate to bind. bind resolves the three children in a fixed order and throws a
 * NullPointerException naming the first absent id. The returned object only stores references, so
 * its fields point into the same tree that getRoot returns.
 */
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

public final class EvaluationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private EvaluationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached root: there is no parent and no attaching, so the root's XML
    // layout params are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_collection_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The layout id nullText is exposed under the field name emptyText, so code using the
      // binding sees only the field name.
      id = R.id.nullText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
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

      // Reaching this line means every lookup succeeded, so all three fields are non-null as
      // annotated. The cast still requires a RelativeLayout root.
      return new EvaluationFragmentBinding((RelativeLayout) rootView, emptyText, recyclerView,
          refreshLayout);
    }
    // Reached only by a break, with id holding the last id tried. For instance, a missing
    // recyclerView reports that id, because nullText had already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
