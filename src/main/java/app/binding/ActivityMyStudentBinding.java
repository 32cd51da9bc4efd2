/*
 * Binds the student-list screen layout (我的学生) to typed fields. inflate loads activity_my_student
 * and passes the root to bind. bind collects a sort label, a tab strip, an included title bar and
 * a ViewPager2, then creates the holder. The container field is not a child: it is the root
 * ConstraintLayout itself, so container and getRoot() return the same object. The tab strip and
 * pager are exposed side by side, and callers connect them to each other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dradefen.piano.pianopractice.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的学生
 */
public final class ActivityMyStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under this name because the root carries its own ID
   * in the layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleLayoutBinding titleView;

  /**
   * Pager found under the ID view_page. The field name differs from the ID, so search by ID when
   * editing the XML.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView sort, @NonNull TabLayout tabLayout,
      @NonNull TitleLayoutBinding titleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.sort = sort;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root. Manual addView follows
    // only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStudentBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast rather than searched for, because the lookup checks the root's
      // descendants. This entry can therefore never be reported missing, and a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title binding is built before the pager is checked. If view_page is then missing, the
      // exception discards this nested binding with everything else.
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.view_page;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again here, so the root and container fields both refer to the single
      // ConstraintLayout.
      return new ActivityMyStudentBinding((ConstraintLayout) rootView, container, sort, tabLayout,
          binding_titleView, viewPager);
    }
    // id is the last ID assigned before the break, so the message names exactly the view that
    // failed, for example the tab_layout entry when only the tab strip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
