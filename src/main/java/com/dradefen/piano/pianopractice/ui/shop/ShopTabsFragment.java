/*
 * Hosts three product-list pages in a ViewPager and keeps them in step with a row of three radio
 * buttons: swiping to a page checks the matching button, and checking a button moves the pager to
 * its page. The pages are created once in onCreateView and stored in the fragments list, which
 * TabsAdapter serves by position. The listeners are wired in onViewCreated, after the view exists.
 * The mapping is 0 to shop_index_selected, 1 to shop_index_concert and 2 to shop_index_free. It is
 * written out in both listeners, so both must change together.
 */
package com.dradefen.piano.pianopractice.ui.shop;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dradefen.piano.pianopractice.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.binding.ShopTabsBinding;

import com.dradefen.piano.pianopractice.base.BaseFragment;

public class ShopTabsFragment extends BaseFragment {
    private ShopTabsBinding binding;
    private TabsAdapter tabsAdapter;
    /**
     * Page fragments in tab order; TabsAdapter reads from this list, so its size is the page
     * count.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    public static ShopTabsFragment newInstance() {
        Bundle args = new Bundle();
        ShopTabsFragment fragment = new ShopTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isEventBusEnabled() {
        // This fragment has no subscriber methods, so event delivery is off.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 复用已创建的视图
        if (binding != null) {
            // A view can have only one parent, so a reused root is detached from its old container
            // before it is returned.
            ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(binding.getRoot());
            }
            return binding.getRoot();
        }

        binding = ShopTabsBinding.inflate(inflater, container, false);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        tabsAdapter = new TabsAdapter(getChildFragmentManager());

        // newInstance takes no arguments, so the three pages differ only by their position in the
        // list.
        ShopListFragment fragmentSelected = ShopListFragment.newInstance();
        ShopListFragment fragmentConcert = ShopListFragment.newInstance();
        ShopListFragment fragmentFree = ShopListFragment.newInstance();

        // Clearing first keeps the list at exactly three entries whenever this branch builds the
        // view again.
        fragments.clear();
        fragments.add(fragmentSelected);
        fragments.add(fragmentConcert);
        fragments.add(fragmentFree);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.viewPager.setAdapter(tabsAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The two listeners do not loop, because checking an already-checked button does
                // not fire the RadioGroup listener and selecting the current page again does not
                // fire onPageSelected. For example, swiping to page 1 checks shop_index_concert,
                // whose listener then calls setCurrentItem(1) on the page that is already current.
                switch (position) {
                    case 0:
                        binding.tabGroup.check(R.id.shop_index_selected);
                        break;
                    case 1:
                        binding.tabGroup.check(R.id.shop_index_concert);
                        break;
                    case 2:
                        binding.tabGroup.check(R.id.shop_index_free);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        binding.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.shop_index_selected:
                        binding.viewPager.setCurrentItem(0);
                        break;
                    case R.id.shop_index_concert:
                        binding.viewPager.setCurrentItem(1);
                        break;
                    case R.id.shop_index_free:
                        binding.viewPager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public class TabsAdapter extends FragmentPagerAdapter {
        public TabsAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in onCreateView each time rather than building a new
            // one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // 不保存页面状态
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
