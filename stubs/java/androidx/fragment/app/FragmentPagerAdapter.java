// Stands in for androidx.fragment.app.FragmentPagerAdapter: ViewPager pages that are fragments, added to the
// pager (by its id) through the given FragmentManager, detached when they leave the kept range and
// attached again when they come back.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
        Fragment fragment = getItem(position);
        if (fragment.isAdded()) {
            mFragmentManager.beginTransaction().attach(fragment).commitNow();
        } else {
            mFragmentManager.beginTransaction()
                    .add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position)
                    .commitNow();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mFragmentManager.beginTransaction().detach((Fragment) object).commitNow();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
