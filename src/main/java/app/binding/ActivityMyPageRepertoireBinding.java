/*
 * Connects the activity_my_page_repertoire view tree to typed fields so that screen code can reach
 * its views without repeated lookups. inflate builds the tree from the layout and hands its root
 * to bind. bind resolves the four children in a fixed order and stops at the first absent one.
 * Otherwise it wraps the title child in its own TitleLayoutBinding before constructing the object.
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

/**
 * Binds activity_my_page_repertoire: a RecyclerView inside a SmartRefreshLayout, a nullText view,
 * and a title bar bound as TitleLayoutBinding.
 */
public final class ActivityMyPageRepertoireBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nullText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleLayoutBinding titleBar;

  private ActivityMyPageRepertoireBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nullText, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.nullText = nullText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPageRepertoireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPageRepertoireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added to the parent afterwards only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_page_repertoire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPageRepertoireBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labelled block with id still set to the failed lookup, skipping the
    // constructor and falling through to the error path below.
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

      id = R.id.title_layout;
      // Fetched as a plain View because only TitleLayoutBinding.bind consumes it; that nested bind
      // runs only after this null check passes.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding titleBar = TitleLayoutBinding.bind(titleLayout);

      // Requires a RelativeLayout root; a different root element fails the cast with
      // ClassCastException.
      return new ActivityMyPageRepertoireBinding((RelativeLayout) rootView, nullText, recyclerView,
          refreshLayout, titleBar);
    }
    // Example: if recyclerView is found but refreshLayout is not, id still holds
    // R.id.refreshLayout and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
