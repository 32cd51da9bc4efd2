/*
 * Binds the fragment_shop layout. Its RelativeLayout root holds three ImageViews, a points area
 * made of an ImageView, three text views and a RelativeLayout, a radio group with two radio
 * buttons, a title container and a ViewPager. Inflation always ends in bind, which resolves
 * thirteen children in a fixed order and leaves the labelled block at the first absent one. It
 * then throws with that child's resource name instead of returning a partly filled holder. Every
 * call to inflate or bind produces a new holder over the given tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dradefen.piano.pianopractice.R;

public final class ShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCart;

  @NonNull
  public final ImageView btnOrder;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final TextView getPoints;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final RelativeLayout llPoint;

  @NonNull
  public final TextView obtainPointsIntegral;

  @NonNull
  public final TextView obtainPointsLimit;

  /**
   * The group and both radio buttons are each looked up from the root, so the buttons are
   * reachable without going through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbPaino;

  @NonNull
  public final RadioButton rbPoint;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; bind is the only caller and passes every view already checked for null.
   */
  private ShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCart,
      @NonNull ImageView btnOrder, @NonNull ImageView btnSearch, @NonNull TextView getPoints,
      @NonNull ImageView ivPoint, @NonNull RelativeLayout llPoint,
      @NonNull TextView obtainPointsIntegral, @NonNull TextView obtainPointsLimit,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbPaino, @NonNull RadioButton rbPoint,
      @NonNull RelativeLayout titleLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnCart = btnCart;
    this.btnOrder = btnOrder;
    this.btnSearch = btnSearch;
    this.getPoints = getPoints;
    this.ivPoint = ivPoint;
    this.llPoint = llPoint;
    this.obtainPointsIntegral = obtainPointsIntegral;
    this.obtainPointsLimit = obtainPointsLimit;
    this.radioGroup = radioGroup;
    this.rbPaino = rbPaino;
    this.rbPoint = rbPoint;
    this.titleLayout = titleLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view yet.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_cart;
      ImageView btnCart = ViewBindings.findChildViewById(rootView, id);
      if (btnCart == null) {
        break missingId;
      }

      id = R.id.btn_order;
      ImageView btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.get_points;
      TextView getPoints = ViewBindings.findChildViewById(rootView, id);
      if (getPoints == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.ll_point;
      RelativeLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.obtain_points_integral;
      TextView obtainPointsIntegral = ViewBindings.findChildViewById(rootView, id);
      if (obtainPointsIntegral == null) {
        break missingId;
      }

      id = R.id.obtain_points_limit;
      TextView obtainPointsLimit = ViewBindings.findChildViewById(rootView, id);
      if (obtainPointsLimit == null) {
        break missingId;
      }

      // Each result is assigned to a declared widget type; a child with this id but another class
      // fails with ClassCastException here rather than returning null.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_paino;
      RadioButton rbPaino = ViewBindings.findChildViewById(rootView, id);
      if (rbPaino == null) {
        break missingId;
      }

      id = R.id.rb_point;
      RadioButton rbPoint = ViewBindings.findChildViewById(rootView, id);
      if (rbPoint == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor call below only when this one succeeds.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching getRoot.
      return new ShopBinding((RelativeLayout) rootView, btnCart, btnOrder, btnSearch, getPoints,
          ivPoint, llPoint, obtainPointsIntegral, obtainPointsLimit, radioGroup, rbPaino, rbPoint,
          titleLayout, viewpager);
    }
    // id names the failing child. If rb_point is missing after rb_paino was found, id equals
    // R.id.rb_point and the exception text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
