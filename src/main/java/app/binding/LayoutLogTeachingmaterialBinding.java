/*
 * Binds layout_log_teachingmaterial, a LinearLayout row with a rounded cover image and three text
 * views, to typed fields. inflate creates the views and hands the root to bind. bind finds each
 * child by id and throws, naming the first one that is absent; otherwise it returns a binding
 * whose fields reference those exact views.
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

public final class LayoutLogTeachingmaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView cover;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView count;

  private LayoutLogTeachingmaterialBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView cover, @NonNull TextView author, @NonNull TextView bookName,
      @NonNull TextView count) {
    this.rootView = rootView;
    this.cover = cover;
    this.author = author;
    this.bookName = bookName;
    this.count = count;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogTeachingmaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogTeachingmaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_log_teachingmaterial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogTeachingmaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover image is looked up by R.id.rv_img, the same id LogPersonBinding uses for its
      // avatar. Each binding searches only beneath its own root, so the shared id does not clash.
      id = R.id.rv_img;
      RoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.tv_bookName;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      return new LayoutLogTeachingmaterialBinding((LinearLayout) rootView, cover, author, bookName,
          count);
    }
    // Reached only after a break, when id names the failed lookup; for example, R.id.tv_bookName
    // when author was found but bookName was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
