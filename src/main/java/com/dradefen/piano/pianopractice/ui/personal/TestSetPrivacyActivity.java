/*
 * Lets the user mark test records for a privacy change and submit all the changes in one step. The
 * rows come straight from the practice record list held by LogicMyPage, which this activity loads
 * by page and redraws when a MyPageEvent with id 13 arrives. Toggling a row's check records a
 * pending change. A record stored with privacy 0 that gets checked joins publicIds, and a record
 * stored with privacy 1 that gets unchecked joins privateIds. Submitting sends each non-empty list
 * to LogicIndividual.setPrivacy, and a successful IndividualEvent with id 24 clears both lists
 * and, unless a refresh is running, reloads.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.PracticeRecord;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.binding.ActivityTestSetPrivacyBinding;
import app.binding.TestRecordSetPrivacyItemBinding;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class TestSetPrivacyActivity extends BaseActivity {
    private ActivityTestSetPrivacyBinding binding;
    private PrivacyRecordAdapter adapter;
    /**
     * Ids of records stored with privacy 0 that the user has checked; sent with value 1 on submit.
     */
    private List<Integer> publicIds;
    /**
     * Ids of records stored with privacy 1 that the user has unchecked; sent with value 0 on
     * submit.
     */
    private List<Integer> privateIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestSetPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitleBar();
        // Both id lists must exist before the adapter binds rows, because each bind reads them.
        publicIds = new ArrayList<>();
        privateIds = new ArrayList<>();
        adapter = new PrivacyRecordAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the bottom inset is set, giving 15 pixels between consecutive rows and none
                // at the sides.
                outRect.bottom = 15;
            }
        });
        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.titleView.textBtn.setOnClickListener(v -> onSubmitClick(v));

        setupRefresh();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void setupRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新数据
                LogicMyPage.getInstance().getMyPagePracticeRecordFirst();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多数据
                LogicMyPage.getInstance().getMyPagePracticeRecordNext();
            }
        });
        // Initial load; rows appear once the matching event 13 arrives and the adapter is
        // notified.
        LogicMyPage.getInstance().getMyPagePracticeRecordFirst();
    }

    private void onSubmitClick(View v) {
        // Each list is sent only when non-empty, so checking and then unchecking the same row
        // leaves nothing to send. With both lists non-empty, two separate requests go out, value 1
        // first.
        if (publicIds.size() > 0) {
            LogicIndividual.getInstance().setPrivacy(1, publicIds);
        }

        if (privateIds.size() > 0) {
            LogicIndividual.getInstance().setPrivacy(0, privateIds);
        }
    }

    private void initTitleBar() {
        binding.titleView.tvTitle.setText(R.string.test_records);
        binding.titleView.textBtn.setText(R.string.done);

        binding.titleView.tvTitle.setVisibility(View.VISIBLE);
        binding.titleView.textBtn.setVisibility(View.VISIBLE);
        binding.titleView.textBtn.setTextColor(getColor(R.color.textcolor));
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent individualEvent) {
        if (individualEvent.getResult() == 1) {
            if (individualEvent.getCode() == 200) {
                // Only a successful event with id 24 can show the success toast, and only when isRefreshing()
                // returns false. Other successful ids are ignored.
                if (individualEvent.getId() == 24) {
                    // The pending ids are dropped before any reload, so rows rebind from the
                    // stored privacy values alone.
                    publicIds.clear();
                    privateIds.clear();
                    if(!binding.refreshLayout.isRefreshing()){
                        binding.refreshLayout.autoRefresh();
                        Toast.makeText(getApplicationContext(), getString(R.string.setting_success), Toast.LENGTH_LONG).show();
                    }
                }
            } else if (individualEvent.getCode() == 401) {

            } else {
                // Any other code shows the message carried by the event, if it has one.
                if (!TextUtils.isEmpty(individualEvent.getMsg())) {
                    Toast.makeText(this, individualEvent.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // A result other than 1 shows the generic response error.
            Toast.makeText(this, getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent myPageEvent) {
        switch (myPageEvent.id) {
            // A full redraw is enough for event 13 because the adapter reads LogicMyPage's record
            // list directly.
            case 13:
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Adapter with no list of its own: both the item count and each bind query
     * LogicMyPage.getPracticeRecords, so after a notify the rows follow whatever that list holds.
     */
    public class PrivacyRecordAdapter extends RecyclerView.Adapter<PrivacyRecordViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull PrivacyRecordViewHolder holder, int position) {
            List<PracticeRecord> records = LogicMyPage.getInstance().getPracticeRecords();
            if (records == null || records.size() == 0) {
                return;
            } else {
                PracticeRecord record = records.get(position);
                if (record == null) {
                    return;
                }

                // Rows without an image clear the view, so a recycled row does not keep the
                // picture of a record it showed before.
                if (record.img != null && !record.img.equals("")) {
                    Glide
                            .with(TestSetPrivacyActivity.this).load(DisplayTextUtil.toAbsoluteUrl(record.img)).into(holder.binding.img);
                } else {
                    Glide.with(TestSetPrivacyActivity.this).clear(holder.binding.img);
                }

                // Every bind derives isCheck from the stored privacy value and the pending ids in
                // publicIds or privateIds, so a row rebound after scrolling keeps its toggled state.
                record.isCheck = record.privacy == 0 ? publicIds.contains(record.id) : !privateIds.contains(record.id);
                // For example, a record with privacy 0 shows the normal icon unless its id is in
                // publicIds. A record with privacy 1 shows the selected icon unless its id is in
                // privateIds.
                if (!record.isCheck) {
                    Glide
                            .with(TestSetPrivacyActivity.this).load(R.mipmap.icon_check_normal).into(holder.binding.check);
                } else {
                    Glide
                            .with(TestSetPrivacyActivity.this).load(R.mipmap.icon_check_selected).into(holder.binding.check);
                }
                holder.binding.musicName.setText(record.musicName);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date(record.createTime);
                String dateString = simpleDateFormat.format(date);
                holder.binding.createTime.setText(dateString);
                // Only type 0 records show a score; other types get an empty label, which also
                // clears text left by a recycled row.
                if (record.type == 0) {
                    holder.binding.tvEvaluationScore.setText(record.evaluationScore + "分");
                } else {
                    holder.binding.tvEvaluationScore.setText("");
                }
                // Trace: record 7 with privacy 0 starts unchecked, and a tap sets isCheck, shows
                // the selected icon and adds 7 to publicIds. A second tap removes it again,
                // leaving nothing to submit. Record 9 with privacy 1 starts checked, and a tap
                // adds 9 to privateIds, so submit sends setPrivacy(0, [9]).
                holder.binding.check.setOnClickListener(v -> {
                    if (record.isCheck) {
                        record.isCheck = false;
                        Glide.
                                with(TestSetPrivacyActivity.this).load(R.mipmap.icon_check_normal).into(holder.binding.check);
                        if (record.privacy == 1) {
                            privateIds.add(record.id);
                        } else {
                            // Integer.valueOf makes this remove the matching id value instead of
                            // treating the int as a list index.
                            publicIds.remove(Integer.valueOf(record.id));
                        }
                    } else {
                        record.isCheck = true;
                        Glide.
                                with(TestSetPrivacyActivity.this).load(R.mipmap.icon_check_selected).into(holder.binding.check);

                        if (record.privacy == 0) {
                            publicIds.add(record.id);
                        } else {
                            // Same value-based remove as above, undoing an earlier uncheck of a
                            // privacy 1 record.
                            privateIds.remove(Integer.valueOf(record.id));
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public PrivacyRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PrivacyRecordViewHolder(TestRecordSetPrivacyItemBinding.inflate(getLayoutInflater()));
        }

        @Override
        public int getItemCount() {
            // Counts straight from LogicMyPage, so this activity holds no copy of the records; a
            // null list counts as zero rows.
            List<PracticeRecord> records = LogicMyPage.getInstance().getPracticeRecords();
            if (records == null) {
                return 0;
            } else {
                return records.size();
            }
        }
    }

    public class PrivacyRecordViewHolder extends RecyclerView.ViewHolder {
        public TestRecordSetPrivacyItemBinding binding;

        public PrivacyRecordViewHolder(TestRecordSetPrivacyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
