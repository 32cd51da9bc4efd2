/*
 * Builds the shop screen: a ViewPager of two child pages (a tabs fragment, then a list fragment)
 * kept in step with a two-button radio group, plus a points summary. Each resume asks
 * ShopIndexListPage for the points data and the index list. The points response is delivered on
 * the main thread and fills the integral and limit views. The static accessors give the inner
 * adapter and listeners access to the binding and the page list.
 */
package com.dradefen.piano.pianopractice.ui.main;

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

import app.binding.ShopBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.ShopIndexListPage;
import com.dradefen.piano.pianopractice.logic.requestmodel.ShopObtainPointsRequest;
import com.dradefen.piano.pianopractice.ui.shop.ShopListFragment;
import com.dradefen.piano.pianopractice.ui.shop.ShopTabsFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dradefen.piano.pianopractice.base.BaseFragment;

public class ShopFragment extends BaseFragment {
    private ShopBinding binding;
    /**
     * Backs the adapter. Index 0 is ShopTabsFragment and index 1 is ShopListFragment, matching
     * rb_point and rb_paino.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private ShopPagerAdapter pagerAdapter;

    public static ShopBinding getBinding(ShopFragment shopFragment) {
        return shopFragment.binding;
    }

    public static List getFragments(ShopFragment shopFragment) {
        return shopFragment.fragments;
    }

    public class ShopPagerAdapter extends FragmentPagerAdapter {
        @Override
        public Parcelable saveState() {
            return null;
        }

        public ShopPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Pages come from the shared list. FragmentPagerAdapter calls this only when no
            // fragment is already attached for that position.
            return (Fragment) getFragments(ShopFragment.this).get(position);
        }

        @Override
        public int getCount() {
            return getFragments(ShopFragment.this).size();
        }

    }

    private static void ignoreClick(View view) {
    }

    public static ShopFragment newInstance() {
        Bundle fragmentArgs = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        binding = ShopBinding.inflate(inflater, container, false);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new ShopPagerAdapter(getChildFragmentManager());
        ShopTabsFragment tabsFragment = ShopTabsFragment.newInstance();
        ShopListFragment shopListFragment = ShopListFragment.newInstance();
        // Cleared first so a recreated view still has exactly two pages instead of appending two
        // more.
        fragments.clear();
        fragments.add(tabsFragment);
        fragments.add(shopListFragment);
        // The empty listener makes the view take clicks without any action.
        binding.getPoints.setOnClickListener(ShopFragment::ignoreClick);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopPointsResponse(ShopObtainPointsRequest.ShopObtainPointsResponse event) {
        // Values are joined to "" so setText receives text rather than a resource id.
        binding.obtainPointsIntegral.setText("" + event.getIntegral());
        binding.obtainPointsLimit.setText("" + event.getScoreLimit());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    @Override
    public void onResume() {
        // Both requests go out on every resume, so the points summary and list are fetched again
        // each time the shop returns.
        ShopIndexListPage.getIndexListPage().getShopObtainPoints();
        ShopIndexListPage.getIndexListPage().getShopIndexListPage();

        super.onResume();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached here because onCreateView, which creates both the binding and
        // pagerAdapter, has already run.
        binding.viewpager.setAdapter(pagerAdapter);
        // Keep the tab radio buttons and the pager in sync
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 checks rb_point and page 1 checks rb_paino. The radio listener then asks
                // for the page already shown, so the two listeners do not keep switching.
                switch (position) {
                    case 0:
                        getBinding(ShopFragment.this).radioGroup.check(R.id.rb_point);
                        break;
                    case 1:
                        getBinding(ShopFragment.this).radioGroup.check(R.id.rb_paino);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reverse direction: a tapped radio button moves the pager to its page.
                switch (checkedId) {
                    case R.id.rb_point:
                        getBinding(ShopFragment.this).viewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_paino:
                        getBinding(ShopFragment.this).viewpager.setCurrentItem(1);
                        break;
                }
            }
        });
    }
}
