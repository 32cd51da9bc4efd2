/*
 * Shows avatar images in a four-column grid with pull-to-refresh and load-more. The list and its
 * size are read from LogicMyPage each time a row is bound, so the activity keeps no copy. Refresh,
 * load-more and the first load all ask LogicMyPage for data; MyPageEvent id 12 ends the refresh
 * animations and rebinds every row.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.entity.Avatar;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;

import app.binding.AvatarUpdateBinding;
import app.binding.LayoutAvatarImgBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 头像列表页面。
 *
 * <p>Activity 只负责触发加载和结束刷新动画，头像列表来自
 * {@link LogicMyPage#getAvatar()}，加载完成事件会通过 EventBus 回到当前页面。</p>
 */
public class PersonalUpdateAvatarActivity extends BaseActivity {
    public AvatarUpdateBinding binding;
    public AvatarAdapter adapter;
    /**
     * Connects pull-down to a fresh first page and pull-up to the next page, then starts the first
     * load itself, so the grid fills without a gesture.
     */
    private void initRefresh(){
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(PersonalUpdateAvatarActivity.this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(PersonalUpdateAvatarActivity.this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogicMyPage.getInstance().getAvatarFirstList();
            }

        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogicMyPage.getInstance().getAvatarNextList();
            }
        });
        LogicMyPage.getInstance().getAvatarFirstList();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void initTitleBar() {
        binding.titleBar.tvTitle.setText("最近添加");
        binding.titleBar.titleLine.setVisibility(View.VISIBLE);
        binding.titleBar.btnOption.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AvatarUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTitleBar();

        binding.titleBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置适配器
        adapter = new AvatarAdapter();
        binding.avatarList.setAdapter(adapter);
        //设置布局管理器
        binding.avatarList.setLayoutManager(new GridLayoutManager(PersonalUpdateAvatarActivity.this, 4));
        // Adds an 8 px gap below and on each side of every cell, with none on top.
        binding.avatarList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 8;
                outRect.left = 8;
                outRect.right = 8;
            }
        });
        initRefresh();
    }


    public class AvatarViewHolder extends RecyclerView.ViewHolder {
        public LayoutAvatarImgBinding binding;

        public AvatarViewHolder(@NonNull LayoutAvatarImgBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

    }

    public class AvatarAdapter extends RecyclerView.Adapter<AvatarViewHolder> {

        @NonNull
        @Override
        public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item root's layout params are not applied from the
            // RecyclerView.
            return new AvatarViewHolder(LayoutAvatarImgBinding.inflate(getLayoutInflater()));
        }

        @Override
        public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
            // Each bind reads the singleton list directly, so position must stay within the size
            // that getItemCount last reported. A null entry is replaced with an empty Avatar
            // before loading.
            Avatar avatar = LogicMyPage.getInstance().getAvatar().get(position);
            if(avatar == null){
                avatar = new Avatar();
            }
            // Avatar URLs are treated as relative paths and prefixed with ApiUrls.backupBaseUrl.
            Glide.with(PersonalUpdateAvatarActivity.this).load(ApiUrls.backupBaseUrl+avatar.url).into(holder.binding.avatar);
        }

        @Override
        public int getItemCount() {
            return LogicMyPage.getInstance().getAvatar().size();
        }
    }

    @Subscribe
    public void onAvatarListUpdated(LogicMyPage.MyPageEvent e) {
        // Both finish calls are made, because the same event ends either a refresh or a load-more.
        // The whole grid is rebound since the event does not say which rows changed.
        if(e.id == 12){
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

}
