/*
 * Binds activity_main_short_video, a LinearLayout root holding a MultiSampleVideo, an EditText,
 * five ImageViews, nine TextViews, seven LinearLayouts, two RelativeLayouts and a RoundImageView.
 * inflate builds the tree and calls bind. bind looks up all 26 children by id in a fixed sequence
 * and stops at the first one absent, throwing a NullPointerException that names it. The
 * constructor only stores references, so every field points into the tree returned by getRoot and
 * stays fixed for the binding's life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.MultiSampleVideo;
import com.cbman.roundimageview.RoundImageView;

public final class ShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * The only EditText in this binding, bound from the et_comment id.
   */
  @NonNull
  public final EditText etComment;

  /**
   * Bound from et_likes but typed as TextView. Since EditText extends TextView, the layout may use
   * either widget for this id.
   */
  @NonNull
  public final TextView etLikes;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layCollect;

  @NonNull
  public final LinearLayout layComment;

  @NonNull
  public final LinearLayout layLike;

  @NonNull
  public final LinearLayout layNavigation;

  @NonNull
  public final LinearLayout layShare;

  /**
   * layTitle and titleLayout are two distinct RelativeLayouts, bound from lay_title and
   * title_layout respectively; both must be present.
   */
  @NonNull
  public final RelativeLayout layTitle;

  @NonNull
  public final LinearLayout llComment;

  /**
   * Typed as the app's MultiSampleVideo widget, so the lookup casts to that class and any other
   * view type at this id throws.
   */
  @NonNull
  public final MultiSampleVideo longVideo;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final LinearLayout replayLayout;

  @NonNull
  public final TextView signImmediatelyText;

  /**
   * Bound from the test_iv id and typed as RoundImageView.
   */
  @NonNull
  public final RoundImageView testImage;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes all 27 references, the root first and then the children in the order bind finds them.
   * The constructor is private, so bind, directly or through inflate, is the only way to get an
   * instance.
   */
  private ShortVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull EditText etComment, @NonNull TextView etLikes, @NonNull ImageView ivCollect,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivShare,
      @NonNull LinearLayout layCollect, @NonNull LinearLayout layComment,
      @NonNull LinearLayout layLike, @NonNull LinearLayout layNavigation,
      @NonNull LinearLayout layShare, @NonNull RelativeLayout layTitle,
      @NonNull LinearLayout llComment, @NonNull MultiSampleVideo longVideo,
      @NonNull TextView nameText, @NonNull TextView notesText, @NonNull LinearLayout replayLayout,
      @NonNull TextView signImmediatelyText, @NonNull RoundImageView testImage,
      @NonNull RelativeLayout titleLayout, @NonNull TextView collectText,
      @NonNull TextView commentText, @NonNull TextView likeText, @NonNull TextView shareText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etComment = etComment;
    this.etLikes = etLikes;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.layCollect = layCollect;
    this.layComment = layComment;
    this.layLike = layLike;
    this.layNavigation = layNavigation;
    this.layShare = layShare;
    this.layTitle = layTitle;
    this.llComment = llComment;
    this.longVideo = longVideo;
    this.nameText = nameText;
    this.notesText = notesText;
    this.replayLayout = replayLayout;
    this.signImmediatelyText = signImmediatelyText;
    this.testImage = testImage;
    this.titleLayout = titleLayout;
    this.collectText = collectText;
    this.commentText = commentText;
    this.likeText = likeText;
    this.shareText = shareText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, and its XML layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Adding the root to it is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, from btnback to tv_title. So when lay_share
      // and tv_title are both missing, the message names lay_share, because it is tried first.
      id = R.id.btnback;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // Declared as TextView, so an EditText placed at et_likes also satisfies this lookup.
      id = R.id.et_likes;
      TextView etLikes = ViewBindings.findChildViewById(rootView, id);
      if (etLikes == null) {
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

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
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

      id = R.id.lay_like;
      LinearLayout layLike = ViewBindings.findChildViewById(rootView, id);
      if (layLike == null) {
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

      id = R.id.lay_title;
      RelativeLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      // The MultiSampleVideo cast happens on this assignment. A different view type with this id
      // throws ClassCastException rather than breaking to the error path.
      id = R.id.longvideo;
      MultiSampleVideo longVideo = ViewBindings.findChildViewById(rootView, id);
      if (longVideo == null) {
        break missingId;
      }

      // The name and notes lookups come after ll_comment and longvideo, so a layout missing both
      // longvideo and name reports longvideo.
      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.replay;
      LinearLayout replayLayout = ViewBindings.findChildViewById(rootView, id);
      if (replayLayout == null) {
        break missingId;
      }

      id = R.id.signimmediately;
      TextView signImmediatelyText = ViewBindings.findChildViewById(rootView, id);
      if (signImmediatelyText == null) {
        break missingId;
      }

      id = R.id.test_iv;
      RoundImageView testImage = ViewBindings.findChildViewById(rootView, id);
      if (testImage == null) {
        break missingId;
      }

      // title_layout is looked up separately from lay_title, and a missing one stops binding even
      // if the other exists.
      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all 26 children were found and the constructor
      // receives no nulls.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Many share a type, with nine TextViews and seven
      // LinearLayouts, so a misordering still compiles but binds the wrong views. The cast
      // requires a LinearLayout root.
      return new ShortVideoBinding((LinearLayout) rootView, btnBack, etComment, etLikes,
          ivCollect, ivComment, ivLike, ivShare, layCollect, layComment, layLike, layNavigation,
          layShare, layTitle, llComment, longVideo, nameText, notesText, replayLayout,
          signImmediatelyText, testImage, titleLayout, collectText, commentText, likeText,
          shareText, titleText);
    }
    // Only the break path reaches here. getResourceName yields a package:id/entry string, so a
    // missing replay view produces a message ending in id/replay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
