/*
 * Binds the popwindows_layout, with a LinearLayout root, to its single ListView. inflate builds
 * the layout and passes the root to bind. bind returns a binding only when the list view is found
 * and otherwise throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class PopwindowsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView popwindowListview;

  private PopwindowsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView popwindowListview) {
    this.rootView = rootView;
    this.popwindowListview = popwindowListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; addView below does it when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.popwindows_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowsLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Only one lookup runs, so on failure id is always R.id.popwindow_listview.
    missingId: {
      id = R.id.popwindow_listview;
      ListView popwindowListview = ViewBindings.findChildViewById(rootView, id);
      if (popwindowListview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, the type getRoot returns.
      return new PopwindowsLayoutBinding((LinearLayout) rootView, popwindowListview);
    }
    // Produces the error message from the list view id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
