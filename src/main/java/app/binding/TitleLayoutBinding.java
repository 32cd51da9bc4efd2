/*
 * Wraps the title layout, a RelativeLayout root with eight children, and gives callers typed
 * references to them. Either inflate overload hands the tree to bind, which looks up the children
 * in declaration order, stops at the first absent one and throws a NullPointerException naming its
 * id. On success it passes them to the private constructor. Callers reach the root through
 * getRoot, typed as RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds title_layout. All eight children are required, so a layout variant that drops any option
 * or skip button cannot be bound here.
 */
public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOption;

  @NonNull
  public final ImageView btnOption1;

  @NonNull
  public final ImageView btnOption2;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView textBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class placed under title_line binds without a type
   * mismatch.
   */
  @NonNull
  public final View titleLine;

  /**
   * Four ImageViews, three TextViews and a View are passed side by side. Swapping two of the same type
   * still compiles but wires the wrong views, so keep this order in step with bind.
   */
  private TitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnOption, @NonNull ImageView btnOption1, @NonNull ImageView btnOption2,
      @NonNull TextView btnSkip, @NonNull TextView textBtn, @NonNull TextView tvTitle,
      @NonNull View titleLine) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOption = btnOption;
    this.btnOption1 = btnOption1;
    this.btnOption2 = btnOption2;
    this.btnSkip = btnSkip;
    this.textBtn = textBtn;
    this.tvTitle = tvTitle;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; the root is added as the last child
      // before bind runs, so a missing child still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found
    int id;
    // Because id is set before each lookup, a break carries the failing id out; with btn_back and
    // btn_option present but btn_option1 absent, the message names btn_option1.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_option;
      ImageView btnOption = ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.btn_option1;
      ImageView btnOption1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOption1 == null) {
        break missingId;
      }

      // This id spells its number with an underscore, btn_option_2, unlike btn_option1 above, so
      // the layout must use exactly that spelling.
      id = R.id.btn_option_2;
      ImageView btnOption2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOption2 == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.text_btn;
      TextView textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The TextView-typed local means a view of another class under tv_title fails with
      // ClassCastException rather than the missing-view error.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // Cast of the root to RelativeLayout, reached only after all eight lookups succeed.
      return new TitleLayoutBinding((RelativeLayout) rootView, btnBack, btnOption, btnOption1,
          btnOption2, btnSkip, textBtn, tvTitle, titleLine);
    }
    // getResourceName turns the int id into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
