/*
 * Binds the layout_basepickerview layout, whose FrameLayout root holds a content_container child.
 * inflate creates the tree and passes its root to bind, which requires that child and otherwise
 * throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class BasePickerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout rootFrame;

  private BasePickerViewBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout rootFrame) {
    this.rootLayout = rootLayout;
    this.contentContainer = contentContainer;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BasePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_basepickerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePickerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int missingId;
    missingId: {
      // This is the only lookup in this binding, so content_container is the only id that can ever
      // appear in the missing-view message.
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
      if (contentContainer == null) {
        missingId = R.id.content_container;
        break missingId;
      }

      // The root is taken by cast instead of by lookup, so rootFrame, rootLayout and getRoot all
      // refer to the same FrameLayout object. A root of another type throws ClassCastException
      // here.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new BasePickerViewBinding((FrameLayout) rootView, contentContainer, rootFrame);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
