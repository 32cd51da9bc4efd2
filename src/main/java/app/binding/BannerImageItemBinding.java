package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

import d.e0_2;
import d.g0_2;
import e0.c_2;

import java.util.Objects;

/**
 * The layout's root is itself the image view, so there are no child fields and bind does no
 * lookups.
 */
public final class BannerImageItemBinding implements c_2 {
  @e0_2
  private final RoundImageView rootView;

  private BannerImageItemBinding(@e0_2 RoundImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @e0_2
  public RoundImageView g() {
    return rootView;
  }

  @e0_2
  public static BannerImageItemBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static BannerImageItemBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static BannerImageItemBinding bind(@e0_2 View rootView) {
    // Casting null would succeed and give a binding with a null root. This check fails early with
    // the name "rootView" instead.
    Objects.requireNonNull(rootView, "rootView");

    return new BannerImageItemBinding((RoundImageView) rootView);
  }
}
