/*
 * Hosts the activity-centre screen: it sets up the title bar and fills the event_list container
 * with an EventShowcaseFragment.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.os.Bundle;
import android.view.View;

import app.binding.ActivityActionCenterBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.base.BaseActivity;

public class ActionCenterActivity extends BaseActivity {
    public ActivityActionCenterBinding binding;

    private void setupTitleBar() {
       // Title text is fixed in code here rather than taken from a string resource; the option
       // button is hidden because this screen has no action for it.
       binding.titleView.tvTitle.setText("活动中心");
        binding.titleView.titleLine.setVisibility(View.VISIBLE);
        binding.titleView.btnOption.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityActionCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupTitleBar();
        // 近期活动
        getSupportFragmentManager().beginTransaction().replace(R.id.event_list, new EventShowcaseFragment()).commit();
        // The fragment is placed by replace with a new instance on every onCreate, so a recreated
        // activity shows one fresh fragment in the container.
        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
