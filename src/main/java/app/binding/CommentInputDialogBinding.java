/*
 * Gives typed access to the comment input dialog layout, whose root is a KeyboardLayout. inflate
 * creates the tree from commend_input_dialog, and bind fetches the confirm button, the scrolling
 * edit text, the inner linear layout and the background layout beneath the root, failing with the
 * name of the first id that has no view. The root is exposed twice, through getRoot and through
 * the keyboardLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.comment.KeyboardLayout;
import com.dradefen.piano.pianopractice.widget.comment.ScrollViewEditText;

/**
 * <p>A view binding for {@code res/layout/commend_input_dialog.xml}, rooted at a
 * {@link KeyboardLayout}. It holds references to the layout's views with IDs and has a
 * {@link #getRoot()} method to return the root {@link KeyboardLayout}. Binding throws an
 * exception if a required view is missing.</p>
 */
public final class CommentInputDialogBinding implements ViewBinding {
  @NonNull
  private final KeyboardLayout root;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ScrollViewEditText inputMessage;

  @NonNull
  public final LinearLayout inputDialogLayout;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final KeyboardLayout keyboardLayout;

  private CommentInputDialogBinding(@NonNull KeyboardLayout root, @NonNull TextView confirmButton,
      @NonNull ScrollViewEditText inputMessage, @NonNull LinearLayout inputDialogLayout,
      @NonNull RelativeLayout backgroundLayout, @NonNull KeyboardLayout keyboardLayout) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.inputMessage = inputMessage;
    this.inputDialogLayout = inputDialogLayout;
    this.backgroundLayout = backgroundLayout;
    this.keyboardLayout = keyboardLayout;
  }

  @Override
  @NonNull
  public KeyboardLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment, if asked for, happens on the next lines
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.commend_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.confrim_btn;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // findChildViewById returns its result through a generic type, so a view under this id that
      // is not a ScrollViewEditText fails with ClassCastException at this assignment rather than
      // producing null.
      id = R.id.et_input_message;
      ScrollViewEditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.ll_inputdlg_view;
      LinearLayout inputDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogLayout == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it adds no missing-id case and always holds
      // the same object that getRoot returns.
      KeyboardLayout keyboardLayout = (KeyboardLayout) rootView;

      return new CommentInputDialogBinding((KeyboardLayout) rootView, confirmButton, inputMessage,
          inputDialogLayout, backgroundLayout, keyboardLayout);
    }
    // Reached only through a break, so id is always the last lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
