/*
 * Shows a two-page screen of weekly ranking and classmate list, keeps a tab row in step with the
 * pager, and offers an unbind action from the title bar. Tapping the title button opens a
 * ConfirmDialog whose UnbindConfirmListener calls LogicIndividual. IndividualEvents posted on the
 * EventBus reach onIndividualEvent only between registration in onCreate and unregistration in
 * onDestroy. A successful event with id 16 shows a success dialog; confirming it posts a new event
 * carrying AppConfig.unbindEventId and then closes this screen.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.ui.personal.fragment.RankFragment;
import com.dradefen.piano.pianopractice.ui.personal.fragment.RankFragment2;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;
import com.dradefen.piano.pianopractice.widget.MessageDialog;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.config.AppConfig;

import app.binding.ClassmateBinding;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的同学
 */
public class MyClassmateActivity extends BaseActivity {
    private ClassmateBinding binding;
    /**
     * Built once in onCreate over the fragments list; ViewPager2 asks it for pages by position.
     */
    private ClassmateTabAdapter tabAdapter;
    /**
     * Page order must match the tab order added in onCreate: index 0 is RankFragment2 under the
     * weekly ranking tab, and index 1 is RankFragment under the classmate list tab.
     */
    private List<Fragment> fragments;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Only opens the confirmation; the unbind request itself is sent from
     * UnbindConfirmListener.onConfirm when the user confirms.
     */
    private void onUnbindClicked(View view) {
        ConfirmDialog dialog = new ConfirmDialog(
                this, new UnbindConfirmListener(this),
                this.getString(R.string.unbinding_teacher),
                this.getString(R.string.ask_unbinding_teacher),
                this.getString(R.string.submit_unbinding)
        );
        dialog.show();
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        // A result other than 1 goes straight to the generic response error toast; only result 1
        // looks at the code.
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                // Code 200 with any other id is ignored here, so events for other requests pass
                // through silently.
                if (event.getId() == 16) {
                    MessageDialog.ConfirmListener listener = new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // A new event is built and posted before finish(), so it goes out
                            // while this screen is still registered; this class itself reacts to
                            // it only if AppConfig.unbindEventId equals 16.
                            LogicIndividual.IndividualEvent event = new LogicIndividual.IndividualEvent();
                            event.setResult(1);
                            event.setCode(200);
                            event.setId(AppConfig.unbindEventId);
                            EventBus.getDefault().post(event);

                            MyClassmateActivity.this.finish();
                        }
                    };
                    new MessageDialog(
                            MyClassmateActivity.this,
                            listener,
                            MyClassmateActivity.this.getString(R.string.success),
                            MyClassmateActivity.this.getString(R.string.unbinding_success)
                    ).show();
                }
            } else if (event.getCode() != 401) {
                // Reached for codes other than 200 and 401; a 401 shows nothing, and so does an
                // empty message.
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(getApplicationContext(), event.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

        } else {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClassmateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with unregister(this) in onDestroy; onIndividualEvent must not outlive the activity.
        EventBus.getDefault().register(this);

        binding.titleBar.tvTitle.setText(R.string.my_classmate);
        binding.titleBar.textBtn.setText(R.string.unbinding);

        binding.titleBar.textBtn.setVisibility(View.VISIBLE);

        // Both fragment instances are created once here and handed to the adapter, which returns
        // the same instance for each position.
        fragments = new ArrayList<>();
        fragments.add(new RankFragment2());
        fragments.add(new RankFragment());

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.week_evaluation_ranking)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.classmate_list)));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap drives the pager, and onPageSelected below drives the tab; selecting
                // the tab that is already selected only reaches the empty onTabReselected, so the
                // two callbacks do not loop.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabAdapter = new ClassmateTabAdapter(this, fragments);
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
                        // A swipe selects the matching tab; getTabAt relies on there being one tab
                        // per page, as set up above.
                        binding.tabLayout.getTabAt(position).select();
                    }
                }
        );

        binding.titleBar.btnBack.setOnClickListener(this::onBackClicked);
        binding.titleBar.textBtn.setOnClickListener(this::onUnbindClicked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Non-static inner adapter that serves pages straight from the list it is given; the item
     * count is the list size, two pages here.
     */
    public class ClassmateTabAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;
        public ClassmateTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }
    }
}
