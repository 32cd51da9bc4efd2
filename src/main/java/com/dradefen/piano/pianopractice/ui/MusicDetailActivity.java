/*
 * Shows the details of one piece, chosen by the "music_id" intent extra: cover art, name, author,
 * creation time, description, multi-view and skill demonstration tiles, collect state and the top
 * three of its playing list. onCreate draws whatever LogicMusic has cached for the id, asks for a
 * fetch when nothing is cached, and requests the playing list. The EventBus handlers then react to
 * results: music event 8 rebuilds the detail, 9 or 10 refreshes the collect icon, and convert
 * event 3 builds the playing list. Most buttons send a user whose AppConfig.userId is not positive
 * to OneClickLoginActivity. Otherwise they open the staff screen with show_type 0 or 1,
 * MultiViewActivity behind a membership gate, SkillVideoActivity, or the test options dialog.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import app.binding.HomeStorySmallItemLayoutBinding;
import app.binding.ItemPlayingListBinding;
import app.binding.MusicDetailBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Demonstration;
import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.entity.MusicPlaying;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicFileCache;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.ui.personal.OtherTestResultActivity;
import com.dradefen.piano.pianopractice.ui.personal.PlayingListActivity;
import com.dradefen.piano.pianopractice.ui.personal.SkillVideoActivity;
import com.dradefen.piano.pianopractice.widget.MembershipDialog;
import com.dradefen.piano.pianopractice.widget.MusicOptionsFragment;
import com.dradefen.piano.pianopractice.widget.svg.MessageDialogFragment;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import androidx.annotation.Nullable;

import com.dradefen.piano.pianopractice.config.AppConfig;

import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 曲目详情页
 */
public class MusicDetailActivity extends BaseActivity {
    /**
     * View binding for the detail layout, inflated in onCreate; every render method writes into
     * it.
     */
    private MusicDetailBinding binding;
    /**
     * Id of the piece, used for every LogicMusic lookup and passed on to every screen this one
     * opens; it stays null when the intent carries no "music_id".
     */
    private String musicId;
    /**
     * Created in onCreate and used only to turn a Demonstration into JSON for SkillVideoActivity.
     */
    private Gson gson;

    @Override
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // The containsKey check keeps an earlier value of musicId when the extra is missing,
        // instead of overwriting it with null.
        if (bundle != null && bundle.containsKey("music_id")) {
            musicId = bundle.getString("music_id");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        binding = MusicDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setLightStatusBar(false);
        // From Lollipop on, the status bar is made transparent and the layout is drawn full screen
        // beneath it, so the content runs up behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // getIdentifier returns 0 when the platform has no such dimen; the title bar then keeps
        // its own top margin and may sit under the transparent status bar.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            int statusHeight = getResources().getDimensionPixelSize(statusBarId);
            // The cast assumes the title view's parent is a RelativeLayout; any other parent makes
            // this line throw ClassCastException.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.titleView.getRoot().getLayoutParams();
            rlp.topMargin = statusHeight;
            binding.titleView.getRoot().setLayoutParams(rlp);
        }
        gson = new Gson();
        initToolbar();
        // Checks the local cache only to decide whether a fetch is needed; loadMusicDetail below
        // runs in both cases, and when nothing is cached it only refreshes the collect icon until
        // music event 8 calls it again.
        Music music = LogicMusic.getInstance().getLocalMusicDetail(musicId);
        if (music == null) {
            LogicMusic.getInstance().getMusicDetail(musicId);
        }
        loadMusicDetail();
        // btnScanMusic opens the staff screen with show_type 0, btnAudioPlay opens it with
        // show_type 1, and btnExample takes the demo path in openMusicDemo.
        binding.btnGoTest.setOnClickListener(this::onTestTypeClick);
        binding.btnScanMusic.setOnClickListener(this::onStaffVoiceClick);
        binding.btnExample.setOnClickListener(this::onLocalPlayClick);
        binding.btnDownload.setOnClickListener(this::onPdfDownloadClick);
        binding.btnAudioPlay.setOnClickListener(this::onStaffClick);
        // Nothing is drawn for the playing list here; loadPlayingList runs when convert event 3
        // arrives.
        LogicMusicConvert.getInstace().getMusicPlayingList(musicId);
    }

    /**
     * Sets up the white title bar. The collect button starts with the outline icon, and
     * refreshCollectState replaces it once the real state is known.
     */
    private void initToolbar() {
        binding.titleView.tvTitle.setText("曲目");
        binding.titleView.tvTitle.setTextColor(Color.WHITE);
        binding.titleView.btnOption1.setVisibility(View.VISIBLE);
        binding.titleView.btnOption1.setImageResource(R.mipmap.icon_collect_white);
        binding.titleView.btnBack.setImageResource(R.mipmap.icon_back_white);
        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleView.btnOption1.setOnClickListener(this::onCollectClick);
    }

    /**
     * Toggles the collect state through LogicMusic. The icon is not changed here; it is redrawn
     * when music event 9 or 10 calls refreshCollectState.
     */
    private void onCollectClick(View view) {
        if (AppConfig.userId <= 0) {
            Intent intent = new Intent(this, OneClickLoginActivity.class);
            startActivity(intent);
        } else {
            boolean isCollect = LogicMusic.getInstance().isCollectMusic(musicId);
            if (isCollect) {
                LogicMusic.getInstance().cancleCollectMusic(musicId);
            } else {
                LogicMusic.getInstance().collectMusic(musicId);
            }
        }
    }

    private void onTestTypeClick(View view) {
        if (AppConfig.userId <= 0) {
            Intent intent = new Intent(this, OneClickLoginActivity.class);
            startActivity(intent);
        } else {
            DialogFragment optionsFragment = MusicOptionsFragment.newInstance(musicId);
            // The full-screen style is set before show so that it applies when the dialog is
            // created.
            optionsFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
            optionsFragment.show(getSupportFragmentManager(), "TestTypeDialog");
        }
    }

    /**
     * Used by every multi-view tile. Each tile opens the same MultiViewActivity for the whole
     * piece, not for its own demonstration. Non-members are stopped by a dialog when
     * AppConfig.testLocked is "1".
     */
    private void onMultiViewClick(View view) {
        if (AppConfig.userId <= 0) {
            Intent intent = new Intent(this, OneClickLoginActivity.class);
            startActivity(intent);
        } else {
            if (!AppConfig.isMember && AppConfig.testLocked.equals("1")) {
                MembershipDialog membershipDialog = new MembershipDialog(this);
                membershipDialog.show();
                return;
            }
            Intent intent = new Intent(this, MultiViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("music_id", musicId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Opens the staff screen with show_type 0. The login screen and the staff screen share one
     * startActivity call at the end.
     */
    private void onStaffVoiceClick(View view) {

        Intent intent;
        if (AppConfig.userId <= 0) {
            intent = new Intent(this, OneClickLoginActivity.class);
        } else {
            intent = new Intent(this, StaffActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("music_id", musicId);
            bundle.putInt("show_type", 0);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Passes the tapped demonstration to SkillVideoActivity as Gson JSON under "data", with the id
     * under the camel-case key "musicId" rather than "music_id".
     */
    private void onSkillDemoClick(Demonstration demonstration, View view) {
        Intent intent;
        if (AppConfig.userId <= 0) {
            intent = new Intent(this, OneClickLoginActivity.class);
        } else {
            intent = new Intent(this, SkillVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("data", gson.toJson(demonstration));
            bundle.putString("musicId", musicId);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Does nothing for a logged-in user when the piece is not yet in the local cache.
     */
    private void onLocalPlayClick(View view) {
        if (AppConfig.userId <= 0) {
            Intent intent = new Intent(this, OneClickLoginActivity.class);
            startActivity(intent);
        } else {
            Music music = LogicMusic.getInstance().getLocalMusicDetail(musicId);
            if (music != null) {
                openMusicDemo(music);
            }
        }
    }

    /**
     * Only shows a message that the PDF cannot be downloaded; no login check and no download takes
     * place.
     */
    private void onPdfDownloadClick(View view) {

        MessageDialogFragment msgDlg = new MessageDialogFragment(getString(R.string.pdf_unable_download));
        msgDlg.show(getSupportFragmentManager(), "");
    }

    /**
     * Opens the staff screen with show_type 1, the same screen openMusicDemo opens for pieces
     * without multi-view demos.
     */
    private void onStaffClick(View view) {
        Intent intent;
        if (AppConfig.userId <= 0) {
            intent = new Intent(this, OneClickLoginActivity.class);
        } else {
            intent = new Intent(this, StaffActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("music_id", musicId);
            bundle.putInt("show_type", 1);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Reads the collect state from LogicMusic and shows the filled icon when the piece is
     * collected, the white outline when it is not.
     */
    private void refreshCollectState() {
        boolean isCollect = LogicMusic.getInstance().isCollectMusic(musicId);
        binding.titleView.btnOption1.setImageResource(isCollect ? R.mipmap.icon_collected : R.mipmap.icon_collect_white);
    }

    /**
     * Renders only from the local cache and is safe to call repeatedly. Each container is emptied
     * before it is refilled, so a reload on event 8 does not duplicate tiles. When the cache is
     * empty, only the collect icon is updated.
     */
    private void loadMusicDetail() {
        Music detail = LogicMusic.getInstance().getLocalMusicDetail(musicId);

        if (detail != null) {
            // The three image views share one source: getImg when it is non-empty, otherwise
            // getImgUrl. Both are made absolute by toAbsoluteUrl.
            if (TextUtils.isEmpty(detail.getImg())) {
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(detail.getImgUrl())).into(binding.ivCover);
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(detail.getImgUrl())).into(binding.ivBg);
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(detail.getImgUrl())).into(binding.musicImg);
            } else {
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(detail.getImg())).into(binding.ivCover);
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(detail.getImg())).into(binding.ivBg);
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(detail.getImg())).into(binding.musicImg);
            }
            binding.tvName.setText(detail.getMusicName());
            // Author and time views are only ever hidden here, never set back to visible, so after
            // a reload with no value they stay hidden for the life of the activity.
            if (TextUtils.isEmpty(detail.getMusicMaker())) {
                binding.tvAuthor.setVisibility(View.GONE);
            } else {
                binding.tvAuthor.setText("作者:" + detail.getMusicMaker());
            }
            if (TextUtils.isEmpty(detail.getMakeTime())) {
                binding.tvTime.setVisibility(View.GONE);
            } else {
                binding.tvTime.setText("创作时间:" + detail.getMakeTime());
            }
            binding.tvDesc.setText(detail.getMusicDesc());
            // Each render starts a download of the piece's SDK file as the XML cache type.
            // onDownloadEvent ignores the result.
            String url = DisplayTextUtil.toAbsoluteUrl(detail.getMusicForSdk());
            LogicDownload.getInstance().download(url, LogicFileCache.FILE_TYPE_XML);
            List<Demonstration> multiViewDemo = detail.getMultiViewDemo();
            // When there are multi-view demos, they replace the audio section. The else branch
            // restores the audio section and hides the multi-view one.
            if (multiViewDemo != null && multiViewDemo.size() > 0) {
                binding.audioLayout.setVisibility(View.GONE);
                binding.llMultiview.setVisibility(View.VISIBLE);
                binding.multiviewLayout.removeAllViews();
                for (int i = 0; i < multiViewDemo.size(); i++) {
                    Demonstration demonstration = multiViewDemo.get(i);
                    View view = getLayoutInflater().inflate(R.layout.home_story_small_item_layout, null, false);
                    HomeStorySmallItemLayoutBinding homeStoryBinding = HomeStorySmallItemLayoutBinding.bind(view);
                    Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(demonstration.getImg())).into(homeStoryBinding.ivStoryCover);
                    Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(demonstration.getAvatar())).into(homeStoryBinding.ivHead);
                    Glide.with(this).load(R.mipmap.icon_play_count).into(homeStoryBinding.ivFlag);
                    homeStoryBinding.tvTitle.setText(demonstration.getContentTitle());
                    homeStoryBinding.tvName.setText(demonstration.getPublishNick());
                    // Two tiles fit per screen width. For example, on a 1080 px screen where
                    // dpToPx(42) gives 126 px, each tile is (1080 - 126) / 2 = 477 px wide, with a
                    // 10 dp right margin.
                    int marginHorizontal = DisplayUtils.dpToPx(this, 42.0F);
                    int width = (DisplayUtils.getScreenWidth(this) - marginHorizontal) / 2;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DisplayUtils.dpToPx(this, 10.0F);
                    homeStoryBinding.getRoot().setOnClickListener(this::onMultiViewClick);
                    binding.multiviewLayout.addView(homeStoryBinding.getRoot(), params);
                }
            } else {
                binding.audioLayout.setVisibility(View.VISIBLE);
                binding.llMultiview.setVisibility(View.GONE);
            }
            // Skill tiles use the same item layout and width rule as the multi-view tiles, but
            // each tile's click carries its own Demonstration.
            if (detail.getSkillDemo() != null && detail.getSkillDemo().size() > 0) {
                binding.skillLayout.removeAllViews();
                for (int i = 0; i < detail.getSkillDemo().size(); i++) {
                    Demonstration demonstration = detail.getSkillDemo().get(i);
                    View view = getLayoutInflater().inflate(R.layout.home_story_small_item_layout, null, false);
                    HomeStorySmallItemLayoutBinding homeStoryBinding = HomeStorySmallItemLayoutBinding.bind(view);
                    Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(demonstration.getImg())).into(homeStoryBinding.ivStoryCover);
                    Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(demonstration.getAvatar())).into(homeStoryBinding.ivHead);
                    Glide.with(this).load(R.mipmap.icon_play_count).into(homeStoryBinding.ivFlag);
                    homeStoryBinding.tvTitle.setText(demonstration.getContentTitle());
                    homeStoryBinding.tvName.setText(demonstration.getPublishNick());
                    int marginHorizontal = DisplayUtils.dpToPx(this, 42.0F);
                    int width = (DisplayUtils.getScreenWidth(this) - marginHorizontal) / 2;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DisplayUtils.dpToPx(this, 10.0F);
                    binding.skillLayout.addView(homeStoryBinding.getRoot(), params);
                    homeStoryBinding.getRoot().setOnClickListener(v -> onSkillDemoClick(demonstration, v));
                }
            } else {
                // With no skill demos, only the section title is hidden. skillLayout is neither
                // cleared nor hidden here.
                binding.skillTitle.setVisibility(View.GONE);
            }
        }
        // Runs even when the detail is not cached, so the collect icon reflects LogicMusic state
        // from the first render.
        refreshCollectState();
    }

    /**
     * Rebuilds the playing list from LogicMusicConvert's loaded data. It shows at most three rows,
     * plus a "more" link when the list is longer than three.
     */
    private void loadPlayingList() {
        binding.musicPlayingLayout.removeAllViews();
        List<MusicPlaying> musicPlayingList = LogicMusicConvert.getInstace().getloadMusicPlaying();
        if (musicPlayingList != null && musicPlayingList.size() > 0) {
            binding.playingListTitle.setVisibility(View.VISIBLE);
            binding.musicPlayingLayout.setVisibility(View.VISIBLE);
            if (musicPlayingList.size() > 3) {
                binding.playingListMore.setVisibility(View.VISIBLE);
            } else {
                binding.playingListMore.setVisibility(View.GONE);
            }
            binding.playingListMore.setOnClickListener(this::onPlayingListClick);
            // size is min(3, list size). With 5 entries, three rows are drawn and "more" is shown;
            // with 2 entries, two rows are drawn and "more" is hidden.
            int size = 3;
            if (musicPlayingList.size() < size) {
                size = musicPlayingList.size();
            }

            for (int i = 0; i < size; i++) {
                MusicPlaying data = musicPlayingList.get(i);
                View view = getLayoutInflater().inflate(R.layout.item_playing_list, null, false);
                ItemPlayingListBinding playingBinding = ItemPlayingListBinding.bind(view);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Glide is tied to the application context here, not to the activity as elsewhere
                // in this class.
                Glide.with(getApplicationContext()).load(DisplayTextUtil.toAbsoluteUrl(data.avatar)).into(playingBinding.userImage);
                playingBinding.tvScore.setText(String.format(getString(R.string.fen), data.evaluationScore));
                playingBinding.tvUserName.setText(data.nickName);
                // createTime must be a numeric string of epoch time; any other value makes
                // Long.parseLong throw and stops the list from being built.
                playingBinding.tvTime.setText(DisplayTextUtil.formatDateTime(Long.parseLong(data.createTime)));
                // Row index 0, 1 and 2 get the first, second and third place badges. The default
                // case cannot be reached because size never exceeds 3.
                switch (i) {
                    case 0:
                        Glide.with(getApplicationContext()).load(R.mipmap.icon_first).into(playingBinding.indexImg);
                        break;
                    case 1:
                        Glide.with(getApplicationContext()).load(R.mipmap.icon_second).into(playingBinding.indexImg);
                        break;
                    case 2:
                        Glide.with(getApplicationContext()).load(R.mipmap.icon_third).into(playingBinding.indexImg);
                        break;
                    default:
                        break;
                }
                playingBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // The user's own record opens TestResultActivity and anyone else's opens
                        // OtherTestResultActivity; both receive the record's id as "record_id".
                        if (data.userId == AppConfig.userId) {
                            intent = new Intent(getApplicationContext(), TestResultActivity.class);
                        } else {
                            intent = new Intent(getApplicationContext(), OtherTestResultActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("record_id", data.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                binding.musicPlayingLayout.addView(playingBinding.getRoot(), layoutParams);
            }
        } else {
            binding.playingListTitle.setVisibility(View.GONE);
            binding.musicPlayingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * A piece without multi-view demos goes straight to the staff screen with show_type 1. A piece
     * with them goes to MultiViewActivity, where non-members are stopped when AppConfig.demoLocked
     * is "1", a separate flag from the testLocked checked in onMultiViewClick.
     */
    private void openMusicDemo(Music music) {
        if (music.getMultiViewDemo() == null || music.getMultiViewDemo().size() == 0) {
            Intent intent = new Intent(this, StaffActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("music_id", music.getId());
            bundle.putInt("show_type", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            if (!AppConfig.isMember && AppConfig.demoLocked.equals("1")) {
                MembershipDialog membershipDialog = new MembershipDialog(this);
                membershipDialog.show();
                return;
            }
            Intent intent = new Intent(this, MultiViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("music_id", music.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void onPlayingListClick(View view) {
        Intent intent = new Intent(this, PlayingListActivity.class);
        // Passes the id under "musicId" as a plain extra, not inside a Bundle under "music_id".
        intent.putExtra("musicId", musicId);
        startActivity(intent);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Event 8 redraws the whole detail from the cache; events 9 and 10 only redraw the collect
     * icon. Other ids are ignored.
     */
    @Subscribe
    public void onMusicEvent(LogicMusic.MusicEvent event) {
        switch (event.id) {
            case 8:
                loadMusicDetail();
                break;
            case 9:
            case 10:
                refreshCollectState();
                break;
            default:
                break;
        }
    }

    /**
     * Only convert event 3 is handled; it rebuilds the playing list.
     */
    @Subscribe
    public void onMusicConvertEvent(LogicMusicConvert.MusicConvertEvent event) {
        switch (event.id) {
            case 3:
                loadPlayingList();
                break;
            default:
                break;
        }
    }

    /**
     * Receives download events but takes no action on them.
     */
    @Subscribe
    public void onDownloadEvent(LogicDownload.DownloadEvent event) {

    }
}
