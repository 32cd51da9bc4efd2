/*
 * Settings screen. Most rows first check AppConfig.userId: a value of 0 or below sends the user to
 * one-click login instead of the requested page. The invite-code row opens an input dialog only
 * when AppConfig.beInvited was empty when the screen was created. The entered code goes to
 * LogicIndividual, and the reply comes back as an IndividualEvent on the event bus. The
 * main-thread handler is also reached through static accessors by the clear-cache confirm
 * callback, which uses it to schedule hiding the loading view.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicAdditional;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;
import com.dradefen.piano.pianopractice.widget.InputDialog;

import androidx.annotation.NonNull;

import app.binding.ActivitySetUpBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class SetUpActivity extends BaseActivity {
    private ActivitySetUpBinding binding;

    /**
     * Set only in onCreate from AppConfig.beInvited. While true, tapping the binding status opens
     * no invite dialog.
     */
    private boolean hasNickname = false;
    /**
     * Message 1 hides the loading view. The clear-cache callback posts it two seconds after
     * starting the cleanup.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                hideLoading();
            }
        }
    };

    // Accessors used by CleanCacheCallback
    public static void showLoadingMessage(SetUpActivity activity, String message) {
        activity.showLoading(message);
    }

    /**
     * Returns this screen's own handler, so messages sent through it land in the handleMessage
     * above.
     */
    public static Handler getHandler(SetUpActivity activity) {
        return activity.handler;
    }

    private static void joinStanding(String code) {
        LogicIndividual.getInstance().joinStanding(code);
    }

    private void onInviteCodeClicked(View v) {
        if (!hasNickname) {
            // The entered code is passed as given to joinStanding. The dialog opens with an empty
            // initial text.
            InputDialog inputDialog = new InputDialog(this, code ->{
                joinStanding(code);
            }, getString(R.string.please_input_code), "");
            inputDialog.show();
        }
    }

    private void onAccountClicked(View v) {
        Intent intent = new Intent();
        // A userId of 0 or below is treated as not logged in.
        if (AppConfig.userId <= 0) {
            intent.setClass(this.getApplicationContext(), OneClickLoginActivity.class);
        } else {
            intent.setClass(this, AccountActivity.class);
        }
        startActivity(intent);
    }

    private void onCleanCacheClicked(View v) {
        // Cache cleaning is offered only to logged-in users. Everyone else is sent to login first.
        if (AppConfig.userId <= 0) {
            Intent intent = new Intent();
            intent.setClass(this.getApplicationContext(), OneClickLoginActivity.class);
            startActivity(intent);
        } else {
            // The cleanup itself runs only if the user confirms, through CleanCacheCallback.
            ConfirmDialog dialog = new ConfirmDialog(this, new CleanCacheCallback(this), getString(R.string.clean_cache), getString(R.string.ask_clean_cache), getString(R.string.ok));
            dialog.show();
        }
    }

    private static void onCheckUpdateClicked(View v) {
        LogicAdditional.getInstance().getUpdateVersion(false);
    }

    private void onAboutClicked(View v) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    private void setupTitleBar() {
        binding.titleView.tvTitle.setText("设置");
        binding.titleView.titleLine.setVisibility(View.VISIBLE);
        binding.titleView.btnOption.setVisibility(View.GONE);
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        // A result other than 1 gets a generic error toast. With result 1 and code 200, only event
        // id 22 leads to any action. Other codes show the server message, except 401 or an empty
        // message, which stay silent.
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                if (event.getId() == 22) {
                    ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(SetUpActivity.this, MyDiscountCouponActivity.class);
                            startActivity(intent);
                            // Closes the settings screen after starting the coupon screen, so Back
                            // does not return here.
                            finish();
                        }
                    }, getString(R.string.binding_success), getString(R.string.binding_success_content));
                    dialog.show();
                }
            } else if (event.getCode() != 401 && !TextUtils.isEmpty(event.getMsg())) {
                Toast.makeText(getApplicationContext(), event.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupTitleBar();

        // A non-empty invite value is shown in place of the binding status and disables further
        // invite entry.
        if (!TextUtils.isEmpty(AppConfig.beInvited)) {
            hasNickname = true;
            binding.bindingStatus.setText(AppConfig.beInvited);
        }

        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SetUpActivity.this.finish();
            }
        });

        binding.rl1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                if (AppConfig.userId <= 0) {
                    // Not logged in: go to the one-click login page
                    intent.setClass(SetUpActivity.this.getApplicationContext(), OneClickLoginActivity.class);
                } else {
                    // Logged in: go to the personal data page
                    intent.setClass(SetUpActivity.this.getApplicationContext(), PersonalDataActivity.class);
                }
                startActivity(intent);
            }
        });

        binding.loginOut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears the login state, then leaves the screen. The logout button's visibility
                // is set only once, at the end of onCreate.
                AppConfig.logout();
                SetUpActivity.this.finish();
            }
        });

        binding.bindingStatus.setOnClickListener(v -> {
            onInviteCodeClicked(v);
        });

        binding.rl2.setOnClickListener(v -> {
            onAccountClicked(v);
        });

        binding.rl3.setOnClickListener(v -> {
            onCleanCacheClicked(v);
        });

        binding.rl4.setOnClickListener(v -> {
            onCheckUpdateClicked(v);
        });

        binding.rl5.setOnClickListener(v -> {
            onAboutClicked(v);
        });

        // The logout button is shown only to logged-in users (userId above 0).
        if (AppConfig.userId > 0) {
            binding.loginOut.setVisibility(View.VISIBLE);
        } else {
            binding.loginOut.setVisibility(View.GONE);
        }

        // The version label keeps its layout text when no version name is set.
        if (!TextUtils.isEmpty(AppConfig.versionName)) {
            binding.versionText.setText(AppConfig.versionName);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Required for onIndividualEvent to receive the invite-code result.
        return true;
    }
}
