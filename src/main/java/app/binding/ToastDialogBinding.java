package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;

import d.e0_2;
import d.g0_2;
import e0.c_2;
import e0.d_2;

/**
 * Binds dialog_toast. It has one required child, tv_msg.
 */
public final class ToastDialogBinding implements c_2 {
  @e0_2
  private final LinearLayout rootView;

  @e0_2
  public final TextView tvMsg;

  private ToastDialogBinding(@e0_2 LinearLayout rootView, @e0_2 TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @e0_2
  public LinearLayout g() {
    return rootView;
  }

  @e0_2
  public static ToastDialogBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static ToastDialogBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated LinearLayout itself. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static ToastDialogBinding bind(@e0_2 View rootView) {
    // id holds the first view that could not be found
    int id;
    // A null lookup breaks straight to the throw below, so the constructor is skipped.
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = d_2.a(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new ToastDialogBinding((LinearLayout) rootView, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
