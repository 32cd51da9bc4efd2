/*
 * Shows the user's collected evaluation records in a pull-to-refresh list and opens a result
 * screen when one is tapped. Creating the view asks LogicMyPage for the first page, pull-down
 * repeats that request and pull-up asks for the next page. LogicMyPage answers with an EventBus
 * MyPageEvent whose id is 16. The fragment then reads the whole list back from LogicMyPage, hands
 * it to the adapter and switches between the empty text and the list. The adapter keeps no copy of
 * its own, only the list reference it was last given.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.entity.CollectRecord;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.binding.CollectionEvaluationBinding;
import app.binding.EvaluationFragmentBinding;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseFragment;

public class CollectEvaluationFragment extends BaseFragment {
    private EvaluationFragmentBinding binding;
    private CollectRecordAdapter adapter;
    /**
     * Messages 1 and 2 choose whether the empty text or the refresh layout is visible. Because
     * they go through a main-looper handler, the visibility change runs on the main thread after
     * the current event handling returns.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    binding.emptyText.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    binding.emptyText.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EvaluationFragmentBinding.inflate(inflater, container, false);
        adapter = new CollectRecordAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Insets each row by 10 pixels on every side, so neighbouring rows sit 20 pixels apart.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 10;
                outRect.bottom = 10;
                outRect.left = 10;
                outRect.right = 10;
            }
        });
        // setupRefresh needs binding.refreshLayout, so it runs after inflation; it also sends the
        // first load request.
        setupRefresh();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the adapter created in onCreateView, which ran first, so the field and the
        // attached adapter are both this new instance and setRecords from onMyPageEvent reaches
        // the one on screen.
        adapter = new CollectRecordAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void setupRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新数据
                LogicMyPage.getInstance().getPageCollectFirstEvaluation(4);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多数据
                LogicMyPage.getInstance().getPageCollectNextEvaluation(4);
            }
        });
        LogicMyPage.getInstance().getPageCollectFirstEvaluation(4);
    }

    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent myPageEvent) {
        switch (myPageEvent.id) {
            case 16:
                // Either a pull-down or a pull-up may have started the request, so both indicators
                // are stopped.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                List<CollectRecord> list = LogicMyPage.getInstance().getCollectEvaluationList();
                // A null or empty list shows the empty text instead of the list; for example, zero
                // collected records sends message 1 and any other count sends message 2.
                if (list == null || list.size() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
                // A null list is accepted here; getItemCount then reports 0.
                adapter.setRecords(list);
                break;

        }
    }

    public class CollectRecordAdapter extends RecyclerView.Adapter<CollectRecordViewHolder> {
        private List<CollectRecord> records = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull CollectRecordViewHolder holder, int position) {
            if (records == null || records.size() == 0) {
                return;
            } else {
                CollectRecord record = records.get(position);
                if (record == null) {
                    return;
                }
                holder.binding.musicName.setText(record.musicName);
                // createTime is treated as milliseconds since the epoch and printed to the minute
                // in the device's default time zone, with seconds dropped.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date(record.createTime);
                String dateString = simpleDateFormat.format(date);
                holder.binding.lastTime.setText(dateString);
                // The score is shown with the 分 suffix appended, e.g. 85 becomes 85分.
                holder.binding.evaluationScore.setText(record.evaluationScore + "分");
                // Each bind sets a fresh listener, so a recycled row opens the record it currently
                // shows.
                holder.binding.getRoot().setOnClickListener(v -> onItemClick(record, v));
            }
        }

        @NonNull
        @Override
        public CollectRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CollectRecordViewHolder(CollectionEvaluationBinding.inflate(getActivity().getLayoutInflater()));
        }

        /**
         * Keeps the caller's list reference and redraws every row; later changes to that list show
         * only after another notify.
         */
        public void setRecords(List<CollectRecord> list) {
            this.records = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (records == null) {
                return 0;
            } else {
                return records.size();
            }
        }

        /**
         * Opens OtherTestResultActivity for this record, passing its id under record_id and its
         * music name under name.
         */
        private void onItemClick(CollectRecord record, View v) {
            Intent intent = new Intent(getActivity(), OtherTestResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("record_id", record.recordId);
            bundle.putString("name", record.musicName);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public class CollectRecordViewHolder extends RecyclerView.ViewHolder {
        public CollectionEvaluationBinding binding;

        public CollectRecordViewHolder(@NonNull CollectionEvaluationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
