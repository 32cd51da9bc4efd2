/*
 * Wraps the view tree of the activity_music layout: inflate builds the tree from the layout
 * resource and hands it to bind, which finds the search text view, the list, the title section and
 * the radio group beneath the root and keeps them in final fields. The title section is kept as a
 * nested TitleLayoutBinding, built from the view found under title_view. Once built, the object
 * only returns what it stored, and nothing reassigns the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

/**
 * <p>A view binding for {@code res/layout/activity_music.xml}, rooted at a
 * {@link ConstraintLayout}. It holds references to the layout's views with IDs and has a
 * {@link #getRoot()} method to return the root {@link ConstraintLayout}. Binding throws an
 * exception if a required view is missing.</p>
 */
public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final RadioGroup typeLayout;

  /**
   * Private, so instances come only from bind, after every view it receives has been checked for
   * null.
   */
  private ActivityMusicBinding(@NonNull ConstraintLayout root, @NonNull TextView etSearch,
      @NonNull RecyclerView recyclerView, @NonNull TitleLayoutBinding titleLayout,
      @NonNull RadioGroup typeLayout) {
    this.root = root;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to make layout params without adding
    // the view; the add happens on the next lines, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    // A break from this labeled block skips the return and lands on the throw with id still
    // holding the failed lookup; for example, if both recyclerView and type_layout are absent, the
    // message names recyclerView because it is looked up first.
    missingId: {
      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(titleView);

      id = R.id.type_layout;
      RadioGroup typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      return new ActivityMusicBinding((ConstraintLayout) rootView, etSearch, recyclerView,
          titleLayout, typeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
