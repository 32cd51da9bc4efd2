/*
 * Binds a dialog layout with a LinearLayout root, two text views and a rounded image. The inflate
 * overloads inflate the layout detached and pass its root to bind. bind finds the three children
 * by id in order and returns the binding, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cbman.roundimageview.RoundImageView;
import com.mobile.auth.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewComerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final RoundImageView ivTitle;

  private NewComerDialogBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvContent,
      @NonNull TextView tvSubmit, @NonNull RoundImageView ivTitle) {
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NewComerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewComerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the dialog root that bind casts, not parent.
    View root = inflater.inflate(com.dradefen.piano.pianopractice.R.layout.dialog_new_comer, parent,
        false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewComerDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Example: content and submit resolve but title does not, so id holds title when the block
    // exits and the message names that resource.
    missingId: {
      id = R.id.content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      // The assignment casts to RoundImageView, so the view carrying this id must be that class or
      // a subclass, or ClassCastException is thrown.
      RoundImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new NewComerDialogBinding((LinearLayout) rootView, tvContent, tvSubmit, ivTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
