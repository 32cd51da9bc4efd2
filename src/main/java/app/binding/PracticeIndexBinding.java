/*
 * Collects fourteen typed child views of the activity_practice_index layout, whose root is a
 * LinearLayout, into one immutable holder. Either inflate method builds the view tree and hands it
 * to bind. bind looks up each child by id in a fixed order, stops at the first one missing and
 * turns that id into a readable resource name for the exception. The returned object only holds
 * references to views that belong to the given hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class PracticeIndexBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the RelativeLayout roots of the other bindings in this
   * package, and getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnMoreCpjl;

  @NonNull
  public final TextView btnStartParctice;

  @NonNull
  public final TextView btnStartTest;

  @NonNull
  public final LinearLayout cpjlLayout;

  @NonNull
  public final RelativeLayout llCepingjilu;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RelativeLayout practiceLayout;

  @NonNull
  public final ImageView repeatsImg;

  @NonNull
  public final TextView repeatsText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus fourteen views in the same order bind finds them; it is private, so only
   * bind can build an instance.
   */
  private PracticeIndexBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnMoreCpjl, @NonNull TextView btnStartParctice,
      @NonNull TextView btnStartTest, @NonNull LinearLayout cpjlLayout,
      @NonNull RelativeLayout llCepingjilu, @NonNull LinearLayout llVideo,
      @NonNull LinearLayout llVoice, @NonNull RelativeLayout practiceLayout,
      @NonNull ImageView repeatsImg, @NonNull TextView repeatsText,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tv1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMoreCpjl = btnMoreCpjl;
    this.btnStartParctice = btnStartParctice;
    this.btnStartTest = btnStartTest;
    this.cpjlLayout = cpjlLayout;
    this.llCepingjilu = llCepingjilu;
    this.llVideo = llVideo;
    this.llVoice = llVoice;
    this.practiceLayout = practiceLayout;
    this.repeatsImg = repeatsImg;
    this.repeatsText = repeatsText;
    this.titleLayout = titleLayout;
    this.tv1 = tv1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returning the narrower LinearLayout type lets callers use LinearLayout methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static PracticeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters, so the tree is never attached during inflation;
    // attaching follows only when asked.
    View root = inflater.inflate(R.layout.activity_practice_index, parent, false);
    // With attachToParent true, the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeIndexBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup because the throw after the block reads id to name the
      // failure.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more_cpjl;
      TextView btnMoreCpjl = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreCpjl == null) {
        break missingId;
      }

      id = R.id.btn_start_parctice;
      TextView btnStartParctice = ViewBindings.findChildViewById(rootView, id);
      if (btnStartParctice == null) {
        break missingId;
      }

      id = R.id.btn_start_test;
      TextView btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.cpjl_layout;
      LinearLayout cpjlLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpjlLayout == null) {
        break missingId;
      }

      id = R.id.ll_cepingjilu;
      // The result is assigned to a declared widget type, so a child with this id but another
      // class throws ClassCastException here rather than breaking out.
      RelativeLayout llCepingjilu = ViewBindings.findChildViewById(rootView, id);
      if (llCepingjilu == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.practice_layout;
      RelativeLayout practiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (practiceLayout == null) {
        break missingId;
      }

      id = R.id.repeatsImg;
      ImageView repeatsImg = ViewBindings.findChildViewById(rootView, id);
      if (repeatsImg == null) {
        break missingId;
      }

      id = R.id.repeatsText;
      TextView repeatsText = ViewBindings.findChildViewById(rootView, id);
      if (repeatsText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new PracticeIndexBinding((LinearLayout) rootView, btnBack, btnMoreCpjl,
          btnStartParctice, btnStartTest, cpjlLayout, llCepingjilu, llVideo, llVoice,
          practiceLayout, repeatsImg, repeatsText, titleLayout, tv1, tvTitle);
    }
    // Example: if tv1 is absent, the twelve lookups before it pass, id is R.id.tv1 at the break,
    // and the message names tv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
