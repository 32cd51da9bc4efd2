/*
 * Maps the layout_log_person view tree, a RelativeLayout holding a rounded avatar image and four
 * text views, onto public final fields. Construction goes through inflate, which builds the tree
 * and calls bind, or through bind on an existing root. bind resolves the children by id in order
 * and constructs the binding only when every one is present; otherwise it throws an exception
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

public final class LogPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView vermicelli;

  private LogPersonBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView avatar,
      @NonNull TextView introduction, @NonNull TextView nickName, @NonNull TextView status,
      @NonNull TextView vermicelli) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.introduction = introduction;
    this.nickName = nickName;
    this.status = status;
    this.vermicelli = vermicelli;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, so a true attachToParent then requires a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.layout_log_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogPersonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar uses R.id.rv_img. findChildViewById searches only beneath rootView, so another
      // layout reusing that id does not affect this lookup.
      id = R.id.rv_img;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_vermicelli;
      TextView vermicelli = ViewBindings.findChildViewById(rootView, id);
      if (vermicelli == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type fails this cast.
      return new LogPersonBinding((RelativeLayout) rootView, avatar, introduction, nickName,
          status, vermicelli);
    }
    // getResourceName converts the stored id into its resource name for the message; for example,
    // tv_status when nickName was found but status was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
