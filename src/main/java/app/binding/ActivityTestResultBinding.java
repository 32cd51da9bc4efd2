/*
 * Gives typed access to the views the test-result screen needs from R.layout.activity_test_result.
 * inflate builds the tree and optionally adds it to a parent, then bind looks up thirty-six views
 * by id, in alphabetical order of id name, wrapping the title view in a nested TitleLayoutBinding.
 * The first lookup that returns null stops bind, and the thrown message names that id, so a
 * returned binding holds only non-null fields. The root is cast to ConstraintLayout and reached
 * through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.MyScrollView;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final LinearLayout llMultiview;

  @NonNull
  public final LinearLayout multiviewLayout;

  @NonNull
  public final RelativeLayout musicInformationLayout;

  @NonNull
  public final ImageView musicPlayBtn;

  @NonNull
  public final RelativeLayout musicPlayer;

  @NonNull
  public final LinearLayout musicPlayingLayout;

  @NonNull
  public final LinearLayout notesInformationLayout;

  @NonNull
  public final TextView playingListMore;

  @NonNull
  public final LinearLayout playingListTitle;

  @NonNull
  public final LinearLayout practiceRecordLayout;

  @NonNull
  public final TextView practiceRecordMore;

  @NonNull
  public final LinearLayout recomendLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final MyScrollView scrollView1;

  @NonNull
  public final MyScrollView scrollViewCursor;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final LinearLayout skillLayout;

  @NonNull
  public final FrameLayout sscoreLayout;

  @NonNull
  public final LinearLayout suggestions;

  @NonNull
  public final TextView test;

  @NonNull
  public final TitleLayoutBinding titleView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDaitisheng;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvJiezou;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvQinggan;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotleTime;

  @NonNull
  public final TextView tvWanzhengdu;

  @NonNull
  public final TextView tvWrongValue;

  @NonNull
  public final PlayerView videoPlayer;

  private ActivityTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivCover, @NonNull LinearLayout llMultiview,
      @NonNull LinearLayout multiviewLayout, @NonNull RelativeLayout musicInformationLayout,
      @NonNull ImageView musicPlayBtn, @NonNull RelativeLayout musicPlayer,
      @NonNull LinearLayout musicPlayingLayout, @NonNull LinearLayout notesInformationLayout,
      @NonNull TextView playingListMore, @NonNull LinearLayout playingListTitle,
      @NonNull LinearLayout practiceRecordLayout, @NonNull TextView practiceRecordMore,
      @NonNull LinearLayout recomendLayout, @NonNull ScrollView scroll,
      @NonNull MyScrollView scrollView1, @NonNull MyScrollView scrollViewCursor,
      @NonNull SeekBar seekbar, @NonNull LinearLayout skillLayout,
      @NonNull FrameLayout sscoreLayout, @NonNull LinearLayout suggestions, @NonNull TextView test,
      @NonNull TitleLayoutBinding titleView, @NonNull TextView tvAuthor,
      @NonNull TextView tvDaitisheng, @NonNull TextView tvDesc, @NonNull TextView tvJiezou,
      @NonNull TextView tvMusicName, @NonNull TextView tvName, @NonNull TextView tvPercent,
      @NonNull TextView tvQinggan, @NonNull TextView tvScore, @NonNull TextView tvStartTime,
      @NonNull TextView tvTotleTime, @NonNull TextView tvWanzhengdu,
      @NonNull TextView tvWrongValue, @NonNull PlayerView videoPlayer) {
    // Private, so instances come only from bind, which has already null-checked every argument;
    // these assignments therefore never store null.
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llMultiview = llMultiview;
    this.multiviewLayout = multiviewLayout;
    this.musicInformationLayout = musicInformationLayout;
    this.musicPlayBtn = musicPlayBtn;
    this.musicPlayer = musicPlayer;
    this.musicPlayingLayout = musicPlayingLayout;
    this.notesInformationLayout = notesInformationLayout;
    this.playingListMore = playingListMore;
    this.playingListTitle = playingListTitle;
    this.practiceRecordLayout = practiceRecordLayout;
    this.practiceRecordMore = practiceRecordMore;
    this.recomendLayout = recomendLayout;
    this.scroll = scroll;
    this.scrollView1 = scrollView1;
    this.scrollViewCursor = scrollViewCursor;
    this.seekbar = seekbar;
    this.skillLayout = skillLayout;
    this.sscoreLayout = sscoreLayout;
    this.suggestions = suggestions;
    this.test = test;
    this.titleView = titleView;
    this.tvAuthor = tvAuthor;
    this.tvDaitisheng = tvDaitisheng;
    this.tvDesc = tvDesc;
    this.tvJiezou = tvJiezou;
    this.tvMusicName = tvMusicName;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvQinggan = tvQinggan;
    this.tvScore = tvScore;
    this.tvStartTime = tvStartTime;
    this.tvTotleTime = tvTotleTime;
    this.tvWanzhengdu = tvWanzhengdu;
    this.tvWrongValue = tvWrongValue;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind was given, already narrowed to ConstraintLayout by the cast
    // there.
    return rootView;
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lets the inflater build layout params for the root; adding happens
    // separately below, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the lookups search the same tree whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTestResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById is generic, so if the view under this id is of another class, the
      // assignment to the typed local throws ClassCastException instead of the method returning
      // null.
      id = R.id.iv_cover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_multiview;
      LinearLayout llMultiview = ViewBindings.findChildViewById(rootView, id);
      if (llMultiview == null) {
        break missingId;
      }

      // multiview_layout is a separate id from ll_multiview; both LinearLayouts are required and
      // land in different fields.
      id = R.id.multiview_layout;
      LinearLayout multiviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiviewLayout == null) {
        break missingId;
      }

      id = R.id.music_information_layout;
      RelativeLayout musicInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicInformationLayout == null) {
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

      id = R.id.music_playing_layout;
      LinearLayout musicPlayingLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayingLayout == null) {
        break missingId;
      }

      id = R.id.notes_information_layout;
      LinearLayout notesInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesInformationLayout == null) {
        break missingId;
      }

      id = R.id.playing_list_more;
      TextView playingListMore = ViewBindings.findChildViewById(rootView, id);
      if (playingListMore == null) {
        break missingId;
      }

      id = R.id.playing_list_title;
      LinearLayout playingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (playingListTitle == null) {
        break missingId;
      }

      id = R.id.practice_record_layout;
      LinearLayout practiceRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (practiceRecordLayout == null) {
        break missingId;
      }

      id = R.id.practice_record_more;
      TextView practiceRecordMore = ViewBindings.findChildViewById(rootView, id);
      if (practiceRecordMore == null) {
        break missingId;
      }

      id = R.id.recomend_layout;
      LinearLayout recomendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recomendLayout == null) {
        break missingId;
      }

      // Three scroll containers are looked up back to back by distinct ids; a missing one is
      // reported before seekbar is even searched for.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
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

      // The SeekBar is only stored; this class attaches no listener to it.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.skill_layout;
      LinearLayout skillLayout = ViewBindings.findChildViewById(rootView, id);
      if (skillLayout == null) {
        break missingId;
      }

      // sscoreLayout is the only FrameLayout in this binding, so the view under R.id.sscore_layout
      // must be a FrameLayout or a subclass.
      id = R.id.sscore_layout;
      FrameLayout sscoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (sscoreLayout == null) {
        break missingId;
      }

      id = R.id.suggestions;
      LinearLayout suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // Any exception from TitleLayoutBinding.bind ends this method before the remaining lookups
      // run.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested binding is built as soon as the title view is found, so it has already run when
      // a later lookup such as R.id.tv_author fails and the method throws.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_daitisheng;
      TextView tvDaitisheng = ViewBindings.findChildViewById(rootView, id);
      if (tvDaitisheng == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_jiezou;
      TextView tvJiezou = ViewBindings.findChildViewById(rootView, id);
      if (tvJiezou == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_qinggan;
      TextView tvQinggan = ViewBindings.findChildViewById(rootView, id);
      if (tvQinggan == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_totle_time;
      TextView tvTotleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotleTime == null) {
        break missingId;
      }

      id = R.id.tv_wanzhengdu;
      TextView tvWanzhengdu = ViewBindings.findChildViewById(rootView, id);
      if (tvWanzhengdu == null) {
        break missingId;
      }

      id = R.id.tv_wrong_value;
      TextView tvWrongValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongValue == null) {
        break missingId;
      }

      // The last lookup; control reaches the constructor only when it succeeds, so a null here is
      // reported as R.id.video_player's resource name.
      id = R.id.video_player;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order; the
      // cast requires the layout's root to be a ConstraintLayout.
      return new ActivityTestResultBinding((ConstraintLayout) rootView, ivCover, llMultiview,
          multiviewLayout, musicInformationLayout, musicPlayBtn, musicPlayer, musicPlayingLayout,
          notesInformationLayout, playingListMore, playingListTitle, practiceRecordLayout,
          practiceRecordMore, recomendLayout, scroll, scrollView1, scrollViewCursor, seekbar,
          skillLayout, sscoreLayout, suggestions, test, binding_titleView, tvAuthor, tvDaitisheng,
          tvDesc, tvJiezou, tvMusicName, tvName, tvPercent, tvQinggan, tvScore, tvStartTime,
          tvTotleTime, tvWanzhengdu, tvWrongValue, videoPlayer);
    }
    // Reached only via break with id set by the failing step: if tv_author and tv_score were both
    // missing, tv_author is searched first, so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
