/*
 * Gives typed access to the person-update screen: inflate builds
 * R.layout.activity_my_set_up_person_update, optionally attaches it to a parent, and bind looks up
 * the name EditText and the included title layout. A binding exists only when both views are
 * found; otherwise bind throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMySetUpPersonUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TitleLayoutBinding titleView;

  private ActivityMySetUpPersonUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editName, @NonNull TitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.editName = editName;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySetUpPersonUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySetUpPersonUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_set_up_person_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySetUpPersonUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The edit field is looked up before the title, so a layout lacking both reports editName.
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityMySetUpPersonUpdateBinding((RelativeLayout) rootView, editName,
          binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
