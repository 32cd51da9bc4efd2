package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.EasyPickerView;

import d.e0_2;
import d.g0_2;
import e0.c_2;
import e0.d_2;

/**
 * Binds layout_personal_sex. The picker, the title and the submit view are all required.
 */
public final class PersonalSexBinding implements c_2 {
  @e0_2
  private final RelativeLayout rootView;

  @e0_2
  public final EasyPickerView pickerView;

  @e0_2
  public final TextView tvTitle;

  @e0_2
  public final TextView tvSubmit;

  private PersonalSexBinding(@e0_2 RelativeLayout rootView, @e0_2 EasyPickerView pickerView,
      @e0_2 TextView tvTitle, @e0_2 TextView tvSubmit) {
    this.rootView = rootView;
    this.pickerView = pickerView;
    this.tvTitle = tvTitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @e0_2
  public RelativeLayout g() {
    return rootView;
  }

  @e0_2
  public static PersonalSexBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static PersonalSexBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated view, not the parent, because attachToRoot is false. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_personal_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static PersonalSexBinding bind(@e0_2 View rootView) {
    // id holds the first view that could not be found
    int id;
    // The order is pickerView, then title, then tv_submit. The first one missing decides the
    // reported ID.
    missingId: {
      id = R.id.pickerView;
      EasyPickerView pickerView = d_2.a(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView tvTitle = d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = d_2.a(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, not the missing-view
      // error, since this cast runs after the lookups.
      return new PersonalSexBinding((RelativeLayout) rootView, pickerView, tvTitle, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
