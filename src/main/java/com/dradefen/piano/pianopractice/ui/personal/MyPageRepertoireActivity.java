/*
 * Lists the pieces the user has practised, each with its latest practice time and practice count,
 * and opens a piece's track records when tapped. Pull-to-refresh resets page to 1 and asks
 * LogicMyPage for page 1, while load-more raises page and asks for that page. When a MyPageEvent
 * with id 2 comes back, the handler stops both spinners and reads the current list from
 * LogicMyPage. It then either hands that list to the adapter or, if it is empty, swaps the list
 * for an empty-state text through a main-thread Handler.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.entity.MyPageData;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityMyPageRepertoireBinding;
import app.binding.CollectionEvaluationBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class MyPageRepertoireActivity extends BaseActivity {
    private ActivityMyPageRepertoireBinding binding;
    private RepertoireAdapter adapter;
    /**
     * Holds the last page number requested. Refresh resets it to 1, and each load-more raises it
     * before the call, so the first load-more asks for page 2.
     */
    public int page = 1;
    /**
     * Not passed to any request in this class; its one use is as the row gap in the item
     * decoration below.
     */
    public int pageSize = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyPageRepertoireBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new RepertoireAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The gap under each row is pageSize pixels, so 30 while the field keeps its
                // default; changing pageSize also moves the spacing.
                outRect.bottom = pageSize;
            }
        });
        binding.titleBar.tvTitle.setText("练习曲目");
        binding.titleBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initRefresh();
    }

    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                LogicMyPage.getInstance().getRerepertoireList(1);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pre-increment: with page at 1 this asks for page 2 and leaves page at 2 for the
                // next load-more.
                LogicMyPage.getInstance().getRerepertoireNexList(++page);
            }
        });
        // Loads page 1 when the screen is created, without the refresh animation.
        LogicMyPage.getInstance().getRerepertoireList(1);
    }

    /**
     * Switches between the empty state and the list on the main looper. Message 1 shows nullText
     * and hides the list, message 2 does the reverse, and any other code is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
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
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent event) {
        // Id 2 is the repertoire reply, and both spinners stop because either gesture may have
        // caused it. With no items, only the empty state is posted and the adapter keeps its
        // earlier items. Otherwise the list comes back into view and the adapter takes the new
        // list.
        if(event.id == 2) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            List<MyPageData.Repertoire> repertoireList = LogicMyPage.getInstance().getRerepertoireList();
            if (repertoireList == null || repertoireList.size() == 0) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
                adapter.setItems(repertoireList);
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    public class RepertoireAdapter extends RecyclerView.Adapter<RepertoireViewHolder> {

        /**
         * Starts empty so getItemCount is 0 before the first reply; setItems replaces this
         * reference with LogicMyPage's list.
         */
        private List<MyPageData.Repertoire> items = new ArrayList<>();

        @NonNull
        @Override
        public RepertoireViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RepertoireViewHolder(CollectionEvaluationBinding.inflate(getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(@NonNull RepertoireViewHolder holder, int position) {
            if (items == null || items.size() == 0) {
                return;
            }
            MyPageData.Repertoire repertoire = items.get(position);
            if (repertoire == null) {
                return;
            }
            holder.binding.musicName.setText(repertoire.musicName);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // lastTime is a string of epoch milliseconds; Long.parseLong throws
            // NumberFormatException if it contains anything but a plain number.
            String date = sdf.format(new Date(Long.parseLong(repertoire.lastTime)));
            // The row text joins the formatted time and the count, so a count of 5 ends with "练习次数
            // 5".
            holder.binding.lastTime.setText("最新时间 " + date + " | 练习次数 " + repertoire.count);
            holder.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the track records for this piece. The name is stored under the key
                    // "misicName", spelled exactly as written.
                    Intent intent = new Intent(getBaseContext(), MyTrackRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("musicId", repertoire.musicId);
                    bundle.putString("misicName", repertoire.musicName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        /**
         * Replaces the whole list reference and redraws every row, with no diffing.
         */
        public void setItems(List<MyPageData.Repertoire> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    public class RepertoireViewHolder extends RecyclerView.ViewHolder {
        public CollectionEvaluationBinding binding;

        public RepertoireViewHolder(CollectionEvaluationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
