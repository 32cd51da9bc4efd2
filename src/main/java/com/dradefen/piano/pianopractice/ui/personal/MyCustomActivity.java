/*
 * Shows the user's customization pages, whose number depends on the "identity" int extra, and a
 * title button that opens MyCustomMoreActivity. With identity 2, three fragments and three tabs
 * are set up; with any other value, including a missing extra read as 0, only
 * CustomTypeThreeFragment is paged and no tab is added. Tab selection and page selection drive
 * each other. onIndividualEvent handles EventBus IndividualEvents between register in onCreate and
 * unregister in onDestroy, closing the screen once the dialog for a successful event with id 16 is
 * confirmed.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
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
import com.dradefen.piano.pianopractice.ui.personal.fragment.CustomTypeOneFragment;
import com.dradefen.piano.pianopractice.ui.personal.fragment.CustomTypeThreeFragment;
import com.dradefen.piano.pianopractice.ui.personal.fragment.CustomTypeTwoFragment;
import com.dradefen.piano.pianopractice.widget.MessageDialog;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.config.AppConfig;

import app.binding.MyCustomBinding;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的定制
 */
public class MyCustomActivity extends BaseActivity {
    private MyCustomBinding binding;
    private CustomTabAdapter tabAdapter;
    private List<Fragment> fragments;
    /**
     * Read from the "identity" extra in onCreate and passed on as the "type" extra to
     * MyCustomMoreActivity, which branches on the same value 2.
     */
    private int userType;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Forwards the identity so the next screen can choose its title and layout; onAddClicked does
     * the same, so both buttons lead to the same screen state.
     */
    private void onLookCodeClicked(View view) {
        Intent intent = new Intent(this, MyCustomMoreActivity.class);
        intent.putExtra("type", this.userType);
        startActivity(intent);
    }

    private void onAddClicked(View view) {
        Intent intent = new Intent(this, MyCustomMoreActivity.class);
        intent.putExtra("type", this.userType);
        startActivity(intent);
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        // Same handling as in MyClassmateActivity: a result other than 1 toasts a generic error,
        // and only code 200 with id 16 opens the success dialog.
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                if (event.getId() == 16) {
                    MessageDialog.ConfirmListener listener = new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Builds a new success event with AppConfig.unbindEventId and posts it
                            // before finish(), while this activity is still registered.
                            LogicIndividual.IndividualEvent event = new LogicIndividual.IndividualEvent();
                            event.setResult(1);
                            event.setCode(200);
                            event.setId(AppConfig.unbindEventId);
                            EventBus.getDefault().post(event);

                            MyCustomActivity.this.finish();
                        }
                    };
                    new MessageDialog(
                            MyCustomActivity.this,
                            listener,
                            MyCustomActivity.this.getString(R.string.success),
                            MyCustomActivity.this.getString(R.string.unbinding_success)
                    ).show();
                }
            } else if (event.getCode() != 401) {
                // Codes other than 200 and 401 toast the server message if it is not empty; a 401
                // shows nothing.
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
        binding = MyCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);

        binding.titleBar.tvTitle.setText(R.string.my_custom);
        binding.titleBar.textBtn.setText(R.string.look_code);

        // The option button is hidden here, though it is still given the onAddClicked listener at
        // the end of onCreate.
        binding.titleBar.btnOption.setVisibility(View.GONE);
        binding.titleBar.textBtn.setVisibility(View.VISIBLE);

        // Defaults to 0 when the extra is absent, which takes the single-page path.
        userType = getIntent().getIntExtra("identity", 0);
        fragments = new ArrayList<>();
        // Example: identity 2 gives fragments [One, Two, Three] and tabs [student, teacher,
        // member], three of each; identity 1 gives [Three] and no tabs.
        if (userType == 2) {
            fragments.add(new CustomTypeOneFragment());
            fragments.add(new CustomTypeTwoFragment());
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.student)));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.teacher)));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.member)));
        }
        // Added outside the branch so that every identity has at least one page.
        fragments.add(new CustomTypeThreeFragment());
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap moves the pager to the same index; reselecting the current tab only
                // reaches the empty onTabReselected.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabAdapter = new CustomTabAdapter(this, fragments);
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
                        // Selects the tab at the page index; this pairing relies on the tab row
                        // having one tab per page, as it does in the identity 2 case.
                        binding.tabLayout.getTabAt(position).select();
                    }
                }
        );

        binding.titleBar.btnBack.setOnClickListener(this::onBackClicked);
        binding.titleBar.textBtn.setOnClickListener(this::onLookCodeClicked);
        binding.titleBar.btnOption.setOnClickListener(this::onAddClicked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with register(this) in onCreate.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Serves the fragment instances stored in the list; getItemCount is 3 or 1 depending on the
     * identity branch in onCreate.
     */
    public class CustomTabAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;
        public CustomTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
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
