/*
 * Wraps the main screen layout, a RelativeLayout root holding a FrameLayout, five ImageViews, four
 * LinearLayouts, a RadioGroup and a nested RelativeLayout, and gives callers typed access to each.
 * inflate builds the tree and passes it to bind. bind looks up all twelve children by id in a
 * fixed order and stops at the first absent one, throwing a NullPointerException that names it.
 * The fields are final and set once by the private constructor, which only bind calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llMy;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * Five ImageViews and four LinearLayouts arrive side by side, so swapping two of one type still
   * compiles but wires the wrong views; this order must match the call at the end of bind.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivIndex, @NonNull ImageView ivMusic, @NonNull ImageView ivMy,
      @NonNull ImageView ivShop, @NonNull ImageView ivTest, @NonNull LinearLayout llIndex,
      @NonNull LinearLayout llMusic, @NonNull LinearLayout llMy, @NonNull LinearLayout llShop,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout rlLayout) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivIndex = ivIndex;
    this.ivMusic = ivMusic;
    this.ivMy = ivMy;
    this.ivShop = ivShop;
    this.ivTest = ivTest;
    this.llIndex = llIndex;
    this.llMusic = llMusic;
    this.llMy = llMy;
    this.llShop = llShop;
    this.radioGroup = radioGroup;
    this.rlLayout = rlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from a different R class than the ids bind searches for, so the inflated
    // layout must carry the fl, iv_, ll_, rg and rl ids that bind expects or bind throws.
    View root = inflater.inflate(com.example.cameralibrary.R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attached, the root becomes the parent's last child before bind checks any child, so a
      // later throw leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found
    int id;
    // id is assigned before each lookup, so on a break it holds the id that failed; if fl and
    // iv_index exist but iv_music does not, the message names iv_music and no later id is tried.
    missingId: {
      id = R.id.fl;
      // Declaring the local as FrameLayout casts whatever view has this id, so a different widget
      // type under fl throws ClassCastException here instead of the missing-view error.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_index;
      ImageView ivIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivIndex == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = ViewBindings.findChildViewById(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.ll_index;
      LinearLayout llIndex = ViewBindings.findChildViewById(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = ViewBindings.findChildViewById(rootView, id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.ll_shop;
      LinearLayout llShop = ViewBindings.findChildViewById(rootView, id);
      if (llShop == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      // Only reached once all twelve lookups returned views; the root must be a RelativeLayout or
      // this cast throws.
      return new MainActivityBinding((RelativeLayout) rootView, flContainer, ivIndex, ivMusic, ivMy,
          ivShop, ivTest, llIndex, llMusic, llMy, llShop, radioGroup, rlLayout);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
