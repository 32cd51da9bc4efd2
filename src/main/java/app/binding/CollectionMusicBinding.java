/*
 * Wraps the collection_music_layout, whose root RelativeLayout is exposed twice, as rootView and
 * as collectionMusic, alongside two child TextViews. bind needs only two lookups, because the root
 * is not searched for, and throws on the first missing child.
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

public final class CollectionMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so getRoot() == collectionMusic for every instance.
   */
  @NonNull
  public final RelativeLayout collectionMusic;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvMusicName;

  private CollectionMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout collectionMusic, @NonNull TextView tvLastTime,
      @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.collectionMusic = collectionMusic;
    this.tvLastTime = tvLastTime;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, which bind casts; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.collection_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionMusicBinding bind(@NonNull View rootView) {
    // The root layout doubles as the collectionMusic view.
    RelativeLayout collectionMusic = (RelativeLayout) rootView;

    // A missing view breaks out of the block with its id left in id.
    int id;
    // Only two ids are checked; if tv_lastTime is absent, tv_musicName is never looked up.
    missingId: {
      id = R.id.tv_lastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_musicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same reference.
      return new CollectionMusicBinding((RelativeLayout) rootView, collectionMusic, tvLastTime,
          tvMusicName);
    }
    // Reached only on a miss, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
