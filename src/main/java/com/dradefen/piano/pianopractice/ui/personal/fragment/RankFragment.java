/*
 * Shows a paged ranking list fetched with LogicIndividual.selectEvaluation using type 2. Replies
 * arrive as EventBus events, and only id 5 replies whose content has type 2 are read. Each row is
 * copied field by field into a RankEntity, appended to the list the adapter shares, and the
 * adapter is updated once per reply. initRefresh wires the refresh and load-more handlers and also
 * sends the first request. Refresh restarts from page 1, and load-more raises the page before
 * asking.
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
import com.dradefen.piano.pianopractice.ui.entity.RankEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.RankAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.binding.FragmentClassmateListBinding;

import com.dradefen.piano.pianopractice.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankFragment extends BaseFragment {
    private FragmentClassmateListBinding binding;
    private List entities;
    private RankAdapter adapter;
    /**
     * Last page requested; refresh and the first load set it to 1.
     */
    private int page = 1;

    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The shared list is emptied and the adapter updated before page 1 is requested,
                // so fresh rows do not follow stale ones.
                entities.clear();
                adapter.setData(entities);
                page = 1;
                // The 2 here matches the type the reply filter below accepts.
                LogicIndividual.getInstance().selectEvaluation(2, page);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. No handler shown lowers it again on
                // failure.
                page++;
                LogicIndividual.getInstance().selectEvaluation(2, page);
            }
        });
        // Sends the first request. This needs entities and adapter to exist already, so
        // onCreateView must create them before calling initRefresh.
        entities.clear();
        page = 1;
        LogicIndividual.getInstance().selectEvaluation(2, page);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentClassmateListBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        entities = new ArrayList<>();
        // Shares the list instance that replies append to.
        adapter = new RankAdapter(getActivity(), entities);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        initRefresh();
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
                    // Id 5 replies of another type return early without finishing the indicators.
                    // Other outcomes finish both.
                    if (event.getId() == 5) {
                        JSONObject jsonObject = new JSONObject(event.getContent());
                        // A missing type reads as 0 and is dropped.
                        int type = jsonObject.optInt("type", 0);
                        if (type != 2) {
                            return;
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            RankEntity entity = new RankEntity();
                            // Missing text fields become empty strings, and missing integer fields
                            // become 0.
                            entity.setAvatar(json.optString("avatar", ""));
                            entity.setRank(json.optInt("rank"));
                            // optDouble without a fallback yields NaN when the field is missing or
                            // not numeric.
                            entity.setEvaluationScore(json.optDouble("evaluationScore"));
                            entity.setNickName(json.optString("nickName", ""));
                            entity.setMusicName(json.optString("musicName", ""));
                            entity.setId(json.optInt("id"));
                            entity.setUserId(json.optInt("userId"));


                            entities.add(entity);
                        }
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        // Called once after all rows are appended; an empty rows array still
                        // reaches it with the unchanged list.
                        adapter.setData(entities);
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing "rows" array just ends the refresh and
                    // load-more indicators.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }
            } else if (event.getCode() == 401) {
                // 401 finishes loading and asks the user to log in.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                Toast.makeText(getActivity(), getString(R.string.please_login), Toast.LENGTH_LONG)
                        .show();
            } else {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // The server message is shown only when it is non-empty.
                if(!TextUtils.isEmpty(event.getMsg())){
                    Toast.makeText(getActivity(), event.getMsg(),
                        Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // A result other than 1 ends loading and shows a generic error toast.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            Toast.makeText(getActivity(), getResources().getText(R.string.response_error),
                    Toast.LENGTH_LONG).show();
        }
    }
}
