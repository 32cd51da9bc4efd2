/*
 * Lists the records in a song's playing list, identified by the musicId intent extra, in a
 * vertical RecyclerView with pull-to-refresh and load-more. onCreate asks LogicMusicConvert for
 * the first page; refresh reloads it and load-more requests more. Each MusicConvertEvent with id 3
 * replaces the adapter's items with LogicMusicConvert's current list and ends both animations.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.ui.personal.adapter.RankingAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.binding.PlayingListBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 歌曲在播放列表页面
 */
public class PlayingListActivity extends BaseActivity {
    private PlayingListBinding binding;
    private RankingAdapter adapter;
    private String musicId;
    /**
     * Starts as the empty list given to the adapter, and is replaced by the list from
     * LogicMusicConvert on each id 3 event.
     */
    private List musicList;

    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getApplicationContext()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the list currently held before reloading; after the first event, that is
                // the list getloadMusicPlaying returned.
                musicList.clear();
                LogicMusicConvert.getInstace().getMusicPlayingList(musicId);
            }

        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogicMusicConvert.getInstace().getMoreMusicPlayingList(musicId);
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // Song id used by every request in this screen; getStringExtra gives null when the extra
        // is absent.
        musicId = getIntent().getStringExtra("musicId");
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
    @Subscribe
    public void onMusicConvertEvent(LogicMusicConvert.MusicConvertEvent e) {
        // Only id 3 carries playing-list data. Load-more and refresh are both finished because one
        // event ends either gesture.
        if(e.id == 3){
            musicList = LogicMusicConvert.getInstace().getloadMusicPlaying();
            adapter.setItems(musicList);
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlayingListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleView.tvTitle.setText(R.string.playing_list);
       binding.titleView.btnBack.setOnClickListener(this::onBackClick);

        musicList = new ArrayList();
        adapter = new RankingAdapter(this, musicList);
        // 初始化并设置 RecyclerView 属性
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        initRefresh();
        // First page request; the rows appear when the id 3 event arrives.
        LogicMusicConvert.getInstace().getMusicPlayingList(musicId);
    }
}
