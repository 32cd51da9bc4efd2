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

import d.e0_2;
import d.g0_2;
import e0.c_2;
import e0.d_2;

/**
 * Binds the main screen layout: one FrameLayout, five ImageViews, four LinearLayouts, a RadioGroup
 * and a nested RelativeLayout, all required.
 */
public final class MainActivityBinding implements c_2 {
  @e0_2
  private final RelativeLayout rootView;

  @e0_2
  public final FrameLayout flContainer;

  @e0_2
  public final ImageView ivIndex;

  @e0_2
  public final ImageView ivMusic;

  @e0_2
  public final ImageView ivMy;

  @e0_2
  public final ImageView ivShop;

  @e0_2
  public final ImageView ivTest;

  @e0_2
  public final LinearLayout llIndex;

  @e0_2
  public final LinearLayout llMusic;

  @e0_2
  public final LinearLayout llMy;

  @e0_2
  public final LinearLayout llShop;

  @e0_2
  public final RadioGroup radioGroup;

  @e0_2
  public final RelativeLayout rlLayout;

  /**
   * There are thirteen arguments and only a few distinct types. Exchanging two of one type, say
   * ivMy and ivShop, compiles but binds the wrong views, so the order must match the call in bind.
   */
  private MainActivityBinding(@e0_2 RelativeLayout rootView, @e0_2 FrameLayout flContainer,
      @e0_2 ImageView ivIndex, @e0_2 ImageView ivMusic, @e0_2 ImageView ivMy,
      @e0_2 ImageView ivShop, @e0_2 ImageView ivTest, @e0_2 LinearLayout llIndex,
      @e0_2 LinearLayout llMusic, @e0_2 LinearLayout llMy, @e0_2 LinearLayout llShop,
      @e0_2 RadioGroup radioGroup, @e0_2 RelativeLayout rlLayout) {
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
  @e0_2
  public RelativeLayout g() {
    return rootView;
  }

  @e0_2
  public static MainActivityBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static MainActivityBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated RelativeLayout comes back rather than the parent.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(com.example.cameralibrary.R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static MainActivityBinding bind(@e0_2 View rootView) {
    // id holds the first view that could not be found
    int id;
    // There are twelve lookups in ID-name order, and the first null ends the block. The exception
    // then names that view only.
    missingId: {
      // Field names do not follow the IDs: flContainer comes from fl, radioGroup from rg, rlLayout
      // from rl. Renaming an ID in the layout means changing the lookup, not the field.
      id = R.id.fl;
      FrameLayout flContainer = d_2.a(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_index;
      ImageView ivIndex = d_2.a(rootView, id);
      if (ivIndex == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = d_2.a(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = d_2.a(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = d_2.a(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = d_2.a(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.ll_index;
      LinearLayout llIndex = d_2.a(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = d_2.a(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = d_2.a(rootView, id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.ll_shop;
      LinearLayout llShop = d_2.a(rootView, id);
      if (llShop == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup radioGroup = d_2.a(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rlLayout = d_2.a(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      // This cast needs the layout's top element to be a RelativeLayout. It is reached only when
      // all twelve children were found.
      return new MainActivityBinding((RelativeLayout) rootView, flContainer, ivIndex, ivMusic, ivMy,
          ivShop, ivTest, llIndex, llMusic, llMy, llShop, radioGroup, rlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
