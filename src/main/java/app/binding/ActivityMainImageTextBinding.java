/*
 * Binds the views of the activity_main_image_text layout to typed final fields, so callers reach
 * them without their own findViewById calls. A caller gets an instance from inflate, which builds
 * the view tree from the layout resource, or from bind, which wraps a tree that is already
 * inflated; inflate always ends by calling bind. bind looks up twenty-four children in a fixed
 * order and hands the included title layout to TitleLayoutBinding. It then either builds the
 * object from all of them or throws, naming the first ID it could not find. An instance holds no
 * state beyond the references set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

public final class ActivityMainImageTextBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, returned by getRoot, which narrows the ViewBinding
   * return type to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final LinearLayout continerLayout;

  @NonNull
  public final TextView etLikes;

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
  public final TextView name;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView signImmediately;

  @NonNull
  public final RoundImageView testIv;

  /**
   * Its lookup uses an ID from androidx.media's R class rather than the app's own R, so the layout
   * must carry a RelativeLayout under that ID for bind to succeed.
   */
  @NonNull
  public final RelativeLayout titleBar;

  /**
   * A nested binding rather than a plain view: the view found under R.id.title_layout is passed to
   * TitleLayoutBinding.bind, and its children are reached through this object's fields.
   */
  @NonNull
  public final TitleLayoutBinding titleBinding;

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

  @NonNull
  public final WebView web;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found.
   */
  private ActivityMainImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTitle, @NonNull LinearLayout continerLayout,
      @NonNull TextView etLikes, @NonNull ImageView ivCollect, @NonNull ImageView ivComment,
      @NonNull ImageView ivLikes, @NonNull ImageView ivShare, @NonNull LinearLayout layCollect,
      @NonNull LinearLayout layComment, @NonNull LinearLayout layLikes,
      @NonNull LinearLayout layNavigation, @NonNull LinearLayout layShare, @NonNull TextView name,
      @NonNull ScrollView scrollView, @NonNull TextView signImmediately,
      @NonNull RoundImageView testIv, @NonNull RelativeLayout titleBar,
      @NonNull TitleLayoutBinding titleBinding, @NonNull TextView tvCollect,
      @NonNull TextView tvComment, @NonNull TextView tvCommentsNumber, @NonNull TextView tvLikes,
      @NonNull TextView tvShare, @NonNull WebView web) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.continerLayout = continerLayout;
    this.etLikes = etLikes;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivLikes = ivLikes;
    this.ivShare = ivShare;
    this.layCollect = layCollect;
    this.layComment = layComment;
    this.layLikes = layLikes;
    this.layNavigation = layNavigation;
    this.layShare = layShare;
    this.name = name;
    this.scrollView = scrollView;
    this.signImmediately = signImmediately;
    this.testIv = testIv;
    this.titleBar = titleBar;
    this.titleBinding = titleBinding;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvCommentsNumber = tvCommentsNumber;
    this.tvLikes = tvLikes;
    this.tvShare = tvShare;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from any container and is left
   * unattached.
   */
  @NonNull
  public static ActivityMainImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so that the root's layout attributes become
   * LayoutParams of the parent's type. The inflater is always told not to attach, and the view is
   * added by hand below, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityMainImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout resource that lacks any required ID makes this call
    // throw instead of returning.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout, whether it was inflated here or
   * elsewhere; either every lookup succeeds or no binding is created.
   */
  @NonNull
  public static ActivityMainImageTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Labelled block: a failed lookup breaks out to the throw below while id still holds the
    // failing ID, and reaching the return means every lookup succeeded. Lookups stop at the first
    // miss, so only that ID is reported even if later ones are absent too.
    missingId: {
      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.continer_layout;
      LinearLayout continerLayout = ViewBindings.findChildViewById(rootView, id);
      if (continerLayout == null) {
        break missingId;
      }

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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = androidx.media.R.id.title;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The included layout is looked up as a plain View, because its type is set by the included
      // file; only after it is found is it handed to TitleLayoutBinding.bind.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // An exception thrown inside TitleLayoutBinding.bind leaves this method directly and does
      // not pass through the missingId exit below.
      TitleLayoutBinding titleBinding = TitleLayoutBinding.bind(titleLayout);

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

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type fails here with
      // ClassCastException, after all lookups have passed.
      return new ActivityMainImageTextBinding((LinearLayout) rootView, contentTitle, continerLayout,
          etLikes, ivCollect, ivComment, ivLikes, ivShare, layCollect, layComment, layLikes,
          layNavigation, layShare, name, scrollView, signImmediately, testIv, titleBar, titleBinding,
          tvCollect, tvComment, tvCommentsNumber, tvLikes, tvShare, web);
    }
    // Example: if contentTitle and continer_layout are found but et_likes is not, id still equals
    // R.id.et_likes here, and getResourceName returns its full name in package:type/entry form,
    // ending in id/et_likes.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so a caller that catches by type must expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
