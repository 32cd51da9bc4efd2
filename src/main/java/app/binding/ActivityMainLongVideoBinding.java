/*
 * Binds the views of the activity_main_long_video layout into one object of typed references, so
 * callers reach each child without their own id lookups. Either inflate overload creates the
 * layout and hands its root to bind. Bind looks up all 25 required children under that root. Only
 * when every one is found does it pass them to the private constructor; the first one not found
 * ends binding with a NullPointerException naming its resource. An instance is therefore only
 * obtained fully populated, with every field fixed to views of one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.MultiSampleVideo;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can take any binding and call getRoot; all public fields
 * are final and assigned once, so a binding never mixes views from two inflations.
 */
public final class ActivityMainLongVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout continerLayout;

  @NonNull
  public final TextView intro;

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
  public final LinearLayout llCommentSelect;

  /**
   * The view under R.id.longvideo must be of the app's MultiSampleVideo class, because bind
   * assigns the lookup result to this type.
   */
  @NonNull
  public final MultiSampleVideo longVideo;

  /**
   * Bound to R.id.name, not an id spelled like the field; longVideo, signImmediately and
   * tvCommentsNumber likewise use all-lower-case ids, so search by id rather than field name when
   * renaming either side.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView playTimes;

  @NonNull
  public final LinearLayout replay;

  @NonNull
  public final TextView signImmediately;

  @NonNull
  public final RoundImageView testIv;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentsNumber;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvShare;

  private ActivityMainLongVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout continerLayout, @NonNull TextView intro, @NonNull ImageView ivCollect,
      @NonNull ImageView ivComment, @NonNull ImageView ivLikes, @NonNull ImageView ivShare,
      @NonNull LinearLayout layCollect, @NonNull LinearLayout layComment,
      @NonNull LinearLayout layLikes, @NonNull LinearLayout layNavigation,
      @NonNull LinearLayout layShare, @NonNull LinearLayout llCommentSelect,
      @NonNull MultiSampleVideo longVideo, @NonNull TextView nameText, @NonNull TextView notes,
      @NonNull TextView num, @NonNull TextView playTimes, @NonNull LinearLayout replay,
      @NonNull TextView signImmediately, @NonNull RoundImageView testIv,
      @NonNull TextView tvCollect, @NonNull TextView tvComment,
      @NonNull TextView tvCommentsNumber, @NonNull TextView tvLikes, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.continerLayout = continerLayout;
    this.intro = intro;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivLikes = ivLikes;
    this.ivShare = ivShare;
    this.layCollect = layCollect;
    this.layComment = layComment;
    this.layLikes = layLikes;
    this.layNavigation = layNavigation;
    this.layShare = layShare;
    this.llCommentSelect = llCommentSelect;
    this.longVideo = longVideo;
    this.nameText = nameText;
    this.notes = notes;
    this.num = num;
    this.playTimes = playTimes;
    this.replay = replay;
    this.signImmediately = signImmediately;
    this.testIv = testIv;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvCommentsNumber = tvCommentsNumber;
    this.tvLikes = tvLikes;
    this.tvShare = tvShare;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root then gets no layout params
   * from a parent, and the caller decides where to add it.
   */
  @NonNull
  public static ActivityMainLongVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is then
   * called on it.
   */
  @NonNull
  public static ActivityMainLongVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the addView below, so bind sees the same tree whether or not the root was
    // attached.
    View root = inflater.inflate(R.layout.activity_main_long_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLongVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block is left by break as soon as a lookup returns null. Because id is set
    // before each lookup, it still holds the failing id after the block. For example, a layout
    // without R.id.intro stops at the second lookup with id equal to R.id.intro.
    missingId: {
      id = R.id.continer_layout;
      // findChildViewById searches the views below rootView, so a child is found at any depth, but
      // rootView itself is not matched against the id.
      LinearLayout continerLayout = ViewBindings.findChildViewById(rootView, id);
      if (continerLayout == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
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

      id = R.id.ll_comment_select;
      LinearLayout llCommentSelect = ViewBindings.findChildViewById(rootView, id);
      if (llCommentSelect == null) {
        break missingId;
      }

      id = R.id.longvideo;
      // The lookup is generic over its result type, so this assignment casts to MultiSampleVideo;
      // a view of another class under this id throws ClassCastException here instead of taking the
      // break.
      MultiSampleVideo longVideo = ViewBindings.findChildViewById(rootView, id);
      if (longVideo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.play_times;
      TextView playTimes = ViewBindings.findChildViewById(rootView, id);
      if (playTimes == null) {
        break missingId;
      }

      id = R.id.replay;
      LinearLayout replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.signimmediately;
      TextView signImmediately = ViewBindings.findChildViewById(rootView, id);
      if (signImmediately == null) {
        break missingId;
      }

      id = R.id.test_iv;
      RoundImageView testIv = ViewBindings.findChildViewById(rootView, id);
      if (testIv == null) {
        break missingId;
      }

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

      id = R.id.tv_commentsnumber;
      TextView tvCommentsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsNumber == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeeded; the cast of rootView to LinearLayout is the
      // one check that the missing-id path does not cover.
      return new ActivityMainLongVideoBinding((LinearLayout) rootView, continerLayout, intro,
          ivCollect, ivComment, ivLikes, ivShare, layCollect, layComment, layLikes, layNavigation,
          layShare, llCommentSelect, longVideo, nameText, notes, num, playTimes, replay,
          signImmediately, testIv, tvCollect, tvComment, tvCommentsNumber, tvLikes, tvShare);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message
    // identifies the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; callers catching this see a NullPointerException, the
    // same type as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
