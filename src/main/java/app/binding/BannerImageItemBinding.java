/*
 * Wraps the banner item layout, whose root is itself a RoundImageView, so the binding has no child
 * fields and bind only checks and casts the given view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class BannerImageItemBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  private BannerImageItemBinding(@NonNull RoundImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageItemBinding bind(@NonNull View rootView) {
    // No ids are looked up, so this null check is the only validation; a null rootView fails here
    // with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the view is not a RoundImageView.
    return new BannerImageItemBinding((RoundImageView) rootView);
  }
}
