/*
 * Wraps the my_page_fans_layout layout in a holder with a rounded avatar image and two text views,
 * reachable through getRoot and the public fields. Both inflate variants build the tree and
 * delegate to bind. bind checks the three children in declaration order and throws on the first
 * one absent.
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

public final class MyPageFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView rvAvatar;

  @NonNull
  public final TextView signimmediately;

  @NonNull
  public final TextView tvNickName;

  private MyPageFansBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView rvAvatar,
      @NonNull TextView signimmediately, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.rvAvatar = rvAvatar;
    this.signimmediately = signimmediately;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is a separate step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_page_fans_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageFansBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_avatar;
      RoundImageView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.signimmediately;
      TextView signimmediately = ViewBindings.findChildViewById(rootView, id);
      if (signimmediately == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // All three lookups have succeeded here; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new MyPageFansBinding((RelativeLayout) rootView, rvAvatar, signimmediately,
          tvNickName);
    }
    // Only reachable by break. If rv_avatar exists but signimmediately does not, id is
    // R.id.signimmediately and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
