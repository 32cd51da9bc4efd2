/*
 * Wraps the activity_personal_data layout, exposing its root RelativeLayout and seventeen child
 * references as typed, non-null fields. One of those references is not a plain view: the
 * title_view child is wrapped in its own TitleLayoutBinding, so this binding holds a nested
 * binding alongside its views. Both inflate overloads end in bind, which checks the ids in a fixed
 * order, builds the nested binding partway through, and either constructs the object or throws on
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

/**
 * Instances are immutable holders: every field is final and set once in the private constructor.
 */
public final class ActivityPersonalDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView area;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView personalSignature;

  @NonNull
  public final RelativeLayout rb;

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
   * Holds a nested binding rather than a View, so the title's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvProvice;

  @NonNull
  public final TextView tvSexs;

  /**
   * Private, so every instance has passed the null checks in bind, including the nested title
   * binding.
   */
  private ActivityPersonalDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull TextView area, @NonNull RoundImageView avatar, @NonNull TextView nickName,
      @NonNull TextView personalSignature, @NonNull RelativeLayout rb, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4,
      @NonNull RelativeLayout rl5, @NonNull TextView sexua, @NonNull TitleLayoutBinding titleView,
      @NonNull TextView tvAge, @NonNull TextView tvIntroduction, @NonNull TextView tvProvice,
      @NonNull TextView tvSexs) {
    this.rootView = rootView;
    this.age = age;
    this.area = area;
    this.avatar = avatar;
    this.nickName = nickName;
    this.personalSignature = personalSignature;
    this.rb = rb;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.sexua = sexua;
    this.titleView = titleView;
    this.tvAge = tvAge;
    this.tvIntroduction = tvIntroduction;
    this.tvProvice = tvProvice;
    this.tvSexs = tvSexs;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument, narrowing the ViewBinding
   * return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root, which bind
    // requires, while still taking layout params from parent when one is given.
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The first missing id wins: if avatar and tv_sexs are both absent, the message names avatar,
    // because the lookups stop there.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.personal_signature;
      TextView personalSignature = ViewBindings.findChildViewById(rootView, id);
      if (personalSignature == null) {
        break missingId;
      }

      id = R.id.rb;
      RelativeLayout rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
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
      // Fetched as a plain View because only the nested binding built from it is stored.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs before tv_age is looked up; if it throws, the remaining lookups are never reached and
      // no missing-id message comes from this method.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_provice;
      TextView tvProvice = ViewBindings.findChildViewById(rootView, id);
      if (tvProvice == null) {
        break missingId;
      }

      id = R.id.tv_sexs;
      TextView tvSexs = ViewBindings.findChildViewById(rootView, id);
      if (tvSexs == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, regardless of the
      // children.
      return new ActivityPersonalDataBinding((RelativeLayout) rootView, age, area, avatar, nickName,
          personalSignature, rb, rl1, rl2, rl3, rl4, rl5, sexua, binding_titleView, tvAge,
          tvIntroduction, tvProvice, tvSexs);
    }
    // id still names the lookup that failed, turned into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
