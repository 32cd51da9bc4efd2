/*
 * Binds the activity_skill_video layout, whose root is a LinearLayout, to twenty-four required
 * child views. These are an icon, a layout and a text label each for collect, comment, likes and
 * share, plus a MultiSampleVideo player, a RoundImageView and several other text fields and
 * layouts. inflate creates the tree and calls bind, which resolves each id in the order the fields
 * are declared and stops at the first one that is absent. Nothing is optional: a missing child
 * throws instead of leaving a null field, so callers can use every public field without null
 * checks once they hold an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.MultiSampleVideo;
import com.cbman.roundimageview.RoundImageView;

public final class ActivitySkillVideoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the very view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Each public field is final and set once by the private constructor, so a binding keeps the
   * views found at bind time; replacing a child in the tree later does not update these
   * references.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView likesIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout likesLayout;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout commentSelectLayout;

  @NonNull
  public final MultiSampleVideo longVideo;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView playTimesText;

  @NonNull
  public final LinearLayout replayLayout;

  @NonNull
  public final TextView signText;

  @NonNull
  public final RoundImageView testImage;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentsCountText;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView shareText;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   * The parameter order must match the argument order at the single call in bind.
   */
  private ActivitySkillVideoBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout containerLayout, @NonNull ImageView collectIcon,
      @NonNull ImageView commentIcon, @NonNull ImageView likesIcon, @NonNull ImageView shareIcon,
      @NonNull LinearLayout collectLayout, @NonNull LinearLayout commentLayout,
      @NonNull LinearLayout likesLayout, @NonNull LinearLayout navigationLayout,
      @NonNull LinearLayout shareLayout, @NonNull LinearLayout commentSelectLayout,
      @NonNull MultiSampleVideo longVideo, @NonNull TextView nameText, @NonNull TextView notesText,
      @NonNull TextView numText, @NonNull TextView playTimesText,
      @NonNull LinearLayout replayLayout, @NonNull TextView signText,
      @NonNull RoundImageView testImage, @NonNull TextView collectText,
      @NonNull TextView commentText, @NonNull TextView commentsCountText,
      @NonNull TextView likesText, @NonNull TextView shareText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.collectIcon = collectIcon;
    this.commentIcon = commentIcon;
    this.likesIcon = likesIcon;
    this.shareIcon = shareIcon;
    this.collectLayout = collectLayout;
    this.commentLayout = commentLayout;
    this.likesLayout = likesLayout;
    this.navigationLayout = navigationLayout;
    this.shareLayout = shareLayout;
    this.commentSelectLayout = commentSelectLayout;
    this.longVideo = longVideo;
    this.nameText = nameText;
    this.notesText = notesText;
    this.numText = numText;
    this.playTimesText = playTimesText;
    this.replayLayout = replayLayout;
    this.signText = signText;
    this.testImage = testImage;
    this.collectText = collectText;
    this.commentText = commentText;
    this.commentsCountText = commentsCountText;
    this.likesText = likesText;
    this.shareText = shareText;
  }

  /**
   * Returns the narrower type LinearLayout instead of View, which Java permits as a covariant
   * override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached for the caller to add.
   */
  @NonNull
  public static ActivitySkillVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkillVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added through addView below
    // instead, which requires a non-null parent whenever attachToParent is true, or a
    // NullPointerException follows.
    View root = inflater.inflate(R.layout.activity_skill_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so a layout that lacks a
    // required id throws after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as it carries every id below. Each
   * ViewBindings.findChildViewById result is cast to the declared field type at assignment, so an
   * id bound to the wrong widget class throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public static ActivitySkillVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int missingId;
    missingId: {
      // The field is containerLayout but the id it looks up is continer_layout. Renaming the id in
      // the layout file requires changing both references here.
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.continer_layout);
      if (containerLayout == null) {
        missingId = R.id.continer_layout;
        break missingId;
      }

      ImageView collectIcon = ViewBindings.findChildViewById(rootView, R.id.iv_collect);
      if (collectIcon == null) {
        missingId = R.id.iv_collect;
        break missingId;
      }

      ImageView commentIcon = ViewBindings.findChildViewById(rootView, R.id.iv_comment);
      if (commentIcon == null) {
        missingId = R.id.iv_comment;
        break missingId;
      }

      ImageView likesIcon = ViewBindings.findChildViewById(rootView, R.id.iv_likes);
      if (likesIcon == null) {
        missingId = R.id.iv_likes;
        break missingId;
      }

      ImageView shareIcon = ViewBindings.findChildViewById(rootView, R.id.iv_share);
      if (shareIcon == null) {
        missingId = R.id.iv_share;
        break missingId;
      }

      LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, R.id.lay_collect);
      if (collectLayout == null) {
        missingId = R.id.lay_collect;
        break missingId;
      }

      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, R.id.lay_comment);
      if (commentLayout == null) {
        missingId = R.id.lay_comment;
        break missingId;
      }

      LinearLayout likesLayout = ViewBindings.findChildViewById(rootView, R.id.lay_likes);
      if (likesLayout == null) {
        missingId = R.id.lay_likes;
        break missingId;
      }

      LinearLayout navigationLayout = ViewBindings.findChildViewById(rootView, R.id.lay_navigation);
      if (navigationLayout == null) {
        missingId = R.id.lay_navigation;
        break missingId;
      }

      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, R.id.lay_share);
      if (shareLayout == null) {
        missingId = R.id.lay_share;
        break missingId;
      }

      LinearLayout commentSelectLayout = ViewBindings.findChildViewById(rootView, R.id.ll_comment_select);
      if (commentSelectLayout == null) {
        missingId = R.id.ll_comment_select;
        break missingId;
      }

      // The view must be the app's MultiSampleVideo class or a subclass, not merely any view with
      // the longvideo id, or the implicit cast at this assignment throws ClassCastException.
      MultiSampleVideo longVideo = ViewBindings.findChildViewById(rootView, R.id.longvideo);
      if (longVideo == null) {
        missingId = R.id.longvideo;
        break missingId;
      }

      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name);
      if (nameText == null) {
        missingId = R.id.name;
        break missingId;
      }

      TextView notesText = ViewBindings.findChildViewById(rootView, R.id.notes);
      if (notesText == null) {
        missingId = R.id.notes;
        break missingId;
      }

      TextView numText = ViewBindings.findChildViewById(rootView, R.id.num);
      if (numText == null) {
        missingId = R.id.num;
        break missingId;
      }

      TextView playTimesText = ViewBindings.findChildViewById(rootView, R.id.play_times);
      if (playTimesText == null) {
        missingId = R.id.play_times;
        break missingId;
      }

      LinearLayout replayLayout = ViewBindings.findChildViewById(rootView, R.id.replay);
      if (replayLayout == null) {
        missingId = R.id.replay;
        break missingId;
      }

      TextView signText = ViewBindings.findChildViewById(rootView, R.id.signimmediately);
      if (signText == null) {
        missingId = R.id.signimmediately;
        break missingId;
      }

      RoundImageView testImage = ViewBindings.findChildViewById(rootView, R.id.test_iv);
      if (testImage == null) {
        missingId = R.id.test_iv;
        break missingId;
      }

      TextView collectText = ViewBindings.findChildViewById(rootView, R.id.tv_collect);
      if (collectText == null) {
        missingId = R.id.tv_collect;
        break missingId;
      }

      TextView commentText = ViewBindings.findChildViewById(rootView, R.id.tv_comment);
      if (commentText == null) {
        missingId = R.id.tv_comment;
        break missingId;
      }

      // The id tv_commentsnumber backs commentsCountText, which is separate from commentText; both
      // are required and checked in this order.
      TextView commentsCountText = ViewBindings.findChildViewById(rootView, R.id.tv_commentsnumber);
      if (commentsCountText == null) {
        missingId = R.id.tv_commentsnumber;
        break missingId;
      }

      TextView likesText = ViewBindings.findChildViewById(rootView, R.id.tv_likes);
      if (likesText == null) {
        missingId = R.id.tv_likes;
        break missingId;
      }

      TextView shareText = ViewBindings.findChildViewById(rootView, R.id.tv_share);
      if (shareText == null) {
        missingId = R.id.tv_share;
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The root is cast to LinearLayout, so a
      // layout whose root changes type fails here with ClassCastException even though every child
      // was found.
      return new ActivitySkillVideoBinding((LinearLayout) rootView, containerLayout, collectIcon,
          commentIcon, likesIcon, shareIcon, collectLayout, commentLayout, likesLayout,
          navigationLayout, shareLayout, commentSelectLayout, longVideo, nameText, notesText, numText,
          playTimesText, replayLayout, signText, testImage, collectText, commentText,
          commentsCountText, likesText, shareText);
    }
    // Error path only, such as "Missing required view with ID:
    // com.dradefen.piano.pianopractice:id/longvideo".
    String resourceName = rootView.getResources().getResourceName(missingId);
    // Throwing here rather than returning null is what lets the @NonNull return type hold on every
    // path out of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
