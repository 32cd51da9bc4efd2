/*
 * Both inflate overloads lead to bind, which looks up each child id in a fixed order. It either
 * builds a holder whose fields never change afterward or throws with the resource name of the
 * first id it could not find. The nested title view is passed to TitleLayoutBinding.bind partway
 * through that pass, after the first five views are found and before whole is looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of activity_main_points_details. The included title view is exposed as its own
 * TitleLayoutBinding rather than as a raw View.
 */
public final class ActivityMainPointsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id etMonth, so the field name and the layout id differ; search for etMonth
   * when editing the layout.
   */
  @NonNull
  public final TextView month;

  @NonNull
  public final TextView pointsAcquisition;

  @NonNull
  public final TextView pointsExpenditure;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView whole;

  private ActivityMainPointsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView month, @NonNull TextView pointsAcquisition,
      @NonNull TextView pointsExpenditure, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleLayoutBinding titleView,
      @NonNull TextView whole) {
    this.rootView = rootView;
    this.month = month;
    this.pointsAcquisition = pointsAcquisition;
    this.pointsExpenditure = pointsExpenditure;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.whole = whole;
  }

  /**
   * Returns the same RelativeLayout that bind cast from the inflated root, so this is the view to
   * show or add to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPointsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPointsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it can build layout params for
    // that parent while the add is left to the next step; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main_points_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPointsDetailsBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    // Each id is stored before its search, so a break leaves id on the view that was absent; if
    // points_expenditure is missing, etMonth and points_acquisition are found and the exception
    // names points_expenditure.
    missingId: {
      id = R.id.etMonth;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.points_acquisition;
      TextView pointsAcquisition = ViewBindings.findChildViewById(rootView, id);
      if (pointsAcquisition == null) {
        break missingId;
      }

      id = R.id.points_expenditure;
      TextView pointsExpenditure = ViewBindings.findChildViewById(rootView, id);
      if (pointsExpenditure == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because it is only passed on to TitleLayoutBinding.bind.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Because of where this call sits, it runs only after the five earlier views are found and
      // before whole is checked.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.whole;
      TextView whole = ViewBindings.findChildViewById(rootView, id);
      if (whole == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException, after every lookup has passed.
      return new ActivityMainPointsDetailsBinding((RelativeLayout) rootView, month,
          pointsAcquisition, pointsExpenditure, recyclerView, refreshLayout, binding_titleView,
          whole);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
