/*
 * Wraps the main_music_item_layout, whose root is a LinearLayout, exposing it and three children
 * as typed fields. bind checks the three ids in order and either constructs the object or throws a
 * NullPointerException naming the first missing id; both inflate overloads feed their freshly
 * built tree into bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

public final class MainMusicItemBinding implements ViewBinding {
  /**
   * A LinearLayout here, unlike a RelativeLayout root, so getRoot and the cast in bind use that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivMusicCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvLabel;

  private MainMusicItemBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivMusicCover,
      @NonNull TextView tvBookName, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivMusicCover = ivMusicCover;
    this.tvBookName = tvBookName;
    this.tvLabel = tvLabel;
  }

  /**
   * Callers get a LinearLayout without casting, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_music_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMusicItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Order is iv_music_cover, tv_book_name, tv_label; the first one absent is the one reported.
    missingId: {
      id = R.id.iv_music_cover;
      RoundImageView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCover == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MainMusicItemBinding((LinearLayout) rootView, ivMusicCover, tvBookName, tvLabel);
    }
    // id holds the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
