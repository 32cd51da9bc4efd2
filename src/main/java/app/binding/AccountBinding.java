/*
 * Gives typed access to the account screen's title bar and its two text rows. The one-argument
 * inflate delegates with no parent, and the three-argument one inflates and optionally attaches.
 * Both then call bind, which looks up each ID in order and either returns a complete binding or
 * throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.dradefen.piano.pianopractice.R;

/** Binding for activity_account, the layout of the account and security screen. */
public final class AccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleLayoutBinding titleBar;

  @NonNull
  public final TextView rowOne;

  @NonNull
  public final TextView rowTwo;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private AccountBinding(@NonNull LinearLayout rootView, @NonNull TitleLayoutBinding titleBar,
      @NonNull TextView rowOne, @NonNull TextView rowTwo) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      TitleLayoutBinding titleBar = TitleLayoutBinding.bind(titleBarView);

      id = R.id.row_one;
      TextView rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      TextView rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, even when
      // every child was found.
      return new AccountBinding((LinearLayout) rootView, titleBar, rowOne, rowTwo);
    }
    // Reached only by a break; the label and this local share a name legally because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
