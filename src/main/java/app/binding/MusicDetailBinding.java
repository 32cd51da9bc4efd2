/*
 * Wraps the music detail screen's inflated layout in an object that holds a typed, final reference
 * to its root RelativeLayout and to twenty-two child views, one of them a nested
 * TitleLayoutBinding. Both inflate overloads inflate R.layout.activity_music_detail, optionally
 * add it to a parent, and pass the root to bind. bind looks up each id in a fixed order and calls
 * the private constructor only after every lookup succeeds. The first id that finds nothing stops
 * the lookups and is reported in a NullPointerException. Callers then read the public fields
 * instead of searching the view tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MusicDetailBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, because bind casts whatever view it receives; binding any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final ImageView btnAudioPlay;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnExample;

  @NonNull
  public final TextView btnGoTest;

  @NonNull
  public final LinearLayout btnScanMusic;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final LinearLayout llAudioview;

  @NonNull
  public final LinearLayout llMultiview;

  @NonNull
  public final LinearLayout multiviewLayout;

  @NonNull
  public final RoundImageView musicImg;

  @NonNull
  public final LinearLayout musicPlayingLayout;

  @NonNull
  public final TextView playingListMore;

  @NonNull
  public final RelativeLayout playingListTitle;

  @NonNull
  public final LinearLayout skillLayout;

  @NonNull
  public final TextView skillTitle;

  /**
   * Holds the binding of the included title layout rather than a View, so the title's own views
   * are reached through this object.
   */
  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private MusicDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout audioLayout,
      @NonNull ImageView btnAudioPlay, @NonNull LinearLayout btnDownload,
      @NonNull LinearLayout btnExample, @NonNull TextView btnGoTest,
      @NonNull LinearLayout btnScanMusic, @NonNull ImageView ivBg, @NonNull RoundImageView ivCover,
      @NonNull LinearLayout llAudioview, @NonNull LinearLayout llMultiview,
      @NonNull LinearLayout multiviewLayout, @NonNull RoundImageView musicImg,
      @NonNull LinearLayout musicPlayingLayout, @NonNull TextView playingListMore,
      @NonNull RelativeLayout playingListTitle, @NonNull LinearLayout skillLayout,
      @NonNull TextView skillTitle, @NonNull TitleLayoutBinding titleView, @NonNull TextView tvAuthor,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.btnAudioPlay = btnAudioPlay;
    this.btnDownload = btnDownload;
    this.btnExample = btnExample;
    this.btnGoTest = btnGoTest;
    this.btnScanMusic = btnScanMusic;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.llAudioview = llAudioview;
    this.llMultiview = llMultiview;
    this.multiviewLayout = multiviewLayout;
    this.musicImg = musicImg;
    this.musicPlayingLayout = musicPlayingLayout;
    this.playingListMore = playingListMore;
    this.playingListTitle = playingListTitle;
    this.skillLayout = skillLayout;
    this.skillTitle = skillTitle;
    this.titleView = titleView;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with it true returns the parent
    // instead of the new root, which bind needs. The parent still supplies LayoutParams, and the
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_music_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException despite the @Nullable parameter.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Every failed lookup breaks out of this labeled block to the code after it. The block's only
    // normal exit is the return at its end, so the throw below runs only when some id was not
    // found.
    missingId: {
      id = R.id.audio_layout;
      // findChildViewById returns null when no view carries the id. The result is cast to the
      // declared type, so a view of another class with this id gives a ClassCastException, not the
      // missing-view error.
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.btn_audio_play;
      ImageView btnAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioPlay == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_example;
      LinearLayout btnExample = ViewBindings.findChildViewById(rootView, id);
      if (btnExample == null) {
        break missingId;
      }

      id = R.id.btn_go_test;
      TextView btnGoTest = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTest == null) {
        break missingId;
      }

      id = R.id.btn_scan_music;
      LinearLayout btnScanMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnScanMusic == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_audioview;
      LinearLayout llAudioview = ViewBindings.findChildViewById(rootView, id);
      if (llAudioview == null) {
        break missingId;
      }

      id = R.id.ll_multiview;
      LinearLayout llMultiview = ViewBindings.findChildViewById(rootView, id);
      if (llMultiview == null) {
        break missingId;
      }

      id = R.id.multiview_layout;
      LinearLayout multiviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiviewLayout == null) {
        break missingId;
      }

      id = R.id.music_img;
      RoundImageView musicImg = ViewBindings.findChildViewById(rootView, id);
      if (musicImg == null) {
        break missingId;
      }

      id = R.id.music_playing_layout;
      LinearLayout musicPlayingLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayingLayout == null) {
        break missingId;
      }

      id = R.id.playing_list_more;
      TextView playingListMore = ViewBindings.findChildViewById(rootView, id);
      if (playingListMore == null) {
        break missingId;
      }

      id = R.id.playing_list_title;
      RelativeLayout playingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (playingListTitle == null) {
        break missingId;
      }

      id = R.id.skill_layout;
      LinearLayout skillLayout = ViewBindings.findChildViewById(rootView, id);
      if (skillLayout == null) {
        break missingId;
      }

      id = R.id.skill_title;
      TextView skillTitle = ViewBindings.findChildViewById(rootView, id);
      if (skillTitle == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because it is wrapped in its own binding class on the next step
      // instead of being stored directly.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, so swapping
      // two of them would still compile.
      return new MusicDetailBinding((RelativeLayout) rootView, audioLayout, btnAudioPlay,
          btnDownload, btnExample, btnGoTest, btnScanMusic, ivBg, ivCover, llAudioview, llMultiview,
          multiviewLayout, musicImg, musicPlayingLayout, playingListMore, playingListTitle,
          skillLayout, skillTitle, binding_titleView, tvAuthor, tvDesc, tvName, tvTime);
    }
    // Only the first missing id in lookup order is reported: if btn_download and tv_time were both
    // absent, the message names btn_download. getResourceName turns the numeric id into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
