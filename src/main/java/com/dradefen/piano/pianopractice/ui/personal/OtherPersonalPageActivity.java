/*
 * Shows another user's profile header and a two-column grid of their works for the "userId" extra,
 * loaded page by page with a creation-time cursor. initRefresh runs only when userId is positive
 * and requests the first page, using the current time as the cursor. Pull-to-refresh clears the
 * grid and repeats that request, while load-more passes the createTime of the last item in the
 * latest response. onIndividualEvent (id 11) parses each page with Gson into introduction, appends
 * its list to musicList and calls bindIntroduction to fill the header and refresh the grid. The
 * follow button calls LogicHomePage, and onHomePageEvent (ids 11 and 12) redraws the button from
 * LogicHomePage.isAttention.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.PersonIntroduction;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.widget.ImageDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.binding.PersonalCenterLayoutBinding;
import app.binding.ActivityOtherPersonalPageBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class OtherPersonalPageActivity extends BaseActivity {
    private Gson gson;
    private ActivityOtherPersonalPageBinding binding;
    private int userId;
    private PersonIntroduction introduction;
    private String grade;
    private String gender;
    private MusicAdapter musicAdapter;
    /**
     * The same list instance is handed to the adapter in bindIntroduction, so clearing it and
     * notifying on refresh empties the grid at once. Pages accumulate here across load-more calls.
     */
    private List musicList;
    /**
     * Set after the first successfully parsed page; onFollowClick reads
     * introduction.attentionStatus and ignores taps until then.
     */
    private boolean loaded = false;
    /**
     * Set only when a response carries a non-empty avatar, so avatar taps do nothing before that.
     */
    private String avatarUrl;

    /**
     * Rounds half away from zero, with the negative branch mirroring the positive one. For
     * example, at density 2.75, 68 dp gives 187.0 + 0.5 = 187, and -3 dp gives -(8.25 + 0.5) = -8.
     */
    private int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;

        if (dpValue < 0) {
            return -(int) (-dpValue * scale + 0.5f);
        } else {
            return (int) (dpValue * scale + 0.5f);
        }
    }

    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));

        //设置 Footer 为 经典样式
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getApplicationContext()));

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                musicList.clear();
                musicAdapter.notifyDataSetChanged();
                // The current time serves as the cursor, so refreshing fetches the newest works.
                LogicIndividual.getInstance().getOtherPage(userId, System.currentTimeMillis() + "");
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull  RefreshLayout refreshLayout) {
                // The cursor is the createTime of the last entry in the most recent response's
                // list, not in musicList. If there has been no response yet, or the last one was
                // empty, loading stops at once without a request.
                if(introduction != null && introduction.list.size()>0){
                    String createTime = introduction.list.get(introduction.list.size()-1).createTime + "";
                    LogicIndividual.getInstance().getOtherPage(userId,createTime);
                }else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });

        LogicIndividual.getInstance().getOtherPage(userId, System.currentTimeMillis() + "");
    }

    private void onAvatarClick(View v) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            new ImageDialog(this, null, avatarUrl).show();
        }
    }

    private void onFollowClick(View v) {
        if (loaded) {
            // attentionStatus 1 means already followed, so a tap unfollows; any other value
            // follows. The outcome is handled in onHomePageEvent.
            if (introduction.attentionStatus == 1) {
                LogicHomePage.getInstance().getLogicDeleteAttention(userId);
            } else {
                LogicHomePage.getInstance().getLogicAddAttention(userId);
            }
        }
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        // Reads the id with getInt, so the sender must put it as an int (OtherPupilActivity does).
        // It must run before onCreate reaches its userId > 0 check.
        userId = data.getInt("userId");
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public PersonalCenterLayoutBinding binding;

        public MusicViewHolder(@NonNull PersonalCenterLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class MusicAdapter extends RecyclerView.Adapter<MusicViewHolder> {
        private List<PersonIntroduction.Music> items;

        /**
         * Only type 0 entries open a result screen. An empty id is ignored, and the id is parsed
         * with Integer.parseInt, so a non-numeric id throws NumberFormatException.
         */
        private void onMusicClick(PersonIntroduction.Music music, View v) {
            if(music.type == 0){
                if (TextUtils.isEmpty(music.id)){
                    return;
                }
                Intent intent = new Intent(OtherPersonalPageActivity.this, OtherTestResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("record_id", Integer.parseInt(music.id));
                bundle.putString("name", music.musicName);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
            if (items == null) return;
            PersonIntroduction.Music music = items.get(position);
            if (music == null) return;

            // The cover prefers img and falls back to imgUrl when img is empty; either value goes
            // through toAbsoluteUrl first.
            if(TextUtils.isEmpty(music.img)){
                Glide.with(OtherPersonalPageActivity.this)
                        .load(DisplayTextUtil.toAbsoluteUrl(music.imgUrl))
                        .into(holder.binding.storyCover);
            }else {
                Glide.with(OtherPersonalPageActivity.this)
                        .load(DisplayTextUtil.toAbsoluteUrl(music.img))
                        .into(holder.binding.storyCover);
            }

            holder.binding.startIcon.setBackgroundResource(R.mipmap.icon_play_video);
            holder.binding.titleText.setText(music.musicName);
            holder.binding.nameText.setText(DisplayTextUtil.formatMonthDay(music.createTime));

            // Re-set on every bind so a recycled holder opens the item it now shows.
            holder.binding.getRoot().setOnClickListener((v) -> {
                this.onMusicClick(music, v);
            });
        }

        @NonNull
        @Override
        public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MusicViewHolder(PersonalCenterLayoutBinding.inflate(getLayoutInflater()));
        }

        public void setItems(List<PersonIntroduction.Music> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Expects introduction to be non-null; callers invoke it only after a successful parse.
     */
    public void bindIntroduction() {
        if (!TextUtils.isEmpty(introduction.avatar)) {
            avatarUrl = introduction.avatar;
            Glide.with(this).load(introduction.avatar)
                    .into(binding.avatar);
        }
        // The count comes from the server's total, not from the number of items loaded so far.
        binding.works.setText("作品(" + introduction.total + ")");
        binding.tvAttention.setText(introduction.attention + "");
        binding.tvPracticeNumber.setText(introduction.practiceNumber + "");
        binding.tvVermicelli.setText(introduction.vermicelli + "");
        binding.tvPraised.setText(introduction.praised + "");
        binding.tvNickName.setText(introduction.nickName);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Label width is the screen width minus 68 dp; for example, 1080 px at density 3 gives
        // 1080 - 204 = 876 px.
        int width = screenWidth - dpToPx(getApplicationContext(),68);
        binding.tvLabel.initWidth(width);
        binding.tvLabel.setMaxLines(2);
        binding.tvLabel.setHasAnimation(true);
        binding.tvLabel.setOpenSuffixColor(getColor(R.color.color_ff333333));
        binding.tvLabel.setCloseSuffixColor(getColor(R.color.color_ff333333));
        binding.tvLabel.setOriginalText(introduction.introduction != null ? introduction.introduction : "");
        // sex "1" and "3" map to the two gender labels; an empty or any other value keeps the
        // default label.
        gender = "保密";
        if (!TextUtils.isEmpty(introduction.sex)) {
            if (introduction.sex.equals("1")) {
                gender = "男";
            } else if (introduction.sex.equals("3")) {
                gender = "女";
            }
        }

        if (introduction.grade == 0) {
            grade = "无";
        } else if (introduction.grade == 1) {
            grade = "小琴童";
        }
        // Shows only gender and age.
        binding.tvSexAgeGrade.setText(gender + " " + introduction.age + "岁");

        if (introduction.list != null) {
            // Hands over the accumulated musicList rather than this page's list, so the grid shows
            // every loaded page.
            musicAdapter.setItems(musicList);
            musicAdapter.notifyDataSetChanged();
        }

        // Uses the server's attentionStatus for the first drawing; later changes come from
        // onHomePageEvent.
        if (introduction.attentionStatus == 1) {
            binding.followStatus.setBackgroundResource(R.drawable.one_bg);
            binding.followStatus.setText(R.string.followed);
        } else {
            binding.followStatus.setBackgroundResource(R.drawable.background_login);
            binding.followStatus.setText(R.string.follow);
        }
    }

    @Subscribe
    public void onHomePageEvent(LogicHomePage.HomePageEvent event) {
        if (event.result == 1) {
            // Ids 11 and 12 are the follow changes; the new state is read from
            // LogicHomePage.isAttention rather than from the event and mirrored into introduction,
            // so the next tap goes the right way. Any result other than 1 shows the generic error
            // whatever the id.
            if(event.id == 11 || event.id == 12){
                if (userId > 0) {
                    if (LogicHomePage.getInstance().isAttention(userId)) {
                        binding.followStatus.setBackgroundResource(R.drawable.one_bg);
                        binding.followStatus.setText(R.string.followed);
                        if (introduction != null) introduction.attentionStatus = 1;
                    } else {
                        binding.followStatus.setBackgroundResource(R.drawable.background_login);
                        binding.followStatus.setText(R.string.follow);
                        if (introduction != null) introduction.attentionStatus = 0;
                    }
                }
            }

        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                // A null parse or a missing list is treated as an error and leaves the previous
                // data and loaded flag unchanged; every branch stops both spinners.
                if (event.getId() == 11) {
                    PersonIntroduction parsed = gson.fromJson(event.getData(), PersonIntroduction.class);
                    if(parsed == null || parsed.list== null){
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        Toast.makeText(OtherPersonalPageActivity.this,
                                getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
                    }else {
                        introduction = parsed;
                        // Pages are appended; only pull-to-refresh clears musicList beforehand.
                        musicList.addAll(introduction.list);
                        bindIntroduction();
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        loaded = true;
                    }
                }
            } else if (event.getCode() == 401) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            } else {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(OtherPersonalPageActivity.this,
                            event.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            Toast.makeText(OtherPersonalPageActivity.this,
                    getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtherPersonalPageBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        musicList = new ArrayList();
        gson = new Gson();
        binding.titleView.tvTitle.setText("个人主页");
        binding.titleView.titleLine.setVisibility(View.VISIBLE);
        binding.titleView.btnOption.setVisibility(View.GONE);
        musicAdapter = new MusicAdapter();
        binding.worksList.setLayoutManager(new GridLayoutManager(getApplication(), 2));
        binding.worksList.setAdapter(musicAdapter);

        binding.worksList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing is in pixels: 20 below each cell and 8 on each side, so two adjacent
                // columns sit 16 px apart.
                outRect.bottom = 20;
                outRect.left = 8;
                outRect.right = 8;
            }
        });

        // Without a positive id, no request is made and the refresh and load-more listeners are
        // never installed.
        if(userId > 0){
            initRefresh();
        }

        binding.tvLabel.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

        binding.tvLabel.setOnClickListener(new View.OnClickListener() {
            // Starts true while END ellipsizing applies; each tap flips it, switching between the
            // full text and the truncated text.
            public Boolean expanded = true;

            @Override
            public void onClick(View view) {
                if (expanded) {
                    expanded = false;
                    binding.tvLabel.setEllipsize(null);
                } else {
                    expanded = true;
                    binding.tvLabel.setEllipsize(TextUtils.TruncateAt.END);
                }
            }

        });

        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.avatar.setOnClickListener(this::onAvatarClick);
        binding.followStatus.setOnClickListener(this::onFollowClick);
    }
}
