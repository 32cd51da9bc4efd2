/*
 * Binds the views of the activity_other_personal_page layout into one object of typed references
 * under a RelativeLayout root. Either inflate overload creates the layout and passes the root to
 * bind. Bind looks up each required child in a fixed order and stops at the first one absent,
 * throwing a NullPointerException that names that id. The child with id title_view is not kept as
 * a raw view but wrapped by TitleLayoutBinding.bind, so the title's inner views are reached
 * through titleView. Only a fully found set reaches the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.comment.ExpandTextView;
import com.cbman.roundimageview.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOtherPersonalPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView followStatus;

  @NonNull
  public final LinearLayout laoutLikes;

  @NonNull
  public final LinearLayout layRepertoire;

  @NonNull
  public final LinearLayout layoutAttention;

  @NonNull
  public final LinearLayout layoutFans;

  @NonNull
  public final LinearLayout personal;

  /**
   * Found under the mixed-case id R.id.refreshLayout; worksList, tv_nickName and tv_practiceNumber
   * also mix cases, so these ids must be matched exactly when editing the layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds a nested binding rather than a view; its own root is the view found under
   * R.id.title_view.
   */
  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final ExpandTextView tvLabel;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPracticeNumber;

  @NonNull
  public final TextView tvPraised;

  @NonNull
  public final TextView tvSexAgeGrade;

  @NonNull
  public final TextView tvVermicelli;

  @NonNull
  public final TextView works;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView worksList;

  /**
   * Private; bind calls it only with every view checked non-null and with the title already
   * wrapped in its own binding.
   */
  private ActivityOtherPersonalPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView avatar, @NonNull TextView followStatus,
      @NonNull LinearLayout laoutLikes, @NonNull LinearLayout layRepertoire,
      @NonNull LinearLayout layoutAttention, @NonNull LinearLayout layoutFans,
      @NonNull LinearLayout personal, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleLayoutBinding titleView, @NonNull TextView tvAttention,
      @NonNull ExpandTextView tvLabel, @NonNull TextView tvNickName,
      @NonNull TextView tvPracticeNumber, @NonNull TextView tvPraised,
      @NonNull TextView tvSexAgeGrade, @NonNull TextView tvVermicelli, @NonNull TextView works,
      @NonNull RecyclerView worksList) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followStatus = followStatus;
    this.laoutLikes = laoutLikes;
    this.layRepertoire = layRepertoire;
    this.layoutAttention = layoutAttention;
    this.layoutFans = layoutFans;
    this.personal = personal;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.tvAttention = tvAttention;
    this.tvLabel = tvLabel;
    this.tvNickName = tvNickName;
    this.tvPracticeNumber = tvPracticeNumber;
    this.tvPraised = tvPraised;
    this.tvSexAgeGrade = tvSexAgeGrade;
    this.tvVermicelli = tvVermicelli;
    this.works = works;
    this.worksList = worksList;
  }

  /**
   * Returns the root typed as RelativeLayout, the class bind casts it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_other_personal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPersonalPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Same labeled-block scheme as the other bindings: id is updated before each lookup, so a
    // break leaves it naming the failing child. For example, a missing R.id.personal stops at the
    // seventh lookup.
    missingId: {
      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.follow_status;
      TextView followStatus = ViewBindings.findChildViewById(rootView, id);
      if (followStatus == null) {
        break missingId;
      }

      id = R.id.laout_likes;
      LinearLayout laoutLikes = ViewBindings.findChildViewById(rootView, id);
      if (laoutLikes == null) {
        break missingId;
      }

      id = R.id.lay_repertoire;
      LinearLayout layRepertoire = ViewBindings.findChildViewById(rootView, id);
      if (layRepertoire == null) {
        break missingId;
      }

      id = R.id.layout_attention;
      LinearLayout layoutAttention = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttention == null) {
        break missingId;
      }

      id = R.id.layout_fans;
      LinearLayout layoutFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutFans == null) {
        break missingId;
      }

      id = R.id.personal;
      LinearLayout personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because only its presence is checked here; its inner structure
      // is handled by TitleLayoutBinding.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if TitleLayoutBinding.bind throws, that exception
      // ends this bind before tv_attention and the later children are looked up.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_label;
      // The view under R.id.tv_label must be the app's ExpandTextView class; a plain TextView
      // there would fail the implicit cast with ClassCastException.
      ExpandTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_practiceNumber;
      TextView tvPracticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeNumber == null) {
        break missingId;
      }

      id = R.id.tv_praised;
      TextView tvPraised = ViewBindings.findChildViewById(rootView, id);
      if (tvPraised == null) {
        break missingId;
      }

      id = R.id.tv_sex_age_grade;
      TextView tvSexAgeGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvSexAgeGrade == null) {
        break missingId;
      }

      id = R.id.tv_vermicelli;
      TextView tvVermicelli = ViewBindings.findChildViewById(rootView, id);
      if (tvVermicelli == null) {
        break missingId;
      }

      id = R.id.works;
      TextView works = ViewBindings.findChildViewById(rootView, id);
      if (works == null) {
        break missingId;
      }

      id = R.id.worksList;
      RecyclerView worksList = ViewBindings.findChildViewById(rootView, id);
      if (worksList == null) {
        break missingId;
      }

      // Passes binding_titleView, not the raw title view; the cast means this layout's top-level
      // element must be a RelativeLayout.
      return new ActivityOtherPersonalPageBinding((RelativeLayout) rootView, avatar, followStatus,
          laoutLikes, layRepertoire, layoutAttention, layoutFans, personal, refreshLayout,
          binding_titleView, tvAttention, tvLabel, tvNickName, tvPracticeNumber, tvPraised,
          tvSexAgeGrade, tvVermicelli, works, worksList);
    }
    // Converts the failing numeric id to its resource name for the message; this line is reached
    // only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
