/*
 * Lists the user's practice records from the shared list held by LogicMyPage, with pull-to-refresh
 * and load-more. Each row has a check icon that flips the record's isCheck flag and adds or
 * removes its id in selectedRecordIds. The delete button sends one LogicAdditional delete request
 * per selected id. Each reply with id 4 removes its id, and when the selection empties the list
 * refreshes. MyPageEvent id 13 stops the refresh animations and rebinds every row from the shared
 * list.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.PracticeRecord;
import com.dradefen.piano.pianopractice.logic.LogicAdditional;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityTestDeleteBinding;
import app.binding.TestRecordSetPrivacyItemBinding;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;

public class TestDeleteActivity extends BaseActivity {

    private ActivityTestDeleteBinding binding;
    private RecordAdapter adapter;

    /**
     * Ids of checked records, kept in step with each record's isCheck by toggleSelection and
     * emptied as delete replies arrive.
     */
    private List<Integer> selectedRecordIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestDeleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTitleBar();

        selectedRecordIds = new ArrayList<>();

        adapter=new RecordAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 15 pixels below every row. The offsets are in pixels, not dp.
                outRect.bottom = 15;
            }
        });

        binding.titleBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Delete acts on whatever ids are currently in selectedRecordIds.
        binding.titleBar.textBtn.setOnClickListener(this::onDeleteClick);

        initRefresh();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void initRefresh() {
        // 设置下拉刷新的样式
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));  // 经典下拉样式
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));  // 经典上拉加载样式

        // 设置下拉刷新监听器
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 处理下拉刷新的逻辑
                LogicMyPage.getInstance().getMyPagePracticeRecordFirst();
            }
        });

        // 设置上拉加载更多监听器
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 处理上拉加载更多的逻辑
                LogicMyPage.getInstance().getMyPagePracticeRecordNext();
            }
        });

        // Loads the first page once at startup without running the pull-down animation.
        LogicMyPage.getInstance().getMyPagePracticeRecordFirst();
    }

    /**
     * Sends one delete request per selected id. Nothing is sent when the list is empty. The list
     * empties as the replies arrive.
     */
    private void onDeleteClick(View view) {
        // The loop only reads the list. Ids are removed later, in onAdditionalEvent, as each reply
        // comes back.
        for(int i=0;i<selectedRecordIds.size();i++){
            LogicAdditional.getInstance().deleteRecord(selectedRecordIds.get(i));
        }
    }

    private void initTitleBar(){
        binding.titleBar.tvTitle.setText(R.string.test_records);
        binding.titleBar.textBtn.setText(R.string.delete);
        binding.titleBar.tvTitle.setVisibility(View.VISIBLE);
        binding.titleBar.textBtn.setVisibility(View.VISIBLE);
        binding.titleBar.textBtn.setTextColor(getColor(R.color.textcolor));
    }

    @Subscribe
    public void onAdditionalEvent(LogicAdditional.AdditionalEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                if(event.getId()==4){
                    // Each reply takes its id out of the selection; the last one to arrive
                    // triggers the refresh and the toast.
                    if(selectedRecordIds.remove(Integer.valueOf(event.getRecordId())) && selectedRecordIds.isEmpty()){
                        binding.refreshLayout.autoRefresh();
                        Toast.makeText(getApplicationContext(), getString(R.string.success), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // A failed delete also removes its id, so the refresh still fires once every reply
                // is in. For example, with three ids, two successes followed by a failure refresh
                // through this branch, and no success toast appears.
                if(event.getId()==4 && selectedRecordIds.remove(Integer.valueOf(event.getRecordId())) && selectedRecordIds.isEmpty()){
                    binding.refreshLayout.autoRefresh();
                }
                // 401 replies show no message here.
                if (event.getCode() != 401) {
                    if (!TextUtils.isEmpty(event.getMsg())) {
                        Toast.makeText(this, event.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else {
            Toast.makeText(this, getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent event) {
        // 处理练习记录请求返回的结果
        switch (event.id) {
            // Id 13 is the practice records reply. Both finish calls run whichever gesture started
            // the load, and the rebind reads the updated shared list.
            case 13:
                binding.refreshLayout.finishRefresh(); // 结束刷新动画
                binding.refreshLayout.finishLoadMore(); // 关闭加载更多
                adapter.notifyDataSetChanged();
                break;
        }
    }

    public class RecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            // Rows read the same singleton list as getItemCount, so each position indexes a list
            // of the reported size.
            List<PracticeRecord> data = LogicMyPage.getInstance().getPracticeRecords();
            if (data == null) {
                return;
            }
            if (data.size() == 0) {
                return;
            }
            PracticeRecord practiceRecord = data.get(position);
            if (practiceRecord == null) {
                return;
            }
            // Records with no img get an empty image view.
            if (practiceRecord.img != null && !practiceRecord.img.equals("")) {
                Glide.with(TestDeleteActivity.this).load(DisplayTextUtil.toAbsoluteUrl(practiceRecord.img)).into(holder.binding.img);
            } else {
                Glide.with(TestDeleteActivity.this).clear(holder.binding.img);
            }
            // The check icon comes from the record's isCheck, so a selection survives row
            // recycling and rebinding.
            Glide.with(TestDeleteActivity.this).load(practiceRecord.isCheck ? R.mipmap.icon_check_selected : R.mipmap.icon_check_normal).into(holder.binding.check);
            holder.binding.musicName.setText(practiceRecord.musicName);
            // createTime is treated as milliseconds since the epoch and formatted in the device's
            // default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(practiceRecord.createTime);
            String formattedDate = sdf.format(date);
            holder.binding.createTime.setText(formattedDate);

            // Only type 0 records show a score with the 分 suffix. Other types clear the text so a
            // recycled row keeps no old score.
            if (practiceRecord.type == 0) {
                holder.binding.tvEvaluationScore.setText(practiceRecord.evaluationScore + "分");
            } else {
                holder.binding.tvEvaluationScore.setText("");
            }

            // The listener is replaced on every bind, so it always refers to the record currently
            // shown in this row.
            holder.binding.check.setOnClickListener(view -> {
                toggleSelection(practiceRecord, holder, view);
            });
        }

        /**
         * Updates the icon directly instead of notifying the adapter, and keeps isCheck and
         * selectedRecordIds in step. Removal uses Integer.valueOf for the same by-value reason as
         * in onAdditionalEvent.
         */
        private void toggleSelection(PracticeRecord practiceRecord, @NonNull RecordViewHolder holder, View view){
            if(practiceRecord.isCheck){
                practiceRecord.isCheck=false;
                Glide.with(TestDeleteActivity.this).load(R.mipmap.icon_check_normal).into(holder.binding.check);
                selectedRecordIds.remove(Integer.valueOf(practiceRecord.id));
            }else{
                practiceRecord.isCheck=true;
                Glide.with(TestDeleteActivity.this).load(R.mipmap.icon_check_selected).into(holder.binding.check);
                selectedRecordIds.add(practiceRecord.id);
            }
        }

        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordViewHolder(TestRecordSetPrivacyItemBinding.inflate(getLayoutInflater()));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so onBindViewHolder is not called before records
            // arrive.
            List<PracticeRecord> data = LogicMyPage.getInstance().getPracticeRecords();
            if (data == null) {
                return 0;
            }
            return data.size();
        }
    }

    /**
     * Holds the row's view binding so onBindViewHolder can reach its views without lookups.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public TestRecordSetPrivacyItemBinding binding;

        public RecordViewHolder(TestRecordSetPrivacyItemBinding testRecordSetPrivacyItemBinding) {
            super(testRecordSetPrivacyItemBinding.getRoot());
            binding = testRecordSetPrivacyItemBinding;
        }
    }
}
