/*
 * Wraps the inflated auth message layout so callers reach its message RecyclerView and its title
 * bar as fields instead of looking them up by id. Both inflate methods build the view tree and
 * pass its root to bind. bind finds each required child, throws if one is absent, and otherwise
 * builds the holder. getRoot then returns the ConstraintLayout that the caller installs on screen.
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

public final class ActivityAuthMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TitleLayoutBinding titleView;

  private ActivityAuthMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messageList, @NonNull TitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout itself rather than the parent while the
    // parent still supplies layout params; if attachToParent is true, parent must not be null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_auth_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthMessageBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that could not be found.
    int id;
    missingId: {
      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      // The cast assumes the layout's root is a ConstraintLayout; a view of another type passed to
      // bind fails here with a ClassCastException, after every lookup has succeeded.
      return new ActivityAuthMessageBinding((ConstraintLayout) rootView, messageList,
          binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
