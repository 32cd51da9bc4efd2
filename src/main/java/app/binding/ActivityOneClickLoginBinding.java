/*
 * Wraps the one-click login layout, either freshly inflated or already built, and gives callers
 * typed references to its twelve child views and the ConstraintLayout root. Both inflate overloads
 * end in bind, which looks the children up by id in a fixed order. The first lookup that comes
 * back null leaves a labeled block early, and the id it was searching for becomes the resource
 * name in a NullPointerException. A finished instance holds only final references set once by the
 * private constructor.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOneClickLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot so callers receive it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView tvConceal;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final EditText etLoginTel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Verificationcode verificationCode;

  @NonNull
  public final LinearLayout llOnekeyLogin;

  @NonNull
  public final LinearLayout llOtherLogin;

  @NonNull
  public final TextView tvPleaseCode;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTransmit;

  @NonNull
  public final RelativeLayout rlTrMessage;

  private ActivityOneClickLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgree, @NonNull TextView tvConceal, @NonNull ImageView ivFinish,
      @NonNull EditText etLoginTel, @NonNull TextView tvMessage,
      @NonNull Verificationcode verificationCode, @NonNull LinearLayout llOnekeyLogin,
      @NonNull LinearLayout llOtherLogin, @NonNull TextView tvPleaseCode,
      @NonNull TextView tvResult, @NonNull TextView tvTransmit, @NonNull RelativeLayout rlTrMessage) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-supplied layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only supplies layout params for the
    // root; attaching happens separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_one_click_login, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child before bind checks any child, so the
      // root stays attached even if bind then throws for a missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickLoginBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found
    int id;
    // Each step writes id before looking the view up, so when a break leaves this block id names
    // exactly the missing view; if cb_agree and conceal are found but finish is not, the message
    // names finish and the later ids are never tried.
    missingId: {
      id = R.id.cb_agree;
      // The typed local forces a cast of whatever view carries this id, so a view of another class
      // under it fails here with ClassCastException rather than breaking out.
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.conceal;
      TextView tvConceal = ViewBindings.findChildViewById(rootView, id);
      if (tvConceal == null) {
        break missingId;
      }

      id = R.id.finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.login_tel;
      EditText etLoginTel = ViewBindings.findChildViewById(rootView, id);
      if (etLoginTel == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.message_one;
      Verificationcode verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.onekey_login;
      LinearLayout llOnekeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOnekeyLogin == null) {
        break missingId;
      }

      id = R.id.other_login;
      LinearLayout llOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOtherLogin == null) {
        break missingId;
      }

      id = R.id.pleasecode;
      TextView tvPleaseCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseCode == null) {
        break missingId;
      }

      id = R.id.result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.transmit;
      TextView tvTransmit = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmit == null) {
        break missingId;
      }

      id = R.id.trmessage;
      RelativeLayout rlTrMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlTrMessage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast of rootView to ConstraintLayout
      // throws ClassCastException if the root is some other kind of view.
      return new ActivityOneClickLoginBinding((ConstraintLayout) rootView, cbAgree, tvConceal,
          ivFinish, etLoginTel, tvMessage, verificationCode, llOnekeyLogin, llOtherLogin,
          tvPleaseCode, tvResult, tvTransmit, rlTrMessage);
    }
    // getResourceName turns the int id back into its package:type/entry name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
