package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.personal.view.Verificationcode;

import d.e0_2;
import d.g0_2;
import e0.c_2;
import e0.d_2;

/**
 * Binds activity_one_click_login, which has a ConstraintLayout root and twelve required children.
 * Most fields add a type prefix to a bare ID.
 */
public final class ActivityOneClickLoginBinding implements c_2 {
  @e0_2
  private final ConstraintLayout rootView;

  @e0_2
  public final CheckBox cbAgree;

  @e0_2
  public final TextView tvConceal;

  @e0_2
  public final ImageView ivFinish;

  @e0_2
  public final EditText etLoginTel;

  @e0_2
  public final TextView tvMessage;

  @e0_2
  public final Verificationcode verificationCode;

  @e0_2
  public final LinearLayout llOnekeyLogin;

  @e0_2
  public final LinearLayout llOtherLogin;

  @e0_2
  public final TextView tvPleaseCode;

  @e0_2
  public final TextView tvResult;

  @e0_2
  public final TextView tvTransmit;

  @e0_2
  public final RelativeLayout rlTrMessage;

  /**
   * Five TextViews sit among these arguments. Swapping any two still compiles, so this order must
   * stay in step with the call in bind.
   */
  private ActivityOneClickLoginBinding(@e0_2 ConstraintLayout rootView,
      @e0_2 CheckBox cbAgree, @e0_2 TextView tvConceal, @e0_2 ImageView ivFinish,
      @e0_2 EditText etLoginTel, @e0_2 TextView tvMessage,
      @e0_2 Verificationcode verificationCode, @e0_2 LinearLayout llOnekeyLogin,
      @e0_2 LinearLayout llOtherLogin, @e0_2 TextView tvPleaseCode,
      @e0_2 TextView tvResult, @e0_2 TextView tvTransmit, @e0_2 RelativeLayout rlTrMessage) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.tvConceal = tvConceal;
    this.ivFinish = ivFinish;
    this.etLoginTel = etLoginTel;
    this.tvMessage = tvMessage;
    this.verificationCode = verificationCode;
    this.llOnekeyLogin = llOnekeyLogin;
    this.llOtherLogin = llOtherLogin;
    this.tvPleaseCode = tvPleaseCode;
    this.tvResult = tvResult;
    this.tvTransmit = tvTransmit;
    this.rlTrMessage = rlTrMessage;
  }

  @Override
  @e0_2
  public ConstraintLayout g() {
    return rootView;
  }

  @e0_2
  public static ActivityOneClickLoginBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static ActivityOneClickLoginBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout itself, which bind casts. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_one_click_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static ActivityOneClickLoginBinding bind(@e0_2 View rootView) {
    // id holds the first view that could not be found
    int id;
    // Lookups go in ID-name order, from cb_agree first to trmessage last. Only the first missing
    // one is reported.
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = d_2.a(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // IDs here are bare names (conceal, finish, pleasecode) while fields carry prefixes. Search
      // by the ID, not the field name, when editing the layout.
      id = R.id.conceal;
      TextView tvConceal = d_2.a(rootView, id);
      if (tvConceal == null) {
        break missingId;
      }

      id = R.id.finish;
      ImageView ivFinish = d_2.a(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.login_tel;
      EditText etLoginTel = d_2.a(rootView, id);
      if (etLoginTel == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.message;
      TextView tvMessage = d_2.a(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.message_one;
      Verificationcode verificationCode = d_2.a(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.onekey_login;
      LinearLayout llOnekeyLogin = d_2.a(rootView, id);
      if (llOnekeyLogin == null) {
        break missingId;
      }

      id = R.id.other_login;
      LinearLayout llOtherLogin = d_2.a(rootView, id);
      if (llOtherLogin == null) {
        break missingId;
      }

      id = R.id.pleasecode;
      TextView tvPleaseCode = d_2.a(rootView, id);
      if (tvPleaseCode == null) {
        break missingId;
      }

      id = R.id.result;
      TextView tvResult = d_2.a(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.transmit;
      TextView tvTransmit = d_2.a(rootView, id);
      if (tvTransmit == null) {
        break missingId;
      }

      id = R.id.trmessage;
      RelativeLayout rlTrMessage = d_2.a(rootView, id);
      if (rlTrMessage == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, after all
      // lookups have passed.
      return new ActivityOneClickLoginBinding((ConstraintLayout) rootView, cbAgree, tvConceal,
          ivFinish, etLoginTel, tvMessage, verificationCode, llOnekeyLogin, llOtherLogin,
          tvPleaseCode, tvResult, tvTransmit, rlTrMessage);
    }
    // The message carries a name like package:id/cb_agree, taken from the id left by the last
    // lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
