/*
 * Binds the activity_organization_authentication layout, a ConstraintLayout root with director and
 * phone-number EditTexts, a director ImageView, a submit TextView, an upload FrameLayout and an
 * included title view. inflate builds the tree and calls bind, which resolves each child by id in
 * a fixed order. The title view is wrapped in its own TitleLayoutBinding, so its inner views are
 * reached through that nested object rather than through fields here. An instance exists only if
 * every lookup, including the nested bind, succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class OrganizationAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText directorEdit;

  @NonNull
  public final ImageView directorImg;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final TextView submit;

  @NonNull
  public final FrameLayout uploadLayout;

  /**
   * Holds a nested binding, not a view; its root is the child with id title_view under this
   * layout's root.
   */
  @NonNull
  public final TitleLayoutBinding titleView;

  /**
   * Parameter order differs from lookup order, with uploadLayout before titleView, so any change
   * must be matched in the call at the end of bind.
   */
  private OrganizationAuthenticationBinding(@NonNull ConstraintLayout rootView,
       @NonNull EditText directorEdit, @NonNull ImageView directorImg,
       @NonNull EditText phoneNumberEdit, @NonNull TextView submit,
       @NonNull FrameLayout uploadLayout, @NonNull TitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.directorEdit = directorEdit;
    this.directorImg = directorImg;
    this.phoneNumberEdit = phoneNumberEdit;
    this.submit = submit;
    this.uploadLayout = uploadLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganizationAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizationAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. attachToParent true adds it explicitly and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_organization_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizationAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view is reported by its resource name.
    int id;
    missingId: {
      // If several ids are absent, the first in the order director_edit, director_img,
      // phone_number_edit, submit, title_view, upload_layout is the one reported.
      id = R.id.director_edit;
      EditText directorEdit = ViewBindings.findChildViewById(rootView, id);
      if (directorEdit == null) {
        break missingId;
      }

      id = R.id.director_img;
      ImageView directorImg = ViewBindings.findChildViewById(rootView, id);
      if (directorImg == null) {
        break missingId;
      }

      id = R.id.phone_number_edit;
      EditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The title view gets its own TitleLayoutBinding as soon as it is found, before upload_layout
      // is looked up.
      id = R.id.title_view;
      // Taken as a plain View because it is only passed on to TitleLayoutBinding.bind, not stored
      // directly.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates straight out, rather than through
      // the missing-id path below.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.upload_layout;
      FrameLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new OrganizationAuthenticationBinding((ConstraintLayout) rootView, directorEdit,
          directorImg, phoneNumberEdit, submit, uploadLayout, binding_titleView);
    }
    // For example, if submit is absent, the three earlier lookups succeed, the title view is never
    // bound, and submit's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
