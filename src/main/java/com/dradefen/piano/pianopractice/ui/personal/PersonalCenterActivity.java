/*
 * Shows the current user's profile page: header counts, nickname, an expandable intro, a sex and
 * age label, and a two-column grid of works loaded page by page. When the user is logged in,
 * onCreate calls initRefresh, which asks LogicIndividual for a page for AppConfig.userId. The
 * reply comes back as an IndividualEvent. onIndividualEvent parses it with Gson, appends its works
 * to the shared items list, keeps the page as introduction for the next load-more cursor, and
 * calls bindIntroduction. bindIntroduction fills the header from LogicMyPage's profile and hands
 * items to MusicAdapter. Header rows and grid cells open other screens.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.PersonIntroduction;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.TestResultActivity;
import com.dradefen.piano.pianopractice.widget.ImageDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.binding.PersonalCenterLayoutBinding;
import app.binding.PersonalCenterBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// 个人主页
public class PersonalCenterActivity extends BaseActivity {

    public PersonalCenterBinding binding;

    /**
     * Holds the inflated item binding so onBindViewHolder can reach the cover, icon and text views
     * without looking them up.
     */
    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public PersonalCenterLayoutBinding binding;
        public MusicViewHolder(@NonNull PersonalCenterLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Adapter for the works grid. Its list is the activity's items list, set in bindIntroduction,
     * so the adapter sees later additions only after a notify call.
     */
    public class MusicAdapter extends RecyclerView.Adapter<MusicViewHolder> {

        private List<PersonIntroduction.Music> musics;
        /**
         * Only works of type 0 open anything; other types ignore the tap. The id must be a decimal
         * integer string, because parseInt throws NumberFormatException otherwise. An empty id
         * returns early. FLAG_ACTIVITY_CLEAR_TOP brings an existing TestResultActivity forward and
         * clears activities above it instead of stacking another copy.
         */
        private void openRecord(PersonIntroduction.Music story, View v) {
            if (story.type == 0) {
                if (TextUtils.isEmpty(story.id)){
                    return;
                }
                Intent intent = new Intent(PersonalCenterActivity.this, TestResultActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("record_id", Integer.parseInt(story.id));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
            // Guards against a bind before setMusics has been called. getItemCount returns 0 in
            // that case, so this is a second line of defence.
            if (musics == null) {
                return;
            }
            PersonIntroduction.Music story = musics.get(position);
            if (story == null) {
                return;
            }
            // The cover uses img and falls back to imgUrl when img is empty. Either value goes
            // through toAbsoluteUrl, so relative server paths load too.
            if(TextUtils.isEmpty(story.img)){
                Glide.with(PersonalCenterActivity.this).load(DisplayTextUtil.toAbsoluteUrl(story.imgUrl)).into(holder.binding.storyCover);
            }else {
                Glide.with(PersonalCenterActivity.this).load(DisplayTextUtil.toAbsoluteUrl(story.img)).into(holder.binding.storyCover);
            }
            holder.binding.startIcon.setBackgroundResource(R.mipmap.icon_play_video);
            holder.binding.titleText.setText(story.musicName);
            // The second text line shows the work's formatted creation time.
            holder.binding.nameText.setText(DisplayTextUtil.formatDateTime(story.createTime));
            // The lambda captures this bind's story, so a recycled holder gets a fresh listener
            // for its new item each time it is bound.
            holder.binding.getRoot().setOnClickListener(v -> openRecord(story, v));
        }

        @NonNull
        @Override
        public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflated with the activity's inflater and no parent; the RecyclerView attaches the
            // root itself.
            PersonalCenterLayoutBinding binding = PersonalCenterLayoutBinding.inflate(getLayoutInflater());
            return new MusicViewHolder(binding);
        }

        /**
         * Stores the reference, not a copy. Callers must notify the adapter after changing the
         * list.
         */
        public void setMusics(List<PersonIntroduction.Music> musics) {
            this.musics = musics;
        }

        @Override
        public int getItemCount() {
            if(musics ==null){
                return 0;
            }
            return musics.size();
        }
    }

    public MusicAdapter adapter;

    private Gson gson;

    /**
     * Set by bindIntroduction. Grades other than 0 and 1 leave the previous value, which starts as
     * null.
     */
    @Nullable
    public String sexLabel;
    @Nullable
    public String gradeLabel;

    /**
     * Only set when the profile has a non-empty avatar. onAvatarClick uses its emptiness to choose
     * between editing data and viewing the picture.
     */
    public String avatarUrl;
    /**
     * Assigned in onCreate before initRefresh sends any request, so bindIntroduction can use it
     * when a reply arrives.
     */
    public Context context;

    /**
     * Rounds half away from zero: with density 3.0, 68 dp gives 204 + 0.5 = 204.5, which truncates
     * to 204. With density 2.0, -1.3 dp gives sign -1, then 2.6 + 0.5 truncates to 3, and the
     * result is -3.
     */
    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int sign = dp<0 ? -1 : 1;
        return sign*(int)(dp*scale * sign+ 0.5f);
    }

    public void bindIntroduction(){

        // Header fields come from the profile held by LogicMyPage, not from the page just
        // received. This local shadows the field of the same name, which only the list check below
        // reads.
        PersonIntroduction introduction = LogicMyPage.getInstance().getPInstrodution();
        if(!TextUtils.isEmpty(introduction.avatar)) {
            avatarUrl = introduction.avatar;

            Glide.with(this).load(introduction.avatar).into(binding.avatar);
        }
        // The VIP badge follows the global membership flag, not anything in the profile.
        if(AppConfig.isMember){
            binding.vipIcon.setVisibility(View.VISIBLE);
        }else{
            binding.vipIcon.setVisibility(View.GONE);
        }

        binding.works.setText("作品("+introduction.total+")");
        binding.attentionTv.setText(introduction.attention+"");
        binding.practiceNumber.setText(introduction.practiceNumber+"");
        binding.ferman.setText(introduction.vermicelli+"");
        binding.praisedTv.setText(introduction.praised+"");
        binding.nickName.setText(introduction.nickName);
        // The intro view is sized to the screen width less 68 dp, for example 1080 − 204 = 876 px
        // at density 3.0. It is capped at two lines with matching suffix colours for the open and
        // closed states.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        width = width - dpToPx(context,68);
        binding.labelTv.initWidth(width);
        binding.labelTv.setMaxLines(2);
        binding.labelTv.setHasAnimation(true);
        binding.labelTv.setOpenSuffixColor(context.getResources().getColor(R.color.color_ff333333));
        binding.labelTv.setCloseSuffixColor(context.getResources().getColor(R.color.color_ff333333));
        binding.labelTv.setOriginalText(introduction.introduction!=null?introduction.introduction:"");
        // Sex "0" shows as undisclosed and "1" as male; any other string falls through to female.
        if(introduction.sex.equals("0")){
            sexLabel="保密";
        }else if(introduction.sex.equals("1")){
            sexLabel="男";
        }else{
            sexLabel="女";
        }
        if(introduction.grade==0){
            gradeLabel="无";
        }else if(introduction.grade==1){
            gradeLabel="小琴童";
        }
        binding.ageSex.setText(sexLabel+" "+introduction.age+"岁");
        // The grid shows every page loaded here (items), not the works cached with the profile.
        if(this.introduction.list!=null){
            // Passes the accumulated items, so after a load-more the grid shows earlier pages plus
            // the new one.
            adapter.setMusics(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Raw list shared with the adapter. onRefresh clears it and onIndividualEvent appends to it,
     * both on the main thread.
     */
    private List items;
    /**
     * Most recent page received. Its list supplies the load-more cursor and is checked before
     * rebinding the grid.
     */
    private PersonIntroduction introduction;

    private void initRefresh(){
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getApplicationContext()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the old works before requesting, so the grid is empty until the reply
                // appends the first page again.
                items.clear();
                adapter.notifyDataSetChanged();
                // Uses the current time as the cursor, the same as the first request at the end of
                // this method.
                String createdAt = "" + System.currentTimeMillis();
                LogicIndividual.getInstance().getOtherPage(AppConfig.userId, createdAt);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more uses the createTime of the last work in the most recently received
                // page as its cursor; after an empty page there is nothing more to load.
                if (introduction == null || introduction.list.isEmpty()) {
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                String createdAt = "" + introduction.list.get(introduction.list.size()-1).createTime;
                LogicIndividual.getInstance().getOtherPage(AppConfig.userId, createdAt);
            }
        });
        // First page request, sent once listeners are set. It is reached only when onCreate found
        // the user logged in.
        String createdAt = "" + System.currentTimeMillis();
        LogicIndividual.getInstance().getOtherPage(AppConfig.userId, createdAt);
    }

    private void onPersonalDataClick(View view){

        Intent intent = new Intent();
        //第二个参数表示该Intent是通往哪个Activity的
        intent.setClass(getApplicationContext(), PersonalDataActivity.class);
        //开启指定Activity
        startActivity(intent);
    }

    /**
     * With no avatar known, a tap leads to the personal data screen. Otherwise the picture opens
     * in an ImageDialog.
     */
    private void onAvatarClick(View view){
        if(TextUtils.isEmpty(avatarUrl)){
            Intent intent = new Intent();
            //第二个参数表示该Intent是通往哪个Activity的
            intent.setClass(getApplicationContext(), PersonalDataActivity.class);
            //开启指定Activity
            startActivity(intent);
        }else{
            ImageDialog imageDialog=new ImageDialog(PersonalCenterActivity.this,null,avatarUrl);
            imageDialog.show();
        }
    }

    private void setupTitleBar() {
        binding.titleView.tvTitle.setText("个人主页");
        binding.titleView.titleLine.setVisibility(View.VISIBLE);
        binding.titleView.btnOption.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PersonalCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // items and the adapter are created before initRefresh sends a request, so an early reply
        // finds both ready.
        items = new ArrayList();
        gson = new Gson();
        setupTitleBar();
        context = this;
        adapter = new MusicAdapter();
        // Two-column grid. The decoration below adds raw pixel gaps: 20 below each cell and 8 on
        // each side, which makes 16 between the columns.
        binding.worksList.setLayoutManager(new GridLayoutManager(getApplication(), 2));
        binding.worksList.setAdapter(adapter);
        // Logged-out users get no refresh or load-more listeners and no request, so the page stays
        // unfilled.
        if(LogicAuth.getInstace().isLogin()){
            initRefresh();
        }

        binding.worksList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 20;
                outRect.left = 8;
                outRect.right = 8;
            }
        });

         // Starts ellipsized at the end. This matches the listener's initial collapsed state of
         // true, so the first tap expands.
         binding.labelTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
         binding.labelTv.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // collapsed is the anonymous listener's own field.
                                             // Each tap flips it and switches between full text
                                             // (null ellipsize) and end ellipsis.
                                             if (this.collapsed) {
                                                 this.collapsed = false;
                                                 binding.labelTv.setEllipsize(null);
                                             } else {
                                                 this.collapsed = true;
                                                 binding.labelTv.setEllipsize(TextUtils.TruncateAt.END);
                                             }
                                         }

                                         private Boolean collapsed = true;
                                     }
         );
        binding.titleView.btnBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.layRepertoire.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MyPageRepertoireActivity.class);
                startActivity(intent);
            }
        });
        binding.layFans.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fans and following rows open the same screen. The "type" extra, 1 here and 2
                // below, selects which list it shows.
                Intent intent = new Intent(getBaseContext(), MyFansActivity.class);
                Bundle bundle= new Bundle();
                bundle.putInt("type",1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        binding.layAttention.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MyFansActivity.class);
                Bundle bundle= new Bundle();
                bundle.putInt("type",2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        binding.laoutLikes.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                //第二个参数表示该Intent是通往哪个Activity的
                intent.setClass(getBaseContext(), MyPageLikesActivity.class);
                //开启指定Activity
                startActivity(intent);
            }
        });
        binding.nickName.setOnClickListener(this::onPersonalDataClick);
        binding.avatar.setOnClickListener(this::onAvatarClick);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event){

        // Result 1 means a reply was received. Within it, code 200 carries data, 401 only stops
        // the indicators, and other codes also show the server message if there is one.
        if(event.getResult() == 1){
            if(event.getCode() == 200){
                // Only replies with id 11 are parsed; other ids on a 200 are ignored here.
                if(event.getId()==11){
                    PersonIntroduction page = gson.fromJson(event.getData(), PersonIntroduction.class);
                    // OtherPersonalPageActivity asks for other users' pages the same way; those are not mine.
                    if (!page.list.isEmpty() && page.list.get(0).userId != AppConfig.userId) {
                        return;
                    }
                    // Replacing introduction moves the load-more cursor to this page's last work
                    // before the grid is rebound.
                    introduction = page;
                    // Each successful page is appended to items, which the grid shows.
                    items.addAll(introduction.list);
                    bindIntroduction();
                    // Both indicators are finished because the same reply answers a
                    // pull-to-refresh and a load-more alike.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }
            }else if(event.getCode() == 401){
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }else{
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if(!TextUtils.isEmpty(event.getMsg())){
                    Toast.makeText(this, event.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        }else{
            // Any result other than 1 stops both indicators and shows the generic response error
            // text.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            Toast.makeText(this,getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }

    }
}
