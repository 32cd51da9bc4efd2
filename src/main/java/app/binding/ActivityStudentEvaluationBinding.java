/*
 * Binds the activity_student_evaluation layout, with a ConstraintLayout root, to typed fields. The
 * fields cover several text views, a title row, a list inside a refresh container, the title bar
 * binding and a user block with a rounded image. Callers either inflate, which creates the views
 * and delegates to bind, or call bind on an existing root. bind checks ten child ids in field
 * order and throws at the first one missing, so a binding exists only when every view is present.
 * The fields are final and set only by the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityStudentEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dynamics;

  @NonNull
  public final LinearLayout evaluationTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RoundImageView userImage;

  @NonNull
  public final RelativeLayout userLayout;

  private ActivityStudentEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dynamics, @NonNull LinearLayout evaluationTitle,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleLayoutBinding titleView, @NonNull TextView tvMusic, @NonNull TextView tvRank,
      @NonNull TextView tvUserName, @NonNull RoundImageView userImage,
      @NonNull RelativeLayout userLayout) {
    this.rootView = rootView;
    this.dynamics = dynamics;
    this.evaluationTitle = evaluationTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.tvMusic = tvMusic;
    this.tvRank = tvRank;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params sized for
    // that parent even when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_student_evaluation, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentEvaluationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookups run in the same order as the constructor parameters, so the error always reports
    // the earliest missing id in that order. Later lookups are skipped once one fails.
    missingId: {
      id = R.id.dynamics;
      // ViewBindings.findChildViewById searches the descendants of rootView, so a matching id on
      // rootView itself is not found.
      TextView dynamics = ViewBindings.findChildViewById(rootView, id);
      if (dynamics == null) {
        break missingId;
      }

      id = R.id.evaluation_title;
      LinearLayout evaluationTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTitle == null) {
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
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested title binding is created before the remaining lookups. Its work is done even
      // when a later view turns out to be missing.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Example: if user_image is absent while the earlier eight views exist, id is
      // R.id.user_image when the block breaks. The message then names that resource.
      id = R.id.user_image;
      RoundImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_layout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout to match getRoot's return type; otherwise the cast
      // throws ClassCastException.
      return new ActivityStudentEvaluationBinding((ConstraintLayout) rootView, dynamics,
          evaluationTitle, recyclerView, refreshLayout, binding_titleView, tvMusic, tvRank,
          tvUserName, userImage, userLayout);
    }
    // getResourceName converts the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
