/*
 * Lists the evaluation records of one piece, chosen by the musicId and musicName intent extras,
 * with pull-to-refresh and load-more. The list lives in LogicMyPage: refresh requests the first
 * page, load-more requests the next one, and onMyPageEvent with id 7 ends both indicators and
 * tells the adapter to redraw. The adapter keeps no copy and reads LogicMyPage.getRecordList on
 * every count and bind, so it stays in step only when notified after the list changes.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import app.binding.CpjlItemBinding;
import app.binding.MainMoreCpjlBinding;

import com.dradefen.piano.pianopractice.entity.TrackRecord;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainMoreCpjlActivity extends BaseActivity {

    public MainMoreCpjlBinding binding;
    private TrackRecordAdapter adapter;
    /**
     * Either may be null when its extra is missing. musicId goes unchanged into every record
     * request, and musicName is shown on every row.
     */
    private String musicId, musicName;

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        musicId = getIntent().getStringExtra("musicId");
        musicName = getIntent().getStringExtra("musicName");
    }
    private void initRefresh(){
        binding. refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                LogicMyPage.getInstance().getTrackRecordList(musicId);

            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                LogicMyPage.getInstance().getTrackRecordNextList(musicId);
            }
        });
        // The first page is requested here, after both listeners are set.
        LogicMyPage.getInstance().getTrackRecordList(musicId);
    }
    private void onBackClick(View v) {
        finish();
    }

    private void initTitle() {
        binding.titleView.tvTitle.setText("测评记录");
        binding.titleView.btnOption.setVisibility(View.GONE);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainMoreCpjlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new MainMoreCpjlActivity.TrackRecordAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        initRefresh();
        initTitle();



        binding.titleView.btnBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent event) {
        if (event.id == 7) {
            // Both indicators are finished, since the same event ends either a refresh or a
            // load-more.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            adapter.notifyDataSetChanged();
        }
    }


    public class TrackRecordViewHolder extends RecyclerView.ViewHolder {

        public CpjlItemBinding binding;

        public TrackRecordViewHolder(CpjlItemBinding binding) {
            super(binding.getRoot());
            // 给每个item增加上间距
            this.binding = binding;
            // The row is inflated without a parent and has no layout params of its own, so full
            // width and a 12dp top margin are set here.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dpToPx(MainMoreCpjlActivity.this, 12);
            this.binding.getRoot().setLayoutParams(layoutParams);
        }
    }

    public class TrackRecordAdapter extends RecyclerView.Adapter<TrackRecordViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull TrackRecordViewHolder holder, int position) {
            List<TrackRecord> list = LogicMyPage.getInstance().getRecordList();
            // A null or empty list, or a null record, leaves the row unbound.
            if (list == null || list.size() == 0)
                return;
            TrackRecord record = list.get(position);
            if (record == null)
                return;

            holder.binding.tvMusicName.setText(MainMoreCpjlActivity.this.musicName);
            // Type 0 rows show the score and the full-piece label; every other type shows no score
            // and the other label.
            holder.binding.tvScore.setText(record.type == 0 ? record.evaluationScore + "" : "");
            holder.binding.tvTime.setText(DisplayTextUtil.formatDateTime(record.createTime));
            holder.binding.tvType.setText(record.type == 0 ? "全曲评测" : "识谱练琴");
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainMoreCpjlActivity.this, TestResultActivity.class);
                    // With CLEAR_TOP, if a result screen is already in the task, the activities
                    // above it are closed. The record is passed as "record_id".
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putInt("record_id", record.id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @NonNull
        @Override
        public TrackRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating without the parent is why the holder sets its own layout params.
            return new TrackRecordViewHolder(CpjlItemBinding.inflate(MainMoreCpjlActivity.this.getLayoutInflater()));
        }

        @Override
        public int getItemCount() {
            List<TrackRecord> list = LogicMyPage.getInstance().getRecordList();
            // A null list counts as zero rows.
            if (list == null)
                return 0;
            return list.size();
        }
    }

}
