package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;

import d.e0_2;
import d.g0_2;
import e0.c_2;
import e0.d_2;

/**
 * Binds title_layout. All seven children are required, so a layout variant that drops any option
 * or skip button cannot be bound here.
 */
public final class TitleLayoutBinding implements c_2 {
  @e0_2
  private final RelativeLayout rootView;

  @e0_2
  public final ImageView btnBack;

  @e0_2
  public final ImageView btnOption;

  @e0_2
  public final ImageView btnOption1;

  @e0_2
  public final ImageView btnOption2;

  @e0_2
  public final TextView btnSkip;

  @e0_2
  public final TextView textBtn;

  @e0_2
  public final TextView tvTitle;

  /**
   * Four ImageViews and three TextViews are passed side by side. Swapping two of the same type
   * still compiles but wires the wrong views, so keep this order in step with bind.
   */
  private TitleLayoutBinding(@e0_2 RelativeLayout rootView, @e0_2 ImageView btnBack,
      @e0_2 ImageView btnOption, @e0_2 ImageView btnOption1, @e0_2 ImageView btnOption2,
      @e0_2 TextView btnSkip, @e0_2 TextView textBtn, @e0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOption = btnOption;
    this.btnOption1 = btnOption1;
    this.btnOption2 = btnOption2;
    this.btnSkip = btnSkip;
    this.textBtn = textBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @e0_2
  public RelativeLayout g() {
    return rootView;
  }

  @e0_2
  public static TitleLayoutBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static TitleLayoutBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the title layout's root, which is what bind casts.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static TitleLayoutBinding bind(@e0_2 View rootView) {
    // id holds the first view that could not be found
    int id;
    // id is reassigned before each lookup, so an exit leaves it at the failing one. For example,
    // if btn_option1 and btn_skip are both absent, only btn_option1 is named.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = d_2.a(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_option;
      ImageView btnOption = d_2.a(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.btn_option1;
      ImageView btnOption1 = d_2.a(rootView, id);
      if (btnOption1 == null) {
        break missingId;
      }

      id = R.id.btn_option_2;
      ImageView btnOption2 = d_2.a(rootView, id);
      if (btnOption2 == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = d_2.a(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.text_btn;
      TextView textBtn = d_2.a(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Instances come only from here through the private constructor, so every field is set once
      // and is non-null.
      return new TitleLayoutBinding((RelativeLayout) rootView, btnBack, btnOption, btnOption1,
          btnOption2, btnSkip, textBtn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
