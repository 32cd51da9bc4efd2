/*
 * Shows a ranking list in a RecyclerView and pages it through LogicIndividual.selectEvaluation(1,
 * page), whose replies come back later as IndividualEvent on the event bus. Creation asks for page
 * 1. Pull-down clears the list and asks for page 1 again, and load-more asks for page + 1 while
 * setting loadingMore. onIndividualEvent parses the replies it accepts and appends their rows to
 * rankList, the same list the adapter was given, and it advances page only when loadingMore was
 * set. The error branches stop both indicators, and all but the JSON-parse one may also show a
 * toast.
 */
package com.dradefen.piano.pianopractice.ui.personal.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.ui.entity.RankEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.RankAdapter2;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseFragment;
import app.binding.FragmentWeekRankingBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankFragment2 extends BaseFragment {
    private FragmentWeekRankingBinding binding;
    private RankAdapter2 adapter;
    /**
     * Raw list of RankEntity that is cleared and appended in place; it is passed to the adapter's
     * constructor, and updateEntities is called after each change so the screen follows.
     */
    private List rankList;
    /**
     * 1-based page last applied. Pull-down sets it back to 1 and a load-more reply adds one.
     */
    private int page = 1;
    /**
     * True from a load-more request until its reply is applied; pull-down clears it. The reply
     * handler reads it to decide whether page moves forward.
     */
    private boolean loadingMore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWeekRankingBinding.inflate(inflater,container,false);
        ConstraintLayout root = binding.getRoot();

        rankList = new ArrayList();
        adapter = new RankAdapter2(getActivity(), rankList);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        setupRefresh();

        // First request; rows appear only when the matching reply reaches onIndividualEvent.
        LogicIndividual.getInstance().selectEvaluation(1, page);

        return root;
    }

    private void setupRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Emptied before asking again because replies append rather than replace; pushing
                // the empty list clears the screen while page 1 loads.
                rankList.clear();
                adapter.updateEntities(rankList);
                page = 1;
                // Cleared so the page 1 reply is not counted as a load-more and does not bump
                // page.
                loadingMore = false;
                LogicIndividual.getInstance().selectEvaluation(1, page);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Asks for the next page, so the first load-more asks for page 2. The page
                // advances only once that reply is applied.
                loadingMore = true;
                LogicIndividual.getInstance().selectEvaluation(1, page + 1);
            }
        });
    }

    @Override
    public boolean isEventBusEnabled(){
        return true;
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event){
        // Result 1 with code 200 is parsed; code 401 asks the user to log in; other codes show the
        // server message when it is not empty; any other result shows a generic error.
        if(event.getResult() == 1){
            if(event.getCode() == 200){
                try {
                    // Only id 5 with type 1 is applied; for other ids or types in this branch the
                    // indicators are left running.
                    if(event.getId() == 5){
                        JSONObject jsonObject = new JSONObject(event.getContent());
                        // A reply without "type" reads as 0 and is ignored.
                        int type = jsonObject.optInt("type",0);
                        if(type==1){
                            // getJSONArray throws when "rows" is missing or not an array, which
                            // lands in the catch below.
                            JSONArray rows = jsonObject.getJSONArray("rows");
                            if (loadingMore) {
                                // Advanced before the rows are read, even when rows is empty.
                                // Example: page is 1, load-more asks for 2, the reply sets page to
                                // 2, and the next load-more asks for 3.
                                page++;
                                loadingMore = false;
                            }
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject rowObject = rows.getJSONObject(i);

                                RankEntity rankEntity = new RankEntity();

                                // Missing fields fall back to "" for the strings, 0 for rank and
                                // id, and NaN for evaluationScore.
                                rankEntity.setAvatar(rowObject.optString("avatar",""));
                                rankEntity.setRank(rowObject.optInt("rank"));
                                rankEntity.setEvaluationScore(rowObject.optDouble("evaluationScore"));
                                rankEntity.setNickName(rowObject.optString("nickName",""));
                                rankEntity.setMusicName(rowObject.optString("musicName",""));
                                rankEntity.setId(rowObject.optInt("id"));

                                rankList.add(rankEntity);
                            }

                            // Both are finished whichever gesture started the request.
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.finishLoadMore();

                            adapter.updateEntities(rankList);
                        }



                    }
                } catch (JSONException e) {
                    // A bad row leaves the earlier rows of this reply in rankList without updating
                    // the adapter, and page may already have advanced.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }
            }else if(event.getCode() == 401) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                Toast.makeText(getActivity(),getString(R.string.please_login),Toast.LENGTH_LONG).show();
            }else {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if(!TextUtils.isEmpty(event.getMsg())){
                    Toast.makeText(getActivity(),event.getMsg(),Toast.LENGTH_LONG).show();
                }
            }
        }else{
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            Toast.makeText(getActivity(), getResources().getText(R.string.response_error),Toast.LENGTH_LONG).show();
        }
    }
}
