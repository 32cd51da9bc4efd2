/*
 * Binds the music_list_item row: a RelativeLayout root with a LinearLayout, two TextViews behind
 * the btn_ceping and btn_shifan ids, and three more text fields. inflate creates the row,
 * optionally adds it to a parent, and calls bind. bind resolves the six children by id in a fixed
 * order. It either returns a fully populated binding or throws a NullPointerException carrying the
 * first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class MusicListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Backed by the btn_ceping id and declared as a TextView, so the layout must give that id to a
   * TextView or one of its subclasses.
   */
  @NonNull
  public final TextView testButton;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Backed by the btn_shifan id; the same TextView type rule applies.
   */
  @NonNull
  public final TextView practiceButton;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  private MusicListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView testButton,
      @NonNull LinearLayout buttonLayout, @NonNull TextView practiceButton,
      @NonNull TextView authorText, @NonNull TextView nameText, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.testButton = testButton;
    this.buttonLayout = buttonLayout;
    this.practiceButton = practiceButton;
    this.authorText = authorText;
    this.nameText = nameText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the row is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent lets the row's width and height attributes become layout params. The
    // inflater itself never attaches the view, because attachToParent is applied by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.music_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicListItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are tried in the order btn_ceping, btn_layout, btn_shifan, tv_author, tv_name,
      // tv_number. If both btn_shifan and tv_number are missing, the message names btn_shifan.
      id = R.id.btn_ceping;
      TextView testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.btn_shifan;
      TextView practiceButton = ViewBindings.findChildViewById(rootView, id);
      if (practiceButton == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The positional arguments must line up with the constructor. Five of them are TextViews, so
      // a swapped pair compiles but binds the wrong view. The cast needs a RelativeLayout root.
      return new MusicListItemBinding((RelativeLayout) rootView, testButton, buttonLayout,
          practiceButton, authorText, nameText, numberText);
    }
    // id still holds the lookup that failed, so the message names exactly one view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
