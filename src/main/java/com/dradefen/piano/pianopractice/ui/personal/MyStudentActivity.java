package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.d1_2;
import androidx.core.view.p0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.personal.fragment.PupilListFragment;
import com.dradefen.piano.pianopractice.ui.personal.fragment.PupilRankFragment;
import com.dradefen.piano.pianopractice.ui.personal.view.SortTypePopup;
import com.google.android.material.tabs.TabLayout;

import d.e0_2;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityMyStudentBinding;

import base.BaseActivity;

/**
 * Two tabs, this week and accumulated, are backed by PupilListFragment and PupilRankFragment in a
 * ViewPager2. Tab selection and page changes are kept in step in both directions.
 */
public class MyStudentActivity extends BaseActivity {
    private ActivityMyStudentBinding binding;

    private StudentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private SortTypePopup popupWindow;
    /**
     * Holds the last sort position picked in the popup, not a tab index. It starts at 1 and
     * preselects that entry each time the popup opens.
     */
    private int currentTab = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyStudentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        d1_2 controller = p0_2.B0(getWindow().getDecorView());
        if (controller != null) {
            controller.i(true);
        }
        binding.titleView.tvTitle.setText(R.string.my_student);
        binding.titleView.tvRight.setText("···");
        binding.titleView.tvRight.setTextSize(18);
        binding.titleView.tvRight.setVisibility(View.VISIBLE);
        binding.titleView.tvRight.setOnClickListener(this::openSettings);
        // Order matters. Index 0 must be PupilListFragment and index 1 PupilRankFragment, because
        // the sort listener casts by index and tab positions map to these pages.
        fragments = new ArrayList<>();
        fragments.add(new PupilListFragment());
        fragments.add(new PupilRankFragment());
        binding.tabLayout.e(binding.tabLayout.D().D(getString(R.string.this_week)));
        binding.tabLayout.e(binding.tabLayout.D().D(getString(R.string.accumulate)));
        binding.tabLayout.d(new TabLayout.f_2() {
            @Override
            public void a(TabLayout.i_2 tab) {

            }

            @Override
            public void b(TabLayout.i_2 tab) {
                binding.viewPager.setCurrentItem(tab.k());
            }

            @Override
            public void c(TabLayout.i_2 tab) {

            }
        });
        pagerAdapter = new StudentPagerAdapter(this, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.n(new ViewPager2.j_2() {
            @Override
            public void a(int state) {
                super.a(state);
            }

            @Override
            public void b(int position, float positionOffset, int positionOffsetPixels) {
                super.b(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void c(int position) {
                super.c(position);
                binding.tabLayout.P(position, 0, false);
            }
        });
        binding.titleView.ivBack.setOnClickListener(this::onBackClick);
        binding.sort.setOnClickListener(this::showPopup);
        initPopupWindow();
    }

    private void initPopupWindow() {
        popupWindow = new SortTypePopup(this, R.layout.popwindows_layout);
        popupWindow.setOnSortTypeListener(new SortTypePopup.OnSortTypeListener() {
            @Override
            public void onSelected(int position) {
                // The popup position is zero-based while categories start at one, so position 0
                // becomes category 1. Both fragments always receive the same category.
                currentTab = position;
                ((PupilListFragment) fragments.get(0)).setCategory(position + 1);
                ((PupilRankFragment) fragments.get(1)).setCategory(position + 1);
            }

            @Override
            public void onDismiss() {
                // Undoes the dimmed background set in showPopup.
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
        // Preselects the last choice, then anchors the popup under the title with a 400 px offset
        // and dims the background behind it.
        popupWindow.setSelectedPosition(currentTab);
        popupWindow.setOffset(400);
        popupWindow.showAt(binding.titleView.tvTitle);
        binding.container.setBackground(new ColorDrawable(getColor(R.color.translucent_color)));
    }

    /**
     * Hands out the prebuilt fragment instances from the list instead of creating new ones, and
     * its count is the list size.
     */
    public class StudentPagerAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        public StudentPagerAdapter(FragmentActivity fragmentActivity, List<Fragment> fragment) {
            super(fragmentActivity);
            this.fragments = fragment;
        }

        @e0_2
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
