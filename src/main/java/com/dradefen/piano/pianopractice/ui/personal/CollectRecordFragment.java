/*
 * Shows the user's collected content items as a two-column grid of cards with pull-to-refresh and
 * load-more. setupRefresh triggers LogicMyPage's collect-record requests with argument 1, and the
 * results come back indirectly. onCollectRecordEvent handles a MyPageEvent with id 9: it reads
 * getCollectRecordList from the singleton, switches between the empty hint and the list through
 * uiHandler, and passes the list to CollectRecordAdapter. Each card loads its cover and avatar
 * with Glide and formats the creation time. A tap opens one of four content activities, chosen by
 * the record's contentType.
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

import app.binding.CollectionContentLayoutBinding;
import app.binding.FragmentMyCollectionContentBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.CollectRecord;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.MainAtlasActivity;
import com.dradefen.piano.pianopractice.ui.MainImageTextActivity;
import com.dradefen.piano.pianopractice.ui.MainLongVideoActivity;
import com.dradefen.piano.pianopractice.ui.MainShortVideoActivity;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseFragment;

public class CollectRecordFragment extends BaseFragment {

    /**
     * Set in onCreateView; uiHandler and onCollectRecordEvent dereference it, so both expect the
     * view to have been created.
     */
    private FragmentMyCollectionContentBinding binding;
    private CollectRecordAdapter adapter;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyCollectionContentBinding.inflate(inflater, container, false);
        adapter = new CollectRecordAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Two columns with 8 px left and right offsets, so neighbouring cards are 16 px apart and
        // 8 px from the grid edges. Each card also gets 30 px below it and no top offset.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 30;
                outRect.left = 8;
                outRect.right = 8;
            }
        });
        // Must follow setAdapter, since the first request it sends is answered by an event that
        // calls adapter.setRecords.
        setupRefresh();
        return binding.getRoot();
    }

    // 1: nothing collected, show the empty hint; 2: show the list
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        // Bound to the main looper, so the visibility switch runs on the UI thread even when the
        // event was posted from another thread. Values other than 1 and 2 change nothing.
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
     * Refresh reloads the first page through MyPagegetCollectRecord, and load-more fetches the
     * next page through MyPagegetNextCollectRecord, both with argument 1. The initial request is
     * then sent, so each new view triggers a fresh load.
     */
    private void setupRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                LogicMyPage.getInstance().MyPagegetCollectRecord(1);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                LogicMyPage.getInstance().MyPagegetNextCollectRecord(1);
            }
        });
        // Initial load; without it nothing appears until the user swipes or another id-9 event
        // arrives.
        LogicMyPage.getInstance().MyPagegetCollectRecord(1);
    }

    @Subscribe
    public void onCollectRecordEvent(LogicMyPage.MyPageEvent event) {
        if (event.id == 9) {
            // finishRefresh() and finishLoadMore() are called for every matching event, whether refresh or load-more.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            // The list is taken from LogicMyPage's state at the time the event is handled, not
            // carried in the event.
            List<CollectRecord> records = LogicMyPage.getInstance().getCollectRecordList();
            // Null and empty both send message 1 (hint shown, list hidden). A list of any size
            // above 0 sends message 2.
            if (records == null || records.size() == 0) {
                uiHandler.sendEmptyMessage(1);
            } else {
                uiHandler.sendEmptyMessage(2);
            }
            // A null list is passed on as is; getItemCount then returns 0.
            adapter.setRecords(records);
        }
    }

    /**
     * Binds CollectRecord entries into cards. It holds the list reference given to setRecords and
     * reads it on every bind.
     */
    public class CollectRecordAdapter extends RecyclerView.Adapter<CollectRecordViewHolder> {

        /**
         * Starts empty so the grid shows nothing before the first event. setRecords may replace it
         * with null, which the readers check.
         */
        private List<CollectRecord> records = new ArrayList<>();

        @NonNull
        @Override
        public CollectRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the activity's layout inflater, so rows can only be created while the fragment
            // is attached.
            return new CollectRecordViewHolder(CollectionContentLayoutBinding.inflate(getActivity().getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(@NonNull CollectRecordViewHolder holder, int position) {
            // Skips binding when the list is null or empty, or the entry is null, leaving the
            // holder's previous content in place.
            if (records == null || records.size() == 0) {
                return;
            }
            CollectRecord record = records.get(position);
            if (record == null) {
                return;
            }
            // A non-empty img is turned into a full URL by DisplayTextUtil.toAbsoluteUrl before
            // loading. An empty or null img clears the cover's Glide request, so a recycled card
            // does not keep another record's image.
            if (!TextUtils.isEmpty(record.img)) {
                Glide.with(getActivity()).load(DisplayTextUtil.toAbsoluteUrl(record.img)).into(holder.binding.ivStoryCover);
            } else {
                Glide.with(getActivity()).clear(holder.binding.ivStoryCover);
            }
            // Falls back to the bundled icon_my_head image when the record has no avatar. These
            // loads are tied to the fragment, while the cover loads are tied to the activity.
            if (!TextUtils.isEmpty(record.avatar)) {
                Glide.with(CollectRecordFragment.this).load(DisplayTextUtil.toAbsoluteUrl(record.avatar)).into(holder.binding.ivHead);
            } else {
                Glide.with(CollectRecordFragment.this).load(R.mipmap.icon_my_head).into(holder.binding.ivHead);
            }
            // The play icon is set as the background on every card, whatever its contentType.
            holder.binding.ivStart.setBackgroundResource(R.mipmap.icon_play_video);
            holder.binding.tvTitle.setText(record.contentTitle);
            // Concatenation hands setText a String, so a numeric count is shown as text rather
            // than taken as a resource id by TextView.setText(int).
            holder.binding.tvPlayCount.setText(record.viewNumber + "");
            holder.binding.tvComentCount.setText(record.commentNum + "");
            holder.binding.tvName.setText(record.nickName);
            // A new formatter is made per bind and uses the default locale and time zone.
            // createTime is read as milliseconds since the epoch: for example, 86400000 formats as
            // 1970-01-02 00:00 when the zone is UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date curDate = new Date(record.createTime);
            String createTime = sdf.format(curDate);
            holder.binding.tvTime.setText(createTime);

            // The listener is replaced on each bind and captures this bind's record.
            holder.binding.getRoot().setOnClickListener(view -> {
                openContent(record, view);
            });
        }

        /**
         * contentType 0 opens MainImageTextActivity, 1 MainLongVideoActivity, 2
         * MainShortVideoActivity and 3 MainAtlasActivity. Any other value leaves intent null, and
         * the tap does nothing. The intent is built on the application context but started through
         * the fragment.
         */
        private void openContent(CollectRecord record, View view) {
            Intent intent = null;
            switch (record.contentType) {
                case 0:
                    intent = new Intent(getActivity().getApplicationContext(), MainImageTextActivity.class);
                    break;
                case 1:
                    intent = new Intent(getActivity().getApplicationContext(), MainLongVideoActivity.class);
                    break;
                case 2:
                    intent = new Intent(getActivity().getApplicationContext(), MainShortVideoActivity.class);
                    break;
                case 3:
                    intent = new Intent(getActivity().getApplicationContext(), MainAtlasActivity.class);
                    break;
            }
            if (intent != null) {
                Bundle bundle = new Bundle();
                // contentId is sent as an int extra under the key contentId.
                bundle.putInt("contentId", record.contentId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        /**
         * Stores the given list itself, not a copy, and redraws every card.
         */
        public void setRecords(List<CollectRecord> records) {
            this.records = records;
            notifyDataSetChanged();
        }

        /**
         * Returns 0 for a null list, so a null from LogicMyPage shows an empty grid.
         */
        @Override
        public int getItemCount() {
            return records == null ? 0 : records.size();
        }
    }

    public class CollectRecordViewHolder extends RecyclerView.ViewHolder {

        public CollectionContentLayoutBinding binding;

        public CollectRecordViewHolder(@NonNull CollectionContentLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
