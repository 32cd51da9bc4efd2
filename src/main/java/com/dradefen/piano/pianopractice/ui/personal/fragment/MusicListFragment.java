/*
 * Shows music search results in a list and requests further pages when the user pulls up. New data
 * comes only through refreshData, which refills items from LogicHomeLog's music list in place. The
 * MusicAdapter keeps that same list, and refreshData then updates the empty-state view and ends
 * the load-more indicator. The pull-up handler only sends the next-page request with the host
 * activity's search text.
 */
package com.dradefen.piano.pianopractice.ui.personal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradefen.piano.pianopractice.entity.FindAll;
import com.dradefen.piano.pianopractice.logic.LogicHomeLog;
import com.dradefen.piano.pianopractice.ui.SearchResultActivity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.MusicAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dradefen.piano.pianopractice.base.BaseFragment;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentSearchListBinding;

/**
 * 音乐列表Fragment
 */
public class MusicListFragment extends BaseFragment {
    
    private FragmentSearchListBinding binding;
    private MusicAdapter adapter;
    /**
     * Begins at 0 and is only ever increased, so requests ask for page 1, then 2, and so on,
     * across every refreshData call.
     */
    private int page = 0;
    /**
     * Handed to the adapter in onCreateView. refreshData refills this same list in place.
     */
    private List<FindAll.Music> items = new ArrayList<>();
    /**
     * Adapter and binding are null until onCreateView runs, so this can be called early; the rows
     * stay in items and appear when the view is built.
     */
    @Override
    public void refreshData() {
        // 清空数据并重新加载
        items.clear();
        List<FindAll.Music> newItems = LogicHomeLog.getInstance().getMusicList();
        // An empty music list leaves items empty, which makes updateEmptyView show the empty text;
        // a null list would make addAll throw NullPointerException.
        items.addAll(newItems);
        
        // 更新空状态视图
        updateEmptyView();
        
        if (adapter != null) {
            adapter.setItems(items);
        }
        // Stops the footer animation begun by a pull-up, also when the reloaded list is unchanged.
        if (binding != null) {
            binding.refreshLayout.finishLoadMore();
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchListBinding.inflate(inflater, container, false);
        ConstraintLayout layout = binding.getRoot();
        
        // 设置RecyclerView
        adapter = new MusicAdapter(getActivity(), items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        
        // 设置刷新控件
        setupLoadMore();
        
        // 初始化空状态
        updateEmptyView();
        
        return layout;
    }
    
    /**
     * 设置刷新控件
     */
    private void setupLoadMore() {
        // 只启用上拉加载更多，禁用下拉刷新
        binding.refreshLayout.setEnableRefresh(false);
        
        // 设置上拉加载更多
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        
        // Refresh is switched off above, so pulling up is the only gesture that sends a request
        // from this fragment.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // 有数据时按关键词加载下一页
            if (items.size() > 0) {
                FindAll.Music lastItem = items.get(items.size() - 1);
                
                // Throws ClassCastException unless the host is a SearchResultActivity, whose
                // searchText is passed on as the query.
                SearchResultActivity activity = (SearchResultActivity) getActivity();
                // The page is raised before the call, e.g. page 0 becomes 1 on the first pull; the
                // last argument is 1 here, unlike the 2, 3 and 4 of the other search lists.
                LogicHomeLog.getInstance().GetFindMore(nextPage(), activity.searchText,1);
            } else {
                // 没有数据时，停止刷新
                binding.refreshLayout.finishLoadMore();
            }
        }
        });
    }
    
    /**
     * 更新空状态视图显示
     */
    private void updateEmptyView() {
        // Hiding refreshLayout on an empty list also hides the footer, so a pull-up cannot start;
        // without a binding nothing is changed.
        if (binding != null) {
            if (items.size() == 0) {
                // 显示空状态，隐藏RecyclerView
                binding.refreshLayout.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
            } else {
                // 隐藏空状态，显示RecyclerView
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.emptyText.setVisibility(View.GONE);

            }
        }
    }
    
    /**
     * 增加页码
     */
    private int nextPage() {
        // Increments first, so page 0 yields 1.
        return ++page;
    }
}
