/*
 * Gives typed access to the views of the activity_other_test_result layout, whose root is a
 * ConstraintLayout, including a nested TitleLayoutBinding for the view with id title_view. Both
 * inflate overloads end in bind, which walks the expected ids in a fixed sequence, stops at the
 * first lookup that returns null and throws with that id's resource name. Only when every lookup
 * succeeds is the private constructor called, so each public field of a built instance is non-null
 * and stays fixed for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.MyScrollView;
import com.cbman.roundimageview.RoundImageView;

public final class OtherTestResultBinding implements ViewBinding {
  /**
   * Private root field; getRoot returns it typed as ConstraintLayout, so callers get that type
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final CardView cardNavigation;

  @NonNull
  public final TextView etLikes;

  @NonNull
  public final TextView followStatus;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLikes;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layCollect;

  @NonNull
  public final LinearLayout layComment;

  @NonNull
  public final LinearLayout layLikes;

  @NonNull
  public final LinearLayout layNavigation;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final ImageView musicPlayBtn;

  @NonNull
  public final RelativeLayout musicPlayer;

  @NonNull
  public final LinearLayout notesInformationLayout;

  @NonNull
  public final ScrollView scrollLayout;

  /**
   * scrollView1 and scrollViewCursor are MyScrollView while scrollLayout is a plain ScrollView,
   * and bind looks each one up with the matching type.
   */
  @NonNull
  public final MyScrollView scrollView1;

  @NonNull
  public final MyScrollView scrollViewCursor;

  @NonNull
  public final ProgressBar seekbar;

  /**
   * Holds the binding of the title view rather than the view itself, so views inside it are
   * reached through this field's own fields.
   */
  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTotleTime;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Private so instances come only from bind, which guarantees that every argument was found
   * before construction.
   */
  private OtherTestResultBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView avatar,
      @NonNull CardView cardNavigation, @NonNull TextView etLikes,
      @NonNull TextView followStatus, @NonNull ImageView ivCollect, @NonNull ImageView ivComment,
      @NonNull ImageView ivLikes, @NonNull ImageView ivShare, @NonNull LinearLayout layCollect,
      @NonNull LinearLayout layComment, @NonNull LinearLayout layLikes,
      @NonNull LinearLayout layNavigation, @NonNull LinearLayout layShare,
      @NonNull ImageView musicPlayBtn, @NonNull RelativeLayout musicPlayer,
      @NonNull LinearLayout notesInformationLayout, @NonNull ScrollView scrollLayout,
      @NonNull MyScrollView scrollView1, @NonNull MyScrollView scrollViewCursor,
      @NonNull ProgressBar seekbar, @NonNull TitleLayoutBinding titleView,
      @NonNull TextView tvCollect, @NonNull TextView tvComment, @NonNull TextView tvLikes,
      @NonNull TextView tvNickName, @NonNull TextView tvShare, @NonNull TextView tvStartTime,
      @NonNull TextView tvTag, @NonNull TextView tvTotleTime, @NonNull LinearLayout userLayout,
      @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cardNavigation = cardNavigation;
    this.etLikes = etLikes;
    this.followStatus = followStatus;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivLikes = ivLikes;
    this.ivShare = ivShare;
    this.layCollect = layCollect;
    this.layComment = layComment;
    this.layLikes = layLikes;
    this.layNavigation = layNavigation;
    this.layShare = layShare;
    this.musicPlayBtn = musicPlayBtn;
    this.musicPlayer = musicPlayer;
    this.notesInformationLayout = notesInformationLayout;
    this.scrollLayout = scrollLayout;
    this.scrollView1 = scrollView1;
    this.scrollViewCursor = scrollViewCursor;
    this.seekbar = seekbar;
    this.titleView = titleView;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvLikes = tvLikes;
    this.tvNickName = tvNickName;
    this.tvShare = tvShare;
    this.tvStartTime = tvStartTime;
    this.tvTag = tvTag;
    this.tvTotleTime = tvTotleTime;
    this.userLayout = userLayout;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false in the inflate call so the parent only supplies layout params, and
    // the returned view is the layout's own root. When attachToParent is true, addView adds it
    // afterwards, and bind still receives that root rather than the parent.
    View root = inflater.inflate(R.layout.activity_other_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherTestResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // throw, with id left holding the id that failed. On success, the return inside the block
    // means the code after the block never runs.
    missingId: {
      id = R.id.avatar;
      // The result type comes from the generic findChildViewById. If a view with this id exists
      // but is not a RoundImageView, the assignment throws ClassCastException instead of reporting
      // a missing id, and the same holds for every later lookup.
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.card_navigation;
      CardView cardNavigation = ViewBindings.findChildViewById(rootView, id);
      if (cardNavigation == null) {
        break missingId;
      }

      id = R.id.et_likes;
      TextView etLikes = ViewBindings.findChildViewById(rootView, id);
      if (etLikes == null) {
        break missingId;
      }

      id = R.id.follow_status;
      TextView followStatus = ViewBindings.findChildViewById(rootView, id);
      if (followStatus == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_likes;
      ImageView ivLikes = ViewBindings.findChildViewById(rootView, id);
      if (ivLikes == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lay_collect;
      LinearLayout layCollect = ViewBindings.findChildViewById(rootView, id);
      if (layCollect == null) {
        break missingId;
      }

      id = R.id.lay_comment;
      LinearLayout layComment = ViewBindings.findChildViewById(rootView, id);
      if (layComment == null) {
        break missingId;
      }

      id = R.id.lay_likes;
      LinearLayout layLikes = ViewBindings.findChildViewById(rootView, id);
      if (layLikes == null) {
        break missingId;
      }

      id = R.id.lay_navigation;
      LinearLayout layNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layNavigation == null) {
        break missingId;
      }

      id = R.id.lay_share;
      LinearLayout layShare = ViewBindings.findChildViewById(rootView, id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.music_play_btn;
      ImageView musicPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayBtn == null) {
        break missingId;
      }

      id = R.id.music_player;
      RelativeLayout musicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayer == null) {
        break missingId;
      }

      id = R.id.notes_information_layout;
      LinearLayout notesInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesInformationLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      MyScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.scrollViewCursor;
      MyScrollView scrollViewCursor = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewCursor == null) {
        break missingId;
      }

      id = R.id.seekbar;
      ProgressBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Typed as plain View because the found view is only handed to TitleLayoutBinding.bind,
      // which builds the nested binding from it.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested bind runs before tv_collect and the later ids are checked, so its result is
      // built and then thrown away whenever one of those later lookups fails.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_totle_time;
      TextView tvTotleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotleTime == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.video_player;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the final check: a root of another type passes every
      // lookup yet fails here. binding_titleView is passed in place of the raw title view.
      return new OtherTestResultBinding((ConstraintLayout) rootView, avatar, cardNavigation,
          etLikes, followStatus, ivCollect, ivComment, ivLikes, ivShare, layCollect, layComment,
          layLikes, layNavigation, layShare, musicPlayBtn, musicPlayer, notesInformationLayout,
          scrollLayout, scrollView1, scrollViewCursor, seekbar, binding_titleView, tvCollect,
          tvComment, tvLikes, tvNickName, tvShare, tvStartTime, tvTag, tvTotleTime, userLayout,
          videoPlayer);
    }
    // For example, if avatar through follow_status are found but iv_collect is absent, the break
    // leaves id at R.id.iv_collect, and the message is the prefix followed by that id's resource
    // name. If two views are missing, only the earlier one in this sequence is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The failed lookup surfaces as a NullPointerException, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
