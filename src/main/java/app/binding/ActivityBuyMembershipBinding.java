/*
 * Holds typed references to the eleven child views of the membership purchase layout, plus its
 * ConstraintLayout root, so screen code can fill in prices, user details and the title bar without
 * id lookups. inflate creates the tree and hands its root to bind. bind resolves every child in a
 * fixed order and returns the holder only when all are present. Otherwise it throws naming the
 * first id it could not find, so a partly bound object is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

public final class ActivityBuyMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView couponContent;

  @NonNull
  public final LinearLayout navigation;

  @NonNull
  public final TextView membershipAgreement;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView vipIcon;

  private ActivityBuyMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView avatar, @NonNull TextView couponContent,
      @NonNull LinearLayout navigation, @NonNull TextView membershipAgreement,
      @NonNull TextView oldPrice, @NonNull TextView price, @NonNull TextView submit,
      @NonNull TitleLayoutBinding titleView, @NonNull TextView nickName, @NonNull TextView time,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.couponContent = couponContent;
    this.navigation = navigation;
    this.membershipAgreement = membershipAgreement;
    this.oldPrice = oldPrice;
    this.price = price;
    this.submit = submit;
    this.titleView = titleView;
    this.nickName = nickName;
    this.time = time;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not resolved here; the container
    // that later adds getRoot decides its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_buy_membership, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than letting the inflater attach it, keeps inflate returning
      // the layout root and not the parent; parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyMembershipBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that could not be found.
    int id;
    // The lookups stop at the first absent view: if avatar is found but coupon_content is not, id
    // is left at R.id.coupon_content and the message names that entry, even if later views are
    // missing too.
    missingId: {
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.coupon_content;
      TextView couponContent = ViewBindings.findChildViewById(rootView, id);
      if (couponContent == null) {
        break missingId;
      }

      // The view found under the lay_navigation id is stored in the field named navigation, so the
      // field name and the layout id differ.
      id = R.id.lay_navigation;
      LinearLayout navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.membership_agreement;
      TextView membershipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (membershipAgreement == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title view is wrapped in its own binding so its children are reached through
      // titleView; this happens before the tv_nickName lookup, so it runs even when a later lookup
      // then fails.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.tv_nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other view type
      // handed to bind ends in a ClassCastException.
      return new ActivityBuyMembershipBinding((ConstraintLayout) rootView, avatar, couponContent,
          navigation, membershipAgreement, oldPrice, price, submit, binding_titleView, nickName,
          time, vipIcon);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the
    // NullPointerException reports a readable id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
