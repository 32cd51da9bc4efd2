/*
 * Builds and keeps current the app's home screen: a banner carousel and a center banner, recent
 * evaluation records, content sections defined by the server, and shop items, plus buttons that
 * open other screens. onCreate and onCreateView send requests through the LogicMyPage,
 * LogicIndividual, LogicAdditional and LogicHomePage singletons and ignore the return values.
 * Results arrive later as events, and the refresh methods then read the cached lists back from
 * LogicHomePage and rebuild their views. Each refresh method clears its container before adding
 * children, so a repeated event redraws a section instead of appending to it. Views are reached
 * only through binding, which exists from onCreateView until onDestroyView.
 */
package com.dradefen.piano.pianopractice.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.BannerEntity;
import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.LogicAdditional;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.logic.LogicRefreshNotify;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.LevelAreaActivity;
import com.dradefen.piano.pianopractice.ui.MainAtlasActivity;
import com.dradefen.piano.pianopractice.ui.MainContentListActivity;
import com.dradefen.piano.pianopractice.ui.MainImageTextActivity;
import com.dradefen.piano.pianopractice.ui.MainLongVideoActivity;
import com.dradefen.piano.pianopractice.ui.MainPracticeActivity;
import com.dradefen.piano.pianopractice.ui.MainSearchActivity;
import com.dradefen.piano.pianopractice.ui.MainShortVideoActivity;
import com.dradefen.piano.pianopractice.ui.MusicDetailActivity;
import com.dradefen.piano.pianopractice.ui.PracticeActivity;
import com.dradefen.piano.pianopractice.ui.PracticeIndexActivity;
import com.dradefen.piano.pianopractice.ui.TestResultActivity;
import com.dradefen.piano.pianopractice.ui.VoiceTestStartActivity;
import com.dradefen.piano.pianopractice.ui.WebActivity;
import com.dradefen.piano.pianopractice.ui.music.MusicActivity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.MyPagePracticeRecordActivity;
import com.dradefen.piano.pianopractice.widget.MembershipDialog;
import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.google.gson.Gson;
import com.stx.xhb.androidx.XBanner;

import org.greenrobot.eventbus.Subscribe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.AreaItemLayoutBinding;
import app.binding.FragmentHomeBinding;
import app.binding.HomeCepinItemLayoutBinding;
import app.binding.HomeQuweiItemLayoutBinding;
import app.binding.HomeStoryItemBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseFragment;

public class HomeFragment extends BaseFragment implements XBanner.XBannerAdapter {
    /**
     * Generated view binding, set in onCreateView and cleared in onDestroyView; every method that
     * touches it assumes the view exists.
     */
    private FragmentHomeBinding binding;
    /**
     * Raw list of BannerEntity built from banner entries whose posCode is "1". It is handed to the
     * carousel and cleared each time a non-empty banner event arrives.
     */
    private List banners;
    /**
     * Full-width 16:9 size computed in onCreate and applied to story cover images in addSection
     * and refreshDailyStories.
     */
    private RelativeLayout.LayoutParams coverParams;
    /**
     * Half of the cover width at 16:9 with a 5 dp bottom margin, applied to each cover in the
     * fun-recommendation row.
     */
    private RelativeLayout.LayoutParams smallCoverParams;
    /**
     * The last banner entry whose posCode is "2", shown in ivCenterBanner; it is null when the
     * latest banner event had no such entry.
     */
    private BannerEntity headerBanner;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads it back.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three requests run once, when the fragment is created, and their return values are
        // ignored; of the MyPage replies, onMyPageEvent handles only the one with id 5.
        LogicMyPage.getInstance().getPersonIntroduction(AppConfig.userId);
        LogicIndividual.getInstance().getConfiguration();
        LogicAdditional.getInstance().getUpdateVersion(true);

        // Cover width is the screen width minus 16 dp of margin on each side. For a 1080 px screen
        // where dpToPx(16) gives 48, the width is 1080 - 96 = 984.
        int width = (DisplayUtils.getScreenWidth(getActivity())-DisplayUtils.dpToPx(getActivity(), 16)*2);
        // Integer division runs before the multiply, so the height is rounded down to a multiple
        // of 9. In the example, 984 / 16 = 61, and 61 * 9 gives 549 instead of 553.5.
        int h = width / 16 * 9;
        coverParams = new RelativeLayout.LayoutParams(width, h);

        int padding = DisplayUtils.dpToPx(getActivity(), 5);
        int smallWidth = width/2;
        // Same 16:9 rule at half width. In the example, 492 / 16 = 30, and 30 * 9 gives a small
        // cover height of 270.
        h = smallWidth / 16 * 9;
        smallCoverParams = new RelativeLayout.LayoutParams(smallWidth, h);
        smallCoverParams.bottomMargin = padding;
    }

    private Gson gson;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflateAndAttach(inflater, container, false);
        // These five home-page requests go out each time the view is created, including when the
        // fragment comes back from the back stack. Their results come back as HomePageEvent and
        // are drawn by onHomePageEvent.
        LogicHomePage.getInstance().getHomePage();
        LogicHomePage.getInstance().getListEvaluation();
        LogicHomePage.getInstance().getBanner("首页");
        LogicHomePage.getInstance().getHomePageShop();
        LogicHomePage.getInstance().getViewPoints();

        // Listeners are bound here because binding is non-null only from this point on.
        bindClickListeners();

        // banners must exist before any banner event arrives, because onHomePageEvent clears it
        // and fills it again.
        banners = new ArrayList();
        gson = new Gson();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // lives on.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Routes each HomePageEvent by id: 1 rebuilds the sections, 6 the evaluation list, 7 the shop
     * row and 5 the banners; other ids are ignored. Only id 5 carries its data in the event. The
     * other ids re-read cached lists from LogicHomePage.
     */
    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
        if (event.id == 1) {
            refreshHomeSections();
        } else if (event.id == 6) {
            refreshEvaluations();
        } else if (event.id == 7) {
            refreshShopItems();
        } else if (event.id == 5) {
            // A null or empty banner payload leaves the current carousel and center banner as they
            // are.
            if (null != event.bannerData && event.bannerData.size() > 0) {
                banners.clear();
                headerBanner = null;
                // posCode "1" entries go to the carousel in arrival order. A "2" entry becomes the
                // center banner, and a later one replaces an earlier one. Other codes are dropped.
                // For posCodes 1, 2, 1 the carousel gets two pages and the center banner one.
                for (HomePageData.BannerData data : event.bannerData) {
                    BannerEntity entity = new BannerEntity();
                    entity.bannerUrl = data.bannerUrl;
                    entity.bannerImg = DisplayTextUtil.toAbsoluteUrl(data.bannerImg);
                    if ("1".equals(data.posCode)) {
                        banners.add(entity);
                    } else if ("2".equals(data.posCode)) {
                        headerBanner = entity;
                    }
                }
                // setBannerData replaces the carousel pages, and loadImage registers this fragment
                // as the adapter, so loadBanner draws each page.
                binding.ivTopBanner.setBannerData(R.layout.item_banner_image, banners);
                binding.ivTopBanner.loadImage(this);
                binding.ivTopBanner.setOnItemClickListener((banner, model, view, position) -> onBannerClick(banner, model, view, position));
                // A tap on the center banner opens PracticeIndexActivity whatever its bannerUrl
                // holds.
                if (null != headerBanner) {
                    Glide.with(getActivity()).load(headerBanner.bannerImg).into(binding.ivCenterBanner);
                    binding.ivCenterBanner.setVisibility(View.VISIBLE);
                    binding.ivCenterBanner.setOnClickListener(this::openPracticeIndex);
                } else {
                    binding.ivCenterBanner.setVisibility(View.GONE);
                }
            }

        }
    }

    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent event) {
        // Only id 5 with result 200 copies the logged-in uid from LogicAuth into AppConfig.userId;
        // every other id or result is ignored.
        if (event.id == 5) {
            if (event.result == 200) {
                AppConfig.userId = LogicAuth.getInstace().getUid();
            }
        }
    }

    @Subscribe
    public void onNotifyEvent(LogicRefreshNotify.NotifyEvent event){
        // Id 98 only sends a new request for the evaluation list; the cards are redrawn when a
        // later HomePageEvent arrives.
        if (event.getId() == 98){
            LogicHomePage.getInstance().getListEvaluation();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Draws from whatever LogicHomePage already holds, so cached sections and evaluations
        // appear before the requests from onCreateView return. binding is already set here because
        // onCreateView runs first.
        super.onViewCreated(view, savedInstanceState);
        refreshHomeSections();
        refreshEvaluations();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Wires the fixed header and section buttons. The competition and grading buttons pass "show"
     * as true to LevelAreaActivity, while the story buttons leave it out.
     */
    private void bindClickListeners() {
        binding.btnMoreStory.setOnClickListener(this::openStoryLevelArea);
        binding.btnMoreQwcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startContentList(HomeFragment.this, "趣味测评");
            }
        });
        binding.btnBszq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LevelAreaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", getString(R.string.home_competition));
                bundle.putBoolean("show", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        binding.btnKjzq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LevelAreaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", getString(R.string.home_grading));
                bundle.putBoolean("show", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        binding.btnMusic.setOnClickListener(this::openMusic);
        binding.btnStory.setOnClickListener(this::openStoryLevelList);
        binding.btnMoreCpjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the tap does nothing, and no prompt is shown.
                if (LogicAuth.getInstace().isLogin()) {
                    Intent intent = new Intent(getActivity(), MyPagePracticeRecordActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.btnPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainPracticeActivity.class);
                startActivity(intent);
            }
        });
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainSearchActivity.class);
                intent.putExtra("search", "");
                startActivity(intent);
            }
        });
    }

    /**
     * Opens LevelAreaActivity named by R.string.home_story, without the "show" flag that the
     * competition and grading buttons set.
     */
    private void openStoryLevelArea(View v) {
        Intent intent = new Intent(getActivity(), LevelAreaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", getString(R.string.home_story));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openMusic(View v) {
        Intent intent = new Intent(getActivity(), MusicActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the same intent as openStoryLevelArea; this one is bound to btnStory.
     */
    private void openStoryLevelList(View v) {
        Intent intent = new Intent(getActivity(), LevelAreaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", getString(R.string.home_story));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Passes the record's musicId under "music_id", while the practice screens opened from the
     * same card receive it under "musicId".
     */
    private void openMusicDetail(HomePageData.EvaluationData evaluation, View v) {
        Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("music_id", evaluation.musicId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        BannerEntity bannerEntity = (BannerEntity) model;
        Glide.with(getActivity()).load(bannerEntity.bannerImg).into((ImageView) view);
    }

    /**
     * A bannerUrl equal to "test" opens the practice index. Any other value, including null, is
     * passed to WebActivity as "url".
     */
    private void onBannerClick(XBanner banner, Object model, View view, int position) {
        BannerEntity bannerEntity = (BannerEntity) model;
        Intent intent = null;
        if ("test".equals(bannerEntity.bannerUrl)) {
            intent = new Intent(getActivity(), PracticeIndexActivity.class);
        } else {
            intent = new Intent(getActivity(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", bannerEntity.bannerUrl);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void openPracticeIndex(View v) {
        Intent intent = new Intent(getActivity(), PracticeIndexActivity.class);
        startActivity(intent);
    }

    /**
     * Appends one generic section to dataLayout: a header whose More button opens
     * LevelAreaActivity named by the section title, then one card per item. This method only adds
     * views, so refreshHomeSections clears dataLayout before calling it. A null or empty list adds
     * nothing, not even the header.
     */
    private void addSection(final String title, List<HomePageData.ItemData> values) {
        if (null == values || values.size() <= 0) return;
        View view = getLayoutInflater().inflate(R.layout.area_item_layout, null, false);
        AreaItemLayoutBinding areaItemLayoutBinding = AreaItemLayoutBinding.bind(view);
        areaItemLayoutBinding.tvTitle.setText(title);
        areaItemLayoutBinding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LevelAreaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", title);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        binding.dataLayout.addView(view);

        for (final HomePageData.ItemData data : values) {
            View v = getLayoutInflater().inflate(R.layout.home_story_item_layout, null, false);
            // The cover is cast to RoundImageView and then given the full-width 16:9 coverParams.
            ImageView img = (RoundImageView) v.findViewById(R.id.iv_story_cover);
            RoundImageView head = v.findViewById(R.id.iv_head);
            ImageView start = v.findViewById(R.id.iv_start);
            TextView playTxt = v.findViewById(R.id.tv_play_count);
            TextView commentTxt = v.findViewById(R.id.tv_coment_count);
            TextView timeTxt = v.findViewById(R.id.tv_time);
            TextView titleTxt = v.findViewById(R.id.tv_title);
            TextView nameTxt = v.findViewById(R.id.tv_name);
            img.setLayoutParams(coverParams);
            Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(data.img)).into(img);
            Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(data.avatar)).into(head);
            playTxt.setText(data.viewNumber + "");
            commentTxt.setText(data.commentNum + "");
            timeTxt.setText(data.createTime);
            titleTxt.setText(data.contentTitle);
            nameTxt.setText(data.publishNick);
            // Content types 1 and 2 show the play icon; any other type hides it.
            if (data.contentType == 1 || data.contentType == 2) {
                start.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.icon_play_video).into(start);
            } else {
                start.setVisibility(View.GONE);
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 0 to 3 open MainImageTextActivity, MainLongVideoActivity,
                    // MainShortVideoActivity and MainAtlasActivity in that order, each given the
                    // item id as "contentId". Any other type makes the tap do nothing.
                    if (data.contentType == 0) {
                        Intent intent = new Intent(getActivity().getApplicationContext(), MainImageTextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("contentId", data.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (data.contentType == 1) {
                        Intent intent = new Intent(getActivity().getApplicationContext(), MainLongVideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("contentId", data.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (data.contentType == 2) {
                        Intent intent = new Intent(getActivity().getApplicationContext(), MainShortVideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("contentId", data.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (data.contentType == 3) {
                        Intent intent = new Intent(getActivity().getApplicationContext(), MainAtlasActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("contentId", data.id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            // A fresh params object for each card adds a 12 dp gap below it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DisplayUtils.dpToPx(getActivity(), 12);
            v.setLayoutParams(params);
            binding.dataLayout.addView(v);
        }
    }

    /**
     * Rebuilds the evaluation cards from the list cached in LogicHomePage, showing at most three.
     * With a null or empty list, both the header row and the list are hidden.
     */
    private void refreshEvaluations() {
        binding.evaluationLayout.removeAllViews();
        List<HomePageData.EvaluationData> evaluationDataList = LogicHomePage.getInstance().getEvaluationList();
        if (null != evaluationDataList && evaluationDataList.size() > 0) {
            binding.rlEvaluation.setVisibility(View.VISIBLE);
            binding.evaluationLayout.setVisibility(View.VISIBLE);
            // Caps the count at three: five records show the first three, and two records show
            // both.
            int count = evaluationDataList.size() > 3 ? 3 : evaluationDataList.size();
            for (int i = 0; i < count; i++) {
                final HomePageData.EvaluationData evaluation = evaluationDataList.get(i);
                HomeCepinItemLayoutBinding itemLayoutBinding = HomeCepinItemLayoutBinding.bind(getLayoutInflater().inflate(R.layout.home_cepin_item_layout, null, false));
                // Uses img, and falls back to imgUrl when img is null or empty.
                if (TextUtils.isEmpty(evaluation.img)) {
                    Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(evaluation.imgUrl)).into(itemLayoutBinding.testImage);
                } else {
                    Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(evaluation.img)).into(itemLayoutBinding.testImage);
                }
                itemLayoutBinding.musicNameText.setText(evaluation.musicName);
                // createTime must be a decimal number string; otherwise Long.parseLong throws
                // NumberFormatException.
                itemLayoutBinding.timeText.setText(DisplayTextUtil.formatDateTime(Long.parseLong(evaluation.createTime)));
                // Type 0 gets the first label and shows evaluationScore. Every other type gets the
                // second label and hides both the score and the comment button.
                String type = evaluation.type == 0 ? "全曲测评" : "识谱练琴";
                itemLayoutBinding.typeText.setText(type);
                if (evaluation.type == 0) {
                    itemLayoutBinding.scoreText.setText("" + evaluation.evaluationScore);
                } else {
                    itemLayoutBinding.scoreText.setVisibility(View.GONE);
                    itemLayoutBinding.commentButton.setVisibility(View.GONE);
                }

                itemLayoutBinding.goOnButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Non-members see MembershipDialog when memberOnlyFlag is "1", and nothing
                        // opens. Otherwise type 0 starts VoiceTestStartActivity with "type" set to
                        // 0, other types start PracticeActivity, and both receive "musicId".
                        if (!AppConfig.isMember && AppConfig.memberOnlyFlag.equals("1")) {
                            MembershipDialog dialog = new MembershipDialog(getActivity());
                            dialog.show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        Intent intent = null;
                        if (evaluation.type == 0) {
                            intent = new Intent(getActivity(), VoiceTestStartActivity.class);
                            bundle.putInt("type", 0);
                        } else {
                            intent = new Intent(getActivity(), PracticeActivity.class);
                        }
                        bundle.putString("musicId", evaluation.musicId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                itemLayoutBinding.titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // test_type is 1 when the record has a videoUrl and 0 otherwise.
                        int testType = !TextUtils.isEmpty(evaluation.videoUrl) ? 1 : 0;
                        Intent intent = null;
                        // Type 0 records open their result page without a membership check. Only
                        // the other types pass through the member gate before PracticeActivity
                        // opens.
                        if (evaluation.type == 0) {
                            intent = new Intent(getActivity(), TestResultActivity.class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, if a TestResultActivity already runs
                            // in the task, the activities above it are closed.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            bundle.putInt("record_id", evaluation.id);
                            bundle.putInt("test_type", testType);
                            bundle.putString("url", evaluation.videoUrl);
                        } else {
                            if (!AppConfig.isMember && AppConfig.memberOnlyFlag.equals("1")) {
                                MembershipDialog dialog = new MembershipDialog(getActivity());
                                dialog.show();
                                return;
                            }
                            intent = new Intent(getActivity(), PracticeActivity.class);
                            bundle.putString("musicId", evaluation.musicId);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                itemLayoutBinding.testImage.setOnClickListener(v -> openMusicDetail(evaluation, v));
                // Each card gets 12 dp above and below and 16 dp on each side.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = DisplayUtils.dpToPx(getActivity(), 12);
                params.bottomMargin = DisplayUtils.dpToPx(getActivity(), 12);
                params.leftMargin = DisplayUtils.dpToPx(getActivity(), 16);
                params.rightMargin = DisplayUtils.dpToPx(getActivity(), 16);
                binding.evaluationLayout.addView(itemLayoutBinding.getRoot(), params);
            }
        } else {
            binding.rlEvaluation.setVisibility(View.GONE);
            binding.evaluationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the horizontal fun-recommendation row from the cached "趣味测评" section, adding every
     * item. The More button shows only when there are more than three items: four items show it,
     * three hide it.
     */
    private void refreshFunRecommendations() {
        binding.quweiLayout.removeAllViews();
        List<HomePageData.ItemData> values = LogicHomePage.getInstance().getLocalHomePageData("趣味测评").getValue();
        if (null != values && values.size() > 0) {
            if (values.size() > 3) {
                binding.btnMoreQwcp.setVisibility(View.VISIBLE);
            } else {
                binding.btnMoreQwcp.setVisibility(View.GONE);
            }
            for (int i = 0; i < values.size(); i++) {
                final HomePageData.ItemData data = values.get(i);
                HomeQuweiItemLayoutBinding itemLayoutBinding = HomeQuweiItemLayoutBinding.bind(getLayoutInflater().inflate(R.layout.home_quwei_item_layout, null, false));
                // Every cover in the row gets smallCoverParams, the half-width 16:9 size.
                itemLayoutBinding.ivCover.setLayoutParams(smallCoverParams);
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(data.img)).into(itemLayoutBinding.ivCover);
                itemLayoutBinding.tvTitle.setText(data.contentTitle);
                if (data.contentType == 1 || data.contentType == 2) {
                    itemLayoutBinding.ivStart.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.mipmap.icon_play_video).into(itemLayoutBinding.ivStart);
                } else {
                    itemLayoutBinding.ivStart.setVisibility(View.GONE);
                }

                itemLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.contentType == 0) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), MainImageTextActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("contentId", data.id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (data.contentType == 1) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), MainLongVideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("contentId", data.id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (data.contentType == 2) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), MainShortVideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("contentId", data.id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (data.contentType == 3) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), MainAtlasActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("contentId", data.id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });

                // Every card gets weight 1. The first has a 5 dp right margin and each later card
                // a 5 dp left margin, so two cards sit 10 dp apart.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;

                if (i == 0) {
                    params.rightMargin = DisplayUtils.dpToPx(getActivity(), 5);
                } else {
                    params.leftMargin = DisplayUtils.dpToPx(getActivity(), 5);
                }
                binding.quweiLayout.addView(itemLayoutBinding.getRoot(), params);
            }
        }
    }

    /**
     * Rebuilds the shop row from the shop list cached in LogicHomePage, one card per item with a
     * 12 dp right margin. A null or empty list leaves the row empty.
     */
    private void refreshShopItems() {
        binding.shopLayout.removeAllViews();
        List<HomePageData.ShopData> shopDataList = LogicHomePage.getInstance().getLocalShopData();
        if (null != shopDataList && shopDataList.size() > 0) {
            for (HomePageData.ShopData data : shopDataList) {
                View v = getLayoutInflater().inflate(R.layout.home_shop_item_layout, null, false);
                RoundImageView img = v.findViewById(R.id.iv_cover);
                TextView title = v.findViewById(R.id.tv_title);
                TextView desc = v.findViewById(R.id.tv_price);
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(data.pic)).into(img);
                title.setText(data.prodName);
                // Price text joins the price and the points: price 99 and point 100 give
                // "￥99+100积分".
                desc.setText("￥" + data.price + "+" + data.point + "积分");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DisplayUtils.dpToPx(getActivity(), 12);
                binding.shopLayout.addView(v, params);
            }
        }
    }

    /**
     * Rebuilds storyLayout from the cached "每日故事" section, using the same item layout as
     * addSection through HomeStoryItemBinding. Cover size, play icon and tap routing match the
     * generic cards, but each card gets a 12 dp top margin instead of a bottom one.
     */
    private void refreshDailyStories() {
        binding.storyLayout.removeAllViews();
        List<HomePageData.ItemData> values = LogicHomePage.getInstance().getLocalHomePageData("每日故事").getValue();
        if (null != values && values.size() > 0) {
            for (final HomePageData.ItemData data : values) {
                View itemView = getLayoutInflater().inflate(R.layout.home_story_item_layout, null, false);
                HomeStoryItemBinding itemLayoutBinding = HomeStoryItemBinding.bind(itemView);
                itemLayoutBinding.title.setText(data.contentTitle);
                itemLayoutBinding.name.setText(data.publishNick);
                itemLayoutBinding.time.setText(data.createTime);
                itemLayoutBinding.commentCount.setText(data.commentNum + "");
                itemLayoutBinding.playCount.setText(data.viewNumber + "");
                if (data.contentType == 1 || data.contentType == 2) {
                    itemLayoutBinding.start.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.mipmap.icon_play_video).into(itemLayoutBinding.start);
                } else {
                    itemLayoutBinding.start.setVisibility(View.GONE);
                }
                itemLayoutBinding.storyCover.setLayoutParams(coverParams);
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(data.img)).into(itemLayoutBinding.storyCover);
                Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(data.avatar)).into(itemLayoutBinding.head);
                itemLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.contentType == 0) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), MainImageTextActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("contentId", data.id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (data.contentType == 1) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), MainLongVideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("contentId", data.id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (data.contentType == 2) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), MainShortVideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("contentId", data.id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (data.contentType == 3) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), MainAtlasActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("contentId", data.id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = DisplayUtils.dpToPx(getActivity(), 12);
                itemView.setLayoutParams(params);
                binding.storyLayout.addView(itemView);
            }
        }
    }

    /**
     * Walks the cached section list in order. Only dataLayout is cleared here; the fun and story
     * layouts are cleared by their own refresh methods.
     */
    private void refreshHomeSections() {
        binding.dataLayout.removeAllViews();
        List<HomePageData> homePageDataList = LogicHomePage.getInstance().getAllLocalHomePageData();
        for (int i = 0; i < homePageDataList.size(); i++) {
            HomePageData data = homePageDataList.get(i);
            // "趣味测评" goes to its own quweiLayout and "每日故事" to its storyLayout. Every other
            // key becomes a generic section, in the order the list returns them.
            switch (data.getKey()) {
                case "趣味测评":
                    refreshFunRecommendations();
                    break;
                case "每日故事":
                    refreshDailyStories();
                    break;
                default:
                    addSection(data.getKey(), data.getValue());
                    break;
            }
        }
    }

    /**
     * Opens MainContentListActivity with the given section name under "name".
     */
    private void openContentList(String name) {
        Intent intent = new Intent(getActivity(), MainContentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Static entry point that forwards to openContentList; the More button of the "趣味测评" row calls
     * it with that section name.
     */
    public static void startContentList(HomeFragment fragment, String name) {
        fragment.openContentList(name);
    }
}
