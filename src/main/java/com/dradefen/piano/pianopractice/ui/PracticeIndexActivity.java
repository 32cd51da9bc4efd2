/*
 * Practice entry screen. The user picks a voice or video test, starts a test or free practice,
 * toggles a saved "ignore repeats" option, and sees up to three recent evaluation records.
 * onCreate wires the buttons, requests the evaluation list from LogicHomePage and restores the
 * option from user preferences. The list is drawn when home page event 6 arrives. currentType is
 * set by the two type tiles and read by onStartTestClick, which goes through CalibrationActivity
 * first whenever calibration is due.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.binding.CpjlItemBinding;
import app.binding.PracticeIndexBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.myutils.PrefsUtil;
import com.dradefen.piano.pianopractice.ui.music.MusicActivity;
import com.dradefen.piano.pianopractice.ui.onekeylogin.DisplayUtils;
import com.dradefen.piano.pianopractice.ui.personal.MyPagePracticeRecordActivity;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.widget.MembershipDialog;
import com.bumptech.glide.Glide;

import androidx.annotation.Nullable;

import com.dradefen.piano.pianopractice.config.AppConfig;

import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class PracticeIndexActivity extends BaseActivity {
    private PracticeIndexBinding binding;
    /**
     * Selected test type: 0 for voice, set by llVoice, and 1 for video, set by llVideo. It is also
     * passed on as the "type" extra.
     */
    private int currentType = 0;
    /**
     * Mirrors the user preference "ignoreRepeats"; it is loaded in onCreate and written back on
     * every toggle.
     */
    private boolean ignoreRepeats;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        binding = PracticeIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
        LogicHomePage.getInstance().getListEvaluation();
        binding.repeatsImg.setOnClickListener(this::onIgnoreRepeatsClick);
        ignoreRepeats = PrefsUtil.getUserBoolean(this, "ignoreRepeats", false);
        // When the flag is true the unchecked box image is shown, and when it is false the checked
        // image is shown; onIgnoreRepeatsClick uses the same mapping.
        if (ignoreRepeats) {
            Glide.with(this).load(R.mipmap.icon_box_uncheck).into(binding.repeatsImg);
        } else {
            Glide.with(this).load(R.mipmap.icon_box_checked).into(binding.repeatsImg);
        }
    }

    private void bindListeners() {
        binding.btnStartTest.setOnClickListener(this::onStartTestClick);
        // Opens the full practice record list.
        binding.btnMoreCpjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeIndexActivity.this, MyPagePracticeRecordActivity.class);
                startActivity(intent);
            }
        });
        //开始练琴按钮
        binding.btnStartParctice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to the login screen. Otherwise MusicActivity opens with
                // "showToast" set, and finish removes this screen from the back stack.
                if (!LogicAuth.getInstace().isLogin()) {
                    startActivity(new Intent(PracticeIndexActivity.this, OneClickLoginActivity.class));
                } else {
                    Intent intent = new Intent(PracticeIndexActivity.this, MusicActivity.class);
                    intent.putExtra("showToast",true);
                    startActivity(intent);
                    finish();
                }

            }
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The selected tile takes the bg_test_voice drawable and the other tile takes
        // bg_test_video; the video listener below swaps them the other way.
        binding.llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = 0;
                binding.llVoice.setBackgroundResource(R.drawable.bg_test_voice);
                binding.llVideo.setBackgroundResource(R.drawable.bg_test_video);
            }
        });
        binding.llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = 1;
                binding.llVoice.setBackgroundResource(R.drawable.bg_test_video);
                binding.llVideo.setBackgroundResource(R.drawable.bg_test_voice);
            }
        });
    }

    /**
     * Flips the flag, redraws the box and saves it at once, so the choice survives leaving the
     * screen.
     */
    private void onIgnoreRepeatsClick(View view) {
        ignoreRepeats = !ignoreRepeats;
        if (ignoreRepeats) {
            Glide.with(this).load(R.mipmap.icon_box_uncheck).into(binding.repeatsImg);
        } else {
            Glide.with(this).load(R.mipmap.icon_box_checked).into(binding.repeatsImg);
        }
        PrefsUtil.putUserBoolean(this, "ignoreRepeats", ignoreRepeats);
    }

    /**
     * Requires login, then blocks non-members with a dialog when AppConfig.testLocked is "1".
     * CalibrationActivity is the default destination.
     */
    private void onStartTestClick(View view) {
        if (!LogicAuth.getInstace().isLogin()) {
            startActivity(new Intent(this, OneClickLoginActivity.class));
        } else {
            if (!AppConfig.isMember && AppConfig.testLocked.equals("1")) {
                MembershipDialog membershipDialog = new MembershipDialog(this);
                membershipDialog.show();
                return;
            }
            // While calibration is due, the calibration screen comes first and goes on to the test
            // of the given type.
            Intent intent = new Intent(this, CalibrationActivity.class);
            // Only when calibration is not due is the destination replaced by the screen for the
            // chosen type. A currentType other than 0 or 1 leaves CalibrationActivity in place.
            if (!LogicMusicConvert.getInstace().isMajorCDue()) {
                switch (currentType) {
                    case 0:
                        intent = new Intent(this, VoiceTestStartActivity.class);
                        break;
                    case 1:
                        intent = new Intent(this, PracticeCameraActivity.class);
                        break;
                    default:
                        break;
                }
            }
            Bundle bundle = new Bundle();
            // Every destination, including the calibration screen, receives the selected type
            // under "type".
            bundle.putInt("type", currentType);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Shows at most three evaluation records from LogicHomePage, each 12 dp below the previous.
     * The whole record section is hidden when the list is null or empty.
     */
    private void showEvaluationList() {
        binding.cpjlLayout.removeAllViews();
        List<HomePageData.EvaluationData> evaluationList = LogicHomePage.getInstance().getEvaluationList();
        if (evaluationList != null && evaluationList.size() > 0) {
            // size is min(3, list size): 5 records give 3 rows, 2 records give 2 rows.
            int size = 3;  //只展示3个
            if (evaluationList.size() <= 3) {
                size = evaluationList.size();
            }
            for (int i = 0; i < size; i++) {
                HomePageData.EvaluationData data = evaluationList.get(i);
                View view = getLayoutInflater().inflate(R.layout.cpjl_item_layout, null, false);
                CpjlItemBinding itemBinding = CpjlItemBinding.bind(view);
                itemBinding.tvMusicName.setText(data.musicName);
                // Type 0 records are full-piece evaluations and show their score; the other type
                // shows no score and is labelled as sight-reading practice.
                itemBinding.tvScore.setText(data.type == 0 ? data.evaluationScore + "" : "");
                // createTime must parse as a long, or Long.parseLong throws while the list is
                // being built.
                itemBinding.tvTime.setText(DisplayTextUtil.formatDateTime(Long.parseLong(data.createTime)));
                itemBinding.tvType.setText(data.type == 0 ? "全曲评测" : "识谱练琴");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = DisplayUtils.dpToPx(this, 12.0F);
                binding.cpjlLayout.addView(view, params);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        Bundle bundle = new Bundle();
                        // A non-empty videoUrl marks a video test. It becomes test_type 1 for
                        // TestResultActivity, and the URL is passed along either way.
                        boolean isVideo = !TextUtils.isEmpty(data.videoUrl);
                        if (data.type == 0) {
                            intent = new Intent(getApplicationContext(), TestResultActivity.class);
                            // CLEAR_TOP brings back an existing TestResultActivity in the task
                            // instead of stacking a second copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            bundle.putInt("record_id", data.id);
                            bundle.putInt("test_type", isVideo ? 1 : 0);
                            bundle.putString("url", data.videoUrl);
                        } else {
                            // The same membership gate as onStartTestClick applies only to
                            // practice records; full-piece evaluation results open without it.
                            if (!AppConfig.isMember && AppConfig.testLocked.equals("1")) {
                                MembershipDialog membershipDialog = new MembershipDialog(PracticeIndexActivity.this);
                                membershipDialog.show();
                                return;
                            }
                            intent = new Intent(getApplicationContext(), PracticeActivity.class);
                            bundle.putString("musicId", data.musicId);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        } else {
            // The section is only hidden here and never made visible again, so a later non-empty
            // list still stays hidden.
            binding.llCepingjilu.setVisibility(View.GONE);
        }
    }

    /**
     * Only makes the practice layout visible; it shows no progress indicator.
     */
    private void showListLoading() {
        binding.practiceLayout.setVisibility(View.VISIBLE);
    }

    private void resetUi() {
    }

    /**
     * Event 6 is the evaluation list result; the practice layout is shown and the records are
     * rebuilt.
     */
    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
        switch (event.id) {
            case 6:
                showListLoading();
                showEvaluationList();
                break;
            default:
                break;
        }
    }

    /**
     * The practice layout is made visible on every resume, before the superclass runs.
     */
    @Override
    public void onResume() {
        showListLoading();
        super.onResume();
        resetUi();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
