/*
 * Shows the user's collected textbooks as a three-column grid of cells, each with a cover and a
 * name, with pull-to-refresh and load-more. setupRefresh requests textbook pages from LogicMyPage
 * with argument 2. onCollectTextBookEvent handles a MyPageEvent with id 14: it reads
 * getCollectTextBookRecordList, switches the empty hint through uiHandler and passes the list to
 * CollectTextBookAdapter. Tapping a cell opens MusicBookDetailActivity with the record's bookId.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BookItemBinding;
import app.binding.FragmentMyCollectionTextbookBinding;

import com.dradefen.piano.pianopractice.entity.CollectRecord;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.MusicBookDetailActivity;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectTextBookFragment extends BaseFragment {

    /**
     * Set in onCreateView; uiHandler and onCollectTextBookEvent use it, so both expect the view to
     * exist.
     */
    private FragmentMyCollectionTextbookBinding binding;
    private CollectTextBookAdapter adapter;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyCollectionTextbookBinding.inflate(inflater, container, false);
        adapter = new CollectTextBookAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Three columns with 10 px on each side give 20 px between neighbouring cells and 10 px at
        // the edges. Each cell has 30 px above and below, so rows are 60 px apart.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 3));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 30;
                outRect.bottom = 30;
                outRect.left = 10;
                outRect.right = 10;
            }
        });
        // Called after setAdapter because the first request it sends is answered by an event that
        // calls adapter.setRecords.
        setupRefresh();
        return binding.getRoot();
    }


    // 1: nothing collected, show the empty hint; 2: show the list
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread through the main looper. Message 1 shows the hint and hides the
        // refresh layout, message 2 does the opposite, and other values are ignored.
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
     * Refresh reloads the first page and load-more fetches the next, both with argument 2. The
     * initial request follows, so every recreated view loads again.
     */
    private void setupRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                LogicMyPage.getInstance().MyPagegetCollectTextBookRecord(2);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                LogicMyPage.getInstance().MyPagegetNextCollectTextBookRecord(2);
            }
        });
        // Initial load; the grid stays empty until the answering id-14 event arrives.
        LogicMyPage.getInstance().MyPagegetCollectTextBookRecord(2);
    }

    @Subscribe
    public void onCollectTextBookEvent(LogicMyPage.MyPageEvent event) {
        if (event.id == 14) {
            // finishRefresh() and finishLoadMore() are called on every matching event, for refresh and load-more alike.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            // Read from LogicMyPage's shared state, not from the event itself.
            List<CollectRecord> textBookRecord = LogicMyPage.getInstance().getCollectTextBookRecordList();
            // Null and empty both lead to message 1; any list with at least one record leads to
            // message 2.
            if (textBookRecord == null || textBookRecord.size() == 0) {
                uiHandler.sendEmptyMessage(1);
            } else {
                uiHandler.sendEmptyMessage(2);
            }
            // May pass null; getItemCount treats that as zero items.
            adapter.setRecords(textBookRecord);
        }
    }

    public class CollectTextBookAdapter extends RecyclerView.Adapter<CollectTextBookViewHolder> {

        /**
         * Starts empty so getItemCount returns 0 before any event arrives. setRecords may later
         * store null.
         */
        private List<CollectRecord> records = new ArrayList<>();

        @NonNull
        @Override
        public CollectTextBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Relies on getActivity(), so cells are only created while the fragment is attached.
            return new CollectTextBookViewHolder(BookItemBinding.inflate(getActivity().getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(@NonNull CollectTextBookViewHolder holder, int position) {
            // Skips binding for a null or empty list, or a null entry, leaving the cell's previous
            // content.
            if (records == null || records.size() == 0) {
                return;
            }
            CollectRecord record = records.get(position);
            if (record == null) {
                return;
            }

            // A non-empty imgUrl is made absolute by toAbsoluteUrl and loaded. Otherwise the
            // pending Glide request is cleared and the drawable is set to null, so a recycled cell
            // shows no cover from another book.
            if (!TextUtils.isEmpty(record.imgUrl)) {
                Glide.with(getActivity()).load(DisplayTextUtil.toAbsoluteUrl(record.imgUrl)).into(holder.binding.image);
            } else {
                Glide.with(getActivity()).clear(holder.binding.image);
                holder.binding.image.setImageDrawable(null);
            }
            holder.binding.nameText.setText(record.bookName);

            // The listener is replaced on each bind and captures the record bound now, so a
            // recycled cell opens the book it shows.
            holder.binding.getRoot().setOnClickListener(view -> {
                openBookDetail(record, view);
            });
        }

        /**
         * Sends bookId as an int extra under the key id; the view argument is not read.
         */
        private void openBookDetail(CollectRecord record, View view) {
            Intent intent = new Intent(getActivity(), MusicBookDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", record.bookId);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * Keeps the passed list itself, not a copy, and redraws every cell.
         */
        public void setRecords(List<CollectRecord> records) {
            this.records = records;
            notifyDataSetChanged();
        }

        /**
         * Null is reported as 0 items.
         */
        @Override
        public int getItemCount() {
            return records == null ? 0 : records.size();
        }
    }

    public class CollectTextBookViewHolder extends RecyclerView.ViewHolder {

        public BookItemBinding binding;

        public CollectTextBookViewHolder(@NonNull BookItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
