/*
 * Lists students page by page, lets the user pick some and, after a confirmation dialog, asks
 * LogicIndividual to unbind them. Pages are requested through selectStud with pageNum. Each
 * IndividualEvent with id 19 parses its JSON rows into UnbindingEntity objects, appends them to
 * the students list and hands that list to UnbindingAdapter. The dialog's DeleteStudCallback sends
 * the selected ids, and an event with id 20 then clears the list, reloads page 1 and queues
 * message 100. That message posts a new successful IndividualEvent with id
 * AppConfig.UNBIND_STUDent on the default EventBus.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.ui.entity.UnbindingEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.UnbindingAdapter;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.binding.UnbindingStudentBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class UnbindingStudentActivity extends BaseActivity {
    private UnbindingStudentBinding binding;
    private UnbindingAdapter adapter;
    /**
     * Rows from every page loaded since the last reset, in arrival order; a refresh or event 20
     * empties it.
     */
    private List students;
    /**
     * Page requested last: it starts at 1, grows by one on each load-more and drops back by one
     * when that request fails.
     */
    private int pageNum = 1;
    private Gson gson;
    /**
     * Message 100 builds a successful IndividualEvent and posts it only after the current event
     * handling has returned, since the handler queues it on the main looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                LogicIndividual.IndividualEvent individualEvent = new LogicIndividual.IndividualEvent();
                individualEvent.setResult(1);
                individualEvent.setCode(200);
                individualEvent.setId(AppConfig.UNBIND_STUDent);
                EventBus.getDefault().post(individualEvent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UnbindingStudentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gson = new Gson();
        binding.titleView.tvTitle.setText(R.string.unbinding);
        binding.titleView.textBtn.setText(R.string.submit_unbinding);
        binding.titleView.textBtn.setTextColor(getColor(R.color.textcolor));
        binding.titleView.textBtn.setVisibility(View.VISIBLE);
        binding.titleView.textBtn.setOnClickListener(v -> onUnbindClick(v));
        binding.titleView.btnBack.setOnClickListener(v -> onBackClick(v));
        students = new ArrayList();
        // The adapter receives the same students list that the event handler appends to.
        adapter = new UnbindingAdapter(this, students);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        setupRefresh();
        // setupRefresh does not request data itself, so the first page is asked for here.
        LogicIndividual.getInstance().selectStud(pageNum, 20);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void setupRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getApplicationContext()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新数据
                students.clear();
                // The list is emptied before page 1 is requested, so the answer replaces the rows
                // instead of adding to them.
                adapter.setItems(students);
                pageNum =1;
                LogicIndividual.getInstance().selectStud(pageNum, 20);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多数据
                pageNum++;
                // pageNum has already been advanced; the failure branches below undo it if this
                // request fails while loading.
                LogicIndividual.getInstance().selectStud(pageNum, 20);
            }
        });
    }

    private void onUnbindClick(View view) {
        // Nothing happens when no row is selected; otherwise the ids go to a confirmation dialog
        // whose DeleteStudCallback makes the delete request.
        List ids = adapter.getSelectedIds();
        if (ids.size() > 0) {
            new ConfirmDialog(this,new DeleteStudCallback(this,ids),getString(R.string.unbinding),getString(R.string.ask_unbinding_stud),getString(R.string.ok)).show();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent individualEvent) {
        if (individualEvent.getResult() == 1) {
            if (individualEvent.getCode() == 200) {
                try {
                    int code = individualEvent.getId();
                    switch (code) {
                        case 19:
                            JSONObject jsonObject = new JSONObject(individualEvent.getContent());
                            JSONArray jArray = jsonObject.getJSONArray("rows");
                            // An empty rows array leaves the adapter untouched, but the indicators
                            // below still stop.
                            if (jArray.length() > 0) {
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject row = jArray.getJSONObject(i);
                                    // Each row is turned back into a string so Gson can map it
                                    // onto UnbindingEntity.
                                    UnbindingEntity entity = gson.fromJson(row.toString(), UnbindingEntity.class);
                                    students.add(entity);
                                }
                                adapter.setItems(students);
                            }
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.finishLoadMore();
                            break;

                        // Event 20 empties the list, reloads from page 1 and then queues message 100.
                        case 20:
                            students.clear();
                            adapter.setItems(students);
                            pageNum = 1;
                            LogicIndividual.getInstance().selectStud(pageNum, 20);
                            // Message 100 is queued after the reload request, so its event is
                            // posted once this handler has returned.
                            handler.sendEmptyMessage(100);
                            break;

                    }
                } catch (JSONException e) {
                    // A malformed response surfaces as an unchecked exception instead of being
                    // skipped.
                    throw new RuntimeException(e);
                }
            } else if(individualEvent.getCode() == 401){
                // Example: pageNum is 3 and a load-more raises it to 4. An answer with code 401
                // arrives while loading, so it drops back to 3 and the next load-more asks for
                // page 4 again. A failed refresh leaves pageNum at 1.
                if (binding.refreshLayout.isLoading()) pageNum--;
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            } else {
                if (binding.refreshLayout.isLoading()) pageNum--;
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // Other codes also show the event's message when it has one.
                if (!TextUtils.isEmpty(individualEvent.getMsg())) {
                    Toast.makeText(getApplicationContext(), individualEvent.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (binding.refreshLayout.isLoading()) pageNum--;
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            // A result other than 1 rolls back the page in the same way and shows the generic
            // response error.
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

}
