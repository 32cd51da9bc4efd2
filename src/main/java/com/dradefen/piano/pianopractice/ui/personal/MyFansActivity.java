/*
 * Shows either the user's fan list or the followed-users list in a pull-to-refresh RecyclerView,
 * picked by the integer extra "type" (1 for fans, anything else for followed users). The lists
 * live in the LogicMyPage singleton. This activity only asks it to load the first or next page,
 * and rebinds the adapter when a MyPageEvent with id 3 or 4 arrives over EventBus. The adapter
 * reads those same lists directly on every bind and count. Tapping a row's button asks
 * LogicHomePage to follow or unfollow, and the resulting HomePageEvent flips the matching entries'
 * status locally before rebinding.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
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
import com.dradefen.piano.pianopractice.entity.MyPageData;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import app.binding.ActivityMyFansBinding;
import app.binding.MyPageFansBinding;

import org.greenrobot.eventbus.Subscribe;

public class MyFansActivity extends BaseActivity {

    private ActivityMyFansBinding binding;
    private FansAdapter adapter;

    /**
     * Selects which LogicMyPage list every method here reads: 1 means the fan list, any other
     * value the followed list. It must be set before onCreate calls initRefresh, which picks the
     * first request and the title from it.
     */
    private int type = 0; // 0 关注 1 粉丝
    /**
     * Gap in pixels that the item decoration in onCreate adds below each row.
     */
    private int itemBottomSpace = 30;

    // 1: empty list, 2: list has items
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Runs on the main looper after the posting event handler has returned; any what value
            // other than 1 or 2 is ignored.
            switch (msg.what) {
                case 1:
                    binding.nullText.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    binding.nullText.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Wires pull-down to onRefresh and pull-up to onLoadMore, then sends the first-page request at
     * once so the list fills without a gesture; its result arrives later as a MyPageEvent.
     */
    private void initRefresh() {

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        if (type == 1) {
            LogicMyPage.getInstance().getFansList();
            binding.titleView.tvTitle.setText("粉丝");
        } else {
            LogicMyPage.getInstance().getAttentionList();
            binding.titleView.tvTitle.setText("关注");

        }
    }

    /**
     * Reloads the first page of the current list; the spinner is stopped in onMyPageEvent, not
     * here.
     */
    private void onRefresh (RefreshLayout refreshLayout) {

        if (type == 1) {
            LogicMyPage.getInstance().getFansList();
        } else {
            LogicMyPage.getInstance().getAttentionList();
        }

    }

    /**
     * Asks for the next page of the current list; LogicMyPage keeps track of the paging position.
     */
    private void onLoadMore (RefreshLayout refreshLayout) {

        if (type == 1) {
            LogicMyPage.getInstance().getFansNextList();
        } else {
            LogicMyPage.getInstance().getAttentionNextList();
        }

    }

    private void onBackClick(View view) {
        finish();
    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        // Only overrides type when the extra is present, so a launch without it keeps the default
        // followed list.
        if (b.containsKey("type")) {
            type = b.getInt("type");
        }
    }

    /**
     * Handles follow results: only code 200 with result 1 counts, and then id 11 marks the user as
     * followed and id 12 as not followed. Other codes, results or ids leave the list untouched.
     */
    @Subscribe
    public void onHomePageEvent (LogicHomePage.HomePageEvent e) {
        switch (e.code) {
            case 200:
                if (e.result == 1) {
                    switch (e.id) {
                        case 11:
                            updateFollowStatus(e.attentionId, true);
                            break;
                        case 12:
                            updateFollowStatus(e.attentionId, false);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Edits the shared LogicMyPage entries in place, so the adapter sees the change on its next
     * bind. Every entry whose userId equals attentionId is updated, not just the first. For
     * example, isFollow true sets status 1, which onBindViewHolder shows as the grey followed
     * button.
     */
    private void updateFollowStatus (int attentionId, boolean isFollow) {

        List<MyPageData.Fans> lists;

        if (type == 1) {
            lists = LogicMyPage.getInstance().getFansLists();
        } else {
            lists = LogicMyPage.getInstance().getAttentionLists();
        }

        for (int i = 0; i < lists.size(); i++) {
            MyPageData.Fans fan = lists.get(i);
            if (fan.userId == attentionId) {
                fan.status = isFollow ? 1 : 0;
            }
        }
        // The adapter keeps no copy of the data, so without this call the visible rows keep their
        // old button state until they are scrolled out and back.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onMyPageEvent (LogicMyPage.MyPageEvent e) {

        // Ids 3 and 4 are handled the same way: stop both spinners, choose between the empty text
        // and the list, and rebind every row.
        switch (e.id) {
            case 3:
                // Both spinners are stopped because this handler cannot tell whether a refresh or
                // a load-more started the request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                List<MyPageData.Fans> fansList;

                if (type == 1) {
                    fansList = LogicMyPage.getInstance().getFansLists();
                } else {
                    fansList = LogicMyPage.getInstance().getAttentionLists();
                }

                // A null list counts as empty, so message 1 hides the refresh layout and shows the
                // empty text.
                if (fansList == null || fansList.size() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }

                // getItemCount re-reads the list from LogicMyPage after this call, so the new page
                // length takes effect.
                adapter.notifyDataSetChanged();
                break;

            case 4:
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                List<MyPageData.Fans>  fansList2;
                if (type == 1) {
                    fansList2 = LogicMyPage.getInstance().getFansLists();
                } else {
                    fansList2 = LogicMyPage.getInstance().getAttentionLists();
                }

                if (fansList2 == null || fansList2.size() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }

                adapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyFansBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new FansAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the bottom offset is set, so rows are separated vertically but get no top
                // or side gap.
                outRect.bottom = itemBottomSpace;
            }
        });

        binding.titleView.btnBack.setOnClickListener(this::onBackClick);
        initRefresh();
    }



    public class FansAdapter extends RecyclerView.Adapter<FansViewHolder> {

        @NonNull
        @Override
        public FansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FansViewHolder(MyPageFansBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FansViewHolder holder, int position) {

            List<MyPageData.Fans> fansList;

            if (type == 1) {
                fansList = LogicMyPage.getInstance().getFansLists();
            } else {
                fansList = LogicMyPage.getInstance().getAttentionLists();
            }

            // Guards against a list that became null or empty between count and bind; otherwise
            // position is taken to be in range of the list that getItemCount measured.
            if (fansList == null || fansList.size() == 0) {
                return;
            }

            MyPageData.Fans data = fansList.get(position);
            if (data == null) {
                return;
            }

            // A null or empty avatar falls back to the bundled default head image; a stored path
            // is first turned into a full URL.
            if (TextUtils.isEmpty(data.avatar)) {
                Glide.with(MyFansActivity.this).load(R.mipmap.icon_my_head).into(holder.binding.rvAvatar);
            } else {
                Glide.with(MyFansActivity.this).load(DisplayTextUtil.toAbsoluteUrl(data.avatar)).into(holder.binding.rvAvatar);
            }

            // The listener captures this row's entry, so it is set again on every bind and a
            // recycled view cannot open the previously bound user.
            holder.binding.rvAvatar.setOnClickListener(v -> openProfile(data, v));
            holder.binding.tvNickName.setText(data.nickName);

            // Status 0 means not followed and shows the coloured 关注 button; any other value shows
            // the grey 已关注 button.
            if (data.status == 0) {
                holder.binding.signimmediately.setBackgroundResource(R.drawable.main_practive_exchange);
                holder.binding.signimmediately.setTextColor(getResources().getColor(R.color.white));
                holder.binding.signimmediately.setText("关注");

            } else {
                holder.binding.signimmediately.setBackgroundResource(R.drawable.main_practive_exchange_grey);
                holder.binding.signimmediately.setTextColor(getResources().getColor(R.color.black));
                holder.binding.signimmediately.setText("已关注");
            }
            // A tap only sends the request. The label changes only after onHomePageEvent updates
            // status and rebinds the rows.
            holder.binding.signimmediately.setOnClickListener(v -> toggleFollow(data, v));

        }

        @Override
        public int getItemCount() {

            List<MyPageData.Fans> fansList;
            if (type == 1) {
                fansList = LogicMyPage.getInstance().getFansLists();
            } else {
                fansList = LogicMyPage.getInstance().getAttentionLists();
            }

            return fansList == null ? 0 : fansList.size();
        }

        /**
         * Opens the profile screen for the tapped user, passing its userId under the "userId"
         * extra; the view argument is not used.
         */
        private void openProfile(MyPageData.Fans data, View v) {
            Intent intent = new Intent(MyFansActivity.this, OtherPersonalPageActivity.class);
            Bundle b = new Bundle();
            b.putInt("userId", data.userId);
            intent.putExtras(b);
            startActivity(intent);
        }

        /**
         * Chooses the request from the row's current status: 0 sends a follow request, and any
         * other value sends an unfollow request.
         */
        private static void toggleFollow(MyPageData.Fans data, View v) {
            if (data.status == 0) {
                LogicHomePage.getInstance().getLogicAddAttention(data.userId);
            } else {
                LogicHomePage.getInstance().getLogicDeleteAttention(data.userId);
            }
        }

    }

    /**
     * Keeps the inflated row binding so onBindViewHolder can reach the row's views without
     * lookups.
     */
    public class FansViewHolder extends RecyclerView.ViewHolder {
        public MyPageFansBinding binding;
        public FansViewHolder(MyPageFansBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
