/*
 * Shows one short video, picked by contentId, with its publisher, counters and a comment sheet.
 * onCreate asks the LogicHomePage singleton for the content detail and the comments. Results come
 * back as HomePageEvent codes handled by onHomePageEvent. Event id 3 binds the detail to the views
 * and starts the GSY player, which is set up once per activity. The collect, like and follow
 * buttons send requests, and their success events refresh icons and counts against the statuses
 * captured at bind time. A sent top-level comment is kept in pendingComments and merged at the top
 * of the fetched list until a refresh or failure clears it.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Comment;
import com.dradefen.piano.pianopractice.entity.HomePageContent;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity;
import com.dradefen.piano.pianopractice.widget.comment.CommentSheetDialog;
import com.dradefen.piano.pianopractice.widget.ReportDialog;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

import app.binding.ShortVideoBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class MainShortVideoActivity extends BaseActivity {

    /**
     * Stays 0 when no "contentId" extra is present, and that 0 is then used for every request, the
     * report dialog and the comment sheet.
     */
    public int contentId;

    /**
     * Bound to the main looper so its messages run on the UI thread; event id 17 posts what = 1
     * here after a one-second delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    public String videoUrl;

    public HomePageContent contentData;

    /**
     * Snapshot of contentData.collectStatus taken in bindContentData; refreshCollectState uses it
     * as the baseline for the displayed count.
     */
    public int collectMode;    //点击前， 0没收藏，1已收藏

    /**
     * Snapshot of contentData.likeStatus; it plays the same baseline role for the like count in
     * refreshLikeState.
     */
    public int likeMode;    //点击前， 0没点赞，1已点赞

    public ShortVideoBinding binding; //页面ID绑定

    public Context context;


    /**
     * Returns true because onHomePageEvent is the only path by which detail, comment and toggle
     * results reach this screen.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * A missing bundle or key leaves contentId unchanged, so it keeps its default of 0.
     */
    @Override
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("contentId")) {
                contentId = bundle.getInt("contentId");
            }
        }
    }

    /**
     * The binding must be inflated before initView and the listeners below can touch its views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ShortVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();

        // Created before the requests go out, so a comment event that arrives later finds a
        // non-null list.
        pendingComments = new ArrayList<>();

        // The detail result is delivered as event id 3, which triggers bindContentData and player
        // setup.
        LogicHomePage.getInstance().getContentDetail(contentId);

        LogicHomePage.getInstance().getCommentContent(contentId);

        // Read once; onSendComment compares it with a reply's targetUid to block replies to one's
        // own comment.
        currentUid = LogicAuth.getInstace().getUid();

        context = this;

        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.signImmediatelyText.setOnClickListener(this::toggleAttention);
        binding.layCollect.setOnClickListener(this::toggleCollect);
        binding.layLike.setOnClickListener(this::toggleLike);
        binding.etLikes.setOnClickListener(this::openComments);
        binding.layComment.setOnClickListener(this::closeComments);
        binding.ivShare.setOnClickListener(this::onShareClick);

        // The sheet reports user actions through this listener, and the activity turns each one
        // into a LogicHomePage request.
        commentDialog = new CommentSheetDialog(this, new CommentSheetDialog.OnCommentActionListener() {
            @Override
            public void onSendComment(String text, int parentId, int type, int id, int targetUid) {

                if (!TextUtils.isEmpty(text)) {
                    if (type == 1) {
                        //一级评论
                        LogicHomePage.getInstance().getLogicAddComment(parentId, text);


                        // Local copy built from the current profile and the current time, so the
                        // comment shows before the server list is refreshed. A failed event 17
                        // removes it again through removeLastPendingComment.
                        Comment comment = new Comment();
                        comment.avatar = LogicMyPage.getInstance().getPInstrodution().avatar;
                        comment.nickName = LogicMyPage.getInstance().getPInstrodution().nickName;
                        comment.text = text;
                        comment.createTime = System.currentTimeMillis();
                        comment.userId = AppConfig.userId;
                        pendingComments.add(comment);

                    } else {
                        //二级评论，需确认目标用户不是自己

                        if (currentUid != targetUid){
                            //不能回复自己的评论
                            LogicHomePage.getInstance().getLogicUpdateComment(parentId, text, id);
                        }else {
                            Toast.makeText(getBaseContext(), "不能对自己进行操作！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getBaseContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClose() {
                showCommentDialog(false);
            }

            @Override
            public void onLikeComment(int commentId) {
                // The cached like state decides the direction: an already liked comment gets a
                // delete request, otherwise an add request.
                if (LogicHomePage.getInstance().isTwoLike(commentId)) {
                    LogicHomePage.getInstance().getLogicDeleteTwoLike(commentId);
                } else {
                    LogicHomePage.getInstance().getLogicAddTwoLike(commentId);
                }
            }

            @Override
            public void onDeleteComment(int id, int parentId, int type, int commentUserId) {
            }

            @Override
            public void onReportComment(int id, int commentUserId, int type) {
            }

            @Override
            public void onRetry() {
                showCommentDialog(false);
            }
        });
        // Ties the sheet to the same content id that the requests in this activity use.
        commentDialog.targetId = contentId;

        // Clearing the decor padding and setting the width to MATCH_PARENT lets the sheet span the
        // full screen width.
        Window window = commentDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        window.setAttributes(lp);


    }

    /**
     * Prepends the pending local comments to the cached server list, then clears them so each is
     * inserted only once. For example, 10 fetched comments plus 2 pending gives 12 rows and a
     * count of 12. With inputOpen true, the text input is opened as well.
     */
    private void showCommentDialog(boolean inputOpen) {
        List<Comment> comments = LogicHomePage.getInstance().getCommentData();
        comments.addAll(0, pendingComments);
        pendingComments.clear();
        commentDialog.setComments(comments, contentId, 0, context);
        if (!commentDialog.isShowing()) {
            commentDialog.show();
        }
        commentDialog.setCommentCount(comments.size());
        commentDialog.showState(0);
        if (inputOpen) {
            commentDialog.openCommentInput();
        }
    }

    private List<Comment> pendingComments;

    private CommentSheetDialog commentDialog;

    public int currentUid;

    /**
     * Guards setUpPlayer so its body runs only once per activity. A later event id 3, for example
     * after the event 18 refetch, rebinds the text without rebuilding the player.
     */
    private boolean playbackStarted = false;

    /**
     * 初始化播放器并自动播放
     **/
    private void setUpPlayer(String title, String url) {
        if (playbackStarted) {
            return;
        }
        playbackStarted = true;

        //在setUp之前设置
        binding.longVideo.setPlayTag(title);
        // The true argument asks GSYVideoPlayer to cache the stream while it plays; the empty
        // string is the title.
        binding.longVideo.setUp(url, true, "");

        //非全屏模式，对视频界面做一定的定制
        binding.longVideo.getTitleTextView().setVisibility(View.GONE);
        binding.longVideo.getBackButton().setVisibility(View.GONE);
        binding.longVideo.getFullscreenButton().setVisibility(View.GONE);

        //动画
        binding.longVideo.setShowFullAnimation(true);
        //防止视频滑动的时候的滑动事件冲突
        binding.longVideo.setIsTouchWiget(true);

        binding.longVideo.setAutoFullWithSize(true);
        binding.longVideo.hideControls();
        // This is a static GSYVideoType call, so it changes the display mode for every GSY player
        // in the process, not only this view.
        GSYVideoType.setShowType(-4);

        binding.longVideo.getBackButton().setOnClickListener(v -> MainShortVideoActivity.this.finish());
        binding.longVideo.getBackButton().setOnClickListener(v -> MainShortVideoActivity.this.finish());
        // A long key press opens the report dialog for this content.
        binding.longVideo.setOnKeyLongPress(() -> showMoreDialog());
        binding.longVideo.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            // On natural completion, shows the replay overlay and uses the publisher avatar as the
            // thumbnail. It hides the start button so the overlay is the only visible restart
            // control.
            @Override
            public void onAutoComplete(String url, Object... objects) {
                binding.replayLayout.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(binding.longVideo.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                Glide.with(MainShortVideoActivity.this)
                        .load(DisplayTextUtil.toAbsoluteUrl(contentData.avatar))
                        .into(imageView);

                binding.longVideo.setThumbImageView(imageView);

                binding.longVideo.getStartButton().setVisibility(View.GONE);
            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }
        });

        binding.longVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        // On replay, setUpPlayer returns at once because playbackStarted is already true, so the
        // effective work is startPlayer restarting playback, followed by hiding the overlay.
        binding.replayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainShortVideoActivity.this.setUpPlayer("video", url);
                MainShortVideoActivity.this.startPlayer();
                binding.replayLayout.setVisibility(View.GONE);
            }
        });

        // Playback starts as soon as the detail is bound; no user tap is needed.
        startPlayer();
    }

    private void startPlayer() {
        binding.longVideo.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        // Clears the player callback first, so onAutoComplete cannot touch this activity's views
        // while it finishes.
        binding.longVideo.setVideoAllCallBack(null);
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager, not just this activity's view.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses with the activity so audio does not continue in the background.
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the player together with the activity.
        resumePlayer();
    }

    private void pausePlayer() {
        binding.longVideo.onVideoPause();
    }

    private void resumePlayer() {
        binding.longVideo.onVideoResume();
    }

    /**
     * 逻辑反馈
     **/
    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
        // Code 401 opens the login screen and handles nothing else. Code 200 is dispatched by id.
        // For any other code, only id 17 (send comment) is handled.
        if (event.code == 401) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), OneClickLoginActivity.class);
            startActivity(intent);
        } else if (event.code == 200) {
            if (event.id == 9 || event.id == 10) {
                //收藏、取消收藏后刷新页面,图片颜色、文字更新状态
                refreshCollectState();
            } else if (event.id == 11 || event.id == 12) {
                //关注或取消关注后刷新页面,按钮颜色、文字更新状态
                refreshAttentionState();
            } else if (event.id == 13 || event.id == 14) {
                //点赞或取消点赞后刷新页面,图片颜色、文字更新状态
                refreshLikeState();
            } else if (event.id == 15 || event.id == 16) {
                //更新评论列表
                LogicHomePage.getInstance().getCommentContent(contentId);
            } else if (event.id == 17) {
                //发送成功，1秒后发送消息
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (event.id == 18) {
                //重新获取内容详情
                LogicHomePage.getInstance().getContentDetail(contentId);
            } else if (event.id == 19) {
                //成功返回内容后，更新评论列表
                flushPendingComments();

            } else if (event.id == 3) {
                // Content detail arrived; binds the views and starts the player.
                bindContentData();
            }
        } else {
            // A failed send removes the most recent optimistic comment; it assumes that comment
            // was the last one added to pendingComments.
            if (event.id == 17) {
                //发送失败后删除添加的评论并提示
                removeLastPendingComment();
                Toast.makeText(this, getString(R.string.send_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Does nothing when the list is null or empty. Otherwise it drops the tail entry, which is the
     * newest comment added by onSendComment.
     */
    private void removeLastPendingComment() {
        if (pendingComments != null) {
            if (pendingComments.size() > 0) {
                pendingComments.remove(pendingComments.size() - 1);
            }
        }
    }

    /**
     * Same merge as showCommentDialog, but it only updates the sheet's contents and count, without
     * opening or showing it.
     */
    private void flushPendingComments() {
        List<Comment> comments = LogicHomePage.getInstance().getCommentData();
        comments.addAll(0, pendingComments);
        pendingComments.clear();
        commentDialog.setComments(comments, contentId, 0, context);
        commentDialog.setCommentCount(comments.size());
        commentDialog.showState(0);
    }

    /**
     * Does nothing when no detail is cached. It takes the status snapshots before the refresh
     * calls, because refreshCollectState and refreshLikeState compute counts from them.
     */
    public void bindContentData() {
        contentData = LogicHomePage.getInstance().getContentData();
        if (contentData != null) {
            collectMode = contentData.collectStatus;
            likeMode = contentData.likeStatus;
            binding.nameText.setText(contentData.publishNick);
            binding.notesText.setText(contentData.title);
            binding.shareText.setText(contentData.shareNum + "");
            binding.commentText.setText(contentData.commentNum + "");
            binding.collectText.setText(contentData.collectNum + "");
            binding.likeText.setText(contentData.likeNum + "");
            refreshAttentionState();
            refreshCollectState();
            refreshLikeState();
            // The avatar path goes through toAbsoluteUrl before Glide loads it; the thumbnail in
            // onAutoComplete uses the same path.
            Glide.with(this)
                    .load(DisplayTextUtil.toAbsoluteUrl(contentData.avatar))
                    .into(binding.testImage);
            // The avatar click is wired only after contentData is set, because openUserPage reads
            // contentData.userId.
            binding.testImage.setOnClickListener(this::openUserPage);


            // The video path becomes an absolute URL before playback. setUpPlayer ignores this
            // call after the first bind.
            videoUrl = DisplayTextUtil.toAbsoluteUrl(contentData.vedioUrl);
            setUpPlayer("video", videoUrl);
        }
    }

    /**
     * Opens the publisher's page, passing the publisher's userId under the "userId" extra.
     */
    private void openUserPage(View view) {
        Intent intent = new Intent(this, OtherPersonalPageActivity.class);
        intent.putExtra("userId", contentData.userId);
        startActivity(intent);
    }

    private void showMoreDialog() {
        // The dialog is aimed at the current contentId.
        ReportDialog reportDialog = new ReportDialog(this, 2);
        reportDialog.setTargetId(contentId);
        reportDialog.show();
    }

    private void onBackClick(View v) {
        this.finish();
    }

    /**
     * Taps are ignored until the detail is bound. The cached follow state of the publisher picks
     * delete or add, and the result comes back as event 11 or 12.
     */
    private void toggleAttention(View v) {
        if (contentData == null) {
            return;
        }
        if (LogicHomePage.getInstance().isAttention(contentData.userId)) {
            LogicHomePage.getInstance().getLogicDeleteAttention(contentData.userId);
        } else {
            LogicHomePage.getInstance().getLogicAddAttention(contentData.userId);
        }
    }

    /**
     * The cached collect state for contentId picks delete or add, and success comes back as event
     * 9 or 10.
     */
    private void toggleCollect(View v) {
        if (LogicHomePage.getInstance().isCollect(contentId)) {
            LogicHomePage.getInstance().getLogicDeleteCollect(contentId);
        } else {
            LogicHomePage.getInstance().getLogicAddCollect(contentId);
        }
    }

    /**
     * Like state is looked up by contentId, while the request carries both contentId and userId.
     */
    private void toggleLike(View v) {
        if (contentData == null) {
            return;
        }
        if (LogicHomePage.getInstance().isLike(contentId)) {
            LogicHomePage.getInstance().getLogicDeleteLike(contentId, contentData.userId);
        } else {
            LogicHomePage.getInstance().getLogicAddLike(contentId, contentData.userId);
        }
    }


    private void openComments(View v) {
        showCommentDialog(true);
    }

    private void closeComments(View v) {
        showCommentDialog(false);
    }

    private void onShareClick(View v) {
        Toast.makeText(this, "暂不支持分享", Toast.LENGTH_LONG).show();
    }

    /**
     * Needs contentData to be bound, because it reads the publisher's userId. Followed publishers
     * get the grey background and "已关注", others "关注".
     */
    private void refreshAttentionState() {
        boolean isAttention = LogicHomePage.getInstance().isAttention(contentData.userId);
        binding.signImmediatelyText.setBackgroundResource(isAttention ? R.drawable.main_practive_exchange_grey : R.drawable.main_practive_exchange);
        binding.signImmediatelyText.setText(isAttention ? "已关注" : "关注");
    }

    /**
     * Derives the shown count from the bind-time count and baseline. With collectMode 1, it shows
     * collectNum while still collected and collectNum - 1 after uncollecting. With collectMode 0,
     * it shows collectNum + 1 after collecting and collectNum otherwise. For example, collectNum 5
     * with collectMode 0 shows 6 after a collect and 5 after undoing it.
     */
    private void refreshCollectState() {
        if (contentData == null) {
            return;
        }
        boolean isCollect = LogicHomePage.getInstance().isCollect(contentId);
        binding.ivCollect.setImageResource(isCollect ? R.mipmap.icon_collected : R.mipmap.icon_collect_white);

        binding.collectText.setText((isCollect ? contentData.collectNum + 1 : contentData.collectNum) + "");
        if (collectMode == 1){
            binding.collectText.setText((isCollect ? contentData.collectNum : contentData.collectNum - 1) + "");
        }else {
            binding.collectText.setText((isCollect ? contentData.collectNum + 1 : contentData.collectNum) + "");
        }
    }

    /**
     * Uses the same baseline scheme as collect: likeNum 12 with likeMode 1 shows 11 once unliked
     * and 12 again once liked. It needs contentData to be bound, and the icon swap goes through
     * Glide.
     */
    private void refreshLikeState() {
        boolean isLike = LogicHomePage.getInstance().isLike(contentId);
        Glide.with(this).load(isLike ? R.mipmap.icon_like_select : R.mipmap.icon_like).into(binding.ivLike);
        if (likeMode == 1){
            binding.likeText.setText((isLike ? contentData.likeNum : contentData.likeNum - 1) + "");
        }else {
            binding.likeText.setText((isLike ? contentData.likeNum + 1 : contentData.likeNum) + "");
        }
    }

}
