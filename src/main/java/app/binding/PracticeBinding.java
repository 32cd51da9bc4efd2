/*
 * Binds the activity_practice layout, rooted in a ConstraintLayout, to twenty typed references: an
 * ImageView, a Button, a PianoKeyBoard, two ScrollViews, three LinearLayouts, eleven TextViews,
 * and the root itself again as container. The inflate overloads build the tree and hand it to
 * bind. bind resolves the ids in a fixed order and aborts with an exception at the first one that
 * is absent. Otherwise it calls the private constructor once with every reference, and the final
 * fields never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.keyboard.PianoKeyBoard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PracticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCeping;

  @NonNull
  public final TextView btnCloseTips;

  @NonNull
  public final TextView btnDuanluo;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView btnRepeat;

  @NonNull
  public final TextView btnRestart;

  @NonNull
  public final TextView btnShifan;

  /**
   * Not found by id: bind assigns the root itself here, so container and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView frame;

  @NonNull
  public final Button jumpNote;

  @NonNull
  public final PianoKeyBoard keyboard;

  @NonNull
  public final TextView modeToast;

  @NonNull
  public final LinearLayout practiceModeLayout;

  @NonNull
  public final TextView practiceModeText;

  @NonNull
  public final TextView result;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Looked up as a LinearLayout, unlike the layouts whose title_view id is wrapped in
   * TitleLayoutBinding; the expected type comes only from this layout.
   */
  @NonNull
  public final LinearLayout titleView;

  /**
   * The parameter order differs from the field order, with container placed after modeToast.
   * Because eleven parameters are TextViews, a swapped argument would compile without error and
   * bind the wrong view.
   */
  private PracticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCeping, @NonNull TextView btnCloseTips, @NonNull TextView btnDuanluo,
      @NonNull TextView btnPlay, @NonNull TextView btnRepeat, @NonNull TextView btnRestart,
      @NonNull TextView btnShifan, @NonNull TextView frame, @NonNull Button jumpNote,
      @NonNull PianoKeyBoard keyboard, @NonNull TextView modeToast,
      @NonNull ConstraintLayout container, @NonNull LinearLayout practiceModeLayout,
      @NonNull TextView practiceModeText, @NonNull TextView result, @NonNull ScrollView scrollView1,
      @NonNull ScrollView scrollView2, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCeping = btnCeping;
    this.btnCloseTips = btnCloseTips;
    this.btnDuanluo = btnDuanluo;
    this.btnPlay = btnPlay;
    this.btnRepeat = btnRepeat;
    this.btnRestart = btnRestart;
    this.btnShifan = btnShifan;
    this.container = container;
    this.frame = frame;
    this.jumpNote = jumpNote;
    this.keyboard = keyboard;
    this.modeToast = modeToast;
    this.practiceModeLayout = practiceModeLayout;
    this.practiceModeText = practiceModeText;
    this.result = result;
    this.scrollView1 = scrollView1;
    this.scrollView2 = scrollView2;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // The ids are tried in alphabetical order of their names. If both btn_play and result were
      // missing, the message would name btn_play, because the block is left there and result is
      // never checked.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ceping;
      TextView btnCeping = ViewBindings.findChildViewById(rootView, id);
      if (btnCeping == null) {
        break missingId;
      }

      id = R.id.btn_close_tips;
      TextView btnCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTips == null) {
        break missingId;
      }

      id = R.id.btn_duanluo;
      TextView btnDuanluo = ViewBindings.findChildViewById(rootView, id);
      if (btnDuanluo == null) {
        break missingId;
      }

      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      TextView btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      TextView btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_shifan;
      TextView btnShifan = ViewBindings.findChildViewById(rootView, id);
      if (btnShifan == null) {
        break missingId;
      }

      id = R.id.frame;
      TextView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.jump_note;
      Button jumpNote = ViewBindings.findChildViewById(rootView, id);
      if (jumpNote == null) {
        break missingId;
      }

      id = R.id.keyboard;
      PianoKeyBoard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.mode_toast;
      TextView modeToast = ViewBindings.findChildViewById(rootView, id);
      if (modeToast == null) {
        break missingId;
      }

      // Casting the root in the middle of the lookups means a root of the wrong type throws
      // ClassCastException before practice_mode_layout and the later ids are checked, instead of
      // reporting a missing view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.practice_mode_layout;
      LinearLayout practiceModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (practiceModeLayout == null) {
        break missingId;
      }

      id = R.id.practice_mode_text;
      TextView practiceModeText = ViewBindings.findChildViewById(rootView, id);
      if (practiceModeText == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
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

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // title_view is the last id checked; only when it is found does control reach the
      // constructor call.
      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The first argument casts the same root again, so rootView and container are identical. The
      // remaining arguments must follow the constructor's order, with container after modeToast.
      return new PracticeBinding((ConstraintLayout) rootView, btnBack, btnCeping, btnCloseTips,
          btnDuanluo, btnPlay, btnRepeat, btnRestart, btnShifan, frame, jumpNote, keyboard,
          modeToast, container, practiceModeLayout, practiceModeText, result, scrollView1, scrollView2,
          titleLayout, titleView);
    }
    // Reached only through a break; getResourceName turns the failing id into a name of the form
    // package:id/keyboard for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
