/*
 * Binds the activity_voice_test_start view tree, whose root is a RelativeLayout, to typed final
 * fields: text views, image views, linear and frame layouts, two scroll views and an included
 * title layout. inflate builds the tree and always ends by calling bind; bind can also wrap a tree
 * inflated elsewhere. bind resolves eighteen children in a fixed order and turns the included
 * title into a TitleLayoutBinding. It then either builds the instance or throws, naming the first
 * child it could not find. The binding keeps only the references set once in its constructor.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class VoiceTestStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView btnSupportMusic;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ImageView repeatsImg;

  @NonNull
  public final LinearLayout repeatsLayout;

  @NonNull
  public final TextView repeatsText;

  @NonNull
  public final FrameLayout scrollLayout;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final RelativeLayout testLayout;

  @NonNull
  public final TextView titleMusicName;

  @NonNull
  public final TextView titleRealtime;

  /**
   * A nested binding built from the view found under R.id.title_view, so the included title's
   * children are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final TitleLayoutBinding titleBinding;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind, after each argument has been found non-null.
   */
  private VoiceTestStartBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnStart,
      @NonNull TextView btnSupportMusic, @NonNull LinearLayout emptyLayout,
      @NonNull TextView hintText, @NonNull ImageView ivAnim, @NonNull TextView musicName,
      @NonNull LinearLayout progress, @NonNull ImageView repeatsImg,
      @NonNull LinearLayout repeatsLayout, @NonNull TextView repeatsText,
      @NonNull FrameLayout scrollLayout, @NonNull ScrollView scrollView1,
      @NonNull ScrollView scrollView2, @NonNull RelativeLayout testLayout,
      @NonNull TextView titleMusicName, @NonNull TextView titleRealtime,
      @NonNull TitleLayoutBinding titleBinding, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnSupportMusic = btnSupportMusic;
    this.emptyLayout = emptyLayout;
    this.hintText = hintText;
    this.ivAnim = ivAnim;
    this.musicName = musicName;
    this.progress = progress;
    this.repeatsImg = repeatsImg;
    this.repeatsLayout = repeatsLayout;
    this.repeatsText = repeatsText;
    this.scrollLayout = scrollLayout;
    this.scrollView1 = scrollView1;
    this.scrollView2 = scrollView2;
    this.testLayout = testLayout;
    this.titleMusicName = titleMusicName;
    this.titleRealtime = titleRealtime;
    this.titleBinding = titleBinding;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no container LayoutParams and is not attached
   * anywhere.
   */
  @NonNull
  public static VoiceTestStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceTestStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only shapes the LayoutParams; attachment
    // happens in the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice_test_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any ID missing from the inflated layout surfaces as an exception from this call, not as a
    // null field.
    return bind(root);
  }

  @NonNull
  public static VoiceTestStartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // id is reassigned before each of the eighteen lookups, so a break leaves it naming the child
    // that failed, and every child after that is never searched.
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_support_music;
      TextView btnSupportMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportMusic == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.repeatsImg;
      ImageView repeatsImg = ViewBindings.findChildViewById(rootView, id);
      if (repeatsImg == null) {
        break missingId;
      }

      id = R.id.repeatsLayout;
      LinearLayout repeatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatsLayout == null) {
        break missingId;
      }

      id = R.id.repeatsText;
      TextView repeatsText = ViewBindings.findChildViewById(rootView, id);
      if (repeatsText == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      FrameLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.test_layout;
      RelativeLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.title_music_name;
      TextView titleMusicName = ViewBindings.findChildViewById(rootView, id);
      if (titleMusicName == null) {
        break missingId;
      }

      id = R.id.title_realtime;
      TextView titleRealtime = ViewBindings.findChildViewById(rootView, id);
      if (titleRealtime == null) {
        break missingId;
      }

      // The include is found here under R.id.title_view, while ActivityMainImageTextBinding finds
      // its TitleLayoutBinding under R.id.title_layout, so the same nested binding class is fed
      // from a different ID in each layout.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Any exception from TitleLayoutBinding.bind leaves this method directly, and in that case
      // tv_time is never looked up.
      TitleLayoutBinding titleBinding = TitleLayoutBinding.bind(titleView);

      // Checked only after the title layout has been bound, so a missing tv_time is reported only
      // once the nested binding has been built without error.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another type throws
      // ClassCastException even though all children were found.
      return new VoiceTestStartBinding((RelativeLayout) rootView, btnStart, btnSupportMusic,
          emptyLayout, hintText, ivAnim, musicName, progress, repeatsImg, repeatsLayout,
          repeatsText, scrollLayout, scrollView1, scrollView2, testLayout, titleMusicName,
          titleRealtime, titleBinding, tvTime);
    }
    // Example: if every child up to scrollView1 is found but scrollView2 is not, id equals
    // R.id.scrollView2 and the message ends with id/scrollView2; test_layout and all later
    // children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type the other bindings use for a missing view, so
    // one catch covers them all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
