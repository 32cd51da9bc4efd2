/*
 * Shows the current user's type 1 custom records as a paged list of 20 rows per page. Requests go
 * through LogicIndividual.selectClient. Replies arrive later as EventBus events in
 * onIndividualEvent, which keeps only id 21 replies whose content has type 1, parses each row with
 * Gson and appends it to the list the adapter shares. Pull-to-refresh empties the list and
 * restarts at page 1. Load-more raises page and sets loadingMore, so any failure reply can undo
 * that step through rollBackPage.
 */
package com.dradefen.piano.pianopractice.ui.personal.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.ui.entity.CustomEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.CustomRecordAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.binding.FragmentClassmateListBinding;

import com.dradefen.piano.pianopractice.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomTypeOneFragment extends BaseFragment {
    private FragmentClassmateListBinding binding;
    private List entities;
    private CustomRecordAdapter adapter;
    private Gson gson;
    /**
     * Last page requested. It starts at 1 and refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Set only while a load-more request is pending, so failure handling knows the page number was
     * raised for it.
     */
    private boolean loadingMore;

    /**
     * Undoes one load-more step. With page at 2, load-more asks for 3; a failure puts page back to
     * 2, so the next load-more asks for 3 again. After a refresh or the first load the flag is
     * false, so page stays 1.
     */
    private void rollBackPage() {
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the shared list and handing it to the adapter removes the old rows
                // before page 1 arrives, so the reply is not appended after them.
                entities.clear();
                adapter.setData(entities);
                page = 1;
                loadingMore = false;
                // 1 is the type this fragment accepts in replies; 20 is the page size.
                LogicIndividual.getInstance()
                        .selectClient(1, String.valueOf(AppConfig.userId), page, 20);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadingMore = true;
                LogicIndividual.getInstance()
                        .selectClient(1, String.valueOf(AppConfig.userId), page, 20);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentClassmateListBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        gson = new Gson();
        entities = new ArrayList<>();
        // The adapter gets the same list instance that replies append to, plus the type value 1.
        adapter = new CustomRecordAdapter(getActivity(), entities, 1);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        initRefresh();
        // First request, for page 1. Its rows arrive through onIndividualEvent.
        LogicIndividual.getInstance()
                .selectClient(1, String.valueOf(AppConfig.userId), page, 20);
        return root;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                try {
                    if (event.getId() == 21) {
                        JSONObject jsonObject = new JSONObject(event.getContent());
                        // A missing type reads as 0, which never matches, so that content is
                        // dropped.
                        int type = jsonObject.optInt("type", 0);
                        if (type != 1) {
                            return;
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            entities.add(gson.fromJson(json.toString(), CustomEntity.class));
                            // Called once per row with the same list; an empty rows array skips
                            // it.
                            adapter.setData(entities);
                        }
                        // Success keeps the raised page, so the flag is cleared and a later
                        // failure cannot roll this page back.
                        loadingMore = false;
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing "rows" array just ends the refresh and
                    // load-more indicators.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }
            } else if (event.getCode() == 401) {
                // Code 401 undoes the page step, then asks the user to log in.
                rollBackPage();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                Toast.makeText(getActivity(), getString(R.string.please_login), Toast.LENGTH_LONG)
                        .show();
            } else {
                rollBackPage();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // Other codes show the server message only when it is non-empty.
                if(!TextUtils.isEmpty(event.getMsg())){
                    Toast.makeText(getActivity(), event.getMsg(),
                        Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // A result other than 1 counts as a failed response: the page step is undone and a
            // generic error toast is shown.
            rollBackPage();
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            Toast.makeText(getActivity(), getResources().getText(R.string.response_error),
                    Toast.LENGTH_LONG).show();
        }
    }
}
