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

import d.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.binding.MyCollectionsBinding;

import u2.BaseActivity;
import u2.BaseFragment;

/**
 * 我的收藏
 */
public class MyCollectionsActivity extends BaseActivity {
    public MyCollectionsBinding binding;
    private CollectionsTabAdapter tabAdapter;
    /**
     * Filled in onCreate; the order must match the four tabs: content, textbook, music,
     * evaluation.
     */
    public List<BaseFragment> tabItems;
    public MyCollectionsActivity() {
        // Created in the constructor so the list exists before onCreate adds to it.
        tabItems = new ArrayList<>();
    }

    private void setupHeader() {
        binding.titleBar.titleText.setText("我的收藏");
        binding.titleBar.titleText.setTypeface(Typeface.DEFAULT_BOLD);
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightButton.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyCollectionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupHeader();

        tabItems.add(new CollectRecordFragment());
        tabItems.add(new CollectTextBookFragment());
        tabItems.add(new CollectMusicFragment());
        tabItems.add(new CollectEvaluationFragment());

        // Tab order mirrors tabItems; adding or reordering one without the other changes which
        // page each tab opens.
        binding.tabLayout.e(binding.tabLayout.D().D(getString(R.string.content)));
        binding.tabLayout.e(binding.tabLayout.D().D(getString(R.string.textbook)));
        binding.tabLayout.e(binding.tabLayout.D().D(getString(R.string.music)));
        binding.tabLayout.e(binding.tabLayout.D().D(getString(R.string.evaluation)));
        binding.tabLayout.d(
                new TabLayout.f_2() {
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
                }
        );

        tabAdapter = new CollectionsTabAdapter(this, tabItems);
        binding.titleBar.backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        binding.viewPager.setAdapter(tabAdapter);
        binding.viewPager.n(
                new ViewPager2.j_2() {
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
                        // Keeps the selected tab in step with swiped pages.
                        binding.tabLayout.P(position, 0, false);
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the destroyed activity drops its view references.
        binding = null;
    }

    public class CollectionsTabAdapter extends FragmentStateAdapter {
        private List<BaseFragment> items;
        public CollectionsTabAdapter(FragmentActivity fragmentActivity, List<BaseFragment> items) {
            super(fragmentActivity);
            this.items = items;
        }

        @NonNull
        @Override
        public Fragment e(int position) {
            return this.items.get(position);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }
}
