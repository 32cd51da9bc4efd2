/*
 * Shows one atlas post as an auto-advancing image pager, with the author's name, title and counts,
 * plus buttons to follow, collect, like, comment and report. onCreate fires a detail request and
 * sets up the comment sheet, but the screen is filled only when LogicHomePage posts a
 * HomePageEvent. onHomePageEvent routes each event id to a rebind, a state refresh or a follow-up
 * request. Toggle clicks only send a request through LogicHomePage; the icons and counts change
 * when the matching event comes back. A Handler drives the auto-scroll loop, one message every 3
 * seconds.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.binding.MainAtlasBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Comment;
import com.dradefen.piano.pianopractice.entity.HomePageContent;
import com.dradefen.piano.pianopractice.entity.Img;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.ui.personal.OtherPersonalPageActivity;
import com.dradefen.piano.pianopractice.widget.comment.CommentSheetDialog;
import com.dradefen.piano.pianopractice.widget.ReportDialog;
import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradefen.piano.pianopractice.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class MainAtlasActivity extends BaseActivity {

    public MainAtlasBinding binding;
    public HomePageContent content;
    public List<Img> images;
    public int currentPage = 0; // 当前页码变量
    private static final int AUTO_SCROLL_MESSAGE = 1; // 自动滚动消息的标识
    /**
     * Each AUTO_SCROLL_MESSAGE calls runAutoScroll, which posts the next one, so a single message
     * keeps a 3 second loop going. bindContent clears pending messages before starting the loop,
     * so a rebind restarts it rather than running two loops. onDestroy clears them to end it.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == AUTO_SCROLL_MESSAGE) {
                // 在这里执行自动滚动逻辑，滚动到下一个页面
                runAutoScroll();
            }
            super.handleMessage(msg);
        }
    };

    private CommentSheetDialog commentDialog;
    public Context context;
    public int contentId;
    public int currentUid;
    /**
     * Comments written here but not yet shown in the sheet. showComments puts them in front of the
     * fetched list and then empties this list. removeLastComment drops the newest one when sending
     * fails.
     */
    private List<Comment> comments;
    public int commentRefreshFlag;
    /**
     * The loaded collect state: 1 means the loaded collectNum already counts this user's collect,
     * which changes the offset in updateCollectState.
     */
    public int initialCollectState;
    /**
     * The loaded like state: 1 means likeNum already counts this user's like, which changes the
     * offset in updateLikeState.
     */
    public int initialLikeState;

    @Override
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // If the extra is missing, contentId keeps its default of 0, and that is the id every
        // request uses.
        if(bundle != null && bundle.containsKey("contentId")) {
            contentId = bundle.getInt("contentId");
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainAtlasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupWindow();
        comments = new ArrayList<>();
        currentUid = LogicAuth.getInstace().getUid();

        context = this;
        // Only a request is sent here; the views are filled later, in bindContent, when event id 3
        // arrives.
        LogicHomePage.getInstance().getContentDetail(contentId);

        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.signImmediately.setOnClickListener(this::onFollowClick);
        binding.collectLayout.setOnClickListener(this::onCollectClick);
        binding.likesLayout.setOnClickListener(this::onLikeClick);
        // Both this count and the comment icon ask LogicHomePage for comments; the sheet opens in
        // showComments, when event id 19 arrives.
        binding.likesCount.setOnClickListener(this::onCommentClick);
        binding.commentIcon.setOnClickListener(this::onCommentIconClick);
        binding.shareLayout.setVisibility(View.GONE);
        binding.shareIcon.setOnClickListener(this::onShareClick);

        commentDialog = new CommentSheetDialog(this, new CommentSheetDialog.OnCommentActionListener() {
            @Override
            public void onRetry() {
            }

            @Override
            public void onLikeComment(int commentId) {
                // Chooses add or delete from the comment's current like state, so each tap flips
                // it.
                if(LogicHomePage.getInstance().isTwoLike(commentId)){
                    LogicHomePage.getInstance().getLogicDeleteTwoLike(commentId);
                }else{
                    LogicHomePage.getInstance().getLogicAddTwoLike(commentId);
                }
            }

            @Override
            public void onSendComment(String content, int commentId, int mode, int cntId, int userId) {
                if(!TextUtils.isEmpty(content)) {
                    // Mode 1 posts a new comment and also queues a local copy built from the
                    // current profile, so the user's own text appears when the list is next shown.
                    // Any other mode goes through getLogicUpdateComment. It is refused with a
                    // toast when the target userId is the current user.
                    if(mode == 1) {
                        LogicHomePage.getInstance().getLogicAddComment(commentId, content);

                        Comment comment = new Comment();
                        comment.avatar = LogicMyPage.getInstance().getPInstrodution().avatar;
                        comment.nickName = LogicMyPage.getInstance().getPInstrodution().nickName;
                        comment.text = content;
                        comment.createTime = System.currentTimeMillis();
                        comment.userId = AppConfig.userId;
                        // If sending fails, event id 17 with a non-200 code removes this entry
                        // again through removeLastComment.
                        comments.add(comment);
                    } else {
                        if(currentUid != userId){
                            LogicHomePage.getInstance().getLogicUpdateComment(commentId, content, cntId);
                        }else{
                            Toast.makeText(getBaseContext(),"不能对自己进行操作！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getBaseContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDeleteComment(int cntentId, int commentId, int userId, int position) {
            }

            @Override
            public void onReportComment(int cntId, int commentId, int userId) {
            }

            @Override
            public void onClose() {
            }
        });
        commentDialog.targetId = contentId;
        Window window = commentDialog.getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the sheet span the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void removeLastComment() {
        if (comments != null && comments.size() > 0) {
            comments.remove(comments.size() - 1);
        }
    }

    private void showComments() {
        commentRefreshFlag = 1;
        // addAll changes the list that getCommentData returned. Example: 5 fetched comments and 1
        // pending local one give 6 rows, with the local one first, and a count of 6. Clearing
        // afterwards keeps a later call from adding the same local comment twice.
        List<Comment> temp = LogicHomePage.getInstance().getCommentData();
        temp.addAll(0, comments);
        comments.clear();
        commentDialog.setComments(temp, contentId, currentUid, context);
        if (!commentDialog.isShowing()) {
            commentDialog.show();
        }
        commentDialog.setCommentCount(temp.size());
        commentDialog.showState(0);
    }

    /**
     * Runs on event id 3. It copies the loaded content into the views and rebuilds the pager, and
     * does nothing while getContentData returns null.
     */
    private void bindContent() {
        content = LogicHomePage.getInstance().getContentData();
        if(content != null) {
            // Saved before the update* calls, because they use these to decide whether the loaded
            // counts already include this user's action.
            initialCollectState = content.collectStatus;
            initialLikeState = content.likeStatus;
            binding.name.setText(content.publishNick);
            binding.notes.setText(content.title);
            binding.shareText.setText(content.shareNum + "");
            binding.commentText.setText(content.commentNum + "");
            binding.collectText.setText(content.collectNum + "");
            binding.likesText.setText(content.likeNum + "");
            updateFollowState();
            updateCollectState();
            updateLikeState();

            Glide.with(this).
                    load(DisplayTextUtil.toAbsoluteUrl(content.avatar)).
                    into(binding.avatar);
            binding.avatar.setOnClickListener(this::onAvatarClick);

            images = new ArrayList<>();
            for (Img imgUrl : content.contentPic) {
                images.add(imgUrl);
            }
            // The caption and the "1/N" indicator start on the first image; onPageSelected keeps
            // them in step after that.
            binding.introduce.setText(images.get(0).introduce);
            binding.number.setText("1/" + images.size()); // 初始页码显示为1

            AtlasPagerAdapter adapter = new AtlasPagerAdapter(this, images);
            binding.viewPager.setAdapter(adapter);
            // The limit equals the image count, so the pager keeps every page inflated and never
            // destroys one while swiping.
            binding.viewPager.setOffscreenPageLimit(images.size());
            binding.viewPager.setCurrentItem(currentPage);
            binding.viewPager.setOnLongClickListener(this::onImageLongClick);
            // Removing before sending stops a repeat bind from adding a second message.
            autoScrollHandler.removeMessages(AUTO_SCROLL_MESSAGE);
            autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_MESSAGE, 3000L);

            binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    binding.number.setText((position + 1) + "/" + images.size());
                    binding.introduce.setText(images.get(position).introduce);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // 当页面滚动状态改变时执行
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, queued messages would keep calling runAutoScroll on the binding after the
        // activity is gone.
        autoScrollHandler.removeMessages(AUTO_SCROLL_MESSAGE);
    }

    private void onAvatarClick(View v){
        Intent intent = new Intent(this, OtherPersonalPageActivity.class);
        intent.putExtra("userId", content.userId);
        startActivity(intent);
    }

    /**
     * Returning true consumes the long press. Type 2 and contentId tell ReportDialog what is being
     * reported.
     */
    private boolean onImageLongClick(View v) {
        ReportDialog reportDialog = new ReportDialog(this, 2);
        reportDialog.setTargetId(contentId);
        reportDialog.show();
        return true;
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onFollowClick(View v) {
        if (content == null) return;
        // Sends the opposite of the current follow state; the button text and background change in
        // updateFollowState on event 11 or 12.
        if(LogicHomePage.getInstance().isAttention(content.userId)){
            LogicHomePage.getInstance().getLogicDeleteAttention(content.userId);
        }else{
            LogicHomePage.getInstance().getLogicAddAttention(content.userId);
        }
    }

    private void onCollectClick(View v){
        // Same toggle pattern; the icon and count refresh on event 9 or 10.
        if(LogicHomePage.getInstance().isCollect(contentId)){
            LogicHomePage.getInstance().getLogicDeleteCollect(contentId);
        }else{
            LogicHomePage.getInstance().getLogicAddCollect(contentId);
        }
    }

    private void onLikeClick(View v){
        if (content == null) return;
        if(LogicHomePage.getInstance().isLike(contentId)){
            LogicHomePage.getInstance().getLogicDeleteLike(contentId, content.userId);
        }else{
            LogicHomePage.getInstance().getLogicAddLike(contentId, content.userId);
        }
    }

    private void onCommentClick(View v){
        LogicHomePage.getInstance().getCommentContent(contentId);
    }

    private void onCommentIconClick(View v){
        LogicHomePage.getInstance().getCommentContent(contentId);
    }

    private void onShareClick(View v){
        Toast.makeText(this, "暂不支持分享", Toast.LENGTH_LONG).show();
    }

    private void updateFollowState() {
        // There is no null check on content; the method is reached from bindContent after content
        // is set, or from follow events.
        boolean follow = LogicHomePage.getInstance().isAttention(content.userId);
        binding.signImmediately.setBackgroundResource(follow ? R.drawable.main_practive_exchange_grey : R.drawable.main_practive_exchange);
        binding.signImmediately.setText(follow ? "已关注" : "关注");
    }

    private void updateCollectState() {
        if (content == null) {
            return;
        }
        boolean collect = LogicHomePage.getInstance().isCollect(contentId);
        binding.collectIcon.setImageResource(collect ? R.mipmap.icon_collected : R.mipmap.icon_collect_white);
        // The two branches below set the shown count again from initialCollectState. Example:
        // collectNum 10 and initial state 1 give 10 when collected and 9 when not. With initial
        // state 0 they give 11 when collected and 10 when not.
        binding.collectText.setText((collect ? content.collectNum + 1 : content.collectNum) + "");
        if(initialCollectState == 1){
            binding.collectText.setText((collect ? content.collectNum : content.collectNum - 1) + "");
        }else{
            binding.collectText.setText((collect ? content.collectNum + 1 : content.collectNum) + "");
        }
    }

    private void updateLikeState() {
        boolean like = LogicHomePage.getInstance().isLike(contentId);
        binding.likesIcon.setImageResource(like ? R.mipmap.icon_like_select : R.mipmap.icon_like);
        // Same offset rule as collect. For likeNum 7: initial 1 gives 7 when liked and 6 when not;
        // initial 0 gives 8 when liked and 7 when not.
        if(initialLikeState == 1){
            binding.likesText.setText((like ? content.likeNum : content.likeNum - 1) + "");
        }else{
            binding.likesText.setText((like ? content.likeNum + 1 : content.likeNum) + "");
        }
    }

    // 自动滚动到下一个页面的方法
    private void runAutoScroll() {
        int currentItem = binding.viewPager.getCurrentItem();
        // ViewPager clamps the index to the last page. Once there, each later tick keeps the same
        // page while the loop goes on posting messages.
        binding.viewPager.setCurrentItem(currentItem + 1); // 滚动到下一个页面
        // 更新指示器显示
        binding.number.setText((binding.viewPager.getCurrentItem() + 1) + "/" + images.size());

        // 3秒后继续执行自动滚动
        autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_MESSAGE, 3000L);
    }

    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
        // Code 401 opens the login screen whatever the event id.
        if(event.code == 401) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), OneClickLoginActivity.class);
            startActivity(intent);
        }else if(event.code == 200) {
            // On success, event ids 9 to 14 only refresh the views from LogicHomePage state. Ids
            // 15, 16 and 18 start a new request whose answer comes back as another event.
            switch (event.id) {
                case 3:
                    bindContent();
                    // Dismissing here closes any open comment sheet whenever the content is
                    // rebound.
                    commentDialog.dismiss();
                    break;
                case 9:
                case 10:
                    updateCollectState();
                    break;
                case 11:
                case 12:
                    updateFollowState();
                    break;
                case 13:
                case 14:
                    updateLikeState();
                    break;
                case 15:
                case 16:
                    // Refetches the comments; the answer arrives as event 19 and goes through
                    // showComments.
                    LogicHomePage.getInstance().getCommentContent(contentId);
                    break;
                case 18:
                    LogicHomePage.getInstance().getContentDetail(contentId);
                    break;
                case 19:
                    showComments();
                    break;
                case 17:
                default:
                    break;
            }
        } else {
            // On failure, only event id 17 is handled: it takes back the optimistic local comment
            // and shows the send error.
            if(event.id == 17) {
                removeLastComment();
                Toast.makeText(this, this.getString(R.string.send_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uses each inflated page view as its own key object, which is what isViewFromObject checks by
     * identity.
     */
    public class AtlasPagerAdapter extends PagerAdapter {
        private Context context;
        private List<Img> images;

        public AtlasPagerAdapter(Context context, List<Img> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent, then added to the container by hand, as PagerAdapter
            // requires before returning.
            View view = View.inflate(context, R.layout.item_picture_detail, null);
            RoundImageView imageView = view.findViewById(R.id.image_view);
            Img img = images.get(position);

            //加载网络图片
            Glide.with(MainAtlasActivity.this).
                    load(DisplayTextUtil.toAbsoluteUrl(img.imgUrl)).
                    into(imageView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key returned by instantiateItem is the view itself, so the cast gets back the
            // page to remove.
            container.removeView((View) object);
        }
    }

}
