/*
 * Shows one content category, named by the "name" extra, as a banner plus a list of titled
 * sections of content cards. onCreate requests that category's modules and banner from
 * LogicHomePage. The replies arrive as HomePageEvent over EventBus: id 5 fills the banner and id
 * 21 rebuilds the sections. Each section is inflated from area_item_layout and filled with
 * two-column cards whose covers open a detail screen chosen by content type. A header leading to
 * the practice test appears only when the "show" extra is true, and opening the test requires a
 * logged-in user.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.Nullable;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;

import java.util.List;

import com.dradefen.piano.pianopractice.config.AppConfig;

import app.binding.HomeOtherItemBinding;
import app.binding.ActivityLevelAreaBinding;
import app.binding.AreaItemLayoutBinding;

import org.greenrobot.eventbus.Subscribe;

public class LevelAreaActivity extends com.dradefen.piano.pianopractice.base.BaseActivity {
    /**
     * Set from the "name" extra. It is used as the screen title and as the key for both the module
     * request and the banner request.
     */
    public String categoryName;
    /**
     * Set from the "show" extra, defaulting to false. It decides whether goTestLayout is visible.
     */
    private boolean showHeader;
    public ActivityLevelAreaBinding binding;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void readIntentExtras() {
        Intent extras = getIntent();
        Bundle bundle = extras.getExtras();
        // Without extras both fields keep their defaults: categoryName null and showHeader false.
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("name")) {
            categoryName = bundle.getString("name");
        }

        showHeader = bundle.getBoolean("show", false);
    }

    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
        // Event id 5 carries banner data and id 21 carries section data. Other ids are ignored.
        if (event.id == 5) {
            // Only a result of 1 with a non-empty list shows the banner, and only the first entry
            // is used, for both the image and the tap target. Every other case hides the banner.
            if (event.result == 1) {
                List<HomePageData.BannerData> bannerData = event.bannerData;
                if (bannerData != null && bannerData.size() > 0) {
                    binding.banner.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(this).load(event.bannerData.get(0).bannerImg).into(binding.banner);
                    binding.banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(LevelAreaActivity.this, WebActivity.class);
                            Bundle bundle = new Bundle();
                            // The URL is read from the event when the banner is tapped and passed
                            // to WebActivity as "url".
                            bundle.putString("url", event.bannerData.get(0).bannerUrl);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else {
                    binding.banner.setVisibility(View.GONE);
                }
            } else {
                binding.banner.setVisibility(View.GONE);
            }
        } else if (event.id == 21) {
            // Clearing first means a repeated id-21 event replaces the sections instead of
            // appending duplicates.
            binding.container.removeAllViews();
            List<HomePageData> list = event.zqData;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HomePageData data = list.get(i);
                    // The key serves as the section title and as the "name" extra that the "more"
                    // button passes to MainContentListActivity.
                    String key = data.getKey();
                    AreaItemLayoutBinding itemLayoutBinding =
                            AreaItemLayoutBinding.bind(getLayoutInflater().inflate(R.layout.area_item_layout, null, false));
                    itemLayoutBinding.tvTitle.setText(key);
                    itemLayoutBinding.btnMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(LevelAreaActivity.this, MainContentListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("name", key);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    // A section whose item list is null or empty is still added, with its title
                    // and "more" button but no cards.
                    List<HomePageData.ItemData> homePageDataList = data.getValue();
                    if (homePageDataList != null && homePageDataList.size() > 0) {
                        for (int j = 0; j < homePageDataList.size(); j++) {
                            HomePageData.ItemData item = homePageDataList.get(j);
                            HomeOtherItemBinding homeOtherItemBinding =
                                    HomeOtherItemBinding.bind(getLayoutInflater().inflate(R.layout.home_other_item_layout, null, false));
                            homeOtherItemBinding.tvTime.setText(item.createTime);
                            homeOtherItemBinding.tvPlayCount.setText(item.viewNumber + "");
                            homeOtherItemBinding.tvComentCount.setText(item.commentNum + "");
                            homeOtherItemBinding.tvTitle.setText(item.contentTitle);
                            homeOtherItemBinding.tvName.setText(item.publishNick);
                            // The cover path goes through toAbsoluteUrl before loading, while the
                            // avatar URL is loaded as given.
                            com.bumptech.glide.Glide.with(this).load(DisplayTextUtil.toAbsoluteUrl(item.img)).into(homeOtherItemBinding.ivStoryCover);
                            com.bumptech.glide.Glide.with(this).load(item.avatar).into(homeOtherItemBinding.ivHead);

                            // Content types 1 and 2 get the play icon overlay. Types 0, 3 and any
                            // other value hide it.
                            if (item.contentType == 1 || item.contentType == 2) {
                                homeOtherItemBinding.ivStart.setVisibility(View.VISIBLE);
                                com.bumptech.glide.Glide.with(this).load(R.mipmap.icon_play_video).into(homeOtherItemBinding.ivStart);
                            } else {
                                homeOtherItemBinding.ivStart.setVisibility(View.GONE);
                            }

                            homeOtherItemBinding.ivStoryCover.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a cover picks one of four detail screens by
                                    // contentType and passes item.id as "contentId". An unknown
                                    // type does nothing.
                                    if (item.contentType == 0) {//图文，单篇视图
                                        Intent intent = new Intent(getApplicationContext(), MainImageTextActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("contentId", item.id);
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                    } else if (item.contentType == 1) {//长视频
                                        Intent intent = new Intent(getApplicationContext(), MainLongVideoActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("contentId", item.id);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else if (item.contentType == 2) {//短视频
                                        Intent intent = new Intent(getApplicationContext(), MainShortVideoActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("contentId", item.id);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else if (item.contentType == 3) {//图集
                                        Intent intent = new Intent(getApplicationContext(), MainAtlasActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("contentId", item.id);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            });

                            // Card width is worked out from the screen: available width = screen
                            // width − 32 dp, and card width = (available − 12 dp right margin) /
                            // 2. Example at 3 px per dp on a 1080 px screen: 1080 − 96 = 984, then
                            // (984 − 36) / 2 = 474 px. The value is recomputed for every card,
                            // with the same result each time.
                            int screenWidth = DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 32.0F);
                            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                            layoutParams.rightMargin = DisplayUtils.dpToPx(getApplication(), 12.0F);
                            layoutParams.bottomMargin = DisplayUtils.dpToPx(getApplication(), 12.0F);
                            layoutParams.width = (screenWidth - layoutParams.rightMargin) / 2;
                            // The card was inflated with a null parent, so these GridLayout
                            // params, carrying the width and 12 dp right and bottom margins, are
                            // what size it inside the section's grid.
                            itemLayoutBinding.gridLayout.addView(homeOtherItemBinding.getRoot(), layoutParams);
                        }
                    }

                    binding.container.addView(itemLayoutBinding.getRoot());
                }
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLevelAreaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With an empty category name, nothing is requested and the title keeps the layout's
        // default text.
        if (!TextUtils.isEmpty(categoryName)) {
            LogicHomePage.getInstance().getModule(categoryName, true);
            LogicHomePage.getInstance().getBanner(categoryName);
            binding.titleLayout.tvTitle.setText(categoryName);
        }
        binding.titleLayout.btnOption.setVisibility(View.VISIBLE);
        // Search opens MainSearchActivity with an empty "search" extra.
        binding.titleLayout.btnOption.setOnClickListener(this::openSearch);
        binding.titleLayout.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.goTest.setOnClickListener(this::openPracticeIndex);


        // goTestLayout is the container that holds the goTest button wired above.
        if (showHeader) {
            binding.goTestLayout.setVisibility(View.VISIBLE);
        } else {
            binding.goTestLayout.setVisibility(View.GONE);
        }
    }

    private void openSearch(View view) {
        Intent intent = new Intent(getApplicationContext(), MainSearchActivity.class);
        intent.putExtra("search", "");
        startActivity(intent);
    }

    private void openPracticeIndex(View view) {
        // A userId above zero counts as logged in. Otherwise the one-click login screen opens
        // instead of the practice index.
        if (AppConfig.userId > 0) {
            Intent intent = new Intent(this, PracticeIndexActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, OneClickLoginActivity.class);
            startActivity(intent);
        }
    }
}
