/*
 * Shows one post's detail screen: the author header, the post body rendered as HTML in a WebView,
 * like/collect/follow counters, and a list of comments, plus dialogs for writing replies, browsing
 * comments and reporting. onCreate asks LogicHomePage for the detail and the comment list, and all
 * results come back as HomePageEvent messages to onHomePageEvent, which uses each event's id to
 * pick which part of the screen to redraw. Comments the user writes are kept in a local pending
 * list that refreshComments puts in front of the server's list on the next redraw; a failed send
 * drops the last one. The toggle buttons only send requests, and the counters and icons are
 * redrawn once the matching success event arrives.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Comment;
import com.dradefen.piano.pianopractice.entity.HomePageContent;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity;
import com.dradefen.piano.pianopractice.widget.ReportDialog;
import com.dradefen.piano.pianopractice.widget.comment.CommentInputDialog;
import com.dradefen.piano.pianopractice.widget.comment.CommentSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.binding.ActivityMainImageTextBinding;
import app.binding.LongVideoLayoutBinding;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.parser.HtmlParser;

import org.greenrobot.eventbus.Subscribe;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainImageTextActivity extends BaseActivity {

    public ActivityMainImageTextBinding binding;
    /**
     * Post id read from the "contentId" Intent extra; it keys every detail, like, collect, comment
     * and report request made here.
     */
    public int contentId;
    public WebSettings webSettings;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };
    /**
     * Null until the detail-success event (id 3) runs loadContent, so handlers that read the
     * author id check it first.
     */
    public HomePageContent content;//帖子内容
    public Context context;
    public int currentUserId;//当前登录的用户
    private CommentInputDialog commentInputDialog;
    /**
     * Comments written here and not yet merged into the list; refreshComments moves them to the
     * top of the displayed list and then clears this list.
     */
    private List<Comment> comments;//评论
    public int commentAction;
    private CommentSheetDialog commentPopup;//评论弹窗

    @Override
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("contentId")) {
                // If the extra is missing, contentId keeps its previous value, which for a new
                // activity is 0.
                contentId = bundle.getInt("contentId");
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainImageTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        comments=new ArrayList<>();
        // The binding is inflated and set as content view before setupWindow and the loads below,
        // because the event handlers write into binding views.
        setupWindow();
        // Both requests use whatever contentId holds at this point; their results come back as
        // events with id 3 (detail) and, later, the comment refresh ids.
        LogicHomePage.getInstance().getContentDetail(contentId);
        LogicHomePage.getInstance().getCommentContent(contentId);
        clearTitle();
        context = this;
        currentUserId = LogicAuth.getInstace().getUid();
        binding.titleBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //关注
        binding.signImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author id comes from the loaded detail, so taps before the detail arrives do
                // nothing.
                if (content == null) {
                    return;
                }
                // Sends the opposite of the current follow state; the button is redrawn only when
                // event 11 or 12 reports success.
                if (LogicHomePage.getInstance().isAttention(content.userId)) {
                    //取消关注
                    LogicHomePage.getInstance().getLogicDeleteAttention(content.userId);
                } else {
                    //添加关注
                    LogicHomePage.getInstance().getLogicAddAttention(content.userId);
                }
            }
        });

//点赞收藏
        binding.layCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect state is keyed by the post id alone, so unlike follow and like this
                // needs no loaded content.
                if (LogicHomePage.getInstance().isCollect(contentId)) {
                    //移除收藏
                    LogicHomePage.getInstance().getLogicDeleteCollect(contentId);
                } else {
                    //加入收藏
                    LogicHomePage.getInstance().getLogicAddCollect(contentId);
                }
            }
        });


        binding.layLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content == null) {
                    return;
                }
                // Likes are sent with the author's user id as well as the post id, which is why
                // content must be loaded.
                if (LogicHomePage.getInstance().isLike(contentId)) {
                    //取消点赞
                    LogicHomePage.getInstance().getLogicDeleteLike(contentId, content.userId);
                } else {
                    //点赞
                    LogicHomePage.getInstance().getLogicAddLike(contentId, content.userId);
                }
            }
        });
        binding.layComment.setOnClickListener(new View.OnClickListener() {//底部评价跳转到comment处
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                binding.continerLayout.getLocationOnScreen(location);
                // The target offset is the comment container's on-screen Y minus the scroll view's
                // height. Example: container at 2400px and a 1800px scroll view gives 600; at
                // 1500px the result is -300, and nothing scrolls.
                int tarY = location[1] - binding.scrollView.getMeasuredHeight();
                if (tarY <= 0) {
                    return;
                }
                binding.scrollView.smoothScrollTo(0, tarY);
            }
        });
        binding.layShare.setOnClickListener(new View.OnClickListener() {//底部写评论
            @Override
            public void onClick(View view) {
                commentAction = 1;
                // Mode 1 writes a top-level comment on the post, so no nickname or parent comment
                // id is passed.
                showCommentDialog(MainImageTextActivity.this, 1, null, 0, currentUserId);
            }
        });
        binding.titleBar.setVisibility(View.GONE);
        binding.ivShare.setOnClickListener(this::showShareUnsupported);
        binding.web.setOnLongClickListener(this::onWebLongClick);
        // Bottom-sheet listing comments; closing or retrying reloads it with the current data from
        // LogicHomePage.
        commentPopup = new CommentSheetDialog(this, new CommentSheetDialog.OnCommentActionListener() {
            @Override
            public void onClose() {
                refreshCommentPopup(MainImageTextActivity.this);
            }

            @Override
            public void onRetry() {
                refreshCommentPopup(MainImageTextActivity.this);
            }

            @Override
            public void onSendComment(String comment, int parentPosition, int parentId, int targetAuthorUserId, int targetChildCommentId) {
            }

            @Override
            public void onLikeComment(int postId) {
                //点赞相关
                if (LogicHomePage.getInstance().isTwoLike(postId)) {
                    //取消点赞
                    LogicHomePage.getInstance().getLogicDeleteTwoLike(postId);
                } else {
                    //点赞
                    LogicHomePage.getInstance().getLogicAddTwoLike(postId);
                }
            }

            @Override
            public void onReportComment(int parentPosition, int postId, int userId) {
            }

            @Override
            public void onDeleteComment(int parentPosition, int postId, int userId, int childParentPosition) {
            }
        });
        Window win = commentPopup.getWindow();
        // Clearing the decor padding and setting the width to MATCH_PARENT lets the sheet span the
        // full screen width instead of the default dialog inset.
        win.getDecorView().setPadding(0, 0, 0, 0);

        // 设置宽度铺满
        WindowManager.LayoutParams attributes = win.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(attributes);
    }

    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {

        // 401 sends the user to the login screen whatever the event id; any other non-200 code is
        // only handled for a failed comment send (id 17).
        if (event.code == 401) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), OneClickLoginActivity.class);
            startActivity(intent);
        } else if (event.code == 200) {
            switch (event.id) {
                case 3://获取详情成功
                    loadContent();
                    break;
                case 9:
                case 10://收藏
                    updateCollectCount();
                    break;
                case 11:
                case 12://关注
                    updateAttentionButton();
                    break;

                case 13:
                case 14://点赞
                    updateLikeCount();
                    break;

                case 15:
                case 16://重新获取评论
                    // These ids only trigger a new fetch of the comment list; the redraw happens
                    // when that fetch's own success event arrives.
                    LogicHomePage.getInstance().getCommentContent(contentId);
                    break;
                case 17://评论成功
                    handler.sendEmptyMessageDelayed(1, 1000);
                    // Redraws the list, which now starts with the comment the user just posted
                    // from the pending list.
                    refreshComments();
                    break;
                case 18:
                    LogicHomePage.getInstance().getContentDetail(contentId);
                    break;
                case 19:
                    refreshComments();
                    break;


            }
        } else {
            if (event.id == 17) {
                // The failed send's comment was appended last to the pending list, so removing the
                // last entry drops it before the next redraw.
                removeLastComment();
                Toast.makeText(this, getString(R.string.send_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void removeLastComment() {
        if (comments != null && comments.size() > 0) {
            comments.remove(comments.size() - 1);
        }
    }

    private void showCommentWindow() {
        // Fills the sheet from LogicHomePage's comment list and not from the pending local
        // comments, so the count shown is that list's size.
        List<Comment> homePageComments = LogicHomePage.getInstance().getCommentData();
        commentPopup.setComments(homePageComments, contentId, currentUserId, getBaseContext());
        if (!commentPopup.isShowing()) {
            commentPopup.show();
        }
        commentPopup.setCommentCount(homePageComments.size());
        commentPopup.showState(0);
    }

    private void loadContent() {
        content = LogicHomePage.getInstance().getContentData();
        if (content != null) {
            // The server's like and collect status at load time is stored so that the counters can
            // be adjusted after the user toggles them.
            collectMode = content.collectStatus;
            likeMode = content.likeStatus;
            binding.name.setText(content.publishNick);
            binding.contentTitle.setText(content.title);
            binding.tvShare.setText(content.shareNum + "");
            binding.tvComment.setText(content.commentNum + "");
            binding.tvCommentsNumber.setText("评论 " + content.commentNum);
            binding.tvCollect.setText(content.collectNum + "");
            binding.tvLikes.setText(content.likeNum + "");
            updateAttentionButton();
            updateCollectCount();
            updateLikeCount();
            com.bumptech.glide.Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(content.avatar)).into(binding.testIv);
            webSettings = binding.web.getSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //允许混合内容
                binding.web.getSettings().setMixedContentMode(binding.web.getSettings().MIXED_CONTENT_ALWAYS_ALLOW);
            }
            //去掉<p>标签
            content.textContent = content.textContent.replaceAll("<p>", "").replaceAll("</p>", "");
            String html = wrapHtml(content.textContent);
            // The base URL lets relative image and link paths in the post body resolve against the
            // API host.
            binding.web.loadDataWithBaseURL(ApiUrls.baseUrl, html, "text/html", "utf-8", null);

            // 平铺图片
            webSettings.setTextZoom(100);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setBlockNetworkImage(false); //解决图片不显示
            webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
            // File access, file-URL cross access and JavaScript are all turned off, so the post
            // HTML is shown as static markup.
            webSettings.setAllowFileAccess(false);//不允许访问本地文件
            webSettings.setAllowFileAccessFromFileURLs(false);//不允许file URL中的JS访问其他file URL
            webSettings.setAllowUniversalAccessFromFileURLs(false);//不允许file URL中的JS访问任意来源
            webSettings.setJavaScriptEnabled(false);//关闭js
            webSettings.setSupportZoom(false);//不支持手动缩放
            webSettings.setBuiltInZoomControls(true);//启用内置缩放控件
            webSettings.setDisplayZoomControls(false);
            webSettings.setDomStorageEnabled(true);

            binding.web.setFocusable(true); // 与输入事件有关
            binding.web.setFocusableInTouchMode(true); // 与触摸事件有关
            binding.web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            binding.web.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                }
            });
            binding.testIv.setOnClickListener(this::openAuthorPage);
        }
    }

    /**
     * Turns a millisecond epoch string into yyyy/MM/dd in the device's default time zone; a
     * non-numeric string makes Long.valueOf throw NumberFormatException.
     */
    public static String formatDate(String timestamp) {
        Calendar calendar = Calendar.getInstance();
        // 通过毫秒时间戳设置日历的时间
        calendar.setTimeInMillis(Long.valueOf(timestamp));
        // 定义日期格式化对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // 格式化日期
        return sdf.format(calendar.getTime());
    }

    public void refreshComments() {
        // Existing rows are removed first, so every call rebuilds the whole list and nothing is
        // shown twice.
        binding.continerLayout.removeAllViews();
        List<Comment> homePageComments = LogicHomePage.getInstance().getCommentData();
        // The pending local comments are put at index 0 of the list returned by getCommentData, so
        // new posts appear first, and the pending list is then emptied.
        homePageComments.addAll(0, comments);
        comments.clear();
        if (homePageComments.size() > 0) {
            for (int i = 0; i < homePageComments.size(); i++) {
                Comment comment = homePageComments.get(i);
                // Each comment gets its own inflated row, and its listeners capture that row's
                // Comment object.
                LongVideoLayoutBinding testBinding = LongVideoLayoutBinding.bind(getLayoutInflater().inflate(R.layout.long_video_layout, null, false));
                testBinding.getRoot().setOnLongClickListener((v) -> {
                    return onCommentLongClick(comment, v);
                });
                com.bumptech.glide.Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(comment.avatar)).into(testBinding.testIv);
                testBinding.name.setText(comment.nickName);
                testBinding.tvContent.setText(comment.text);
                testBinding.tvTime.setText(formatDate(String.valueOf(comment.createTime)));
                testBinding.tvLikes.setText(comment.num + "");
                testBinding.testIv.setOnClickListener((v) -> openCommentUserPage(comment, v));
                boolean isTwoLikeForComment = LogicHomePage.getInstance().isTwoLike(comment.id);
                // The comment-like icon reflects LogicHomePage's stored state for this comment id,
                // not a field on the Comment.
                testBinding.ivLikes.setImageResource(isTwoLikeForComment ? R.mipmap.icon_like_select : R.mipmap.icon_like_black);
                testBinding.ivLikes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评论点赞相关
                        if (LogicHomePage.getInstance().isTwoLike(comment.id)) {
                            //取消点赞
                            LogicHomePage.getInstance().getLogicDeleteTwoLike(comment.id);
                        } else {
                            //点赞
                            LogicHomePage.getInstance().getLogicAddTwoLike(comment.id);
                        }
                    }
                });
                testBinding.tvCommentAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentAction = 2;
                        // Mode 2 replies to this comment; its nickname fills the hint and its
                        // author id is used to stop self-replies.
                        showCommentDialog(MainImageTextActivity.this, 2, comment.nickName, comment.id, comment.userId);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the first row gets an 8dp top margin, and every row gets a 16dp bottom
                // margin, so rows are spaced evenly below the header.
                if (i == 0) {
                    params.topMargin = DisplayUtils.dpToPx(getApplication(), 8);
                    params.bottomMargin = DisplayUtils.dpToPx(getApplication(), 16);
                } else {
                    params.bottomMargin = DisplayUtils.dpToPx(getApplication(), 16);
                }

                binding.continerLayout.addView(testBinding.getRoot(), params);
            }
        }
    }

    private String wrapHtml(String content) {
        // The viewport meta and the img CSS keep images within the screen width with automatic
        // height, and the attributes added below reinforce this.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>" + "img{max-width: 100%; " +                //使图片宽度不超过屏幕宽度
                "width:auto; " +                        //自动适应宽度
                "height:auto!important;}" +             //强制高度为自适应
                "</style></head>" + "<body>" + content + "</body></html>";
        return fixImageSize(html);
    }

    private String fixImageSize(String html) {
        Element doc = HtmlParser.parse(html);
        // Only img elements with a non-empty src get width 100% and height auto; the parsed
        // document is then turned back into a string.
        Elements imgs = doc.select("img");
        for (Element img : imgs) {
            String src = img.attr("src");
            if (src != null && src.length() > 0) {
                img.attr("width", "100%");
                img.attr("height", "auto");
            }
        }
        return doc.toString();
    }

    private boolean onCommentLongClick(Comment comment, View v) {
        // The 1 passed to ReportDialog is used for comment reports and the comment id is the
        // target; onWebLongClick uses 2 with the post id.
        ReportDialog reportDialog = new ReportDialog(this, 1);
        reportDialog.setTargetId(comment.id);
        reportDialog.show();
        return true;
    }

    private void openCommentUserPage(Comment comment, View v) {
        Intent intent = new Intent(this, OtherPersonalPageActivity.class);
        intent.putExtra("userId", comment.userId);
        startActivity(intent);
    }

    private void openAuthorPage(View v) {
        Intent intent = new Intent(this, OtherPersonalPageActivity.class);
        // Reads content.userId; this listener is only attached inside loadContent after the null
        // check.
        intent.putExtra("userId", content.userId);
        startActivity(intent);
    }

    private void showShareUnsupported(View v) {
        Toast.makeText(this, "暂不支持分享", Toast.LENGTH_LONG).show();
    }

    private boolean onWebLongClick(View v) {
        ReportDialog reportDialog = new ReportDialog(this, 2);
        reportDialog.setTargetId(contentId);
        reportDialog.show();
        return true;
    }

    /**
     * Copied from content.collectStatus and likeStatus in loadContent; a value of 1 means the
     * server's count already includes this user's collect or like.
     */
    public int collectMode;
    public int likeMode;

    private void updateAttentionButton() {
        // The follow state is read from LogicHomePage, not from content, so this shows the latest
        // state after a follow or unfollow event.
        boolean isAttention = LogicHomePage.getInstance().isAttention(content.userId);
        binding.signImmediately.setBackgroundResource(isAttention ? R.drawable.main_practive_exchange_grey : R.drawable.main_practive_exchange);
        binding.signImmediately.setText(isAttention ? "已关注" : "关注");

    }

    private void updateCollectCount() {
        if (content == null) {
            return;
        }
        boolean collect = LogicHomePage.getInstance().isCollect(contentId);
        binding.ivCollect.setImageResource(collect ? R.mipmap.icon_collected : R.mipmap.icon_collect);
        binding.tvCollect.setText(collect ? content.collectNum + 1 + "" : content.collectNum + "" + "");
        // Derives the shown count from the loaded collectNum and the current state. Example:
        // collectNum 10 with collectMode 1 shows 10 while collected and 9 after uncollecting; with
        // collectMode 0 it shows 11 after collecting and 10 otherwise.
        if (collectMode == 1) {
            binding.tvCollect.setText(collect ? content.collectNum + "" : content.collectNum - 1 + "" + "");
        } else {
            binding.tvCollect.setText(collect ? content.collectNum + 1 + "" : content.collectNum + "" + "");
        }
    }

    private void updateLikeCount() {
        boolean userLike = LogicHomePage.getInstance().isLike(contentId);
        binding.ivLikes.setImageResource(userLike ? R.mipmap.icon_like_select : R.mipmap.icon_like_black);
        // Same adjustment as the collect count. Example: likeNum 5 with likeMode 1 shows 4 after
        // unliking; with likeMode 0 it shows 6 after liking.
        if (likeMode == 1) {
            binding.tvLikes.setText(userLike ? content.likeNum + "" : content.likeNum - 1 + "" + "");
        } else {
            binding.tvLikes.setText(userLike ? content.likeNum + 1 + "" : content.likeNum + "" + "");
        }
    }


    private void clearTitle() {
        binding.titleBinding.tvTitle.setText("");
        binding.titleBinding.tvTitle.setTextSize(16);
    }

    private void showCommentInput(int showMode, String nickName, int commentId, int authorUserId) {
        try {//mode=1表示给文章写评论，mode=2表示回复别人的评论
            if (commentInputDialog == null) {
                // The dialog is built once with the showMode of the first call; later calls reuse
                // it and only change the hint, length limit and listener.
                commentInputDialog = new CommentInputDialog(context, R.style.dialog_center, showMode);
            }
            if (showMode == 1) {
                commentInputDialog.setHint(context.getResources().getString(R.string.comment_input_hint));
            } else {
                commentInputDialog.setHint("回复 " + nickName);
            }
            // Input is limited to 200 characters whichever mode is used.
            commentInputDialog.setMaxLength(200);
            commentInputDialog.focusInput();
            commentInputDialog.show();
            // The listener is replaced on every call, so a submit always uses the mode, comment id
            // and author of the most recent opening.
            commentInputDialog.setListener(new CommentInputDialog.OnCommentSubmitListener() {
                @Override
                public void onSubmit(String inputText) {
                    // Surrounding whitespace is trimmed, so input made only of spaces counts as
                    // empty and shows the prompt toast.
                    String text = inputText.trim();
                    if (!TextUtils.isEmpty(text)) {//添加comment
                        if (showMode == 1) {
                            //添加评论
                            LogicHomePage.getInstance().getLogicAddComment(contentId, text);
                            // A local Comment built from the user's profile is queued in the
                            // pending list so the post can appear at once on the next
                            // refreshComments; it has no server id.
                            Comment comment = new Comment();
                            comment.avatar = LogicMyPage.getInstance().getPInstrodution().avatar;
                            comment.nickName = LogicMyPage.getInstance().getPInstrodution().nickName;
                            comment.text = text;
                            comment.createTime = System.currentTimeMillis();
                            comment.userId = AppConfig.userId;
                            getComments(MainImageTextActivity.this).add(comment);
                        } else {
                            // Replying to one's own comment is refused with a toast and nothing is
                            // sent.
                            if (currentUserId != authorUserId) {
                                LogicHomePage.getInstance().getLogicUpdateComment(contentId, text, commentId);
                            } else {
                                Toast.makeText(getBaseContext(), "不能对自己进行操作！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(getBaseContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onDismissWithText(String text) {
                }
            });
        } catch (Exception e) {
            // Any exception while building or showing the dialog is only printed, so the screen
            // stays open without an input dialog.
            e.printStackTrace();
        }
    }


    public static void showCommentDialog(MainImageTextActivity activity, int showMode, String nickName, int commentId, int authorUserId) {
        //showMode==1 给文章评论
        //showMode==2 给某条评论的评论
        activity.showCommentInput(showMode, nickName, commentId, authorUserId);
    }


    public static void refreshCommentPopup(MainImageTextActivity activity) {
        activity.showCommentWindow();
    }

    /**
     * Returns the activity's live pending list as a raw List, so items added here appear in the
     * next refreshComments.
     */
    public static List getComments(MainImageTextActivity activity) {//写comment暂存
        return activity.comments;
    }
}
