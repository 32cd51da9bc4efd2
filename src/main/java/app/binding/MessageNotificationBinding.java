/*
 * Binds the message-notification row layout to typed fields. inflate loads
 * layout_message_notification and passes the root to bind. bind finds the content and name texts,
 * two plain images, a rounded avatar and a value text, then builds the holder. Several IDs are
 * written with the fully qualified app R class, while the layout for content uses the imported R.
 * The fields are final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.mobile.auth.R;

/**
 * Message notification layout
 */
public final class MessageNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightImage;

  /**
   * Avatar found under rv_avatar and typed as the library's RoundImageView.
   */
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TextView value;

  /**
   * Takes the six children in the same order bind checks them, plus the LinearLayout root.
   */
  private MessageNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView name, @NonNull ImageView rightImage, @NonNull RoundImageView avatar,
      @NonNull ImageView typeImage, @NonNull TextView value) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
    this.rightImage = rightImage;
    this.avatar = avatar;
    this.typeImage = typeImage;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is written with the fully qualified app R class. Inflation is unattached, so
    // the returned root is the row itself, and manual attachment needs a non-null parent.
    View root = inflater.inflate(com.dradefen.piano.pianopractice.R.layout.layout_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNotificationBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // content is looked up first, so if it and any later view are both absent, content is the
      // one reported.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // From here on each ID is taken from the app's R class by full name.
      id = com.dradefen.piano.pianopractice.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.right_img;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.rv_avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // typeImage and rightImage are both plain ImageView; they differ only by ID, type_img versus
      // right_img.
      id = com.dradefen.piano.pianopractice.R.id.type_img;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching getRoot's return type.
      return new MessageNotificationBinding((LinearLayout) rootView, content, name, rightImage,
          avatar, typeImage, value);
    }
    // getResourceName resolves whichever R the failing ID came from into its package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
