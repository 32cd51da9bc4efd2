/*
 * Looks up the seven children of item_favorable and returns them as a typed holder rooted at a
 * ConstraintLayout. Ids come from two R classes: the imported one supplies only content, while
 * every other id and the layout itself go through the fully qualified app R class. bind checks
 * each id in order, stops at the first view it cannot find and throws with that id's resource
 * name; otherwise it builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.auth.R;

public final class ItemFavorableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content and lay1 are both typed as RelativeLayout; the assignment in bind fails with
   * ClassCastException if the layout uses another class for either id.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView expirationTime;

  @NonNull
  public final RelativeLayout lay1;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView num;

  /**
   * Filled from tv_hysy; the field drops the tv_ prefix.
   */
  @NonNull
  public final TextView hysy;

  @NonNull
  public final TextView use;

  private ItemFavorableBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout content,
      @NonNull TextView expirationTime, @NonNull RelativeLayout lay1, @NonNull TextView money,
      @NonNull TextView num, @NonNull TextView hysy, @NonNull TextView use) {
    this.rootView = rootView;
    this.content = content;
    this.expirationTime = expirationTime;
    this.lay1 = lay1;
    this.money = money;
    this.num = num;
    this.hysy = hysy;
    this.use = use;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Unlike the other bindings' roots, this one is a ConstraintLayout, and that is the type
    // callers get back.
    return rootView;
  }

  @NonNull
  public static ItemFavorableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R class because the short name R in this
    // file refers to the imported class.
    View root = inflater.inflate(com.dradefen.piano.pianopractice.R.layout.item_favorable, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavorableBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      // Only this id comes from the imported R class; findChildViewById matches on the integer
      // alone, so it must equal the id given in item_favorable for the lookup to succeed.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Every later id uses the app R class; if money is missing, content, expiration_time and
      // lay_1 are found and the exception names money.
      id = com.dradefen.piano.pianopractice.R.id.expiration_time;
      TextView expirationTime = ViewBindings.findChildViewById(rootView, id);
      if (expirationTime == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.lay_1;
      RelativeLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.tv_hysy;
      TextView hysy = ViewBindings.findChildViewById(rootView, id);
      if (hysy == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.use;
      TextView use = ViewBindings.findChildViewById(rootView, id);
      if (use == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemFavorableBinding((ConstraintLayout) rootView, content, expirationTime, lay1,
          money, num, hysy, use);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
