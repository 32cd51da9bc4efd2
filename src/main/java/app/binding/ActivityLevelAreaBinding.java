/*
 * Binds the level-area layout to typed fields. inflate loads activity_level_area and hands the
 * root to bind. bind looks up a go-test button, a container, the layout wrapping the button, a
 * rounded banner image and an included title layout, then builds the holder. The title layout is
 * turned into a TitleLayoutBinding, so screens reach its views through that nested object. All
 * fields are final and set once, so the holder reflects the tree as it was at bind time.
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
import com.cbman.roundimageview.RoundImageView;

/**
 * Level area layout
 */
public final class ActivityLevelAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goTest;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds the RelativeLayout found under goTestLayout. It is separate from goTest, the TextView
   * under btn_go_test, so the wrapper and the text can be handled on their own.
   */
  @NonNull
  public final RelativeLayout goTestLayout;

  @NonNull
  public final RoundImageView banner;

  /**
   * Nested binding over the included title layout, made by TitleLayoutBinding.bind on the view
   * with ID title_layout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityLevelAreaBinding(@NonNull RelativeLayout rootView, @NonNull TextView goTest,
      @NonNull LinearLayout container, @NonNull RelativeLayout goTestLayout,
      @NonNull RoundImageView banner, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.goTest = goTest;
    this.container = container;
    this.goTestLayout = goTestLayout;
    this.banner = banner;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
   * params.
   */
  @NonNull
  public static ActivityLevelAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so the returned view is the layout's root rather
    // than the parent. It is added by hand only when requested, and attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_level_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelAreaBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_go_test;
      TextView goTest = ViewBindings.findChildViewById(rootView, id);
      if (goTest == null) {
        break missingId;
      }

      // The field container maps to the ID continer_layout as spelled in the layout; renaming
      // either side breaks this lookup.
      id = R.id.continer_layout;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.goTestLayout;
      RelativeLayout goTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (goTestLayout == null) {
        break missingId;
      }

      // Looked up as the library's RoundImageView type. The generic findChildViewById returns
      // whatever type the assignment asks for.
      id = R.id.iv_banner;
      RoundImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Checks run in order, so only the first absent view is reported. For example, if both
      // btn_go_test and title_layout are absent, the message names btn_go_test.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // Casting the root to RelativeLayout matches getRoot's return type; a different root type
      // fails here with ClassCastException.
      return new ActivityLevelAreaBinding((RelativeLayout) rootView, goTest, container,
          goTestLayout, banner, binding_titleLayout);
    }
    // Runs only after a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
