/*
 * Lists the user's unexpired coupons with pull-to-refresh and load-more paging, ten per page.
 * Requests go to LogicIndividual.getFavorable(page, 10); responses come back through
 * onIndividualEvent. There, id 25 content is parsed with Gson, expired entries are dropped, and
 * the rest are appended to coupons, which the adapter shares. A handler on the main looper
 * switches between the empty text and the list, and the title button opens ExpireCouponActivity.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.ui.entity.FavorableEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.FavorableListAdapter;
import com.dradefen.piano.pianopractice.ui.personal.view.ExpireCouponActivity;
import com.dradefen.piano.pianopractice.widget.MessageDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityMyDiscountCouponBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 我的优惠券
 */
public class MyDiscountCouponActivity extends BaseActivity {
    private ActivityMyDiscountCouponBinding binding;
    private FavorableListAdapter couponAdapter;
    /**
     * Raw list shared with couponAdapter; a refresh clears it, and each page response appends to
     * it.
     */
    private List coupons;
    /**
     * 1-based number of the last requested page, reset to 1 on refresh and incremented on load
     * more.
     */
    private int page = 1;
    private Gson gson;

    /**
     * Bound to the main looper, so the visibility changes run on the UI thread whichever thread
     * sends the message; what 1 shows the empty text, what 2 shows the list, and other values do
     * nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    binding.nullText.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    binding.nullText.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private void setupRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears before requesting, so page 1 replaces the list instead of being appended
                // after older rows.
                page = 1;
                coupons.clear();
                LogicIndividual.getInstance().getFavorable(page, 10);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(
                new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // The counter is advanced before the request, so the next page number is
                        // what gets sent.
                        page++;
                        LogicIndividual.getInstance().getFavorable(page, 10);
                    }
                }
        );
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onExpiredClicked(View view) {
        Intent intent = new Intent(this, ExpireCouponActivity.class);
        startActivity(intent);
    }

    private void setupTitleBar() {
        binding.titleView.tvTitle.setText(R.string.my_coupon);
        binding.titleView.tvTitle.setTextSize(16);
        binding.titleView.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        binding.titleView.tvTitle.setVisibility(View.VISIBLE);
        binding.titleView.textBtn.setText("已过期");
        binding.titleView.textBtn.setTextSize(14);
        binding.titleView.textBtn.setTypeface(Typeface.DEFAULT_BOLD);
        binding.titleView.textBtn.setVisibility(View.VISIBLE);

        binding.titleView.textBtn.setOnClickListener(this::onExpiredClicked);
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        // Both spinners are stopped for every event, whatever its id or result, so neither a
        // refresh nor a load more stays open.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                try {
                    if (event.getId() == 25) {
                        JSONObject object = new JSONObject(event.getContent());
                        JSONArray rows = object.getJSONArray("rows");
                        // One timestamp for the whole page, so every row is compared against the
                        // same moment.
                        long now = System.currentTimeMillis();
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonObject = rows.getJSONObject(i);
                                FavorableEntity entity = gson.fromJson(jsonObject.toString(), FavorableEntity.class);
                                // Only coupons whose expiration time is later than now are kept;
                                // for example, with now at 1000, rows expiring at 900 and 1500 add
                                // only the 1500 one.
                                if (entity.getExpirationTime() > now) {
                                    coupons.add(entity);
                                }
                            }

                            // A page whose rows are all expired still shows the empty text if
                            // nothing was kept from earlier pages.
                            if (coupons == null || coupons.size() == 0) {
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                            couponAdapter.setData(coupons);
                        } else if (coupons.isEmpty()) {
                            // An empty rows array leaves a non-empty list untouched, so reaching
                            // the end of paging keeps earlier coupons visible.
                            handler.sendEmptyMessage(1);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed content is rethrown unchecked rather than swallowed here.
                    throw new RuntimeException(e);
                }
            } else if (event.getCode() != 401) {
                // Failures with id 0 get a dialog titled with the binding-failed text; other ids
                // get a toast with the message, if there is one.
                if (event.getId() == 0) {
                    new MessageDialog(
                            getApplicationContext(),
                            null,
                            getString(R.string.binding_failed),
                            event.getMsg()
                    ).show();
                } else {
                    if (!TextUtils.isEmpty(event.getMsg())) {
                        // A duration of 1 is the value of Toast.LENGTH_LONG.
                        Toast.makeText(getApplicationContext(), event.getMsg(), 1).show();
                    }
                }
            }

        } else {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyDiscountCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before the first request at the end of onCreate, so response parsing can use it.
        gson = new Gson();
        setupTitleBar();

        binding.titleView.btnBack.setOnClickListener(this::onBackClicked);

        // Must exist before setupRefresh and the first request, since the refresh listener and
        // event handling both use it.
        coupons = new ArrayList();
        couponAdapter = new FavorableListAdapter(this, coupons);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(couponAdapter);

        setupRefresh();

        // Loads page 1 when the screen opens.
        LogicIndividual.getInstance().getFavorable(page, 10);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
