/*
 * Shows the user's students on two ViewPager2 pages, a list and a ranking, switched by a two-tab
 * TabLayout that stays in step with swipes in both directions. A sort popup, opened from the sort
 * view, sets the same category on both fragments. A title-bar button opens the more-settings
 * screen. The popup callbacks and the pager adapter share the fragments list, so index 0 must stay
 * a PupilListFragment and index 1 a PupilRankFragment.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.personal.fragment.PupilListFragment;
import com.dradefen.piano.pianopractice.ui.personal.fragment.PupilRankFragment;
import com.dradefen.piano.pianopractice.ui.personal.view.SortTypePopup;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityMyStudentBinding;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class MyStudentActivity extends BaseActivity {
    private ActivityMyStudentBinding binding;

    private StudentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private SortTypePopup popupWindow;
    /**
     * Holds the last sort position picked in the popup, not a tab index. It starts at 0, the
     * fragments' first category, and preselects that entry each time the popup opens.
     */
    private int currentTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyStudentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Asks for dark status-bar icons; when no controller is returned, the bar is left as it
        // is.
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(true);
        }
        binding.titleView.tvTitle.setText(R.string.my_student);
        binding.titleView.textBtn.setText("···");
        binding.titleView.textBtn.setTextSize(18);
        binding.titleView.textBtn.setVisibility(View.VISIBLE);
        binding.titleView.textBtn.setOnClickListener(this::openSettings);
        fragments = new ArrayList<>();
        fragments.add(new PupilListFragment());
        fragments.add(new PupilRankFragment());
        // After a recreation, the fragment manager may already hold instances of these two
        // classes. Swapping them in keeps the list pointing at those instances, so the popup's
        // setCategory calls reach them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof PupilListFragment) {
                fragments.set(0, restored);
            } else if (restored instanceof PupilRankFragment) {
                fragments.set(1, restored);
            }
        }
        // Tab order must match fragment order: tab 0 goes with the list page and tab 1 with the
        // ranking page.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.this_week)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.accumulate)));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab pages to the same index.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        pagerAdapter = new StudentPagerAdapter(this, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Moves the indicator without animation, then selects the tab only if it is not
                // already selected. Selecting it fires onTabSelected, which sets the page that is
                // already current, so no new page change follows.
                binding.tabLayout.setScrollPosition(position, 0, false);
                TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }
        });
        binding.titleView.btnBack.setOnClickListener(this::onBackClick);
        binding.sort.setOnClickListener(this::showPopup);
        initPopupWindow();
    }

    private void initPopupWindow() {
        popupWindow = new SortTypePopup(this, R.layout.popwindows_layout);
        popupWindow.setOnSortTypeListener(new SortTypePopup.OnSortTypeListener() {
            @Override
            public void onSelected(int position) {
                // Sort position p becomes category p + 1 on both fragments, so the first entry (0)
                // sets category 1. The casts rely on the fragment order set in onCreate.
                currentTab = position;
                ((PupilListFragment) fragments.get(0)).setCategory(position + 1);
                ((PupilRankFragment) fragments.get(1)).setCategory(position + 1);
            }

            @Override
            public void onDismiss() {
                // Restores the main background that showPopup dimmed.
                binding.container.setBackground(new ColorDrawable(getColor(R.color.main_bg)));
            }
        });
    }

    private void openSettings(View v) {
        Intent intent = new Intent(this, MyStudentMoreSettingActivity.class);
        startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void showPopup(View v) {
        // Preselects the last chosen sort entry, then dims the container until the popup's
        // onDismiss restores it.
        popupWindow.setSelection(currentTab);
        popupWindow.setOffset(400);
        popupWindow.showAt(binding.titleView.tvTitle);
        binding.container.setBackground(new ColorDrawable(getColor(R.color.translucent_color)));
    }

    public class StudentPagerAdapter extends FragmentStateAdapter {
        /**
         * The same list object that onCreate fills, so the adapter and the popup callbacks see the
         * same instances.
         */
        private List<Fragment> fragments;

        public StudentPagerAdapter(FragmentActivity fragmentActivity, List<Fragment> fragment) {
            super(fragmentActivity);
            this.fragments = fragment;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prepared instance at that position; the count is the list size, which is
            // 2 here.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
