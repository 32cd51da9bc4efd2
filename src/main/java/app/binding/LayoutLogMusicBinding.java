/*
 * Binds the layout_log_music layout, with a LinearLayout root, to a rounded image and three text
 * views for book, maker and piece names. The inflate overloads build the tree and call bind.
 * Callers with an existing root can call bind directly. bind requires all four children and
 * throws, naming the first missing id, rather than returning a partial binding.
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

public final class LayoutLogMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView rvImg;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvMusicMaker;

  @NonNull
  public final TextView tvMusicName;

  private LayoutLogMusicBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView rvImg,
      @NonNull TextView tvBookName, @NonNull TextView tvMusicMaker,
      @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.rvImg = rvImg;
    this.tvBookName = tvBookName;
    this.tvMusicMaker = tvMusicMaker;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with default layout params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is added to parent only by the
    // addView below.
    View root = inflater.inflate(R.layout.layout_log_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogMusicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Ids are tried in field order: rv_img, tv_bookName, tv_musicMaker, then tv_musicName. The
    // first null result decides which name appears in the error.
    missingId: {
      id = R.id.rv_img;
      RoundImageView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      // Example: if rv_img exists but tv_bookName does not, id is R.id.tv_bookName at the break.
      // The remaining two lookups are skipped.
      id = R.id.tv_bookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_musicMaker;
      TextView tvMusicMaker = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMaker == null) {
        break missingId;
      }

      id = R.id.tv_musicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new LayoutLogMusicBinding((LinearLayout) rootView, rvImg, tvBookName, tvMusicMaker,
          tvMusicName);
    }
    // getResourceName turns the id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
