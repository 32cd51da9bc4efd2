/*
 * Binds the views of the my_commend_msg_dialog layout, a tree rooted at a FrameLayout. inflate
 * builds the tree and passes it straight to bind, which looks up thirteen ids one after another
 * beneath the root. It either returns a binding holding every one of them or throws on the first
 * id with no view. The fields are final and never swapped, so a caller that inflates the layout
 * again needs a new binding rather than reusing an old one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

/**
 * <p>A view binding for {@code res/layout/my_commend_msg_dialog.xml}, rooted at a
 * {@link FrameLayout}. It holds references to the layout's views with IDs and has a
 * {@link #getRoot()} method to return the root {@link FrameLayout}. Binding throws an
 * exception if a required view is missing.</p>
 */
public final class MyCommendMsgDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNetError;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final RelativeLayout layoutClose;

  @NonNull
  public final FrameLayout layoutCommentList;

  @NonNull
  public final FrameLayout layoutList;

  @NonNull
  public final RelativeLayout layoutNetError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvNetError;

  /**
   * Fourteen references arrive in the order bind passes them: the root first, then the thirteen
   * looked-up views in lookup order.
   */
  private MyCommendMsgDialogBinding(@NonNull FrameLayout root, @NonNull ImageView btnClose,
      @NonNull ImageView ivClose, @NonNull ImageView ivNetError, @NonNull ImageView ivRetry,
      @NonNull RelativeLayout layoutClose, @NonNull FrameLayout layoutCommentList,
      @NonNull FrameLayout layoutList, @NonNull RelativeLayout layoutNetError,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView tvClose,
      @NonNull TextView tvCommentNumber, @NonNull TextView tvNetError) {
    this.root = root;
    this.btnClose = btnClose;
    this.ivClose = ivClose;
    this.ivNetError = ivNetError;
    this.ivRetry = ivRetry;
    this.layoutClose = layoutClose;
    this.layoutCommentList = layoutCommentList;
    this.layoutList = layoutList;
    this.layoutNetError = layoutNetError;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.tvClose = tvClose;
    this.tvCommentNumber = tvCommentNumber;
    this.tvNetError = tvNetError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyCommendMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCommendMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the new root; the view is added by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_commend_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCommendMsgDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    missingId: {
      // This lookup order matches the constructor parameters and decides which id is reported when
      // several are missing; if both ivRetry and tvNetError are absent, the exception names
      // ivRetry.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNetError;
      ImageView ivNetError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetError == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.layout_close;
      RelativeLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_commentList;
      FrameLayout layoutCommentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentList == null) {
        break missingId;
      }

      id = R.id.layout_list;
      FrameLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_netError;
      RelativeLayout layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }

      // The resource ids mRecyclerView and mTextView are stored in fields named recyclerView and
      // textView, so code going from a field back to the layout must search by the id, not by the
      // field name.
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCommentNumber;
      TextView tvCommentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tvNetError;
      TextView tvNetError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetError == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the tree handed to bind has a root that is not a FrameLayout.
      return new MyCommendMsgDialogBinding((FrameLayout) rootView, btnClose, ivClose, ivNetError,
          ivRetry, layoutClose, layoutCommentList, layoutList, layoutNetError, recyclerView, textView,
          tvClose, tvCommentNumber, tvNetError);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to rootView's
    // resources, and in that case that exception escapes in place of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
