package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

/**
 * Binding for activity_agreement: an included title bar wrapped in its own TitleLayoutBinding, and a
 * WebView.
 */
public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final WebView webView;

  private ActivityAgreementBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TitleLayoutBinding titleView, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int missingId;
    missingId: {
      // Found as a plain View because it is the root of an included layout. TitleLayoutBinding.bind
      // then wraps it, and anything it throws propagates before webView is checked.
      View titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        missingId = R.id.title_view;
        break missingId;
      }
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        missingId = R.id.webView;
        break missingId;
      }

      return new ActivityAgreementBinding((ConstraintLayout) rootView, binding_titleView, webView);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
