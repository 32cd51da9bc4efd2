/*
 * Binds the activity_set_up layout, a RelativeLayout root with many text rows, five RelativeLayout
 * containers, a binding-code row and an embedded title view. Callers either inflate it here or
 * pass an already inflated root to bind. bind resolves sixteen children one after another in a
 * fixed order. It returns a binding only when every one is present and throws on the first that is
 * not, so no field is ever null.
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

public final class ActivitySetUpBinding implements ViewBinding {
  /**
   * The root returned by getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView age;

  /**
   * bindingCode, bindingCodeLayout and bindingStatus come from the ids binding_code,
   * binding_code_layout and binding_status.
   */
  @NonNull
  public final TextView bindingCode;

  @NonNull
  public final LinearLayout bindingCodeLayout;

  @NonNull
  public final TextView bindingStatus;

  /**
   * loginOut and versionText are found by the camel-case ids loginOut and versionText, unlike the
   * underscore-style ids of most other fields.
   */
  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView personalSignature;

  /**
   * rl1 through rl5 are filled from the ids rl_1 through rl_5 in that order.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final TextView sexua;

  /**
   * Holds the binding for the title view, not the title view itself.
   */
  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView versionText;

  /**
   * Private so that only bind, after all lookups succeed, can create an instance.
   */
  private ActivitySetUpBinding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull TextView bindingCode, @NonNull LinearLayout bindingCodeLayout,
      @NonNull TextView bindingStatus, @NonNull TextView loginOut, @NonNull TextView nickname,
      @NonNull TextView num, @NonNull TextView personalSignature, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4,
      @NonNull RelativeLayout rl5, @NonNull TextView sexua, @NonNull TitleLayoutBinding titleView,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.age = age;
    this.bindingCode = bindingCode;
    this.bindingCodeLayout = bindingCodeLayout;
    this.bindingStatus = bindingStatus;
    this.loginOut = loginOut;
    this.nickname = nickname;
    this.num = num;
    this.personalSignature = personalSignature;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.sexua = sexua;
    this.titleView = titleView;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container until it is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, not the parent; any attaching happens in the
    // check that follows.
    View root = inflater.inflate(R.layout.activity_set_up, parent, false);
    // A true value with a null parent cannot be attached and needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its id.
    int id;
    missingId: {
      // Every lookup first stores its id in id, so a later break still knows which view was
      // missing.
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.binding_code;
      TextView bindingCode = ViewBindings.findChildViewById(rootView, id);
      if (bindingCode == null) {
        break missingId;
      }

      id = R.id.binding_code_layout;
      LinearLayout bindingCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindingCodeLayout == null) {
        break missingId;
      }

      id = R.id.binding_status;
      TextView bindingStatus = ViewBindings.findChildViewById(rootView, id);
      if (bindingStatus == null) {
        break missingId;
      }

      id = R.id.loginOut;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.personal_signature;
      TextView personalSignature = ViewBindings.findChildViewById(rootView, id);
      if (personalSignature == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl_4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl_5;
      RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.sexua;
      TextView sexua = ViewBindings.findChildViewById(rootView, id);
      if (sexua == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Binding the title view happens before the versionText check, so the title view's own
      // children are resolved even when versionText turns out to be missing.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the title view's binding in place
      // of the raw title view; the root must be a RelativeLayout for the cast to succeed.
      return new ActivitySetUpBinding((RelativeLayout) rootView, age, bindingCode,
          bindingCodeLayout, bindingStatus, loginOut, nickname, num, personalSignature, rl1, rl2,
          rl3, rl4, rl5, sexua, binding_titleView, versionText);
    }
    // For example, if rl_3 and sexua are both absent, the rl_3 check breaks out first and the
    // message names rl_3 only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
