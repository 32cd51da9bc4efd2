/*
 * Binds a screen layout with a RelativeLayout root and seventeen child references: a play image, a
 * radio group with three radio buttons, four container layouts, two scroll views, a seek bar, four
 * speed text views and a nested title bar binding. Both inflate overloads inflate the layout
 * detached and hand the root to bind. bind resolves each child by id in field order, builds the
 * title binding from its view, and either returns a complete instance or throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StaffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final RadioGroup handGroup;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final RadioButton rbDouble;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Unlike rlBottom, this is a LinearLayout; bind assigns the view under rl_player to this type,
   * so that view must be a LinearLayout or ClassCastException follows.
   */
  @NonNull
  public final LinearLayout rlPlayer;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final RelativeLayout speedLayout;

  /**
   * This is a nested binding built in bind from the view found under title_view, not a view
   * itself.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeed100;

  @NonNull
  public final TextView tvSpeed150;

  @NonNull
  public final TextView tvSpeed50;

  /**
   * The constructor is positional, with many adjacent parameters of the same type, such as the
   * three radio buttons, the two scroll views and the four speed text views. Reordering arguments
   * at the call in bind would still compile but would assign views to the wrong fields.
   */
  private StaffBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView btnPlay,
      @NonNull RadioGroup handGroup, @NonNull RelativeLayout ll, @NonNull RadioButton rbDouble,
      @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight, @NonNull RelativeLayout rlBottom,
      @NonNull LinearLayout rlPlayer, @NonNull ScrollView scrollView1,
      @NonNull ScrollView scrollView2, @NonNull SeekBar seekbar, @NonNull RelativeLayout speedLayout,
      @NonNull TitleLayoutBinding titleLayout, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeed100, @NonNull TextView tvSpeed150, @NonNull TextView tvSpeed50) {
    this.rootLayout = rootLayout;
    this.btnPlay = btnPlay;
    this.handGroup = handGroup;
    this.ll = ll;
    this.rbDouble = rbDouble;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rlBottom = rlBottom;
    this.rlPlayer = rlPlayer;
    this.scrollView1 = scrollView1;
    this.scrollView2 = scrollView2;
    this.seekbar = seekbar;
    this.speedLayout = speedLayout;
    this.titleLayout = titleLayout;
    this.tvSpeed = tvSpeed;
    this.tvSpeed100 = tvSpeed100;
    this.tvSpeed150 = tvSpeed150;
    this.tvSpeed50 = tvSpeed50;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs, rather
    // than parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_staff, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run in field order and stop at the first miss. Example: btn_play through
    // speed_layout all resolve but title_view does not, so id holds title_view,
    // TitleLayoutBinding.bind is never called, and the four speed views are not searched.
    missingId: {
      id = R.id.btn_play;
      // findChildViewById searches the descendants of rootView and yields null for an absent id;
      // the assignment casts to ImageView, so a view of another class here throws
      // ClassCastException instead of the missing-view message.
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.hand_group;
      RadioGroup handGroup = ViewBindings.findChildViewById(rootView, id);
      if (handGroup == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rb_double;
      RadioButton rbDouble = ViewBindings.findChildViewById(rootView, id);
      if (rbDouble == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_player;
      LinearLayout rlPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer == null) {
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

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      RelativeLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // This runs only after titleView was found, so the nested bind always receives a non-null
      // view.
      TitleLayoutBinding titleBinding = TitleLayoutBinding.bind(titleView);

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The three numbered speed views are looked up in the order 100, 150, 50, the same order as
      // the fields and the constructor arguments.
      id = R.id.tv_speed_100;
      TextView tvSpeed100 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed100 == null) {
        break missingId;
      }

      id = R.id.tv_speed_150;
      TextView tvSpeed150 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed150 == null) {
        break missingId;
      }

      id = R.id.tv_speed_50;
      TextView tvSpeed50 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed50 == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong class surfaces as ClassCastException only
      // after all seventeen lookups have passed.
      return new StaffBinding((RelativeLayout) rootView, btnPlay, handGroup, ll, rbDouble, rbLeft,
          rbRight, rlBottom, rlPlayer, scrollView1, scrollView2, seekbar, speedLayout,
          titleBinding, tvSpeed, tvSpeed100, tvSpeed150, tvSpeed50);
    }
    // Only reached through a break, so id always holds the last id assigned before the failed
    // lookup; getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
