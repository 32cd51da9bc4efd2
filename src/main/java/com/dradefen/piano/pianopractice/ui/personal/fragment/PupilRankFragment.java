/*
 * Shows a second paged pupil ranking filled from LogicIndividual events. Every request goes
 * through findPupil with the category field, the fixed value 2 and the page number, whether it
 * comes from onCreateView, a pull-down refresh, a pull-up load-more or setCategory.
 * onIndividualEvent receives the answer on the event bus. It keeps only responses whose category
 * is 2, appends their rows to pupils (the list the PupilAdapter holds) and ends both indicators.
 * Failures only end the indicators and may show a toast; the page number is left as it was.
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
import com.dradefen.piano.pianopractice.ui.entity.PupilEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.PupilAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dradefen.piano.pianopractice.base.BaseFragment;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentWeekRankingBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学员排行榜Fragment（类型2）
 * 支持下拉刷新和上拉加载更多
 */
public class PupilRankFragment extends BaseFragment {
    private FragmentWeekRankingBinding binding;
    /**
     * Created in onCreateView; null before then, which setCategory checks. Refresh and setCategory
     * clear it, and successful responses append to it.
     */
    private List<PupilEntity> pupils;
    private PupilAdapter adapter;
    /**
     * 1-based page sent with each request; load-more raises it first, refresh and setCategory
     * reset it to 1, and a failed load-more leaves it raised, so the next pull asks for the page
     * after it.
     */
    private int page = 1;
    /**
     * First findPupil argument on every request, changed only by setCategory.
     */
    private int category = 1;
    /**
     * 获得布局视图
     *
     * @param inflater           LayoutInflater实例
     * @param container          父容器
     * @param savedInstanceState 保存的实例状态
     * @return 根视图对象
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = FragmentWeekRankingBinding.inflate(inflater, container, false);
        ConstraintLayout layout = binding.getRoot();


        // A fresh list per view, so a rebuilt view starts empty before its first request goes out.
        pupils = new ArrayList<>();
        adapter = new PupilAdapter(getActivity(), pupils);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        
        // 设置下拉刷新
        setupRefresh();
        
        // 初始加载第一页数据
        LogicIndividual.getInstance().findPupil(category, 2, page);

        return layout;
    }
    
    /**
     * Enables event-bus delivery, which onIndividualEvent needs in order to receive responses.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
    
    /**
     * 处理个人中心相关事件
     * @param event 个人中心事件
     */
    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if(event.getResult() == 1) {  // 1:成功了
            if(event.getCode() == 200) {
                try {
                    // Only id 6 is parsed; other ids with code 200 leave the list and indicators
                    // untouched.
                    if (event.getId() == 6) {
                        JSONObject jsonObject = new JSONObject(event.getContent());
                        // Shadows the category field, so the test below is against the literal 2,
                        // not the value from setCategory; a body without a category reads as 0 and
                        // is dropped.
                        int category = jsonObject.optInt("category", 0);
                        
                        // 只处理当前Fragment对应的category数据
                        if (category != 2) {
                            return; // 不是当前Fragment对应的类型，直接返回
                        }
                        
                        // A missing or non-array rows throws JSONException and lands in the catch
                        // block; zero rows still reach the indicator calls below.
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectChild = jsonArray.getJSONObject(i);
                            PupilEntity pupilEntity = new PupilEntity();
                            pupilEntity.setAvatar(jsonObjectChild.optString("avatar",""));
                            pupilEntity.setRank(jsonObjectChild.optInt("rank"));
                            // optDouble returns NaN and optInt returns 0 when the key is absent,
                            // so such rows are kept with those values.
                            pupilEntity.setScore(jsonObjectChild.optDouble("score"));
                            pupilEntity.setNickName(jsonObjectChild.optString("nickName",""));
                            pupilEntity.setMusicName(jsonObjectChild.optString("musicName",""));
                            pupilEntity.setId(jsonObjectChild.optInt("id"));
                            pupilEntity.setDynamics(jsonObjectChild.optInt("dynamics"));
                            pupilEntity.setUserId(jsonObjectChild.optInt("userId"));

                            // Appending keeps earlier pages, e.g. pages 1 and 2 of 20 rows each
                            // leave 40 entries until the next clear.
                            pupils.add(pupilEntity);

                        }
                        // 停止刷新动画
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();

                        adapter.setData(pupils);

                    }
                } catch (JSONException e) {
                    // A malformed body just ends the refresh and load-more indicators.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }
            } else if (event.getCode() == 401) {  // 401:没登录
                // 停止刷新动画
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                Toast.makeText(getActivity(), getString(R.string.please_login), Toast.LENGTH_LONG).show();
            } else {
                // Any code other than 200 or 401: the server message is toasted only if it is
                // non-empty.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(getActivity(), event.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // 停止刷新动画
            binding.refreshLayout.finishRefresh();
            // A result other than 1 is handled as a failed request, with a generic error toast.
            binding.refreshLayout.finishLoadMore();
            Toast.makeText(getActivity(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * 设置刷新控件
     */
    private void setupRefresh() {
        // 设置下拉刷新
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // 设置上拉加载更多
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        
        // 下拉刷新监听
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Empties the list on screen first, then asks for page 1, so the response repopulates
            // it from scratch.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 清空列表并重新加载
                pupils.clear();
                adapter.setData(pupils);
                page = 1;
                LogicIndividual.getInstance().findPupil(category, 2, page);
            }
        });
        
        // 上拉加载更多监听
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Raises page before asking, e.g. from 1 to 2; the rows that come back are appended
            // below the current ones.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载下一页数据
                page++;
                LogicIndividual.getInstance().findPupil(category, 2, page);
            }
        });
    }
    
    /**
     * 切换排行榜分类并重新加载
     * @param category 分类ID
     */
    public void setCategory(int category) {
        // If called before onCreateView, only the field changes and the first load uses it;
        // afterwards the list is cleared and page 1 of the new category is fetched.
        this.category = category; // 设置类型
        if (pupils != null) {
            // 清空现有数据并重新加载
            pupils.clear();
            adapter.setData(pupils);
            page = 1;
            LogicIndividual.getInstance().findPupil(category, 2, page);
        }
    }

}
