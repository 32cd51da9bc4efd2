/*
 * Shows one score book's details and its paged list of pieces, with the book id taken from the
 * launching intent. Every request goes out through the LogicMusic singleton, and the replies come
 * back as MusicEvent posts on the event bus. onMusicEvent handles them: it fills the book header,
 * finishes refresh or load-more and rebinds the list. The adapter keeps no data of its own and
 * re-reads LogicMusic's cached list for this book whenever it counts or binds rows. The page
 * counter is shared between the refresh listeners and the failure rollback, and requestedMusicId
 * links the practice button to the detail reply.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.entity.MusicBook;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.widget.CustomFooter;
import com.dradefen.piano.pianopractice.widget.MembershipDialog;
import com.dradefen.piano.pianopractice.widget.MusicOptionsFragment;
import com.dradefen.piano.pianopractice.widget.svg.MessageDialogFragment;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import com.dradefen.piano.pianopractice.config.AppConfig;
import app.binding.MusicBookDetailBinding;
import app.binding.MusicListItemBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class MusicBookDetailActivity extends BaseActivity {
    private MusicBookDetailBinding binding;
    /**
     * Must already hold the book id when onCreate runs, because onCreate sends requests and the
     * adapter reads the cache with it; it stays 0 if the intent has no "id" extra.
     */
    private int musicBookId;
    private MusicBookDetailActivity.MusicListAdapter adapter;
    /**
     * One-based number of the list page last requested. Refresh resets it to 1, load-more raises
     * it before asking, and a failed list event lowers it again. For example, at page 3 a
     * load-more asks for 4, and if that fails it returns to 3.
     */
    private int page = 1;
    /**
     * Stays null until a successful event with id 4 delivers the book; until then bindBookInfo
     * leaves the text fields and cover untouched.
     */
    private MusicBook musicBook;
    /** The piece whose detail the practice button asked for; other screens' detail replies are not opened here. */
    private String requestedMusicId;

    /**
     * The third argument to getMusicListById is true when page 1 is requested (initial load and
     * pull-to-refresh) and false for each later page.
     */
    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new CustomFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                LogicMusic.getInstance().getMusicListById(musicBookId, page, true);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment comes before the request so the next page is asked for;
                // onMusicEvent undoes it if the list event fails.
                page++;
                LogicMusic.getInstance().getMusicListById(musicBookId, page, false);
            }
        });

        // The adapter is attached in onCreate before this runs, so the notifyDataSetChanged on the
        // reply has a list to refresh.
        LogicMusic.getInstance().getMusicListById(musicBookId, page, true);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void initTitleBar() {
        binding.titleView.tvTitle.setText("谱集");
        binding.titleView.btnOption.setVisibility(View.VISIBLE);
        binding.titleView.btnOption.setImageResource(R.mipmap.icon_collect);
        binding.titleView.btnOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle follows LogicMusic's current collected state; the icon is not changed
                // here but only when the id 6 or 7 reply calls updateCollectIcon.
                if (LogicMusic.getInstance().isCollect(musicBookId)) {
                    LogicMusic.getInstance().cancleCollectMusicBook(musicBookId);
                } else {
                    LogicMusic.getInstance().collectMusicBook(musicBookId);
                }
            }
        });

        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initTitleBar and the adapter setup, since both reach views
        // through it.
        binding = MusicBookDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTitleBar();

        adapter = new MusicBookDetailActivity.MusicListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        initRefresh();
        // The reply to this request arrives as an id 4 event, which stores the book and calls
        // bindBookInfo again.
        LogicMusic.getInstance().getMusicBookDetail(musicBookId);

        // 显示书籍基本信息
        bindBookInfo();

        // 不需要显示下载按钮
        binding.btnDownload.setVisibility(View.GONE);
        binding.btnDownload.setOnClickListener(v -> showUnableDownloadDialog(v));
    }

    private void showUnableDownloadDialog(View view) {
        new MessageDialogFragment(getString(R.string.pdf_unable_download)).show(getSupportFragmentManager(), "");
    }

    private void updateCollectIcon() {
        // The collected flag is read back from LogicMusic rather than from the event, so the icon
        // shows whatever state the logic layer holds.
        boolean collected = com.dradefen.piano.pianopractice.logic.LogicMusic.getInstance().isCollect(musicBookId);
        binding.titleView.btnOption.setImageResource(collected ? R.mipmap.icon_collected : R.mipmap.icon_collect);
    }

    /**
     * Author and description views are hidden when their text is empty. The cover path is passed
     * through DisplayTextUtil.toAbsoluteUrl before Glide loads it. The collect icon is refreshed
     * even when there is no book yet.
     */
    private void bindBookInfo() {
        MusicBook book = musicBook;
        if (book != null) {
            binding.tvName.setText(book.getBookName());
            if (TextUtils.isEmpty(book.getAuthor())) {
                binding.tvAuthor.setVisibility(View.GONE);
            } else {
                binding.tvAuthor.setVisibility(View.VISIBLE);
                binding.tvAuthor.setText("作者:" + book.getAuthor());
            }
            binding.tvPublisher.setText(book.getPublisher());
            if (TextUtils.isEmpty(book.getDescription())) {
                binding.tvDesc.setVisibility(View.GONE);
            } else {
                binding.tvDesc.setVisibility(View.VISIBLE);
                binding.tvDesc.setText(book.getDescription());
            }
            com.bumptech.glide.Glide.with(this)
                    .load(DisplayTextUtil.toAbsoluteUrl(book.getImgUrl()))
                    .into(binding.ivCover);
        }
        updateCollectIcon();
    }

    @Override
    public void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        // With no extras, or no "id" key, musicBookId keeps its current value.
        if (bundle != null && bundle.containsKey("id")) {
            this.musicBookId = bundle.getInt("id");
        }
    }

    @Subscribe
    public void onMusicEvent(LogicMusic.MusicEvent event) {
        // A 401 on any music event opens the login screen. A list event (id 5) then falls through
        // to the failure branch so that list loading is finished and the page rolled back.
        if (event.code == 401) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), OneClickLoginActivity.class);
            startActivity(intent);
            if (event.id != 5) {
                return;
            }
        }

        // Only code 200 is dispatched by id. Any other code is ignored except for the list event
        // (id 5), which goes to the rollback branch below.
        if (event.code == 200) {
            switch (event.id) {
                case 4:
                    this.musicBook = event.musicBook;
                    bindBookInfo();
                    break;
                case 5:
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    this.adapter.notifyDataSetChanged();
                    break;
                case 6:
                case 7:
                    // 收藏或取消收藏
                    updateCollectIcon();
                    break;
                case 8:
                    // Only the piece whose practice button was tapped gets opened. Clearing
                    // requestedMusicId means a repeated reply for the same piece does not open it
                    // twice. For example, after a tap on piece A, a reply for piece B is ignored.
                    if (event.music != null && event.music.getId().equals(requestedMusicId)) {
                        requestedMusicId = null;
                        openMusic(event.music);
                    }
                    break;
            }
        } else if (event.id == 5) {
            // The page never drops below 1: if the first page fails, page stays 1, while a failed
            // page 2 returns to 1.
            if (page > 1) {
                page--;
            }
            // Both finish calls run so that whichever of refresh or load-more triggered the
            // request stops its spinner.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Rows come straight from LogicMusic.getLocalMusicListById, so a change in the cached list
     * appears only after notifyDataSetChanged.
     */
    public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MusicListItemBinding musicListItemBinding = MusicListItemBinding.inflate(getLayoutInflater());
            return new MusicBookDetailActivity.MusicViewHolder(musicListItemBinding);
        }

        @Override
        public int getItemCount() {
            List<Music> musicList = LogicMusic.getInstance().getLocalMusicListById(musicBookId);
            // With nothing cached for the book the list shows zero rows.
            return musicList == null ? 0 : musicList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
            List<Music> musicList = LogicMusic.getInstance().getLocalMusicListById(musicBookId);
            if (musicList == null) {
                return;
            }
            // position indexes the cached list directly, so the row order matches the cache order.
            Music music = musicList.get(position);
            if (music == null) {
                return;
            }
            // Numbers are shown one-based: position 0 is labelled "1".
            musicViewHolder.binding.numberText.setText("" + (position + 1));
            if (TextUtils.isEmpty(music.getMusicMaker())) {
                musicViewHolder.binding.authorText.setVisibility(View.GONE);
            } else {
                musicViewHolder.binding.authorText.setText(music.getMusicMaker());
                musicViewHolder.binding.authorText.setVisibility(View.VISIBLE);
            }
            musicViewHolder.binding.nameText.setText(music.getMusicName());
            musicViewHolder.binding.testButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A userId above 0 counts as logged in here; otherwise the login screen opens
                    // instead of the options dialog.
                    if (AppConfig.userId > 0) {
                        // The options dialog gets only the piece id and is shown full screen under
                        // the tag "TestTypeDialog".
                        DialogFragment dialog = MusicOptionsFragment.newInstance(music.getId());
                        dialog.setStyle(DialogFragment.STYLE_NORMAL,R.style.Dialog_FullScreen);
                        dialog.show(getSupportFragmentManager(), "TestTypeDialog");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), OneClickLoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            musicViewHolder.binding.practiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppConfig.userId > 0) {
                        // A cached detail opens at once. Otherwise the id is remembered and the
                        // detail is requested, and the id 8 reply in onMusicEvent opens it.
                        if (LogicMusic.getInstance().getLocalMusicDetail(music.getId()) == null) {
                            requestedMusicId = music.getId();
                            LogicMusic.getInstance().getMusicDetail(music.getId());
                        } else {
                            openMusic(LogicMusic.getInstance().getLocalMusicDetail(music.getId()));
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), OneClickLoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Tapping the row itself opens the piece's detail screen with no login check, passing
            // the id under "music_id".
            musicViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MusicBookDetailActivity.this, MusicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("music_id", music.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds the inflated row binding so onBindViewHolder can reach the row's views without looking
     * them up.
     */
    public class MusicViewHolder extends RecyclerView.ViewHolder {
        private MusicListItemBinding binding;

        public MusicViewHolder(MusicListItemBinding musicListItemBinding) {
            super(musicListItemBinding.getRoot());
            this.binding = musicListItemBinding;
        }
    }

    /**
     * Chooses the practice screen for a piece. A non-empty multi-view demo list leads to
     * MultiViewActivity, unless the user is not a member and memberCheckSwitch is "1", in which
     * case the membership dialog is shown instead. A null or empty list leads to StaffActivity
     * with show_type 1.
     */
    private void openMusic(Music music) {
        if (music.getMultiViewDemo() != null && music.getMultiViewDemo().size() != 0) {
             if (!AppConfig.isMember && AppConfig.memberCheckSwitch.equals("1")) {
                MembershipDialog dialog = new MembershipDialog(MusicBookDetailActivity.this);
                dialog.show();
            } else{
                Intent intent = new Intent(MusicBookDetailActivity.this, MultiViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("music_id", music.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }

        } else {
            Intent intent = new Intent(MusicBookDetailActivity.this, StaffActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("music_id", music.getId());
            bundle.putInt("show_type", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
