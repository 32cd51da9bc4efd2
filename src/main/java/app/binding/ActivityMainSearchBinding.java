/*
 * Wraps the activity_main_search layout, giving typed, non-null fields for its root RelativeLayout
 * and twelve child views so callers do not repeat lookups. Either inflate overload builds the view
 * tree and passes it to bind, or callers call bind on a tree that already exists. bind looks up
 * each child id in a fixed order and either builds the object through the private constructor or
 * throws on the first id it cannot find. Once built, the object keeps the same view references for
 * its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class ActivityMainSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the cast in bind fixes its type as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout lay;

  @NonNull
  public final RelativeLayout lay1;

  @NonNull
  public final RecyclerView reMusic;

  @NonNull
  public final RecyclerView reSearch;

  @NonNull
  public final RecyclerView reTvTextbooks;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final TextView textBtn;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvTextbooks;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull EditText etSearch, @NonNull ImageView ivDelete, @NonNull LinearLayout lay,
      @NonNull RelativeLayout lay1, @NonNull RecyclerView reMusic, @NonNull RecyclerView reSearch,
      @NonNull RecyclerView reTvTextbooks, @NonNull RelativeLayout search,
      @NonNull TextView textBtn, @NonNull TextView tvMusic, @NonNull TextView tvTextbooks) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.lay = lay;
    this.lay1 = lay1;
    this.reMusic = reMusic;
    this.reSearch = reSearch;
    this.reTvTextbooks = reTvTextbooks;
    this.search = search;
    this.textBtn = textBtn;
    this.tvMusic = tvMusic;
    this.tvTextbooks = tvTextbooks;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_main_search, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run top to bottom and stop at the first miss, so if both et_search and lay are
    // absent, only et_search is reported, because btn_back passed first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.lay;
      LinearLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.lay1;
      RelativeLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.re_music;
      RecyclerView reMusic = ViewBindings.findChildViewById(rootView, id);
      if (reMusic == null) {
        break missingId;
      }

      id = R.id.re_search;
      RecyclerView reSearch = ViewBindings.findChildViewById(rootView, id);
      if (reSearch == null) {
        break missingId;
      }

      id = R.id.re_tv_textbooks;
      RecyclerView reTvTextbooks = ViewBindings.findChildViewById(rootView, id);
      if (reTvTextbooks == null) {
        break missingId;
      }

      id = R.id.search;
      RelativeLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.text_btn;
      TextView textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_textbooks;
      TextView tvTextbooks = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbooks == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a RelativeLayout, even when
      // every child was found.
      return new ActivityMainSearchBinding((RelativeLayout) rootView, btnBack, etSearch, ivDelete,
          lay, lay1, reMusic, reSearch, reTvTextbooks, search, textBtn, tvMusic, tvTextbooks);
    }
    // Reached only through a break, with id still holding the failing lookup; getResourceName
    // turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
