/*
 * Shows the items the current user has liked, loaded page by page through the LogicMyPage
 * singleton into a pull-to-refresh RecyclerView. initRefresh and the gestures only send requests.
 * A MyPageEvent with id 6 stops the spinners, chooses between the empty text and the list, and
 * hands LogicMyPage's list to the adapter. A row for a liked recording opens
 * OtherTestResultActivity, and a row for a liked content item opens one of four detail screens
 * chosen by contentType.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.MyPageLikes;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.ui.MainAtlasActivity;
import com.dradefen.piano.pianopractice.ui.MainImageTextActivity;
import com.dradefen.piano.pianopractice.ui.MainLongVideoActivity;
import com.dradefen.piano.pianopractice.ui.MainShortVideoActivity;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import app.binding.ItemPersonLikesBinding;
import app.binding.MyPageLikesBinding;

import org.greenrobot.eventbus.Subscribe;

public class MyPagePersonLikesActivity extends BaseActivity {

    private MyPageLikesBinding binding;
    private PersonLikesAdapter likesAdapter;

    // 1: empty list, 2: list has items
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    binding.tvNull.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);

                    break;
                case 2:
                    binding.tvNull.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);

                    break;
            }
        }
    };

    /**
     * Pull-down reloads the first page and pull-up asks for the next one; the last call loads the
     * first page at once so the list fills without a gesture.
     */
    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogicMyPage.getInstance().MyPageLikesList();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogicMyPage.getInstance().MyPageLikesNextList();
            }
        });

        LogicMyPage.getInstance().MyPageLikesList();
    }



    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Turns a numeric string of epoch milliseconds into year, month, day, hour and minute with
     * Chinese unit suffixes, in the default time zone. Long.valueOf throws NumberFormatException
     * for non-numeric text, so the adapter passes String.valueOf of its numeric createTime.
     */
    public static String formatTime(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(time));
        String pattern ="yyyy年 MM月dd日 HH时mm分";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(calendar.getTime());
    }

    @Subscribe
    public void onMyPageEvent (LogicMyPage.MyPageEvent e) {

        // Only id 6 is handled. Both spinners are stopped because the handler cannot tell which
        // gesture caused the load.
        switch (e.id) {
            case 6: {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                List<MyPageLikes> list = LogicMyPage.getInstance().getMyListList();

                if (list == null || list.size() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
                // A null list is passed on unchanged; the adapter treats null as zero rows.
                likesAdapter.setItems(list);

            } break;
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyPageLikesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        likesAdapter = new PersonLikesAdapter();

        binding.titleLayout.tvTitle.setText("我的点赞");
        binding.titleLayout.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(likesAdapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Adds 30 px below each row and 8 px on the left and right.
                outRect.bottom = 30;
                outRect.left = 8;
                outRect.right = 8;
            }
        });

        binding.titleLayout.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initRefresh();
    }

    public class PersonLikesAdapter extends RecyclerView.Adapter<PersonLikesViewHolder> {
        /**
         * Starts empty so no rows show before the first event.
         */
        private List<MyPageLikes> items = new ArrayList<>();
        @Override
        public void onBindViewHolder(@NonNull PersonLikesViewHolder holder, int position) {

            if (items == null || items.size() == 0) {
                return;
            }

            MyPageLikes data = items.get(position);
            if (data == null) {
                return;
            }

            // recordId is checked first, so an entry with both a positive recordId and a positive
            // contentId is shown as a recording, with the bundled audio cover.
            if (data.recordId > 0) {
                holder.binding.title.setText(data.musicName);
                Glide.with(MyPagePersonLikesActivity.this).load(R.mipmap.like_audio).into(holder.binding.cover);
                holder.binding.getRoot().setOnClickListener((view) -> openRecord(data, view));
            } else if (data.contentId > 0) {

                // For a liked comment the comment text becomes the title; otherwise the content's
                // own title is used.
                if (data.commentId > 0) {
                    holder.binding.title.setText(data.commentText);
                } else {
                    holder.binding.title.setText(data.title);
                }

                if (!TextUtils.isEmpty(data.img)) {
                    Glide.with(MyPagePersonLikesActivity.this).load(DisplayTextUtil.toAbsoluteUrl(data.img)).into(holder.binding.cover);
                } else {
                    // Clearing both the Glide request and the drawable keeps a recycled row from
                    // showing a previous row's cover.
                    Glide.with(MyPagePersonLikesActivity.this).clear(holder.binding.cover);
                    holder.binding.cover.setImageDrawable(null);
                }
                holder.binding.getRoot().setOnClickListener((view) -> openContent(data, view));

            }



            if (!TextUtils.isEmpty(data.avatar)) {
                Glide.with(MyPagePersonLikesActivity.this).load(DisplayTextUtil.toAbsoluteUrl(data.avatar)).into(holder.binding.avatar);
            } else {
                Glide.with(MyPagePersonLikesActivity.this).load(R.mipmap.icon_my_head).into(holder.binding.avatar);
            }

            holder.binding.nickName.setText(data.nickName);
            // createTime passes through a string only because formatTime takes one; it is parsed
            // back to a long there.
            holder.binding.createTime.setText(formatTime(String.valueOf(data.createTime)));
            // The play icon is set on every row, whatever kind of item it is.
            holder.binding.playIcon.setBackgroundResource(R.mipmap.icon_play_video);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public PersonLikesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new PersonLikesViewHolder(ItemPersonLikesBinding.inflate(getLayoutInflater(), parent, false));
        }

        /**
         * Keeps the caller's list reference and rebinds every row.
         */
        public void setItems(List<MyPageLikes> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Sends the recording's id and music name as the "record_id" and "name" extras; the tapped
         * view is not used.
         */
        private void openRecord(MyPageLikes data, View v) {
            Intent intent = new Intent(MyPagePersonLikesActivity.this, OtherTestResultActivity.class);

            Bundle b = new Bundle();
            b.putInt("record_id", data.recordId);
            b.putString("name", data.musicName);
            intent.putExtras(b);
            startActivity(intent);
        }

        /**
         * contentType 0 opens MainImageTextActivity, 1 opens MainLongVideoActivity, 2 opens
         * MainShortVideoActivity, and any other value opens MainAtlasActivity; for example,
         * contentType 7 still opens the atlas screen. All four receive the id under the same
         * "contentId" extra.
         */
        private void openContent(MyPageLikes data, View v) {
            Intent intent = null;
            switch (data.contentType) {
                case 0: {
                    intent = new Intent(MyPagePersonLikesActivity.this, MainImageTextActivity.class);
                } break;
                case 1: {
                    intent = new Intent(MyPagePersonLikesActivity.this, MainLongVideoActivity.class);
                } break;
                case 2: {
                    intent = new Intent(MyPagePersonLikesActivity.this, MainShortVideoActivity.class);
                } break;
                default: {
                    intent = new Intent(MyPagePersonLikesActivity.this, MainAtlasActivity.class);
                }
            }
            Bundle b = new Bundle();
            b.putInt("contentId", data.contentId);
            intent.putExtras(b);
            startActivity(intent);
        }

    }

    /**
     * Holds the inflated row binding so onBindViewHolder can reach the row's views directly.
     */
    public class PersonLikesViewHolder extends RecyclerView.ViewHolder {
        public ItemPersonLikesBinding binding;
        public PersonLikesViewHolder(ItemPersonLikesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
