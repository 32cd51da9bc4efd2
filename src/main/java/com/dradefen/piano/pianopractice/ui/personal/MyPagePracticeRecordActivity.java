/*
 * Shows the user's practice records as a paged, pull-to-refresh list, and sends each row to a
 * result screen or a practice screen. The list itself lives in the LogicMyPage singleton. Refresh
 * and load-more only ask LogicMyPage for the first or next page. The adapter reads
 * getPracticeRecords() on every count and bind, so the screen redraws when a MyPageEvent with id
 * 13 arrives. A "manage" button in the title bar opens a popup of record settings, and an
 * IndividualEvent with id 24 starts a fresh refresh.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.PracticeRecord;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.ui.PracticeActivity;
import com.dradefen.piano.pianopractice.ui.TestResultActivity;
import com.dradefen.piano.pianopractice.widget.MembershipDialog;
import com.dradefen.piano.pianopractice.widget.ListPopupWindow;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import app.binding.ActivityMyPagePracticeRecordBinding;
import app.binding.LayoutPracticeRecordBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.dradefen.piano.pianopractice.config.AppConfig;

public class MyPagePracticeRecordActivity extends BaseActivity {
    private ActivityMyPagePracticeRecordBinding binding;
    private PracticeRecordAdapter adapter;
    /**
     * Built once in initPopupWindow and reused for every manage tap; its dismiss callback hides
     * contentLayout again.
     */
    private ListPopupWindow popupWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyPagePracticeRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle();
        initPopupWindow();
        adapter = new PracticeRecordAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 15 px gap under every row; ItemDecoration offsets are raw pixels, not
                // dp.
                outRect.bottom = 15;
            }
        });
        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleView.textBtn.setOnClickListener(this::onManageClick);
        // Runs last because it sends the first request; by then the adapter and refresh layout
        // that onMyPageEvent touches are already set up.
        initRefresh();
    }

    private void initPopupWindow() {
        popupWindow = new ListPopupWindow(this, R.layout.popwindows_layout, R.array.record_setting);
        popupWindow.setItemLayout(true, R.layout.item_string);
        popupWindow.setOnPopupActionListener(new ListPopupWindow.OnPopupActionListener() {
            @Override
            public void onItemSelected(int position) {
                Log.i("ssssss", "OnItemClick: " + position);
                Intent intent;
                // Position follows the order of R.array.record_setting: 0 opens the privacy
                // settings screen and 1 opens the delete screen.
                switch (position) {
                    case 0:
                        intent = new Intent(MyPagePracticeRecordActivity.this, TestSetPrivacyActivity.class);
                        break;
                    case 1:
                        intent = new Intent(MyPagePracticeRecordActivity.this, TestDeleteActivity.class);
                        break;
                    default:
                        intent = null;
                        break;
                }
                startActivity(intent);
            }

            @Override
            public void onDismiss() {
                // onManageClick makes contentLayout visible while the popup is open; hiding it on
                // every dismissal keeps the two in step.
                binding.contentLayout.setVisibility(View.GONE);
            }
        });
    }

    private void onManageClick(View v) {
        // The offset of 20 is set again before each show, and the popup is anchored at the manage
        // button.
        popupWindow.setOffset(20);
        popupWindow.showAt(binding.titleView.textBtn);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    private void initTitle() {
        binding.titleView.tvTitle.setText("练琴记录");
        binding.titleView.textBtn.setText(R.string.manage);
        binding.titleView.tvTitle.setVisibility(View.VISIBLE);
        binding.titleView.textBtn.setVisibility(View.VISIBLE);
        binding.titleView.textBtn.setTextColor(getColor(R.color.textcolor));
    }

    /**
     * Pull-to-refresh asks for the first page and load-more asks for the next one; page state is
     * kept inside LogicMyPage, not here. Neither listener stops its own animation, because
     * onMyPageEvent ends both when the data arrives.
     */
    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                LogicMyPage.getInstance().getMyPagePracticeRecordFirst();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                LogicMyPage.getInstance().getMyPagePracticeRecordNext();
            }
        });
        // Loads the first page when the screen is created, without the refresh animation; the
        // reply is handled in onMyPageEvent like any refresh.
        LogicMyPage.getInstance().getMyPagePracticeRecordFirst();
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                if (event.getId() == 24) {
                    if (!binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.autoRefresh();
                    }
                }
            } else if (event.getCode() == 401) {
            } else {
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(this, event.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(this, getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent event) {
        if (event.id == 13) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps no list of its own: each call reads LogicMyPage.getPracticeRecords(), so positions are
     * only valid until that list changes and notifyDataSetChanged runs.
     */
    public class PracticeRecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {

        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordViewHolder(LayoutPracticeRecordBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            List<PracticeRecord> records = LogicMyPage.getInstance().getPracticeRecords();
            // getItemCount already returns 0 for a null or empty list, so this only covers a list
            // that changed between the count and the bind.
            if (records == null || records.size() == 0) {
                return;
            }
            PracticeRecord record = records.get(position);
            if (record == null) {
                return;
            }
            // Any privacy value other than 0 shows the privacy marker.
            if (record.privacy == 0) {
                holder.binding.privacy.setVisibility(View.GONE);
            } else {
                holder.binding.privacy.setVisibility(View.VISIBLE);
            }

            holder.binding.musicName.setText(record.musicName);
            // createTime is in epoch milliseconds. It is wrapped in a java.sql.Date, which is a
            // java.util.Date subclass, and printed in the device's default time zone as
            // year-month-day hour:minute.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String date = sdf.format(new Date(record.createTime));
            holder.binding.createTime.setText(date);
            // Type 0 is an audio evaluation and shows its score with the 分 suffix, so 85 becomes
            // "85分". Any other type is a part test and clears the score text, so a recycled row
            // keeps no old score.
            if (record.type == 0) {
                holder.binding.type.setText(R.string.audio_evaluation);
                holder.binding.tvEvaluationScore.setText(record.evaluationScore + "分");
            } else {
                holder.binding.type.setText(R.string.part_test);
                holder.binding.tvEvaluationScore.setText("");
            }
            // test_type for the result screen is 1 when the record has a non-empty videoUrl and 0
            // otherwise. It is copied into finalTestType because the click lambda can only capture
            // effectively final locals.
            int testType = 0;
            if (!TextUtils.isEmpty(record.videoUrl)) {
                testType = 1;
            }
            int finalTestType = testType;
            holder.binding.getRoot().setOnClickListener(v -> {
                Intent intent = null;
                // Type 0 records open their result page by record id. FLAG_ACTIVITY_CLEAR_TOP
                // means that if a TestResultActivity is already in the task, the activities above
                // it are cleared.
                if (record.type == 0) {
                    intent = new Intent(getApplicationContext(), TestResultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putInt("record_id", record.id);
                    bundle.putInt("test_type", finalTestType);
                    bundle.putString("url", record.videoUrl);
                    intent.putExtras(bundle);
                } else {
                    //练琴界面
                    if (!AppConfig.isMember && AppConfig.vipRequired.equals("1")) {
                        // Other types reopen the piece for practice. When vipRequired is "1" and
                        // the user is not a member, only the membership dialog appears and no
                        // screen is started.
                        MembershipDialog dialog = new MembershipDialog(MyPagePracticeRecordActivity.this);
                        dialog.show();
                        return;
                    }
                    intent = new Intent(getApplicationContext(), PracticeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("musicId", record.musicId);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 while LogicMyPage has no list yet, so an early layout pass binds nothing.
            List<PracticeRecord> records = LogicMyPage.getInstance().getPracticeRecords();
            return records == null ? 0 : records.size();
        }
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row binding so onBindViewHolder can reach the row's views directly.
         */
        public LayoutPracticeRecordBinding binding;

        public RecordViewHolder(LayoutPracticeRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
