/*
 * Lists messages that arrive as a JSON array string under the "authMessage" extra.
 * readIntentExtras keeps the raw string. onCreate then creates gson and the list, parses each
 * array element into an AuthMessageEntity, and gives the filled list to AuthMessageAdapter in a
 * single-column grid.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.ActivityAuthMessageBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.ui.entity.AuthMessageEntity;
import com.dradefen.piano.pianopractice.ui.personal.adapter.AuthMessageAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class AuthMessageActivity extends BaseActivity {
    private String authMessageJson;
    private ActivityAuthMessageBinding binding;
    /**
     * Filled only by parseAuthMessages before the adapter is built; the adapter is given this same
     * list.
     */
    private List messages;
    private AuthMessageAdapter adapter;
    private Gson gson;

    @Override
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        authMessageJson = bundle.getString("authMessage");
    }

    private void parseAuthMessages() {
        // A null or empty string skips parsing and leaves the list, and so the screen, empty.
        if (!TextUtils.isEmpty(authMessageJson)) {
            try {
                JSONArray jsonArray = new JSONArray(authMessageJson);
                for (int i = 0 ; i < jsonArray.length();i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each element is turned back into a string for Gson, so an array with two
                    // objects yields two entities in array order.
                    messages.add(gson.fromJson(jsonObject.toString(), AuthMessageEntity.class));
                }
            } catch (JSONException e) {
                // Malformed JSON is rethrown unchecked and ends the activity with an exception
                // instead of showing a partial list.
                throw new RuntimeException(e);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gson= new Gson();
        messages = new ArrayList();
        // Must run after gson and messages are created on the lines above, because parsing uses
        // both.
        parseAuthMessages();
        adapter = new AuthMessageAdapter(messages, this);
        // A grid with span count 1 lays the messages out as a single vertical column.
        binding.messageList.setLayoutManager(new GridLayoutManager(this, 1));
        binding.messageList.setAdapter(adapter);
        binding.titleView.tvTitle.setText(R.string.message);
        binding.titleView.btnBack.setOnClickListener(view -> {onBackClick(view);});

    }
}
