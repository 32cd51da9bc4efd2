/*
 * Runs a two-step change of the login phone number, with the step chosen by the "type" extra: step
 * 1 checks the current phone with an SMS code and step 2 submits the new one. In both steps the
 * get-code button validates the typed number, keeps it in the phone field, requests a code and
 * starts a 120-second main-thread countdown. The next button sends the kept number and the typed
 * code through LogicIndividual.updatePhone. The reply arrives as an event: a step-1 success
 * reopens this screen as step 2 and closes the current one, and a step-2 success shows a dialog
 * that closes the screen.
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
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.MessagePage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.widget.MessageDialog;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import androidx.annotation.NonNull;

import app.binding.ActivityChangePhoneBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity {
    private ActivityChangePhoneBinding binding;
    /**
     * Number captured when a code was last requested; both submit paths send this value rather
     * than re-reading the input, so it is null until the get-code button has accepted a number.
     */
    private String phone;
    /**
     * 1 = verify current phone, 2 = enter new phone; any other value, including the default 0,
     * leaves the next button without a click listener.
     */
    private int type;
    private int countdown;
    /**
     * Ticks once per second through message 1 reposting itself. Starting from 120 it shows "(120)"
     * down to "(1)" with the button disabled, then on the next tick, with countdown at 0, restores
     * the text and colour, re-enables the button and posts nothing more.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (countdown > 0) {
                    binding.getCodeButton.setText(getString(R.string.resend) + "(" + countdown + ")");
                    binding.getCodeButton.setTextColor(getColor(R.color.color_999999));
                    binding.getCodeButton.setEnabled(false);
                    countdown--;
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    binding.getCodeButton.setText(getString(R.string.resend));
                    binding.getCodeButton.setTextColor(getColor(R.color.textcolor));
                    binding.getCodeButton.setEnabled(true);
                }
            }
        }
    };

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // onCreate's branch on type depends on this value being read before it runs.
        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * Id 23 is the updatePhone reply; the "type" field of its JSON content is 0 to move on to step
     * 2 and 1 when the change is done.
     */
    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                try {
                    if (event.getId() == 23) {
                        JSONObject json = new JSONObject(event.getContent());
                        if (json.optInt("type", -1) == 0) {
                            // Step 1 passed: a fresh copy of this screen opens as step 2 and this
                            // one finishes, so it is no longer on the back stack.
                            Intent intent = new Intent(ChangePhoneActivity.this, ChangePhoneActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            finish();
                        } else if (json.optInt("type", -1) == 1) {
                            // The screen closes only when the user confirms the dialog.
                            MessageDialog loadingDialog = new MessageDialog(this, new MessageDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            }, getString(R.string.change_login_phone), getString(R.string.change_success));
                            loadingDialog.show();

                        }
                    }
                } catch (JSONException e) {
                    // Malformed content aborts with an unchecked exception rather than a message
                    // to the user.
                    throw new RuntimeException(e);
                }
            } else if (event.getCode() != 401) {
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(getApplicationContext(), event.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.tvTitle.setText(R.string.change_login_phone);
        // Type sets the hint, the button label and which submit method runs; updatePhone gets 0
        // from step 1 and 1 from step 2.
        if (type == 1) {
            binding.phoneInput.setHint(R.string.please_input_login_phone);
            binding.nextButton.setText(R.string.next);
            binding.nextButton.setOnClickListener(v -> {
                submitOldPhone(v);
            });
        } else if (type == 2) {
            binding.phoneInput.setHint(R.string.please_input_new_phone);
            binding.nextButton.setText(R.string.text_submit);
            binding.nextButton.setOnClickListener(v -> {
                submitNewPhone(v);
            });
        }
        binding.titleBar.btnBack.setOnClickListener(v -> {
            onBackClick(v);
        });
        binding.getCodeButton.setOnClickListener(v -> {
            onSendCodeClick(v);
        });
    }

    private void submitOldPhone(View v) {
        // Checked again because the user may press next without ever having requested a code.
        if (TextUtils.isEmpty(phone) || !DisplayTextUtil.isPhoneNumber(phone)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.phone_number), Toast.LENGTH_LONG).show();
            return;
        }
        String code = binding.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.content), Toast.LENGTH_LONG).show();
            return;
        }
        // Flag 0 marks the current-phone check; its reply comes back as event id 23.
        LogicIndividual.getInstance().updatePhone(0, phone, code);
    }

    private void submitNewPhone(View v) {
        if (TextUtils.isEmpty(phone) || !DisplayTextUtil.isPhoneNumber(phone)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.phone_number), Toast.LENGTH_LONG).show();
            return;
        }
        String code = binding.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.content), Toast.LENGTH_LONG).show();
            return;
        }
        LogicIndividual.getInstance().updatePhone(1, phone, code);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSendCodeClick(View v) {
        // Kept in the field so the submit later uses exactly the number the code was sent to, even
        // if the input is edited afterwards.
        phone = binding.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !DisplayTextUtil.isPhoneNumber(phone)) {
            Toast.makeText(this, getString(R.string.please_input) + getString(R.string.phone_number), Toast.LENGTH_LONG).show();
            return;
        }
        MessagePage.getInstance().getMessagePage(phone);
        // The countdown starts as soon as the request is issued, without waiting for a reply.
        startCountdown();
    }

    private void startCountdown() {
        countdown = 120;
        // The first tick runs at once and disables the button, which stops a second countdown from
        // starting on top of this one.
        countdownHandler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        // Drops pending ticks so the handler no longer touches the views after the screen is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
