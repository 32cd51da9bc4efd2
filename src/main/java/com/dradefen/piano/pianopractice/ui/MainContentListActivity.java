/*
 * Lists the items of one named category in a two-column grid with pull-to-refresh and load-more
 * paging. The category name comes from the "name" intent extra and is used both as the title and
 * as the key for every LogicHomePage list call. Refresh and load-more send requests; when event id
 * 2 arrives, the adapter redraws from the list LogicHomePage holds for that name. The adapter
 * keeps no copy of the data. Tapping a cover opens a detail screen chosen by content type.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContentListActivityBinding;
import app.binding.HomeStoryItemBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

public class MainContentListActivity extends BaseActivity {

    private ContentListActivityBinding binding;
    private ContentListAdapter adapter;
    private String listName;
    private RelativeLayout.LayoutParams itemLayoutParams;
    /**
     * Page of the last list request: reset to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;

    @Override
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Only a "name" extra is read; without it listName stays null and that null is passed to
        // every list and title call.
        if (bundle.containsKey("name")) {
            listName = bundle.getString("name");
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
        // Every id-2 event ends both the refresh and load-more indicators and redraws the whole
        // grid, whichever request it answers.
        if(event.id == 2) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new ContentListAdapter();
        // The span count of 2 matches the even/odd check in the decoration below; positions 0 and
        // 1 share a row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Offsets are raw pixels, unlike the 12dp top margin set in ContentViewHolder. An
                // even position puts the 12 gap on the right, an odd one puts it on the left.
                // Every cell gets 16 below.
                super.getItemOffsets(outRect, view, parent, state);
                //改变间隔的方法
                if (parent.getChildAdapterPosition(view) % 2 == 0) { // 基数左
                    outRect.right = 12;
                    outRect.left = 0;
                } else { // 偶数右
                    outRect.right = 0;
                    outRect.left = 12;
                }
                outRect.bottom = 16;
            }
        });

        setupRefresh();
        setupTitleBar();

        binding.titleLayout.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupRefresh(){
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 with the third argument true; load-more passes
                // false.
                page = 1;
                LogicHomePage.getInstance().getList(listName, page, true);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                LogicHomePage.getInstance().getList(listName, page, false);
            }
        });

        // First load of page 1, sent during onCreate, while the page field is still 1.
        LogicHomePage.getInstance().getList(listName, 1, true);
    }

    private void setupTitleBar(){
        binding.titleLayout.tvTitle.setText(listName);
        binding.titleLayout.btnOption.setVisibility(View.VISIBLE);
        binding.titleLayout.btnOption.setOnClickListener(this::onSearchClick);
    }

    private void onSearchClick(View v){
        Intent intent = new Intent(getApplicationContext(), MainSearchActivity.class);
        intent.putExtra("search", "");
        startActivity(intent);
    }

    public class ContentListAdapter extends RecyclerView.Adapter<ContentViewHolder> {

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating without the parent skips the item root's XML layout params, so
            // ContentViewHolder sets its own.
            HomeStoryItemBinding binding = HomeStoryItemBinding.inflate(getLayoutInflater());
            return new ContentViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
            // Data is read from LogicHomePage at each bind, so the grid shows whatever list it
            // holds when the view is drawn.
            List<HomePageData.ItemData> data = LogicHomePage.getInstance().getLocalList(listName);
            if(data == null || data.size() == 0) {
                return;
            }
            HomePageData.ItemData item = data.get(position);
            if(item == null) {
                return;
            }

            holder.binding.title.setText(item.contentTitle);
            holder.binding.name.setText(item.publishNick);
            // The raw createTime string goes into time. Below, the same string is parsed as epoch
            // milliseconds and shown as a month and day date. A non-numeric value would throw
            // NumberFormatException in Long.parseLong.
            holder.binding.time.setText(item.createTime);
            holder.binding.commentCount.setText(item.commentNum + "");
            holder.binding.playCount.setText(item.viewNumber + "");

            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            String date = sdf.format(new Date(Long.parseLong(item.createTime)));
            holder.binding.date.setVisibility(View.VISIBLE);
            holder.binding.date.setText(date);

            Glide.with(MainContentListActivity.this).
                    load(DisplayTextUtil.toAbsoluteUrl(item.img)).
                    into(holder.binding.storyCover);

            Glide.with(MainContentListActivity.this).
                    load(DisplayTextUtil.toAbsoluteUrl(item.avatar)).
                    into(holder.binding.head);

            // Types 1 and 2 show the play icon; every other type hides it, and that matters
            // because holders are reused.
            switch (item.contentType) {
                case 1:
                case 2:{
                    holder.binding.start.setVisibility(View.VISIBLE);
                    Glide.with(MainContentListActivity.this).
                            load(R.mipmap.icon_play_video).
                            into(holder.binding.start);
                    break;
                }
                default:
                    holder.binding.start.setVisibility(View.GONE);
                    break;
            }

            holder.binding.storyCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each type from 0 to 3 opens its own detail activity with the item id under
                    // "contentId"; any other type does nothing.
                    if(item.contentType == 0) {
                        Intent intent = new Intent(getApplicationContext(), MainImageTextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("contentId", item.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if(item.contentType == 1){
                        Intent intent = new Intent(getApplicationContext(), MainLongVideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("contentId", item.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if(item.contentType == 2) {
                        Intent intent = new Intent(getApplicationContext(), MainShortVideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("contentId", item.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if(item.contentType == 3) {
                        Intent intent = new Intent(getApplicationContext(), MainAtlasActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("contentId", item.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Uses the same list as onBindViewHolder, so the count and the rows come from one
            // source.
            List<HomePageData.ItemData> data = LogicHomePage.getInstance().getLocalList(listName);
            if(data == null){
                return 0;
            }else{
                return data.size();
            }
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        public HomeStoryItemBinding binding;

        public ContentViewHolder(HomeStoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // 创建一个 LayoutParams，设置上边距
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            // 上边距设置为 12dp
            params.topMargin = DisplayUtils.dpToPx(MainContentListActivity.this, 12.0F);

            this.binding.getRoot().setLayoutParams(params);
        }
    }
}
