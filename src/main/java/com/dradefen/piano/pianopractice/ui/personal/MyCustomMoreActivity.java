/*
 * Shows the user's invitation code from AppConfig and copies it to the clipboard when its row is
 * tapped. The "type" extra read in readIntentExtras chooses the title and whether the agent row is
 * shown: 2 gives the code title and hides the row, and any other value shows the "more" title and
 * the row.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradefen.piano.pianopractice.R;

import com.dradefen.piano.pianopractice.config.AppConfig;

import app.binding.ActivityMyCustomMoreBinding;

import com.dradefen.piano.pianopractice.base.BaseActivity;

/**
 * 我的定制 - 复制码 - 查看更多
 */
public class MyCustomMoreActivity extends BaseActivity {
    private ActivityMyCustomMoreBinding binding;
    private int userType;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 复制口令
     */
    private void onCopyClicked(View view) {
        // Copies the code held in AppConfig.invitationCode, not the text currently shown in codeText.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Service.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", AppConfig.invitationCode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.already_copy), Toast.LENGTH_LONG).show();
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // Defaults to 0 when absent; onCreate only reads this field, so it must be set before the
        // branch there runs.
        this.userType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityMyCustomMoreBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // Value 2 matches the identity value that MyCustomActivity forwards.
        if (this.userType == 2) {
            this.binding.titleView.tvTitle.setText(R.string.my_code);
            this.binding.agentLayout.setVisibility(View.GONE);
        } else {
            this.binding.titleView.tvTitle.setText(R.string.more);
            this.binding.agentLayout.setVisibility(View.VISIBLE);
            // Gives the visible agent row a listener that does nothing on click.
            this.binding.agentLayout.setOnClickListener(MyCustomMoreActivity::onEmptyClick);
        }

        this.binding.titleView.btnBack.setOnClickListener(this::onBackClicked);
        // With no code, the default text stays and the code row gets no listener, so tapping it
        // copies nothing.
        if (!TextUtils.isEmpty(AppConfig.invitationCode)) {
            this.binding.code.setText(AppConfig.invitationCode);
            this.binding.myCodeLayout.setOnClickListener(this::onCopyClicked);
        }
    }

    private static void onEmptyClick(View v) {

    }
}
