/*
 * Binds the layout_practice_record view tree, a RelativeLayout holding a LinearLayout, an
 * ImageView and four text views, to typed final fields. Callers get an instance from inflate,
 * which always finishes by calling bind, or from bind on a tree inflated elsewhere. bind resolves
 * six children in a fixed order and stops at the first one missing, throwing with its resource
 * name. Otherwise it passes all six, together with the root, to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class LayoutPracticeRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView privacy;

  @NonNull
  public final TextView tvEvaluationScore;

  @NonNull
  public final TextView type;

  /**
   * All seven references are set here and never reassigned, so a binding stays tied to the single
   * view tree it was built from.
   */
  private LayoutPracticeRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createTime, @NonNull TextView musicName, @NonNull LinearLayout nameLayout,
      @NonNull ImageView privacy, @NonNull TextView tvEvaluationScore, @NonNull TextView type) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.musicName = musicName;
    this.nameLayout = nameLayout;
    this.privacy = privacy;
    this.tvEvaluationScore = tvEvaluationScore;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPracticeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPracticeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent, if given, only decides the LayoutParams; the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_practice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPracticeRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Each miss breaks out with id still set to the failing ID; only when all six lookups succeed
    // is the return reached.
    missingId: {
      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.musicName;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.privacy;
      ImageView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      // The same ID name is looked up by ItemTrackRecordBinding, but each lookup searches only
      // beneath its own root, so the two bindings never share a view.
      id = R.id.tv_evaluationScore;
      TextView tvEvaluationScore = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationScore == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Only here is the root cast to RelativeLayout, so a different root type fails with
      // ClassCastException after all six children were found.
      return new LayoutPracticeRecordBinding((RelativeLayout) rootView, createTime, musicName,
          nameLayout, privacy, tvEvaluationScore, type);
    }
    // Example: if createTime, musicName and name_layout are found but privacy is not, id equals
    // R.id.privacy, and the message carries its full name, ending in id/privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
