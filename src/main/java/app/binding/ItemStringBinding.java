package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

/**
 * <p>A view binding for {@code res/layout/item_string.xml}, rooted at a
 * {@link ConstraintLayout}. It holds references to the layout's views with IDs and has a
 * {@link #getRoot()} method to return the root {@link ConstraintLayout}. Binding throws an
 * exception if a required view is missing.</p>
 */
public final class ItemStringBinding implements ViewBinding {
  /**
   * The root ConstraintLayout that getRoot() returns.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView itemString;

  /**
   * Only bind() calls this, once item_string has been found.
   */
  private ItemStringBinding(@NonNull ConstraintLayout root, @NonNull TextView itemString) {
    this.root = root;
    this.itemString = itemString;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent. The returned root is unattached.
   */
  @NonNull
  public static ItemStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate() never attaches. When attachToParent is true, the root is added here and parent must
   * be non-null.
   */
  @NonNull
  public static ItemStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is a single required view. If it is absent, the exception names item_string. A root that
   * is not a ConstraintLayout fails the cast.
   */
  @NonNull
  public static ItemStringBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.item_string;
      TextView itemString = ViewBindings.findChildViewById(rootView, id);
      if (itemString == null) {
        break missingId;
      }

      return new ItemStringBinding((ConstraintLayout) rootView, itemString);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
