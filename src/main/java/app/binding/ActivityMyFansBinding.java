/*
 * Gives the fans list screen typed access to its empty-state text, its RecyclerView, its
 * SmartRefreshLayout and its title bar. The root is a RelativeLayout. inflate builds the view tree
 * and passes its root to bind. bind checks the four required children one after another and
 * returns a holder only when all are found. Otherwise it throws with the name of the first missing
 * id.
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

public final class ActivityMyFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nullText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleLayoutBinding titleView;

  private ActivityMyFansBinding(@NonNull RelativeLayout rootView, @NonNull TextView nullText,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.nullText = nullText;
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
  public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not resolved at inflation, which suits
    // callers that set the view as an activity's whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_fans, parent, false);
    if (attachToParent) {
      // The view is added by hand after inflating with false so root stays the inflated layout; a
      // true attachToParent with a null parent fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFansBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that could not be found.
    int id;
    // Each lookup overwrites id before it runs, so on a break id names the failing one; with
    // nullText and recyclerView present but refreshLayout absent, the exception reports
    // refreshLayout.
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

      // The title bar is looked up by the title_layout id, yet it is exposed through the field
      // titleView, so code using the field must match this id in the layout.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // Casting to RelativeLayout requires the bound root to be that type; other root types throw
      // a ClassCastException here.
      return new ActivityMyFansBinding((RelativeLayout) rootView, nullText, recyclerView,
          refreshLayout, binding_titleLayout);
    }
    // The failure is reported as a NullPointerException whose message holds the full resource name
    // of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
