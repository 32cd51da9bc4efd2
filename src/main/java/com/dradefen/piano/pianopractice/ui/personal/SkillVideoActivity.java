/*
 * Plays one skill demonstration video and shows its comments below it. onCreate parses the "data"
 * extra into a Demonstration, fills the header, sets up the player and sends a play-count increase
 * and a request for up to 30 comments. Results come back as AdditionalEvent objects on the event
 * bus. Ids 0 and 1 set or clear the collected state in isCollected and in the cached music detail
 * for musicId. Id 2 (a comment was added) requests the comments again, and id 3 renders them.
 * Playback pauses and resumes with the activity and all videos are released on destroy. Full
 * screen forces landscape, and the quit-full-screen callback restores portrait.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Demonstration;
import com.dradefen.piano.pianopractice.logic.LogicAdditional;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.entity.AdditionalCommentEntity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.widget.ReportDialog;
import com.dradefen.piano.pianopractice.widget.comment.CommentInputDialog;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivitySkillVideoBinding;
import app.binding.LongVideoLayoutBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class SkillVideoActivity extends BaseActivity {
    private ActivitySkillVideoBinding binding;
    private Demonstration demonstration;
    private String musicId;
    private Gson gson;
    private int commentType;
    private boolean isCollected;
    /**
     * Guards setupPlayer so the player is configured and its listeners attached only once.
     */
    private boolean isPlayerInited = false;
    /**
     * Created on first use and reused for every later comment input.
     */
    private CommentInputDialog commentDialog;

    private void setupPlayer(String id, String url) {
        // Later calls, such as the one from the replay overlay, return here at once. That caller
        // then restarts playback itself through startPlayerLogic.
        if (isPlayerInited) {
            return;
        }
        isPlayerInited = true;

        Debuger.disable();
        binding.longVideo.setPlayTag(id);
        binding.longVideo.setUp(DisplayTextUtil.toAbsoluteUrl(url), true, "");
        binding.longVideo.getTitleTextView().setVisibility(View.GONE);

        //设置返回按键功能
        binding.longVideo.getBackButton().setVisibility(View.VISIBLE);
        // 修改全屏按钮
        binding.longVideo.getFullscreenButton().setVisibility(View.VISIBLE);
        //设置效果
        binding.longVideo.setShowFullAnimation(false);
        binding.longVideo.setIsTouchWiget(true);
        binding.longVideo.setAutoFullWithSize(true);
        GSYVideoType.setShowType(0);
        //set listener
        binding.longVideo.getFullscreenButton().setOnClickListener(v->{
            onFullscreenClicked(v);
        });

        binding.longVideo.getBackButton().setOnClickListener(v->{
            onBackClicked(v);
        });

        // A long press on the player opens a report dialog for this demonstration.
        binding.longVideo.setOnKeyLongPress(()->{
            onPlayerLongPress();
        });

        // Only onAutoComplete and onQuitFullscreen do anything. onAutoComplete shows the replay
        // overlay, sets the demonstration avatar as the thumbnail and hides the start button; it
        // needs demonstration to be non-null. onQuitFullscreen puts the screen back in portrait.
        binding.longVideo.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                binding.replayLayout.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(binding.longVideo.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //加载封面图片
                Glide.with(SkillVideoActivity.this).load(DisplayTextUtil.toAbsoluteUrl(demonstration.getAvatar())).into(imageView);
                binding.longVideo.setThumbImageView(imageView);
                binding.longVideo.getStartButton().setVisibility(View.GONE);
            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String s, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onComplete(String s, Object... objects) {

            }

            @Override
            public void onClickStartError(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickStop(String s, Object... objects) {

            }

            @Override
            public void onStartPrepared(String s, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onPrepared(String s, Object... objects) {

            }
        });
        // The replay overlay is shown by onAutoComplete. Tapping it restarts playback from the
        // existing setup and hides the overlay again.
        binding.replayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupPlayer("video", url);
                startPlayerLogic();
                binding.replayLayout.setVisibility(View.GONE);
            }
        });
        ViewGroup.LayoutParams layoutParams = binding.longVideo.getLayoutParams();
        // The player height is three quarters of the screen width, with integer division first.
        // For example, width 1080 gives 1080 / 4 = 270, and 270 * 3 = 810 pixels. Width 1081 also
        // gives 810.
        layoutParams.height = DisplayUtils.getScreenWidth(getApplicationContext()) / 4 * 3;
        binding.longVideo.setLayoutParams(layoutParams);
        // Playback starts as soon as the first setup finishes.
        startPlayerLogic();
    }

    private void bindDemonstration() {
        // Gson returns null for a null string, so a missing "data" extra ends up here. The screen
        // then shows only a load-failed toast.
        if (demonstration == null) {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.my_brvah_load_failed), Toast.LENGTH_LONG).show();
            return;
        }

        // An empty avatar falls back to the bundled default head image.
        if (TextUtils.isEmpty(demonstration.getAvatar()))
            Glide.with(this).load(R.mipmap.icon_my_head).into(binding.testImage);
        else
            Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(demonstration.getAvatar())).into(binding.testImage);
        binding.nameText.setText(demonstration.getPublishNick());
        // Adds one to the stored view count to include this view, whose increase onCreate sends
        // separately. A stored 99 is formatted as 100.
        binding.numText.setText(String.format(getString(R.string.skill_play_times_format), DisplayTextUtil.formatPlayTimes(demonstration.getViewNumber() + 1)));
        binding.commentsCountText.setText(String.format(getString(R.string.comments_number_format), demonstration.getCommentNum()));
        // A musicStatus of 1 means collected. Any other value shows the uncollected icon.
        isCollected = demonstration.getMusicStatus() == 1;
        refreshCollectIcon();
    }

    private boolean onCommentLongClick(AdditionalCommentEntity commentEntity, View v) {
        // Opens the report dialog with type 1, targeting the comment's id. Returning true consumes
        // the long press.
        ReportDialog dialog = new ReportDialog(this, 1);
        dialog.setTargetId(commentEntity.getId());
        dialog.show();
        return true;
    }

    private static void onCommentReplyClick(View v) {
    }

    private void onCommentAvatarClick(AdditionalCommentEntity commentEntity, View v) {
        Intent intent = new Intent(this, OtherPersonalPageActivity.class);
        intent.putExtra("userId", commentEntity.getUserId());
        startActivity(intent);
    }

    private void onFullscreenClicked(View v) {
        // Landscape is forced after entering full screen. Callback onQuitFullscreen sets portrait again.
        binding.longVideo.startWindowFullscreen(v.getContext(), false, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onPlayerLongPress() {
        ReportDialog dialog = new ReportDialog(this, 4);
        // Reading demonstration here is safe from nulls only because setupPlayer, which registers
        // this long-press handler, runs only after onCreate has checked demonstration.
        dialog.setTargetId(demonstration.getId());
        dialog.show();
    }

    private void onCollectClicked(View v) {
        // Only sends a request. isCollected and the icon change later, when the matching
        // AdditionalEvent (id 0 or 1) arrives with code 200.
        if (demonstration != null && demonstration.getId() > 0) {
            if (isCollected) {
                LogicAdditional.getInstance().deleteMusic(demonstration.getId());
            } else {
                LogicAdditional.getInstance().addMusic(demonstration.getId());
            }
        }
    }

    private void pausePlayback() {
        binding.longVideo.onVideoPause();
    }

    private void startPlayerLogic() {
        binding.longVideo.startPlayLogic();
    }

    private void resumePlayback() {
        binding.longVideo.onVideoResume();
    }

    private void refreshCollectIcon() {
        if (isCollected) {
            Glide.with(this)
                    .load(R.mipmap.icon_collected)
                    .into(binding.collectIcon);
        } else {
            Glide.with(this)
                    .load(R.mipmap.icon_collect_white)
                    .into(binding.collectIcon);
        }
    }

    // 显示评论输入对话框
    private void showCommentInput(int type) {
        try {
            // The dialog is built once, so the hint, limit and listener set below overwrite the
            // values from any earlier call.
            if (commentDialog == null) {
                commentDialog = new CommentInputDialog(
                        SkillVideoActivity.this,
                        R.style.dialog_center,
                        1);
            }

            // 设置提示文本
            if (type == 1) {
                // Type 1 gets the comment hint. Any other type gets a reply prefix as its hint.
                commentDialog.setHint(getResources().getString(R.string.comment_input_hint));
            } else {
                commentDialog.setHint("回复 ");
            }

            // The input is limited to 200 characters.
            commentDialog.setMaxLength(200);
            commentDialog.focusInput();
            commentDialog.show();

            // 设置提交监听器
            commentDialog.setListener(new CommentInputDialog.OnCommentSubmitListener() {
                // This listener is set again on every call and captures that call's type.
                @Override
                public void onSubmit(String content) {
                    // 处理提交逻辑
                    String trimmedContent = content.trim();
                    // Input that is empty after trimming only shows a toast.
                    if (!TextUtils.isEmpty(trimmedContent)) {
                        // Only type 1 with a loaded demonstration sends anything. Other types drop
                        // the text.
                        if (type == 1 && demonstration != null) {
                            LogicAdditional.getInstance().addComment(demonstration.getId(), trimmedContent);
                        }
                    } else {
                    Toast.makeText(getBaseContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onDismissWithText(String content) {
                }
            });

        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and ignored, so the
            // screen stays open.
            e.printStackTrace();

        }
    }

    /**
     * Parses event data as a JSON array and maps each element to a comment through Gson. An empty
     * array leaves the comments already shown in place. A non-empty one replaces them all.
     */
    public void renderComments(LogicAdditional.AdditionalEvent event) {
        try {
            // 获取评论数据
            JSONArray jsonArray = new JSONArray(event.getData());
            // 解析comment数据
            List<AdditionalCommentEntity> comments = new ArrayList<>();

            // 遍历Comment数组
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject commentArray = jsonArray.getJSONObject(i);
                // Each element is turned back into a JSON string so that Gson can map it onto the
                // entity class.
                AdditionalCommentEntity comment = gson.fromJson(commentArray.toString(), AdditionalCommentEntity.class);
                comments.add(comment);
            }

            // 添加Comment到ViewGroup
            if (comments.size() > 0) {
                // 清除之前的评论数据
                binding.containerLayout.removeAllViews();
                // Each comment gets a freshly inflated and bound row view.
                for (int i = 0; i < comments.size(); i++) {
                    AdditionalCommentEntity comment = comments.get(i);
                    LongVideoLayoutBinding itemBinding = LongVideoLayoutBinding.bind(
                            getLayoutInflater().inflate(R.layout.long_video_layout, null, false)
                    );

                    //长按监听
                    itemBinding.getRoot().setOnLongClickListener(v -> onCommentLongClick(comment, v));
                    // The comment's avatar path is turned into an absolute URL before loading.
                    Glide.with(this)
                            .load(DisplayTextUtil.toAbsoluteUrl(comment.getAvatar()))
                            .into(itemBinding.testIv);

                    // 设置评论头像监听
                    itemBinding.testIv.setOnClickListener(v -> onCommentAvatarClick(comment, v));

                    itemBinding.name.setText(comment.getNickName());
                    itemBinding.tvContent.setText(comment.getText());
                    itemBinding.tvTime.setText(DisplayTextUtil.formatDateTime(comment.getCreateTime()));
                    // Converted to a String because setText with an int would treat the number as
                    // a resource id.
                    itemBinding.tvLikes.setText("" + comment.getNum());
                    itemBinding.ivLikes.setImageResource(R.mipmap.icon_like_black);

                    itemBinding.ivLikes.setOnClickListener(v -> onCommentReplyClick(v));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only the first row gets an 8dp top margin. Every row gets a 16dp bottom
                    // margin.
                    if (i == 0) {
                        layoutParams.topMargin = DisplayUtils.dpToPx(this.getApplication(), 8);
                    }
                    layoutParams.bottomMargin = DisplayUtils.dpToPx(this.getApplication(), 16);
                    binding.containerLayout.addView(itemBinding.getRoot(), layoutParams);
                }
            }

        } catch (JSONException ex) {
            // Malformed comment JSON is rethrown unchecked and is not handled here.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySkillVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must exist before the "data" extra is parsed and before any comments are rendered.
        gson = new Gson();
        setupWindow();
        String data = getIntent().getStringExtra("data");
        demonstration = gson.fromJson(data, Demonstration.class);
        // Used as the key for the cached music detail that collect and uncollect results update.
        musicId = getIntent().getStringExtra("musicId");

        bindDemonstration();
        // 点击时弹出评论输入框
        binding.commentSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both comment areas open the same input with type 1, which is the only type that
                // submits.
                commentType = 1;
                showCommentInput(commentType);
            }
        });
        binding.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentType = 1;
                showCommentInput(commentType);
            }
        });

        binding.collectIcon.setOnClickListener(v -> {
            onCollectClicked(v);
        });

        // Without a demonstration, the player, play count and comment request are all skipped. The
        // click listeners above stay attached.
        if (demonstration == null) {
            return;
        }

        setupPlayer("video", demonstration.getContentUrl());

        // add video play count
        LogicMusic.getInstance().addMusicCount(demonstration.getId() + "");
        // Asks for up to 30 comments and passes the current time in milliseconds as a string.
        LogicAdditional.getInstance().getComment(demonstration.getId(), System.currentTimeMillis() + "", 30);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player, which is still held after super.onDestroy.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video whenever the activity leaves the foreground.
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the player each time the activity returns to the foreground.
        resumePlayback();
    }

    @Subscribe
    public void addcomment(LogicAdditional.AdditionalEvent event) {
        // Result 1 with code 200 runs the case for the event id. Other codes show the server
        // message, unless the code is 401 or the message is empty. A result other than 1 shows a
        // generic error toast.
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                // Ids other than 0 to 3 are ignored.
                switch (event.getId()) {
                    case 0:
                        //add music
                        isCollected = true;
                        // Updates the matching demo in the cached music detail so it agrees with
                        // isCollected. This assumes getLocalMusicDetail returns an entry for
                        // musicId.
                        for (Demonstration demo : LogicMusic.getInstance().getLocalMusicDetail(musicId).getSkillDemo()) {
                            if (demo.getId() == demonstration.getId()) {
                                demo.setMusicStatus(1);
                            }
                        }
                        refreshCollectIcon();
                        break;
                    case 1:
                        //remove music
                        isCollected = false;
                        // Clears the cached collected status on the same demo that case 0 marks.
                        for (Demonstration demo : LogicMusic.getInstance().getLocalMusicDetail(musicId).getSkillDemo()) {
                            if (demo.getId() == demonstration.getId()) {
                                demo.setMusicStatus(0);
                            }
                        }
                        refreshCollectIcon();
                        break;
                    // A successful post triggers a fresh comment fetch, whose id 3 reply redraws
                    // the list.
                    case 2:
                        //add Comment
                        LogicAdditional.getInstance().getComment(demonstration.getId(), System.currentTimeMillis() + "", 30);
                        break;
                    // The fetched comments replace the rows on screen.
                    case 3:
                        //get comment
                        renderComments(event);
                        break;
                }
            } else if (event.getCode() != 401 && !TextUtils.isEmpty(event.getMsg())) {
                Toast.makeText(getApplicationContext(), event.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else {
            // Shown for any result other than 1.
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
