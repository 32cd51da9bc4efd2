/*
 * Shows the user's collected music as a vertical list with pull-to-refresh and load-more.
 * setupRefresh asks the LogicMyPage singleton for the first page when the view is built, and swipe
 * gestures ask for the first or next page. The fragment gets no data back from those calls.
 * Instead, onCollectMusicEvent reacts to a MyPageEvent with id 15, reads the current list back
 * from LogicMyPage, switches the empty hint through uiHandler and hands the list to
 * CollectMusicAdapter. Tapping a row opens MusicDetailActivity for that record's music id.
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

import app.binding.CollectionMusicBinding;
import app.binding.MyCollectionMusicBinding;

import com.dradefen.piano.pianopractice.entity.CollectRecord;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.ui.MusicDetailActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectMusicFragment extends BaseFragment {

    /**
     * Set in onCreateView; uiHandler and onCollectMusicEvent both dereference it, so they expect
     * the view to exist.
     */
    private MyCollectionMusicBinding binding;
    private CollectMusicAdapter adapter;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MyCollectionMusicBinding.inflate(inflater, container, false);
        adapter = new CollectMusicAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // Offsets are in pixels: 10 on every side gives 20 px between neighbouring rows and 10 px
        // at the list edges.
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
        // Must come after setAdapter, because the first-page request it sends is answered by an
        // event that calls adapter.setRecords.
        setupRefresh();
        return binding.getRoot();
    }


    // 1: nothing collected, show the empty hint; 2: show the list
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread because the handler is bound to the main looper. Message 1 hides
        // the refresh layout, and the list inside it, and shows nullText. Message 2 does the
        // reverse. Any other value changes nothing.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    binding.nullText.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    binding.nullText.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Wires refresh to reload the first page and load-more to fetch the next page, both with
     * argument 3. It then sends the initial request. Because onCreateView calls it, the list is
     * requested again each time the view is recreated.
     */
    private void setupRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                LogicMyPage.getInstance().getMyPageMusicFirstRecord(3);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                LogicMyPage.getInstance().getMyPageMusicNextRecord(3);
            }
        });
        // Initial load; without it the list stays empty until the user swipes or another id-15
        // event arrives.
        LogicMyPage.getInstance().getMyPageMusicFirstRecord(3);
    }

    @Subscribe
    public void onCollectMusicEvent(LogicMyPage.MyPageEvent event) {
        if (event.id == 15) {
            // finishRefresh() and finishLoadMore() are both called on every matching event, whether it answers a refresh or
            // a load-more.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            // The list is read from LogicMyPage's shared state, not from the event, so it is
            // whatever the singleton holds when the event is handled.
            List<CollectRecord> records = LogicMyPage.getInstance().getCollectMusicRecordList();
            // Null and empty are treated alike. For example, size 0 sends message 1 and shows the
            // hint, while size 5 sends message 2 and shows the list.
            if (records == null || records.size() == 0) {
                uiHandler.sendEmptyMessage(1);
            } else {
                uiHandler.sendEmptyMessage(2);
            }
            // Also called with a null list; the adapter then reports zero items.
            adapter.setRecords(records);
        }
    }

    public class CollectMusicAdapter extends RecyclerView.Adapter<CollectMusicViewHolder> {

        /**
         * Starts empty so getItemCount returns 0 before the first event arrives. setRecords may
         * later store null, which getItemCount and onBindViewHolder both check.
         */
        private List<CollectRecord> records = new ArrayList<>();

        @NonNull
        @Override
        public CollectMusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the activity's inflater, so the fragment must be attached when rows are
            // created.
            return new CollectMusicViewHolder(CollectionMusicBinding.inflate(getActivity().getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(@NonNull CollectMusicViewHolder holder, int position) {
            // Returns without binding if the list is null or empty, or if the entry at this
            // position is null. The holder then keeps whatever it showed before.
            if (records == null || records.size() == 0) {
                return;
            }
            CollectRecord record = records.get(position);
            if (record == null) {
                return;
            }
            // The second text view, tvLastTime, is filled with the record's bookName.
            holder.binding.tvMusicName.setText(record.musicName);
            holder.binding.tvLastTime.setText(record.bookName);

            // The listener is replaced on each bind and captures this bind's record, so a recycled
            // row opens the record it currently shows.
            holder.binding.getRoot().setOnClickListener(view -> {
                openMusicDetail(record, view);
            });
        }

        /**
         * Sends musicId as a String extra under the key music_id; the view argument is not read.
         */
        private void openMusicDetail(CollectRecord record, View view) {
            Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("music_id", record.musicId);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * Keeps the given list itself, not a copy, and redraws every row. Later changes
         * LogicMyPage makes to that list appear only after another notify.
         */
        public void setRecords(List<CollectRecord> records) {
            this.records = records;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return records == null ? 0 : records.size();
        }
    }

    public class CollectMusicViewHolder extends RecyclerView.ViewHolder {

        public CollectionMusicBinding binding;

        public CollectMusicViewHolder(@NonNull CollectionMusicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
