/*
 * Shows the message centre: an official-news card on top and a pull-to-refresh list of messages
 * below. Both are filled from LogicIndividual queries started in onCreate and answered as events.
 * Id 8 fills the card from the first item of the returned array and keeps the raw array for
 * AuthMessageActivity, and id 9 appends a page of messages parsed with Gson. Refresh clears the
 * list and fetches from the current time, and load-more fetches from the last item's createTime.
 * Id 9 replies and error codes finish both refresh indicators.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.entity.MessageEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.MessageAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.binding.MessageNotificationBinding2;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MessageNotificationActivity extends BaseActivity {
    private MessageNotificationBinding2 binding;
    private Gson gson;
    private List<MessageEntity> messages;
    private MessageAdapter messageAdapter;
    /**
     * Raw JSON array text from the last non-empty id-8 reply; while it is empty, tapping the card
     * does nothing.
     */
    private String authMessage;
    /**
     * Fills the card from the JSON object text in msg.obj. The card becomes visible only after all
     * three fields are read, so an object missing one of them logs the error and leaves the card
     * hidden.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    binding.contentText.setText(json.getString("content"));
                    binding.titleText.setText(json.getString("title"));
                    binding.timeText.setText(DisplayTextUtil.formatDateTime(json.getLong("createTime")));
                    binding.officialNews.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    Log.i("ssssss", "handleMessage: " + e.getMessage());
                }
            }
        }
    };

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                try {
                    // An empty array leaves authMessage and the card untouched.
                    if (event.getId() == 8) {  // 查询
                        JSONArray array = new JSONArray(event.getData());
                        if (array.length() > 0) {
                            // The whole array is kept for the detail screen, while only its first
                            // object goes to the card.
                            authMessage = event.getData();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = array.getJSONObject(0).toString();
                            // Posting to the main-looper handler runs the view updates on the main
                            // thread.
                            messageHandler.sendMessage(message);
                        }
                    } else if (event.getId() == 9) {
                        // Items are appended, so a refresh relies on onRefresh having cleared the
                        // list first; an empty page appends nothing but still finishes both
                        // indicators.
                        JSONArray array = new JSONArray(event.getData());
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                messages.add(gson.fromJson(jsonObject.toString(), MessageEntity.class));
                            }
                        }
                        messageAdapter.setData(messages);
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                    }
                } catch (JSONException e) {
                    // Malformed data throws an unchecked exception instead of showing an error.
                    throw new RuntimeException(e);
                }
            } else if (event.getCode() == 401) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            } else {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(getApplicationContext(), event.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Without a usable response only a generic error toast is shown.
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Opens the detail screen with the raw array only after the id-8 query has returned at least
     * one item.
     */
    private void onAuthMessageClick(View view) {
        if (!TextUtils.isEmpty(authMessage)) {
            Intent intent = new Intent(this, AuthMessageActivity.class);
            intent.putExtra("authMessage", authMessage);
            startActivity(intent);
        }
    }

    private void initTitleBar() {
        binding.titleBar.tvTitle.setText("消息");
        binding.titleBar.titleLine.setVisibility(View.VISIBLE);
        binding.titleBar.btnOption.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageNotificationBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gson = new Gson();
        initTitleBar();
        messages = new ArrayList<>();
        messageAdapter = new MessageAdapter(this, messages);
        binding.titleBar.btnBack.setOnClickListener(v -> {
            onBackClick(v);
        });
        binding.officialNews.setOnClickListener(v -> {
            onAuthMessageClick(v);
        });
        // One column, so the grid works as a plain vertical list.
        binding.messageList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
        binding.messageList.setAdapter(messageAdapter);
        // Query for the official-news card; its reply arrives as event id 8.
        LogicIndividual.getInstance().findAuthMessage();
        // initRefresh asks for the first page with the current time in ms as the cursor, and later
        // pages use the last item's createTime. Each request asks for 20.
        initRefresh();
    }

    private void initRefresh() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request makes the reply's items replace the old list instead
                // of adding to it.
                messages.clear();
                messageAdapter.setData(messages);
                LogicIndividual.getInstance().findMessage(""+System.currentTimeMillis(), 20);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no items there is no cursor, so both indicators are finished and nothing is
                // requested.
                if (messages.size() > 0) {
                    MessageEntity entity = messages.get(messages.size() - 1);
                    LogicIndividual.getInstance().findMessage(""+entity.getCreateTime(), 20);
                } else {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
        LogicIndividual.getInstance().findMessage(""+System.currentTimeMillis(), 20);
    }


}
