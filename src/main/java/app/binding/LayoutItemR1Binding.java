/*
 * Binds layout_item_r1, a RelativeLayout root with one required TextView under tv_r1. inflate
 * builds the tree and calls bind, which either returns a binding holding that TextView or throws a
 * NullPointerException naming tv_r1.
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

public final class LayoutItemR1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView r1Text;

  private LayoutItemR1Binding(@NonNull RelativeLayout rootLayout, @NonNull TextView r1Text) {
    this.rootLayout = rootLayout;
    this.r1Text = r1Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutItemR1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemR1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens below through
    // addView, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_item_r1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemR1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int missingId;
    missingId: {
      // This is the single lookup; its failure is the only way to reach the missing-view exception
      // below.
      TextView r1Text = ViewBindings.findChildViewById(rootView, R.id.tv_r1);
      if (r1Text == null) {
        missingId = R.id.tv_r1;
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is
      // another type, even though tv_r1 was found.
      return new LayoutItemR1Binding((RelativeLayout) rootView, r1Text);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
