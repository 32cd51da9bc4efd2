/*
 * Shows a month-by-month list of points records, filtered by a tab into all, earned or spent.
 * Pull-to-refresh and load-more each work out a month from a shared offset, build that month's
 * first and last day strings, and ask the LogicHomePage singleton for its records. The reply comes
 * back as an event with id 8, which rebuilds the adapter and stops both refresh indicators. The
 * adapter keeps no list of its own and reads the singleton's current data on every count and bind.
 * Switching tabs clears the month state, sets the filter and reruns the refresh setup, which
 * starts a new automatic refresh.
 */
package com.dradefen.piano.pianopractice.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityMainPointsDetailsBinding;
import app.binding.MainPracticeDetailsBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.LogicHomePage;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

//积分明细界面
public class MainPointsDetailsActivity extends BaseActivity {
    public ActivityMainPointsDetailsBinding binding;
    public PointsDetailsAdapter adapter;
    public String firstDate="";//传给后台的当月开始时间
    /**
     * Both dates use the yyyy-MM-dd shape; the last day needs no padding because getDaysInMonth
     * never returns less than 28.
     */
    public String lastDate="";//传给后台的当月结束时间
    /**
     * Empty means all records, "01" is the earned tab and "00" the spent tab; "00" also makes the
     * adapter put a minus sign on positive scores.
     */
    public String typeFilter="";//传给后台的分类类型
    /**
     * Used by the item decoration in onCreate as each row's bottom inset, in pixels.
     */
    public int itemSpacing=8;//间隔大小
    public String monthText="";
    /**
     * Added to the current month: a pull-down raises it by one and a load-more lowers it by one,
     * except on the first request after a reset.
     */
    public int monthOffset=0;//月份偏移量
    /**
     * Zero marks the first request after a reset, which loads the current month without moving the
     * offset.
     */
    public int refreshCount=0;//刷新计数

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    public class PointsDetailsViewHolder extends RecyclerView.ViewHolder {
        public MainPracticeDetailsBinding binding;
        public PointsDetailsViewHolder(@NonNull MainPracticeDetailsBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }

    /**
     * Reads LogicHomePage's points list on each call, so new data shows only after
     * notifyDataSetChanged or a new adapter.
     */
    public class PointsDetailsAdapter extends RecyclerView.Adapter<PointsDetailsViewHolder>{
        @Override
        public void onBindViewHolder(@NonNull PointsDetailsViewHolder holder, int position) {
            List<HomePageData.PointsDetailsData> pointsDetailsData= LogicHomePage.getInstance().getPointsDetailsData();
            // With a null or empty list the holder is left as it was, with no text set.
            if(pointsDetailsData==null || pointsDetailsData.size()==0) {
                return;
            }
            HomePageData.PointsDetailsData pdd=pointsDetailsData.get(position);
            if(pdd ==null) {
                return;
            }
            // Formats in the device's default time zone, not the GMT+08:00 zone used to pick the
            // month.
            SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createTimeText=dateFormat.format(new Date(pdd.createTime));
            holder.binding.createTime.setText(createTimeText);
            holder.binding.description.setText(pdd.description);
            String scoreText=String.valueOf(pdd.score);
            // Negative scores are shown as they are; otherwise the sign follows the tab, so a
            // score of 5 reads "-5" on the spent tab and "+5" on any other tab.
            if(scoreText.startsWith("-")){
                holder.binding.score.setText(scoreText);
            }else if("00".equals(typeFilter)){
                holder.binding.score.setText("-"+scoreText);
            }else {
                holder.binding.score.setText("+"+scoreText);
            }
        }

        @NonNull
        @Override
        public PointsDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PointsDetailsViewHolder(MainPracticeDetailsBinding.inflate(getLayoutInflater()));
        }

        @Override
        public int getItemCount() {
            List<HomePageData.PointsDetailsData> pointsDetailsData= LogicHomePage.getInstance().getPointsDetailsData();
            // A null list counts as empty, so the view shows no rows.
            return  pointsDetailsData==null?0:pointsDetailsData.size();
        }
    }
    /**
     * Can run more than once: each call replaces the header, footer and both listeners, then
     * starts a refresh with whatever offset and count are set at that moment.
     */
    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                if(refreshCount!=0){
                    // After the first request each pull-down moves one month later: with offset 0
                    // and count 1, the next pull sets offset 1 and loads next month.
                    monthOffset+=1;
                }
                refreshCount+=1;
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
                // Calendar.add carries over the year, so offset -1 in January lands on December of
                // the year before.
                calendar.add(Calendar.MONTH,monthOffset);
                int year = calendar.get(Calendar.YEAR);
                // Calendar months start at 0, so 1 is added to get 1 to 12 for the label and the
                // date strings.
                int month = calendar.get(Calendar.MONTH) + 1;
                binding.month.setText(year + "年" + month + "月");
                int lastDay = getDaysInMonth(year, month);
                // Pads to two digits: month 3 gives "03", so firstDate ends in "-03-01" and
                // lastDate in "-03-31".
                if(month<10){
                    monthText="0"+month;
                }else{
                    monthText=month+"";
                }
                 firstDate=year+"-"+monthText+"-"+"01";
                 lastDate=year+"-"+monthText+"-"+lastDay;
                binding.month.setText(year+"年"+month+"月");
                // The all tab sets typeFilter to the "" literal, and only that case uses the
                // request without a type.
                if(typeFilter==""){
                    LogicHomePage.getInstance().getListPracticeDetaile(firstDate,lastDate);
                }else {
                    LogicHomePage.getInstance().getListPracticeDetaile(firstDate, lastDate,typeFilter);
                }
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                if(refreshCount!=0){
                    // Load-more steps one month earlier, the reverse of a pull-down; the offset
                    // can go below zero with no limit.
                    monthOffset-=1;
                }
                refreshCount+=1;
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
                calendar.add(Calendar.MONTH,monthOffset);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                binding.month.setText(year + "年" + month + "月");
                int lastDay = getDaysInMonth(year, month);
                if(month<10){
                    monthText="0"+month;
                }else{
                    monthText=month+"";
                }
                firstDate=year+"-"+monthText+"-"+"01";
                lastDate=year+"-"+monthText+"-"+lastDay;
                binding.month.setText(year+"年"+month+"月");
                if(typeFilter==""){
                    LogicHomePage.getInstance().getListPracticeDetaile(firstDate,lastDate);
                }else {
                    LogicHomePage.getInstance().getListPracticeDetaile(firstDate, lastDate,typeFilter);
                }
            }
        });

        //刷新
        binding.refreshLayout.autoRefresh();
    }

    private void initTitle() {
        binding.titleView.tvTitle.setText("积分明细");
        binding.titleView.titleLine.setVisibility(View.GONE);
        binding.titleView.btnOption.setVisibility(View.GONE);
    }


    /**
     * Takes month as 1 to 12: for month 4 it moves to the 1st of April and rolls the day back one,
     * which wraps round to 30.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        // roll changes only the day field and never the month, so stepping back from day 1 gives
        // the last day of the same month.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }
    /**
     * Assumes the caller has already cleared refreshCount and monthOffset, so the new refresh
     * loads the current month.
     */
    public static void resetAndReload(MainPointsDetailsActivity activity) {
        activity.initRefresh();
    }

    @Subscribe public void onHomePageEvent(LogicHomePage.HomePageEvent e) {
        // Handles only event id 8; the list is rebuilt from the singleton's data, and both
        // indicators are stopped because either one may have sent the request.
        if(e.id==8) {
            // A new adapter and layout manager are made for each reply, which also scrolls the
            // list back to the top.
            adapter = new PointsDetailsAdapter();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainPointsDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = itemSpacing;
            }
        });
        // Runs after setContentView so binding is ready; the first refresh uses the empty filter,
        // which is the all tab.
        initRefresh();
        initTitle();
        //标题栏返回
        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //全部
        binding.whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab clears the month state so the reload starts at the current month, then
                // marks itself as the selected tab.
                refreshCount=0;
                monthOffset=0;
                firstDate="";
                lastDate="";
                monthText="";
                typeFilter="";
                binding.whole.setBackgroundResource(R.drawable.tab_back2);
                binding.whole.setTextColor(getResources().getColor(R.color.my_text));
                binding.pointsAcquisition.setBackgroundResource(R.color.my_back);
                binding.pointsAcquisition.setTextColor(getResources().getColor(R.color.my_text2));
                binding.pointsExpenditure.setBackgroundResource(R.color.my_back);
                binding.pointsExpenditure.setTextColor(getResources().getColor(R.color.my_text2));
                resetAndReload(MainPointsDetailsActivity.this);
            }
        });
        //积分获取
        binding.pointsAcquisition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCount=0;
                monthOffset=0;
                firstDate="";
                lastDate="";
                monthText="";
                // Earned tab: scores keep the plus sign unless they are already negative.
                typeFilter="01";
                binding.whole.setBackgroundResource(R.color.my_back);
                binding.whole.setTextColor(getResources().getColor(R.color.my_text2));
                binding.pointsAcquisition.setBackgroundResource(R.drawable.tab_back2);
                binding.pointsAcquisition.setTextColor(getResources().getColor(R.color.my_text));
                binding.pointsExpenditure.setBackgroundResource(R.color.my_back);
                binding.pointsExpenditure.setTextColor(getResources().getColor(R.color.my_text2));
                resetAndReload(MainPointsDetailsActivity.this);
            }
        });
        //积分支出
        binding.pointsExpenditure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCount=0;
                monthOffset=0;
                firstDate="";
                lastDate="";
                monthText="";
                // Spent tab: the "00" value also changes how the adapter signs scores.
                typeFilter="00";
                binding.whole.setBackgroundResource(R.color.my_back);
                binding.whole.setTextColor(getResources().getColor(R.color.my_text2));
                binding.pointsAcquisition.setBackgroundResource(R.color.my_back);
                binding.pointsAcquisition.setTextColor(getResources().getColor(R.color.my_text2));
                binding.pointsExpenditure.setBackgroundResource(R.drawable.tab_back2);
                binding.pointsExpenditure.setTextColor(getResources().getColor(R.color.my_text));
                resetAndReload(MainPointsDetailsActivity.this);
            }
        });
    }
}
