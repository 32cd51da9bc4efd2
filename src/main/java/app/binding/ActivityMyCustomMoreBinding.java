/*
 * Binds the activity_my_custom_more layout, whose root is a ConstraintLayout holding two row
 * layouts, two text views and an embedded title view. The inflate overloads create the tree and
 * delegate to bind. bind checks each id in a fixed order and either returns a fully populated
 * binding or throws for the first id it cannot find. All fields are final and set once, so a
 * binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class ActivityMyCustomMoreBinding implements ViewBinding {
  /**
   * The layout's outermost view, handed out by getRoot; callers pass this to setContentView or add
   * it to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agentLayout;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout myCodeLayout;

  @NonNull
  public final TitleLayoutBinding titleView;

  private ActivityMyCustomMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agentLayout, @NonNull TextView agentName, @NonNull TextView code,
      @NonNull LinearLayout myCodeLayout, @NonNull TitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.agentLayout = agentLayout;
    this.agentName = agentName;
    this.code = code;
    this.myCodeLayout = myCodeLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCustomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCustomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root itself rather than the
    // parent, which is what bind expects; adding it to the parent is left to the check below.
    View root = inflater.inflate(R.layout.activity_my_custom_more, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCustomMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.agent_layout;
      LinearLayout agentLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentLayout == null) {
        break missingId;
      }

      id = R.id.agent_name;
      TextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.my_code_layout;
      LinearLayout myCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCodeLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title view is looked up as a plain View and then bound by TitleLayoutBinding, so the
      // titleView field exposes that binding's children rather than the raw view.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityMyCustomMoreBinding((ConstraintLayout) rootView, agentLayout, agentName,
          code, myCodeLayout, binding_titleView);
    }
    // For example, if agent_name and code are both missing, the agent_name check breaks first, so
    // id still holds agent_name and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
