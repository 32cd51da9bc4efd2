/*
 * Wraps the personal sex picker layout: a RelativeLayout root with an EasyPickerView, a title
 * TextView and a submit TextView. bind finds the three children in that order and throws a
 * NullPointerException naming the first one absent. Otherwise it builds the binding through the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.EasyPickerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalSexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyPickerView pickerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubmit;

  private PersonalSexBinding(@NonNull RelativeLayout rootView, @NonNull EasyPickerView pickerView,
      @NonNull TextView tvTitle, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.pickerView = pickerView;
    this.tvTitle = tvTitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_personal_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalSexBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found
    int id;
    // id tracks the current lookup, so a missing pickerView is reported before title or tv_submit
    // is even searched for.
    missingId: {
      id = R.id.pickerView;
      EasyPickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      // The title id is read from a library's R class rather than this app's, so the layout's
      // title view must use that shared id for the lookup to find it.
      id = androidx.media.R.id.title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all three children are found and throws
      // ClassCastException for any other root type.
      return new PersonalSexBinding((RelativeLayout) rootView, pickerView, tvTitle, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
