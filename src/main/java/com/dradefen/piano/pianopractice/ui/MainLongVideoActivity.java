/*
 * Shows one long video post: it plays the video, shows the author, stats and the follow, collect
 * and like controls, and lists the comments with reply, like and report actions. onCreate asks
 * LogicHomePage for the post detail and its comments. onHomePageEvent then dispatches on
 * event.code and event.id to renderContent, renderComments or the refresh methods, and these read
 * their state back from LogicHomePage. Click handlers only send requests; the screen changes when
 * a matching event arrives. A newly posted comment is kept in commentList until the next
 * renderComments merges it in front of the server list.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Comment;
import com.dradefen.piano.pianopractice.entity.HomePageContent;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity;
import com.dradefen.piano.pianopractice.widget.ReportDialog;
import com.dradefen.piano.pianopractice.widget.comment.CommentInputDialog;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import com.dradefen.piano.pianopractice.config.AppConfig;

import app.binding.ActivityMainLongVideoBinding;
import app.binding.LongVideoLayoutBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainLongVideoActivity extends BaseActivity {
    /**
     * Set by renderContent from LogicHomePage and null until then, so the follow and like clicks
     * check contentLoaded before reading content.userId.
     */
    public HomePageContent content;
    public ActivityMainLongVideoBinding binding;
    public int replyTargetType;
    public int contentId;
    /**
     * Uid of the signed-in user, read once in onCreate and compared with a comment's author to
     * refuse replies to oneself.
     */
    public int currentUid;
    public String videoUrl;
    public Context context;
    /**
     * Created on first use by showCommentInput and reused after that; its hint and submit listener
     * are replaced on each call.
     */
    private CommentInputDialog commentDialog;
    /**
     * Seeded from content.likeNum in renderContent, then moved by one on each like event, so the
     * shown count changes without refetching the post.
     */
    private int likeCount;
    /**
     * Comments posted on this screen that are not yet merged; renderComments puts them in front of
     * the server list and then empties this list.
     */
    private List<Comment> commentList;

    /**
     * Lets setupVideoPlayer configure and start the player only once, even if renderContent runs
     * again.
     */
    private boolean playerStarted = false;
    /**
     * Set to true by renderContent; the follow and like clicks return early until then.
     */
    private boolean contentLoaded = false;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int bubbleId = msg.what;
        }
    };

    /**
     * Parses the string as epoch milliseconds and formats the date in the device's default time
     * zone. For example, "86400000" gives 1970/01/02 in UTC. A non-numeric string makes
     * Long.valueOf throw NumberFormatException.
     */
    public static String formatTimestamp(String timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(timestamp));
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(calendar.getTime());
    }

    /**
     * Drops the most recently added local comment. This undoes the optimistic add in
     * showCommentInput when a send fails, and does nothing on an empty list.
     */
    private void removeLastComment() {
        if (commentList != null && commentList.size() > 0) {
            commentList.remove(commentList.size() - 1);
        }
    }

    /**
     * appDir becomes the player's play tag; the rest of the setup and the first startPlayer run
     * only on the first call.
     */
    private void setupVideoPlayer(String appDir, String videoUrl) {
        if (playerStarted) return;
        playerStarted = true;

        binding.longVideo.setPlayTag(appDir);
        binding.longVideo.setUp(videoUrl, true, "");
        binding.longVideo.getTitleTextView().setVisibility(View.GONE);
        binding.longVideo.getBackButton().setVisibility(View.VISIBLE);
        binding.longVideo.getFullscreenButton().setVisibility(View.VISIBLE);
        binding.longVideo.setShowFullAnimation(false);
        binding.longVideo.setIsTouchWiget(true);
        binding.longVideo.setAutoFullWithSize(true);
        binding.longVideo.setRotateViewAuto(true);
        binding.longVideo.setLockLand(true);
        GSYVideoType.setShowType(0);
        // Fullscreen also forces landscape, back closes the activity, and a long press on the
        // video opens the report dialog for this post.
        binding.longVideo.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(v));
        binding.longVideo.getBackButton().setOnClickListener(v -> onBackClick(v));
        binding.longVideo.setOnKeyLongPress(() -> onVideoLongPress());

        binding.longVideo
                .setVideoAllCallBack(new VideoAllCallBack() {
                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onEnterSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekVolume(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {

                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {

                    }

                    // When playback ends, the replay button appears and the author's avatar
                    // becomes the player's cover image. The start button is hidden, so replay is
                    // the way to restart.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        binding.replay.setVisibility(View.VISIBLE);
                        ImageView imageView = new ImageView(binding.longVideo.getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(MainLongVideoActivity.this).load(DisplayTextUtil.toAbsoluteUrl(content.avatar)).into(imageView);
                        binding.longVideo.setThumbImageView(imageView);
                        binding.longVideo.getStartButton().setVisibility(View.GONE);
                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {

                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // 强制竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekLight(String url, Object... objects) {

                    }

                    @Override
                    public void onComplete(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {

                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartThumb(String url, Object... objects) {

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {

                    }
                });
        binding.replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // playerStarted is already true here, so this call returns at once and playback
                // restarts through startPlayer below.
                setupVideoPlayer("video", videoUrl);
                startPlayer();
                binding.replay.setVisibility(View.GONE);
            }
        });

        // size
        ViewGroup.LayoutParams lp = binding.longVideo.getLayoutParams();
        // The height is three quarters of the screen width, a 4:3 frame. Integer division floors
        // first: a width of 1081 gives 1081/4 = 270, then 810.
        int screenWidth = DisplayUtils.getScreenWidth(this.getApplicationContext());
        lp.height = screenWidth / 4 * 3;
        binding.longVideo.setLayoutParams(lp);

        startPlayer();
    }

    /**
     * Opens a report dialog for this comment with type 1, against type 2 for the video itself.
     * Returning true consumes the long click.
     */
    private boolean onCommentLongClick(Comment comment, View v) {
        ReportDialog reportDialog = new ReportDialog(this, 1);
        reportDialog.setTargetId(comment.id);
        reportDialog.show();
        return true;
    }

    /**
     * Opens the commenter's profile by passing the id as the "userId" extra; openAuthorPage does
     * the same for the post's author.
     */
    private void openCommentUserPage(Comment comment, View v) {
        Intent intent = new Intent(MainLongVideoActivity.this, OtherPersonalPageActivity.class);
        intent.putExtra("userId", comment.userId);
        startActivity(intent);
    }

    private void openAuthorPage(View v) {
        Intent intent = new Intent(MainLongVideoActivity.this, OtherPersonalPageActivity.class);
        intent.putExtra("userId", content.userId);
        startActivity(intent);
    }

    /**
     * Enters the player's window fullscreen and forces landscape; onQuitFullscreen switches back
     * to portrait.
     */
    private void onFullscreenClick(View v) {
        binding.longVideo.startWindowFullscreen(v.getContext(), false, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    private void onBackClick(View v) {
        finish();
    }

    private void onVideoLongPress() {
        ReportDialog reportDialog = new ReportDialog(this, 2);
        reportDialog.setTargetId(this.contentId);
        reportDialog.show();
    }
    private void onShareClick(View v) {
        Toast.makeText(this, "暂不支持分享", Toast.LENGTH_LONG).show();
    }
    /**
     * Reads the follow state from LogicHomePage and shows either the grey followed style or the
     * active follow button. It runs on render and after follow events 11 and 12.
     */
    private void refreshAttentionState() {
        boolean isAttention = LogicHomePage.getInstance().isAttention(content.userId);
        binding.signImmediately.setBackgroundResource(isAttention ? R.drawable.main_practive_exchange_grey : R.drawable.main_practive_exchange);
        binding.signImmediately.setText(isAttention ? "已关注" : "关注");
    }

    private void refreshCollectState() {
        boolean isCollect = LogicHomePage.getInstance().isCollect(contentId);
        binding.ivCollect.setImageResource(isCollect ? R.mipmap.icon_collected : R.mipmap.icon_collect);
    }
   /**
    * The icon comes from LogicHomePage.isLike, while the number is the local likeCount.
    */
   private void refreshLikeState() {
        boolean isLike = LogicHomePage.getInstance().isLike(contentId);
        binding.ivLikes.setImageResource(isLike ? R.mipmap.icon_like_select : R.mipmap.icon_like_black);
        binding.tvLikes.setText("" + likeCount);
    }

    private void pausePlayer() {
        binding.longVideo.onVideoPause();
    }

    private void startPlayer() {
        binding.longVideo.startPlayLogic();
    }

    private void resumePlayer() {
        binding.longVideo.onVideoResume();
    }

    /**
     * Type 1 posts a top-level comment on contentId. Any other type replies to comment targetId,
     * whose author is commentUId. nickName is used only for the reply hint.
     */
    private void showCommentInput(int type, String nickName, int targetId, int commentUId) {
        try {
            if (commentDialog == null) {
                commentDialog = new CommentInputDialog(context, R.style.dialog_center, 1);
            }
            if (type == 1) commentDialog.setHint(context.getResources().getString(R.string.comment_input_hint));
            else
                commentDialog.setHint("回复 " + nickName);
            commentDialog.setMaxLength(200);
            commentDialog.focusInput();
            commentDialog.show();

            // The listener is replaced on every call, so a submit always uses the type and target
            // of the latest opening.
            commentDialog.setListener(new CommentInputDialog.OnCommentSubmitListener() {
                @Override
                public void onSubmit(String text) {
                    // Input that is empty after trimming only shows a prompt and sends nothing.
                    String trimText = text.trim();
                    if (!TextUtils.isEmpty(trimText)) {
                        if (type == 1) {

                            // The request is sent, and a local copy carrying the user's own
                            // avatar, nickname and the current time is queued in commentList for
                            // the next renderComments.
                            LogicHomePage.getInstance().getLogicAddComment(contentId, trimText);
                            Comment comment = new Comment();
                            comment.avatar = LogicMyPage.getInstance().getPInstrodution().avatar;
                            comment.nickName = LogicMyPage.getInstance().getPInstrodution().nickName;
                            comment.text = trimText;
                            comment.createTime = System.currentTimeMillis();
                            comment.userId = AppConfig.userId;
                            commentList.add(comment); // 添加前端显示模块

                        } else {


                            // Replies to one's own comment are refused locally; top-level comments
                            // skip this check.
                            if (currentUid != commentUId) {


                                LogicHomePage.getInstance().getLogicUpdateComment(contentId, trimText, targetId);

                            } else {
                                Toast.makeText(getBaseContext(), "不能对自己进行操作！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else
                        Toast.makeText(getBaseContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDismissWithText(String text) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void readIntentExtras() {
        // contentId keeps its default 0 when the extra is absent.
        Bundle bundle = getIntent().getExtras();
        if ((bundle != null) && bundle.containsKey("contentId"))
            contentId = (bundle.getInt("contentId"));
    }

    /**
     * Rebuilds every comment row from scratch: it clears the container, merges in the pending
     * local comments, then inflates and binds one row per comment.
     */
    public void renderComments() {
        // 移除所有的view
        binding.llCommentSelect.removeAllViews();
        List<Comment> commentData = LogicHomePage.getInstance().getCommentData();
        // Local comments go first, and commentList is then cleared so each is merged only once.
        // addAll changes the very list that getCommentData returned.
        commentData.addAll(0, commentList);
        commentList.clear();
        if (commentData.size() > 0) {
            for (int i = 0; i < commentData.size(); i++) {
                Comment comment = commentData.get(i);
                LongVideoLayoutBinding viewBinding = LongVideoLayoutBinding.bind(getLayoutInflater().inflate(R.layout.long_video_layout, null, false));
                viewBinding.getRoot().setOnLongClickListener(v -> onCommentLongClick(comment, v));

                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(comment.avatar)).into(viewBinding.testIv);
                viewBinding.testIv.setOnClickListener(v -> openCommentUserPage(comment, v));
                viewBinding.name.setText(comment.nickName);
                viewBinding.tvContent.setText(comment.text);
                //设置时间
                viewBinding.tvTime.setText(formatTimestamp(String.valueOf(comment.createTime)));
                //设置点赞数
                viewBinding.tvLikes.setText("" + comment.num);
                // The icon reflects isTwoLike at render time. The click below only sends the add
                // or delete request; the icon changes when the rows are rebuilt.
                boolean recent = LogicHomePage.getInstance().isTwoLike(comment.id);
                viewBinding.ivLikes.setImageResource(recent ? R.mipmap.icon_like_select : R.mipmap.icon_like_black);
                viewBinding.ivLikes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LogicHomePage.getInstance().isTwoLike(comment.id)) {
                            LogicHomePage.getInstance().getLogicDeleteTwoLike(comment.id);
                        } else {
                            LogicHomePage.getInstance().getLogicAddTwoLike(comment.id);
                        }
                    }
                });
                viewBinding.tvCommentAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyTargetType = 2;
                        // Opens reply mode for this comment, passing its author so the self-reply
                        // check can run.
                        showCommentInput(2, comment.nickName, comment.id, comment.userId);
                    }
                });

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the first row gets an 8dp top margin; every row gets 16dp below.
                if (i == 0)
                    layoutParams.topMargin = DisplayUtils.dpToPx(getApplication(), 8);
                layoutParams.bottomMargin = DisplayUtils.dpToPx(getApplication(), 16);

                binding.llCommentSelect.addView(viewBinding.getRoot(), layoutParams);
            }

        }
    }

    /**
     * Fills the header from LogicHomePage's detail. contentLoaded is set even when the detail is
     * null, in which case nothing is drawn.
     */
    public void renderContent() {
        content = LogicHomePage.getInstance().getContentData();
        contentLoaded = true;
        if (content != null) {
            binding.nameText.setText(content.publishNick);
            if (TextUtils.isEmpty(content.intro))
                binding.intro.setVisibility(View.GONE);
            else
                binding.intro.setText(content.intro);
            binding.notes.setText(content.title);
            // The text is the formatted play count alone when the category is empty, otherwise
            // "category | count".
            String cat = TextUtils.isEmpty(content.getContentCategory()) ?
                    DisplayTextUtil.formatPlayTimes(content.viewNumber) :
                    content.getContentCategory() + " | " + DisplayTextUtil.formatPlayTimes(content.viewNumber);
            binding.playTimes.setText(DisplayTextUtil.formatFansCount(content.count));
            binding.num.setText(cat);
            binding.tvCommentsNumber.setText("评论 " + this.content.getCommentNum());
            // 加载关注状态
            refreshAttentionState();
            refreshCollectState();


            // Seeds the local like counter, which events 13 and 14 then move.
            likeCount = content.likeNum;
            refreshLikeState();


            Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(content.avatar)).into(binding.testIv);
            binding.testIv.setOnClickListener(this::openAuthorPage);

            // 只在第一次有视频 URL 时播放
            videoUrl = DisplayTextUtil.toAbsoluteUrl(content.vedioUrl);
            setupVideoPlayer("video", videoUrl);


        }
    }

    @Override
    public void onBackPressed() {
        // Detaching the callback first keeps player events such as onAutoComplete from reaching
        // this activity while it finishes.
        binding.longVideo.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainLongVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow();

        commentList = new ArrayList<>();
        context = this;
        currentUid = LogicAuth.getInstace().getUid();

        // Both requests use contentId, which must already hold the intent value here.
        LogicHomePage.getInstance().getContentDetail(contentId);
        LogicHomePage.getInstance().getCommentContent(contentId);
        binding.signImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!contentLoaded)
                    return;
                if (LogicHomePage.getInstance().isAttention(content.userId)) {
                    LogicHomePage.getInstance().getLogicDeleteAttention(content.userId);
                } else {
                    LogicHomePage.getInstance().getLogicAddAttention(content.userId);
                }
            }
        });
        binding.layCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collect needs only contentId, so unlike follow and like it does not wait for
                // contentLoaded.
                if (LogicHomePage.getInstance().isCollect(contentId)) {
                    LogicHomePage.getInstance().getLogicDeleteCollect(contentId);
                } else {
                    LogicHomePage.getInstance().getLogicAddCollect(contentId);
                }
            }
        });
        binding.layLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!contentLoaded)
                    return;
                if (LogicHomePage.getInstance().isLike(contentId)) {
                    LogicHomePage.getInstance().getLogicDeleteLike(contentId, content.userId);
                } else {
                    LogicHomePage.getInstance().getLogicAddLike(contentId, content.userId);
                }
            }
        });
        binding.layComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                replyTargetType = 1;
                // Both the comment bar and the comment icon open the top-level input. currentUid
                // is passed as commentUId, but only replies check it.
                showCommentInput(1, null, 0, currentUid);

            }
        });
       binding.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyTargetType = 1;
                showCommentInput(1, null, 0, currentUid);
            }
        });

       binding.layNavigation.setVisibility(View.GONE);
       binding.ivShare.setOnClickListener(this::onShareClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the library's global manager, not only this screen's
        // player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Code 401 opens the login screen whatever the id. Code 200 dispatches on the id. For any
     * other code, only id 17 is handled: it removes the local pending comment and shows the send
     * error.
     */
    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
        if (event.code == 401) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), OneClickLoginActivity.class);
            startActivity(intent);
        } else if (event.code == 200) {
            if (event.id == 3) {
                renderContent();
            } else if (event.id == 9 || event.id == 10) {
                refreshCollectState();
            } else if (event.id == 11 || event.id == 12) {
                refreshAttentionState();
            } else if (event.id == 13 || event.id == 14) {
                // The count moves by one per event: 5 becomes 6 on id 13 and 4 on id 14. The icon
                // and number are then redrawn.
                if (event.id == 13) likeCount += 1;
                else likeCount -= 1;
                refreshLikeState();
            } else if (event.id == 15 || event.id == 16) {
                // These ids refetch the comment list from the server rather than redrawing it in
                // place.
                LogicHomePage.getInstance().getCommentContent(contentId);
            } else if (event.id == 17) {
                handler.sendEmptyMessageDelayed(1, 1000);
                // Rendering here also merges and clears any comment queued by showCommentInput.
                renderComments();
            } else if (event.id == 18) {
                // If this refetch leads to renderContent again, playerStarted keeps the player
                // from being set up a second time.
                LogicHomePage.getInstance().getContentDetail(contentId);
            } else if (event.id == 19) {
                renderComments();
            }
        } else if (event.id == 17) {
            removeLastComment();
            Toast.makeText(this, getString(R.string.send_error), Toast.LENGTH_LONG).show();
        }
    }
}
