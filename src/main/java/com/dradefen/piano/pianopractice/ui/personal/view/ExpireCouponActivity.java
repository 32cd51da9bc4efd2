/*
 * Lists expired coupons, fetched ten at a time with LogicIndividual.getExpireFavorable(page, 10)
 * and returned as IndividualEvent on the event bus. Pull-down resets to page 1 with an empty list,
 * and load-more bumps page before asking. onIndividualEvent handles id 27 replies by turning each
 * row into a FavorableEntity with Gson, keeping only those whose expirationTime is before now, and
 * appending them to couponList for the adapter. Other codes show the server message or a generic
 * error.
 */
package com.dradefen.piano.pianopractice.ui.personal.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.ui.entity.FavorableEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.FavorableAdapter;
import com.dradefen.piano.pianopractice.widget.MessageDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import app.binding.ActivityExpireCouponBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//过期优惠券
public class ExpireCouponActivity extends BaseActivity{
    private ActivityExpireCouponBinding binding;
    private Gson gson;
    private FavorableAdapter adapter;
    private List couponList;
    /**
     * Last page requested, not last received: load-more increments it before the reply arrives.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpireCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        gson = new Gson();
        setupTitleBar();
        binding.titleView.btnBack.setOnClickListener((v) -> {
            ExpireCouponActivity.this.onBackClicked(v);
        });

        couponList = new ArrayList();

        adapter = new FavorableAdapter(ExpireCouponActivity.this, couponList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ExpireCouponActivity.this));
        binding.recyclerView.setAdapter(adapter);

        setupRefresh();

        // Page 1, ten rows per page.
        LogicIndividual.getInstance().getExpireFavorable(page,10);

    }

    private void onBackClicked(View v)
    {
        finish();
    }

    private void setupTitleBar(){
        binding.titleView.tvTitle.setText(R.string.expire_coupon);
        binding.titleView.tvTitle.setTextSize(16);
        binding.titleView.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        binding.titleView.tvTitle.setVisibility(View.VISIBLE);
    }

    private void setupRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                // Cleared before the request because replies append; setData shows the empty list
                // at once.
                couponList.clear();
                adapter.setData(couponList);
                LogicIndividual.getInstance().getExpireFavorable(page,10);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // After the first page this asks for page 2, then 3, and so on.
                page++;
                LogicIndividual.getInstance().getExpireFavorable(page,10);
            }
        });
    }

    @Override
    public boolean isEventBusEnabled(){
        return true;
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event){
        // Indicators stop on every event before any filtering, so replies for other ids stop them
        // too.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if(event.getResult() == 1){
            if(event.getCode() == 200){
                try {
                    // Only id 27 is parsed; other ids leave the list unchanged.
                    if(event.getId() == 27){
                        JSONObject jsonObject = new JSONObject(event.getContent());
                        JSONArray rows = jsonObject.getJSONArray("rows");
                        // Read once, so every row in the reply is compared with the same instant.
                        long nowTime = System.currentTimeMillis();

                        // An empty page leaves the list and adapter unchanged.
                        if(rows.length()>0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonObject1 = rows.getJSONObject(i);
                                // Each row is turned back into text for Gson; expirationTime is
                                // compared with System.currentTimeMillis, so it is read as epoch
                                // milliseconds.
                                FavorableEntity favorableEntity = gson.fromJson(jsonObject1.toString(), FavorableEntity.class);
                                long couponTime = favorableEntity.getExpirationTime();
                                // Rows not yet expired are dropped, so a page of ten may add fewer
                                // than ten entries, or none.
                                if (couponTime < nowTime) {
                                    couponList.add(favorableEntity);
                                }

                            }
                            adapter.setData(couponList);
                        }

                    }
                } catch (JSONException e) {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }
            }else if(event.getCode() == 401) {
                // 401 不做处理
            }else {
                // An id 0 error opens a MessageDialog with the binding_failed text and the server
                // message; other ids show the message as a toast when it is not empty.
                if(event.getId()==0){
                    new MessageDialog(getApplicationContext(),
                            null,
                            getString(R.string.binding_failed),
                            event.getMsg())
                            .show();
                }else if(!TextUtils.isEmpty(event.getMsg())){
                    Toast.makeText(getApplicationContext(),event.getMsg(),Toast.LENGTH_LONG).show();
                }
            }
        }else{
            // Any result other than 1 shows the generic response error.
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error),Toast.LENGTH_LONG).show();
        }
    }


}
