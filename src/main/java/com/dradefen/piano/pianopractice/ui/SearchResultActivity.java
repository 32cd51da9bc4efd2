/*
 * Shows search results in four swipeable tabs (music, content, textbook, user) and lets the user
 * search again from the same screen. A query from the launching intent or the search box goes to
 * LogicHomeLog.GetFindFirstAll. The answer comes back later as a HomeLogEvent on the default
 * EventBus, which this activity joins in onCreate and leaves in onDestroy. Each matching event
 * refreshes every tab fragment, and a successful one may bring the first non-empty tab forward.
 */
package com.dradefen.piano.pianopractice.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.SearchResultBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicHomeLog;
import com.dradefen.piano.pianopractice.ui.personal.fragment.ContentListFragment;
import com.dradefen.piano.pianopractice.ui.personal.fragment.MusicListFragment;
import com.dradefen.piano.pianopractice.ui.personal.fragment.PersonListFragment;
import com.dradefen.piano.pianopractice.ui.personal.fragment.TeachingListFragment;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.dradefen.piano.pianopractice.base.BaseFragment;

public class SearchResultActivity extends BaseActivity {

    private SearchResultBinding binding;

    private ResultPagerAdapter pagerAdapter;
    /**
     * One fragment per tab, in the same order the tabs are added below. The same list object goes
     * to the adapter, so index i is both tab i and page i.
     */
    private List<BaseFragment> fragments;

    /**
     * Holds the latest query. It is overwritten with the box contents on every search attempt,
     * including empty ones.
     */
    public String searchText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventBus.getDefault().register(this);

        binding.backButton.setOnClickListener(this::onBackClicked);

        fragments = new ArrayList<>();
        fragments.add(new MusicListFragment());
        fragments.add(new ContentListFragment());
        fragments.add(new TeachingListFragment());
        fragments.add(new PersonListFragment());

        // Tab order must match the fragments list, because position is the only link between a tab
        // and its page.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.music)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.content)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.textbook)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.user)));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager. When the pager caused the selection it is
                // already on that page, so no loop starts.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        pagerAdapter = new ResultPagerAdapter(this, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab strip in step when the user swipes. Selecting the tab that is
                // already selected reports a reselect, not onTabSelected, which stops the two
                // listeners from bouncing.
                binding.tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

        binding.textButton.setOnClickListener(this::onSearchClicked);
        binding.searchInput.setOnKeyListener(this::onSearchKey);


        // The "text" extra supplies the first query, which is shown in the box and searched
        // immediately.
        searchText = getIntent().getStringExtra("text");
        binding.searchInput.setText(searchText);
        LogicHomeLog.getInstance().GetFindFirstAll(searchText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onHomeLogEvent(LogicHomeLog.HomeLogEvent event) {
        // Only events with id 5 are handled. The fragments are refreshed whatever the outcome;
        // code 200 with isF set then picks a tab, and any other code shows event.msg.
        if (event.id == 5) {
            refreshFragments();
            if(event.code == 200){
                if (event.isF) {
                    showResultTab(event);
                }
            } else {
                Toast.makeText(this, event.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Picks the first non-empty list in music, content, textbook, user order. For example, an
     * empty music list and three content items select tab 1. If every list is empty the current
     * tab stays.
     */
    private void showResultTab(LogicHomeLog.HomeLogEvent event) {
        if (event.musicList.size() > 0) {
            binding.tabLayout.getTabAt(0).select();
        } else if (event.contentList.size() > 0) {
            binding.tabLayout.getTabAt(1).select();
        } else if (event.teachingList.size() > 0) {
            binding.tabLayout.getTabAt(2).select();
        } else if (event.userList.size() > 0) {
            binding.tabLayout.getTabAt(3).select();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSearchClicked(View view) {
        performSearch();
    }

    /**
     * Searches only on Enter key-up, so one press (down plus up) searches once, and the soft
     * keyboard is hidden first. Returning false lets the input view handle the key as usual.
     */
    private boolean onSearchKey(View view, int code, KeyEvent event) {
        if ((code == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            performSearch();
        }
        return false;
    }

    private void refreshFragments() {
        for (BaseFragment fragment : fragments) {
            fragment.refreshData();
        }
    }

    /**
     * Stores the box text in searchText and searches only when it is non-empty; otherwise a short
     * toast asks for input.
     */
    private void performSearch() {
        searchText = binding.searchInput.getText().toString();
        if (searchText == null || searchText.equals("")) {
            Toast.makeText(this, "请输入搜索内容！", Toast.LENGTH_SHORT).show();
        } else {
            LogicHomeLog.getInstance().GetFindFirstAll(searchText);
        }
    }


    /**
     * Hands out the prebuilt fragments by index instead of creating new ones, so each page is the
     * same instance that refreshFragments updates.
     */
    public class ResultPagerAdapter extends FragmentStateAdapter {

        private List<BaseFragment> fragments;

        public ResultPagerAdapter(FragmentActivity fragmentActivity, List<BaseFragment> fragments) {
            super(fragmentActivity);

            this.fragments = fragments;
        }

        @NonNull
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
