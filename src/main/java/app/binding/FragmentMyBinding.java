/*
 * Holds typed references to the views of the fragment_my layout, so callers reach each one through
 * a final field instead of looking it up again. An instance comes either from one of the two
 * inflate methods or from handing an already inflated root to bind. Both inflate methods end in
 * bind, which is the only caller of the private constructor. bind looks up 41 child ids in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name. An
 * instance therefore exists only when every field refers to a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.comment.ExpandTextView;
import com.cbman.roundimageview.RoundImageView;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same view object handed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activateMembership;

  /**
   * Several entries, such as this one, myMessage and setup, are TableRow views; they are found by
   * id like the rest, and the declared type only fixes the cast bind applies.
   */
  @NonNull
  public final TableRow activityCenter;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView agreementTv1;

  @NonNull
  public final TextView agreementTv2;

  @NonNull
  public final TableRow andFeedback;

  /**
   * Typed as RoundImageView from an imported library rather than the platform ImageView, so the
   * view with the avatar id must be that class or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout cbAgreeLayout;

  @NonNull
  public final TextView identityTitle;

  @NonNull
  public final LinearLayout layRepertoire;

  @NonNull
  public final LinearLayout layoutAttention;

  @NonNull
  public final LinearLayout layoutFans;

  @NonNull
  public final LinearLayout layoutLikes;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final LinearLayout myMark;

  @NonNull
  public final TableRow myMessage;

  @NonNull
  public final TextView onelogin;

  @NonNull
  public final TextView openNow;

  @NonNull
  public final LinearLayout person;

  @NonNull
  public final TextView personalcenter;

  @NonNull
  public final LinearLayout practiceRecord;

  @NonNull
  public final TableRow setup;

  /**
   * The tr prefix on this field and the next two goes with LinearLayout, not TableRow, so these
   * views cannot be handled as table rows.
   */
  @NonNull
  public final LinearLayout trIntegral;

  @NonNull
  public final LinearLayout trLikes;

  @NonNull
  public final LinearLayout trMember;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAttention;

  /**
   * Despite the tv prefix it shares with the text fields, this field, tvIdentityLayout and
   * tvRefereeLayout are LinearLayout views; the declared type, not the name, decides what bind
   * casts to.
   */
  @NonNull
  public final LinearLayout tvDiscountCoupon;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final LinearLayout tvIdentityLayout;

  /**
   * Declared as the ExpandTextView class from the app's comment widget package, so code using this
   * field can call that class's own methods without a cast.
   */
  @NonNull
  public final ExpandTextView tvLabel;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPracticeNumber;

  @NonNull
  public final TextView tvPraised;

  @NonNull
  public final LinearLayout tvRefereeLayout;

  @NonNull
  public final TextView tvScoreLimit;

  @NonNull
  public final TextView tvSexAgeGrade;

  @NonNull
  public final TextView tvVermicelli;

  @NonNull
  public final TextView vipDate;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Private so that bind is the only way to build an instance; it only stores references and
   * checks nothing, relying on bind to have found every view first. Many neighbouring parameters
   * share a type, so a swapped argument in bind would still compile and would silently wire the
   * wrong view to a field.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activateMembership, @NonNull TableRow activityCenter,
      @NonNull TextView agree, @NonNull TextView agreementTv1, @NonNull TextView agreementTv2,
      @NonNull TableRow andFeedback, @NonNull RoundImageView avatar, @NonNull CheckBox cbAgree,
      @NonNull LinearLayout cbAgreeLayout, @NonNull TextView identityTitle,
      @NonNull LinearLayout layRepertoire, @NonNull LinearLayout layoutAttention,
      @NonNull LinearLayout layoutFans, @NonNull LinearLayout layoutLikes,
      @NonNull LinearLayout login, @NonNull LinearLayout myMark, @NonNull TableRow myMessage,
      @NonNull TextView onelogin, @NonNull TextView openNow, @NonNull LinearLayout person,
      @NonNull TextView personalcenter, @NonNull LinearLayout practiceRecord,
      @NonNull TableRow setup, @NonNull LinearLayout trIntegral, @NonNull LinearLayout trLikes,
      @NonNull LinearLayout trMember, @NonNull TextView tv1, @NonNull TextView tvAttention,
      @NonNull LinearLayout tvDiscountCoupon, @NonNull TextView tvIdentity,
      @NonNull LinearLayout tvIdentityLayout, @NonNull ExpandTextView tvLabel,
      @NonNull TextView tvNickName, @NonNull TextView tvPracticeNumber, @NonNull TextView tvPraised,
      @NonNull LinearLayout tvRefereeLayout, @NonNull TextView tvScoreLimit,
      @NonNull TextView tvSexAgeGrade, @NonNull TextView tvVermicelli, @NonNull TextView vipDate,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.activateMembership = activateMembership;
    this.activityCenter = activityCenter;
    this.agree = agree;
    this.agreementTv1 = agreementTv1;
    this.agreementTv2 = agreementTv2;
    this.andFeedback = andFeedback;
    this.avatar = avatar;
    this.cbAgree = cbAgree;
    this.cbAgreeLayout = cbAgreeLayout;
    this.identityTitle = identityTitle;
    this.layRepertoire = layRepertoire;
    this.layoutAttention = layoutAttention;
    this.layoutFans = layoutFans;
    this.layoutLikes = layoutLikes;
    this.login = login;
    this.myMark = myMark;
    this.myMessage = myMessage;
    this.onelogin = onelogin;
    this.openNow = openNow;
    this.person = person;
    this.personalcenter = personalcenter;
    this.practiceRecord = practiceRecord;
    this.setup = setup;
    this.trIntegral = trIntegral;
    this.trLikes = trLikes;
    this.trMember = trMember;
    this.tv1 = tv1;
    this.tvAttention = tvAttention;
    this.tvDiscountCoupon = tvDiscountCoupon;
    this.tvIdentity = tvIdentity;
    this.tvIdentityLayout = tvIdentityLayout;
    this.tvLabel = tvLabel;
    this.tvNickName = tvNickName;
    this.tvPracticeNumber = tvPracticeNumber;
    this.tvPraised = tvPraised;
    this.tvRefereeLayout = tvRefereeLayout;
    this.tvScoreLimit = tvScoreLimit;
    this.tvSexAgeGrade = tvSexAgeGrade;
    this.tvVermicelli = tvVermicelli;
    this.vipDate = vipDate;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // caller must add the root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater returns the layout's own root rather than
    // the parent; a given parent is used only to build layout params for that root.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // Attaching is done here, after inflation, instead; when attachToParent is true the parent
    // must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that inflates but lacks a required id fails inside this call, so neither inflate
    // method ever returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still readable after a break, where it holds the
    // id of the lookup that found nothing.
    int id;
    // Each null lookup breaks out of this block, skipping every later lookup and the constructor,
    // and falls through to the throw below; the block returns only when all lookups succeed.
    missingId: {
      id = R.id.activate_membership;
      // findChildViewById returns null when no view below rootView has the id. Its result is
      // generic, so a view that has the id but a different class throws ClassCastException at this
      // assignment instead of taking the missing-id path.
      LinearLayout activateMembership = ViewBindings.findChildViewById(rootView, id);
      if (activateMembership == null) {
        break missingId;
      }

      id = R.id.activityCenter;
      TableRow activityCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityCenter == null) {
        break missingId;
      }

      // Example: if the first two views exist but agree does not, id still equals R.id.agree when
      // the break happens. The message then names agree's resource, and the 38 later lookups never
      // run.
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agreement_tv1;
      TextView agreementTv1 = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv1 == null) {
        break missingId;
      }

      id = R.id.agreement_tv2;
      TextView agreementTv2 = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv2 == null) {
        break missingId;
      }

      id = R.id.andFeedback;
      TableRow andFeedback = ViewBindings.findChildViewById(rootView, id);
      if (andFeedback == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_agree_layout;
      LinearLayout cbAgreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeLayout == null) {
        break missingId;
      }

      id = R.id.identity_title;
      TextView identityTitle = ViewBindings.findChildViewById(rootView, id);
      if (identityTitle == null) {
        break missingId;
      }

      id = R.id.lay_repertoire;
      LinearLayout layRepertoire = ViewBindings.findChildViewById(rootView, id);
      if (layRepertoire == null) {
        break missingId;
      }

      id = R.id.layout_attention;
      LinearLayout layoutAttention = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttention == null) {
        break missingId;
      }

      id = R.id.layout_fans;
      LinearLayout layoutFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutFans == null) {
        break missingId;
      }

      id = R.id.layout_likes;
      LinearLayout layoutLikes = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikes == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.myMark;
      LinearLayout myMark = ViewBindings.findChildViewById(rootView, id);
      if (myMark == null) {
        break missingId;
      }

      id = R.id.myMessage;
      TableRow myMessage = ViewBindings.findChildViewById(rootView, id);
      if (myMessage == null) {
        break missingId;
      }

      id = R.id.onelogin;
      TextView onelogin = ViewBindings.findChildViewById(rootView, id);
      if (onelogin == null) {
        break missingId;
      }

      id = R.id.open_now;
      TextView openNow = ViewBindings.findChildViewById(rootView, id);
      if (openNow == null) {
        break missingId;
      }

      id = R.id.person;
      LinearLayout person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.personalcenter;
      TextView personalcenter = ViewBindings.findChildViewById(rootView, id);
      if (personalcenter == null) {
        break missingId;
      }

      id = R.id.practice_record;
      LinearLayout practiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (practiceRecord == null) {
        break missingId;
      }

      id = R.id.setup;
      TableRow setup = ViewBindings.findChildViewById(rootView, id);
      if (setup == null) {
        break missingId;
      }

      id = R.id.tr_integral;
      LinearLayout trIntegral = ViewBindings.findChildViewById(rootView, id);
      if (trIntegral == null) {
        break missingId;
      }

      id = R.id.tr_likes;
      LinearLayout trLikes = ViewBindings.findChildViewById(rootView, id);
      if (trLikes == null) {
        break missingId;
      }

      id = R.id.tr_member;
      LinearLayout trMember = ViewBindings.findChildViewById(rootView, id);
      if (trMember == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_discount_coupon;
      LinearLayout tvDiscountCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCoupon == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_identity_layout;
      LinearLayout tvIdentityLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityLayout == null) {
        break missingId;
      }

      // The check only proves that some view has this id; whether it really is an ExpandTextView
      // is settled by the cast on assignment, as for every other lookup.
      id = R.id.tv_label;
      ExpandTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_practiceNumber;
      TextView tvPracticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeNumber == null) {
        break missingId;
      }

      id = R.id.tv_praised;
      TextView tvPraised = ViewBindings.findChildViewById(rootView, id);
      if (tvPraised == null) {
        break missingId;
      }

      id = R.id.tv_referee_layout;
      LinearLayout tvRefereeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvRefereeLayout == null) {
        break missingId;
      }

      id = R.id.tv_scoreLimit;
      TextView tvScoreLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLimit == null) {
        break missingId;
      }

      id = R.id.tv_sex_age_grade;
      TextView tvSexAgeGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvSexAgeGrade == null) {
        break missingId;
      }

      id = R.id.tv_vermicelli;
      TextView tvVermicelli = ViewBindings.findChildViewById(rootView, id);
      if (tvVermicelli == null) {
        break missingId;
      }

      id = R.id.vip_date;
      TextView vipDate = ViewBindings.findChildViewById(rootView, id);
      if (vipDate == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor means none of the 41 breaks was taken.
      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, so a root of any other class throws
      // ClassCastException here even when all 41 children were found.
      return new FragmentMyBinding((LinearLayout) rootView, activateMembership, activityCenter,
          agree, agreementTv1, agreementTv2, andFeedback, avatar, cbAgree, cbAgreeLayout,
          identityTitle, layRepertoire, layoutAttention, layoutFans, layoutLikes, login, myMark,
          myMessage, onelogin, openNow, person, personalcenter, practiceRecord, setup, trIntegral,
          trLikes, trMember, tv1, tvAttention, tvDiscountCoupon, tvIdentity, tvIdentityLayout,
          tvLabel, tvNickName, tvPracticeNumber, tvPraised, tvRefereeLayout, tvScoreLimit,
          tvSexAgeGrade, tvVermicelli, vipDate, vipIcon);
    }
    // Runs only on the failure path and turns the saved int id back into its package:type/entry
    // resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a caller gets either a fully filled binding or this exception,
    // whichever of the 41 ids is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
