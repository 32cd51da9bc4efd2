/*
 * Binds the activity_my_discount_coupon layout. inflate builds the view tree and hands its root to
 * bind, which looks up four required children in a fixed order and returns a holder whose fields
 * are all final. The first missing id ends the lookups and is thrown as a NullPointerException
 * naming that resource, so a caller either gets every field non-null or gets no binding at all.
 * The title child is wrapped in a TitleLayoutBinding rather than kept as a raw view, so callers
 * reach its inner views through titleView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyDiscountCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nullText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleLayoutBinding titleView;

  private ActivityMyDiscountCouponBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView nullText, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleLayoutBinding titleView) {
    this.rootLayout = rootLayout;
    this.nullText = nullText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMyDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce layout params for the root. Attaching
    // is done by hand below, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_discount_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDiscountCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int missingId;
    missingId: {
      TextView nullText = ViewBindings.findChildViewById(rootView, R.id.nullText);
      if (nullText == null) {
        missingId = R.id.nullText;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        missingId = R.id.recyclerView;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        missingId = R.id.refreshLayout;
        break missingId;
      }

      // This lookup comes last, so a layout lacking both the title and an earlier view reports the
      // earlier id. The included root is handed to TitleLayoutBinding.bind only after this lookup
      // succeeds.
      View titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        missingId = R.id.title_view;
        break missingId;
      }
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      // The cast assumes the layout's root is a ConstraintLayout; binding any other root view
      // throws ClassCastException here, after all lookups have passed.
      return new ActivityMyDiscountCouponBinding((ConstraintLayout) rootView, nullText, recyclerView,
          refreshLayout, binding_titleView);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
