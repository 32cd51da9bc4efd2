/*
 * Shows the user's collections in four swipeable pages, with a tab row kept in step with the pager
 * in both directions. onCreate fills the tabItems list and the tab row in the same order, wraps
 * the list in CollectionsTabAdapter and attaches it to the ViewPager2. The back button closes the
 * screen, and the binding is released in onDestroy.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dradefen.piano.pianopractice.R;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.binding.MyCollectionsBinding;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.dradefen.piano.pianopractice.base.BaseFragment;

/**
 * 我的收藏
 */
public class MyCollectionsActivity extends BaseActivity {
    public MyCollectionsBinding binding;
    private CollectionsTabAdapter tabAdapter;
    /**
     * Created empty in the constructor and filled in onCreate; its index order is the page order
     * the adapter serves.
     */
    public List<BaseFragment> tabItems;
    public MyCollectionsActivity() {
        tabItems = new ArrayList<>();
    }

    /**
     * Uses binding, so it is called only after the binding is inflated and set as content in
     * onCreate.
     */
    private void setupHeader() {
        binding.titleBar.tvTitle.setText("我的收藏");
        binding.titleBar.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        binding.titleBar.textBtn.setVisibility(View.VISIBLE);
        binding.titleBar.btnOption.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyCollectionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupHeader();

        // Page order is content, textbook, music, evaluation, matching the four tabs added next;
        // reordering one list without the other would put pages under the wrong tab.
        tabItems.add(new CollectRecordFragment());
        tabItems.add(new CollectTextBookFragment());
        tabItems.add(new CollectMusicFragment());
        tabItems.add(new CollectEvaluationFragment());

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.content)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.textbook)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.music)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.evaluation)));
        binding.tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // A tab tap moves the pager to the same index; reselecting the current tab
                        // lands in the empty onTabReselected.
                        binding.viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }
        );

        // The adapter holds this same list object, so its item count is four once the adds above
        // have run.
        tabAdapter = new CollectionsTabAdapter(this, tabItems);
        binding.titleBar.btnBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        binding.viewPager.setAdapter(tabAdapter);
        binding.viewPager.registerOnPageChangeCallback(
                new ViewPager2.OnPageChangeCallback() {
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
                        // A swipe selects the matching tab; getTabAt(position) relies on a tab
                        // existing for every page index.
                        binding.tabLayout.getTabAt(position).select();
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the activity drops its reference to the inflated views.
        binding = null;
    }

    /**
     * Returns the stored fragment instance for each position rather than creating a new one, and
     * reports the list size as the page count.
     */
    public class CollectionsTabAdapter extends FragmentStateAdapter {
        private List<BaseFragment> items;
        public CollectionsTabAdapter(FragmentActivity fragmentActivity, List<BaseFragment> items) {
            super(fragmentActivity);
            this.items = items;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return this.items.get(position);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }
}
