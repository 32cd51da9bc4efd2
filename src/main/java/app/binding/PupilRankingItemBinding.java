/*
 * Binds the item_pupil_ranking layout, rooted in a RelativeLayout, to six TextViews and a
 * RoundImageView. The inflate overloads build the tree and pass it to bind. bind finds each child
 * by id in a fixed order and then calls the private constructor. If any id is absent, it throws
 * and names that id, so a returned binding always has all seven references set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PupilRankingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dynamics;

  @NonNull
  public final TextView index;

  /**
   * Several field names differ from their ids: musicName comes from tv_music, rank from tv_rank,
   * score from tv_score and userName from tv_user_name. When editing the layout, search for the
   * id, not the field name.
   */
  @NonNull
  public final TextView musicName;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RoundImageView userImage;

  /**
   * Six of the parameters are TextViews, so the call in bind must keep this exact order; a swap
   * would compile and show, say, the score in the rank view.
   */
  private PupilRankingItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dynamics,
      @NonNull TextView index, @NonNull TextView musicName, @NonNull TextView rank,
      @NonNull TextView score, @NonNull TextView userName, @NonNull RoundImageView userImage) {
    this.rootView = rootView;
    this.dynamics = dynamics;
    this.index = index;
    this.musicName = musicName;
    this.rank = rank;
    this.score = score;
    this.userName = userName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupilRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupilRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; with attachToParent true it must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_pupil_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupilRankingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // The order is dynamics, index, tv_music, tv_rank, tv_score, tv_user_name, user_image, and
      // the first id that is absent ends the search.
      id = R.id.dynamics;
      TextView dynamics = ViewBindings.findChildViewById(rootView, id);
      if (dynamics == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_image;
      RoundImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new PupilRankingItemBinding((RelativeLayout) rootView, dynamics, index, musicName,
          rank, score, userName, userImage);
    }
    // Example: if tv_score is absent, dynamics through tv_rank have already been found and id
    // holds R.id.tv_score, so the message ends with a name of the form package:id/tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
