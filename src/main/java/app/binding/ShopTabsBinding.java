/*
 * Binds the views of the fragment_shop_tabs layout. inflate builds the view tree and passes its
 * root to bind. bind looks up the tab radio group and the view pager by id and throws if either is
 * absent. The resulting binding keeps the root and both children in final fields, so callers use
 * them without further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.viewpager.widget.ViewPager;

import com.dradefen.piano.pianopractice.R;

/** Binding for fragment_shop_tabs, the layout of the shop tabs. */
public final class ShopTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final ViewPager viewPager;

  private ShopTabsBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup tabGroup,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabGroup = tabGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent by hand, so the parent still
    // supplies layout params. With attachToParent true the parent must not be null, since
    // parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_shop_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the missing view's
    // id, so the error names exactly that view. For example, a layout without view_pager reports
    // view_pager's resource name.
    missingId: {
      id = R.id.tab_group;
      RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root makes this cast throw
      // ClassCastException.
      return new ShopTabsBinding((LinearLayout) rootView, tabGroup, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
