/*
 * Wraps the main_practice_details_layout, exposing its root RelativeLayout and three TextViews as
 * typed, non-null fields. Both inflate overloads pass the inflated tree to bind, which looks up
 * createTime, description and score in that order, then either builds the object or throws naming
 * the first missing id.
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

public final class MainPracticeDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView score;

  private MainPracticeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createTime, @NonNull TextView description, @NonNull TextView score) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.description = description;
    this.score = score;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPracticeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPracticeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the new root; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_practice_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPracticeDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // If description is absent, createTime is found first and score is never searched, so the
    // message names description.
    missingId: {
      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new MainPracticeDetailsBinding((RelativeLayout) rootView, createTime, description,
          score);
    }
    // id is left at the failed lookup, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
