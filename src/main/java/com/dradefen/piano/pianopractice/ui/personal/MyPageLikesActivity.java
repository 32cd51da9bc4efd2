/*
 * Shows the likes the user has received, fetched page by page through the LogicMyPage singleton
 * into a pull-to-refresh RecyclerView. Requests go out from initRefresh and from the refresh
 * gestures. The answer arrives as a MyPageEvent with id 8, whose handler stops the spinners, picks
 * the empty text or the list through the Handler, and hands the current LogicMyPage likes list to
 * the adapter. Each row shows the liker's avatar, an optional image, what was liked with its time,
 * and any comment text.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.MyPageLikes;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import app.binding.ActivityMyPageLikesBinding;
import app.binding.MyPageLikesBinding2;

import org.greenrobot.eventbus.Subscribe;

public class MyPageLikesActivity extends BaseActivity {
    private ActivityMyPageLikesBinding binding;
    private LikesAdapter adapter;

    // 1: empty list, 2: list has items
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    binding.nullText.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);

                } break;
                case 2: {
                    binding.nullText.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                } break;
            }
        }
    };

    /**
     * Gap in pixels that the item decoration in onCreate adds below each row.
     */
    public int itemBottomSpace = 30;

    /**
     * The gestures and the initial load only send requests; nothing on screen changes until the id
     * 8 event arrives.
     */
    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogicMyPage.getInstance().getMyPageLikesList();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogicMyPage.getInstance().getMyPageLikesNextList();
            }
        });

        // The first page is requested at once so the screen fills without a pull.
        LogicMyPage.getInstance().getMyPageLikesList();
    }



    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onMyPageEvent (LogicMyPage.MyPageEvent e) {

        // Only id 8 is handled here; events with other ids posted on the bus are ignored.
        switch (e.id) {
            case 8: {
                // Both spinners are stopped because this handler cannot tell whether a refresh or
                // a load-more caused the event.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                List<MyPageLikes> list = LogicMyPage.getInstance().getLikesList();
                if (list == null || list.size() == 0 ) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
                // Passes the list reference itself, even when it is null; the adapter's null
                // checks then give zero rows.
                adapter.setItems(list);
            } break;
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyPageLikesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new LikesAdapter();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = itemBottomSpace;
            }
        });

        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.titleView.tvTitle.setText("获赞");
        initRefresh();
    }


    public class LikesAdapter extends RecyclerView.Adapter<LikesViewHolder> {
        /**
         * Starts empty so getItemCount returns 0 before the first event arrives.
         */
        private List<MyPageLikes> items = new ArrayList<>();
        @NonNull
        @Override
        public LikesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LikesViewHolder(MyPageLikesBinding2.inflate(getLayoutInflater(), parent, false));
        }

        /**
         * Stores the given reference rather than a copy, so the rows reflect whatever that
         * LogicMyPage list holds; then rebinds every row.
         */
        public void setItems(List<MyPageLikes> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull LikesViewHolder holder, int position) {

            if (items == null || items.size() == 0) {
                return;
            }

            MyPageLikes data = items.get(position);

            if (data == null) {
                return;
            }

            // A null or empty avatar falls back to the bundled head image.
            if (data.avatar != null && !data.avatar.equals("")) {
                Glide.with(MyPageLikesActivity.this).load(DisplayTextUtil.toAbsoluteUrl(data.avatar)).into(holder.binding.avatar);
            } else {
                Glide.with(MyPageLikesActivity.this).load(R.mipmap.icon_my_head).into(holder.binding.avatar);
            }

            if (data.img != null && !data.img.equals("")) {
                Glide.with(MyPageLikesActivity.this).load(DisplayTextUtil.toAbsoluteUrl(data.img)).into(holder.binding.img);
            } else {
                // Clearing is needed because views are recycled; without it, a row with no image
                // would still show the picture of a previously bound row.
                Glide.with(MyPageLikesActivity.this).clear(holder.binding.img);
            }

            holder.binding.tvNickName.setText(data.nickName);

            StringBuilder sb = new StringBuilder();
            // commentId takes precedence. A positive commentId adds the like-the-comment text;
            // otherwise a positive recordId adds the liked text plus the music name. For example,
            // commentId 0 and recordId 5 with musicName "X" gives the liked text, then "X ", then
            // the time. With neither id set, only the time is shown.
            if (data.commentId > 0) {
                sb.append(getString(R.string.like_the_comment) + " ");
            } else if (data.recordId > 0) {
                sb.append(getString(R.string.liked));
                sb.append(data.musicName + " ");
            }

            // createTime is treated as epoch milliseconds and printed as year-month-day
            // hour:minute in the device's default time zone.
            sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(data.createTime)));

            holder.binding.tvCreateTime.setText(sb.toString());

            // The view is hidden when commentText is null or empty, so the row reserves no empty
            // line.
            if (TextUtils.isEmpty(data.commentText)) {
                holder.binding.tvCommentText.setVisibility(View.GONE);
            } else {
                holder.binding.tvCommentText.setVisibility(View.VISIBLE);
                holder.binding.tvCommentText.setText(data.commentText);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    public class LikesViewHolder extends RecyclerView.ViewHolder {
        public MyPageLikesBinding2 binding;
        public LikesViewHolder(MyPageLikesBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
