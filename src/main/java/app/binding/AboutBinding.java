/*
 * Wraps the about-screen layout so callers reach its title bar and three text views through typed
 * fields. Both inflate overloads end in bind, which can also be called on an existing view tree.
 * bind resolves each required view by ID in a fixed order and throws naming the first one it
 * cannot find, so a built instance holds all its references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.dradefen.piano.pianopractice.R;

/** Binding for activity_about, the layout of the about screen. */
public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding made from the included view with ID title_view, not the raw view.
   */
  @NonNull
  public final TitleLayoutBinding titleBar;

  @NonNull
  public final TextView agreementTv1;

  @NonNull
  public final TextView agreementTv2;

  @NonNull
  public final TextView appRecordText;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull TitleLayoutBinding titleBar,
      @NonNull TextView agreementTv1, @NonNull TextView agreementTv2,
      @NonNull TextView appRecordText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.agreementTv1 = agreementTv1;
    this.agreementTv2 = agreementTv2;
    this.appRecordText = appRecordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attaching is done below; when attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the ID that was missing; for
    // example a missing agreement_tv2 yields a message whose resource name ends in
    // id/agreement_tv2.
    missingId: {
      id = R.id.title_view;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      TitleLayoutBinding titleBar = TitleLayoutBinding.bind(titleBarView);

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

      id = R.id.app_record_text;
      TextView appRecordText = ViewBindings.findChildViewById(rootView, id);
      if (appRecordText == null) {
        break missingId;
      }

      return new AboutBinding((LinearLayout) rootView, titleBar, agreementTv1, agreementTv2,
          appRecordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
