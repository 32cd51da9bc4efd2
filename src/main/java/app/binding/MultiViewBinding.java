/*
 * Binds the activity_multi_view layout, rooted in a RelativeLayout, to seventeen typed child
 * references, one of which is itself a nested TitleLayoutBinding. The inflate overloads build the
 * tree and delegate to bind. bind looks up each id below the root in a fixed order and stops with
 * an exception at the first one that is absent. When every id is found, it passes all results to
 * the private constructor. An instance only holds these references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.SvgWebView;
import com.dradefen.piano.pianopractice.widget.WebViewScrollView;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout blankStaffLayout;

  @NonNull
  public final LinearLayout createLayout;

  /**
   * Typed as a plain View, like headView below, so callers get only View methods from this field.
   */
  @NonNull
  public final View demoView;

  @NonNull
  public final View headView;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final RelativeLayout imageLayoutLayout;

  /**
   * Filled from the id info_view, not info_layout; when changing the layout, follow the id named
   * in bind, not this field name.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final WebViewScrollView scrollLayout;

  @NonNull
  public final LinearLayout smallLayout;

  @NonNull
  public final RelativeLayout staffLayout;

  /**
   * Holds a binding for the included title layout rather than a view, built from the view found
   * under title_view.
   */
  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCreater;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final SvgWebView webview;

  /**
   * Arguments are assigned by position, and many parameters share a type (three TextViews, three
   * LinearLayouts, two FrameLayouts, two Views, two RelativeLayouts), so swapping two arguments at
   * the call in bind would still compile and bind the wrong view.
   */
  private MultiViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout blankStaffLayout, @NonNull LinearLayout createLayout,
      @NonNull View demoView, @NonNull View headView, @NonNull FrameLayout imageLayout,
      @NonNull RelativeLayout imageLayoutLayout, @NonNull LinearLayout infoLayout,
      @NonNull RoundImageView ivAvatar, @NonNull WebViewScrollView scrollLayout,
      @NonNull LinearLayout smallLayout, @NonNull RelativeLayout staffLayout,
      @NonNull TitleLayoutBinding titleView, @NonNull TextView tvAuthor, @NonNull TextView tvCreater,
      @NonNull TextView tvMusicName, @NonNull PlayerView videoPlayer, @NonNull SvgWebView webview) {
    this.rootView = rootView;
    this.blankStaffLayout = blankStaffLayout;
    this.createLayout = createLayout;
    this.demoView = demoView;
    this.headView = headView;
    this.imageLayout = imageLayout;
    this.imageLayoutLayout = imageLayoutLayout;
    this.infoLayout = infoLayout;
    this.ivAvatar = ivAvatar;
    this.scrollLayout = scrollLayout;
    this.smallLayout = smallLayout;
    this.staffLayout = staffLayout;
    this.titleView = titleView;
    this.tvAuthor = tvAuthor;
    this.tvCreater = tvCreater;
    this.tvMusicName = tvMusicName;
    this.videoPlayer = videoPlayer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; with attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_multi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // The ids are tried in alphabetical order of their names, so when several are missing the
      // message names the first of them. For example, with both demo and webview absent, the
      // lookup stops at demo and webview is never checked.
      id = R.id.blank_staff_layout;
      FrameLayout blankStaffLayout = ViewBindings.findChildViewById(rootView, id);
      if (blankStaffLayout == null) {
        break missingId;
      }

      id = R.id.create_layout;
      LinearLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.demo;
      View demoView = ViewBindings.findChildViewById(rootView, id);
      if (demoView == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_layout_layout;
      RelativeLayout imageLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayoutLayout == null) {
        break missingId;
      }

      id = R.id.info_view;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      WebViewScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.small_layout;
      LinearLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallLayout == null) {
        break missingId;
      }

      id = R.id.staff_layout;
      RelativeLayout staffLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because it only serves as the root handed to
      // TitleLayoutBinding.bind on the next line.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // If this nested bind throws, the exception propagates from here before tv_author and the
      // later ids are checked, and no MultiViewBinding is returned.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_creater;
      TextView tvCreater = ViewBindings.findChildViewById(rootView, id);
      if (tvCreater == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.video_player;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.webview;
      SvgWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. The rootView cast
      // throws ClassCastException if the inflated root is not a RelativeLayout.
      return new MultiViewBinding((RelativeLayout) rootView, blankStaffLayout, createLayout,
          demoView, headView, imageLayout, imageLayoutLayout, infoLayout, ivAvatar, scrollLayout,
          smallLayout, staffLayout, binding_titleView, tvAuthor, tvCreater, tvMusicName, videoPlayer,
          webview);
    }
    // Reached only through a break, with id still holding the value that failed, so the message
    // names that single view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
