/*
 * Binds the single-text layout_mian_hot layout (热点布局): a RelativeLayout root holding one TextView.
 * inflate creates the tree and bind checks for the text view with ID tv_text. If that view is
 * absent, bind throws a NullPointerException that names the ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

/**
 * 热点布局
 */
public final class LayoutMianHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child exposed; found under the ID tv_text.
   */
  @NonNull
  public final TextView text;

  private LayoutMianHotBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params yet.
   */
  @NonNull
  public static LayoutMianHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMianHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Attaching by hand
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_mian_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMianHotBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here after the text view was
      // found.
      return new LayoutMianHotBinding((RelativeLayout) rootView, text);
    }
    // With only one lookup, id is always tv_text when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
