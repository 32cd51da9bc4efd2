/*
 * Gives typed access to the views of collection_evaluation_layout: the root RelativeLayout and
 * three TextViews, so callers skip repeated id lookups. Either inflate overload creates the tree
 * and hands the root to bind. bind resolves each required child once, throws if one is absent, and
 * otherwise builds an instance whose fields never change after construction.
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

public final class CollectionEvaluationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView evaluationScore;

  @NonNull
  public final TextView lastTime;

  @NonNull
  public final TextView musicName;

  private CollectionEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView evaluationScore,
      @NonNull TextView lastTime, @NonNull TextView musicName) {
    this.rootView = rootView;
    this.container = container;
    this.evaluationScore = evaluationScore;
    this.lastTime = lastTime;
    this.musicName = musicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent still supplies layout
    // params, but inflate then returns the new root rather than the parent, which is what bind
    // needs. Attachment is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.collection_evaluation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionEvaluationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // container is the root itself, not a looked-up child. The cast therefore runs before any
      // lookup, and a root that is not a RelativeLayout fails with ClassCastException rather than
      // the missing-id error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_evaluationScore;
      TextView evaluationScore = ViewBindings.findChildViewById(rootView, id);
      if (evaluationScore == null) {
        break missingId;
      }

      id = R.id.tv_lastTime;
      TextView lastTime = ViewBindings.findChildViewById(rootView, id);
      if (lastTime == null) {
        break missingId;
      }

      id = R.id.tv_musicName;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      return new CollectionEvaluationBinding((RelativeLayout) rootView, container, evaluationScore,
          lastTime, musicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
