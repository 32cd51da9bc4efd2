/*
 * Shows a paged list of the user's practice records for one piece, with pull-to-refresh and
 * load-more. The records live in the LogicMyPage singleton: a refresh asks it for the first page
 * for musicId and a load-more asks for the next page. When it posts a MyPageEvent with id 7 over
 * EventBus, the activity stops both refresh animations and redraws. The adapter reads
 * getRecordList() on every count and bind, so it keeps no copy of the data. Tapping a row opens a
 * test result or a practice screen, depending on the record type.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.entity.TrackRecord;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.ui.PracticeActivity;
import com.dradefen.piano.pianopractice.ui.TestResultActivity;
import com.dradefen.piano.pianopractice.widget.MembershipDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import app.binding.TrackRecordBinding;
import app.binding.ItemTrackRecordBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dradefen.piano.pianopractice.config.AppConfig;

public class MyTrackRecordActivity extends BaseActivity {

    /**
     * Both values come from the launching intent; musicId keys every fetch and musicName becomes
     * the title, and either stays null when its extra is absent.
     */
    public String musicId;
    public String musicName;

    /**
     * Gap in pixels that the item decoration adds below each row.
     */
    public int itemSpacing = 30;

    public TrackRecordBinding binding;

    private TrackRecordAdapter adapter;

    /**
     * Installs the header, footer and both listeners, then starts the first-page fetch; it runs
     * last in onCreate so the binding and adapter exist before any result event arrives.
     */
    private void initRefresh() {

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogicMyPage.getInstance().getTrackRecordList(musicId);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogicMyPage.getInstance().getTrackRecordNextList(musicId);
            }
        });
        LogicMyPage.getInstance().getTrackRecordList(musicId);
    }


    @Override
    public void readIntentExtras() {
        // Each key is read only if present, so a missing extra leaves the field unchanged rather
        // than overwriting it.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("musicId")) {
            musicId = bundle.getString("musicId");
        }
        if (bundle.containsKey("misicName")) {
            musicName = bundle.getString("misicName");
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true lets onMyPageEvent receive LogicMyPage results while this screen is open.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TrackRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new TrackRecordAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the bottom offset is set, so the gap falls between rows and after the last
                // row.
                outRect.bottom = itemSpacing;
            }
        });
        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleView.tvTitle.setText(musicName);

        initRefresh();
    }


    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent event) {
        // 练琴记录列表加载完成
        if (event.id == 7) {
            // Both finish calls are made because the same event follows either a refresh or a
            // load-more, and the event does not say which one triggered it.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            // A full redraw is used because a result can either replace the list or append a page
            // to it.
            adapter.notifyDataSetChanged();
        }
    }

    public class TrackRecordViewHolder extends RecyclerView.ViewHolder {

        public ItemTrackRecordBinding binding;

        public TrackRecordViewHolder(ItemTrackRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class TrackRecordAdapter extends RecyclerView.Adapter<TrackRecordViewHolder>{

        /**
         * Records of type 0 open TestResultActivity with their record_id; other types open
         * PracticeActivity for this piece. Non-members whose userType is "1" get the
         * MembershipDialog instead and nothing is started.
         */
        private void openRecord(TrackRecord record, View v) {
            Bundle bundle = new Bundle();
            Intent intent;
            if (record.type == 0) {
                intent = new Intent(getApplicationContext(), TestResultActivity.class);
                bundle.putInt("record_id", record.id);
            } else {
                if(!AppConfig.isMember && AppConfig.userType.equals("1")){
                    new MembershipDialog(MyTrackRecordActivity.this).show();
                    return;
                }
                intent = new Intent(getApplicationContext(), PracticeActivity.class);
                bundle.putString("musicId", musicId);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(@NonNull TrackRecordViewHolder holder, int position) {

            List<TrackRecord> records = LogicMyPage.getInstance().getRecordList();
            // Guards against the shared list being emptied between getItemCount and this bind.
            if (records == null || records.size() == 0) {
                return;
            }

            TrackRecord record = records.get(position);
            if (record == null) {
                return;
            }
            // createTime is treated as epoch milliseconds and shown in the device time zone as
            // minute-precision date and time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String createTime = simpleDateFormat.format(new Date(record.createTime));

            holder.binding.tvCreateTime.setText(createTime);

            if (record.type == 0) {
                holder.binding.tvType.setText("全曲测评");
            } else {
                holder.binding.tvType.setText("识谱练琴");
            }
            // The score gets a unit suffix, so a score of 85 shows as "85分".
            holder.binding.tvEvaluationScore.setText(record.evaluationScore + "分");

            // The click listener is rebound on every bind so that a recycled row opens the record
            // it currently shows.
            holder.binding.getRoot().setOnClickListener((View v) -> { openRecord(record, v);});
        }

        @NonNull
        @Override
        public TrackRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TrackRecordViewHolder(ItemTrackRecordBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public int getItemCount() {
            List<TrackRecord> records = LogicMyPage.getInstance().getRecordList();
            // A null list counts as zero rows.
            return records == null ? 0 : records.size();
        }
    }


}
