/*
 * Account-and-security screen with two rows: one opens phone-number change, the other asks to
 * remove the account through a confirm dialog. Confirming runs SignOutListener, which asks
 * LogicIndividual to sign out. The result comes back over the event bus to onIndividualEvent.
 * There, success with id 26 clears the login through AppConfig.logout and returns to MainActivity.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.binding.AccountBinding;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;
import com.dradefen.piano.pianopractice.config.AppConfig;

public class AccountActivity extends BaseActivity {

    private  AccountBinding binding;

    private void onBackClick(View view) {
        this.finish();
    }

    private void showRemoveAccountDialog(View view) {
        // Arguments are the listener, then title, body and confirm-button text; the listener holds
        // this activity.
        ConfirmDialog confirmDialog = new ConfirmDialog(this,  new SignOutListener(this), getString(R.string.remove_accounts), getString(R.string.remove_accounts_content), getString(R.string.ok));
        confirmDialog.show();
    }

    private void openChangePhone(View view) {
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        // Passes type 1 to ChangePhoneActivity, which reads it as its own mode value.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        // A result other than 1 gets a generic error toast. Code 200 is handled by id. Code 401 is
        // dropped silently. Any other code shows the server message, if it has one.
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                // 26: sign-out finished
                if (event.getId() == 26) {
                    AppConfig.logout();
                    Intent intent = new Intent(this, MainActivity.class);
                    // CLEAR_TOP finishes every activity stacked above an existing MainActivity
                    // instead of stacking a new one on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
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
        binding = AccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.tvTitle.setText(R.string.account_and_security);
        binding.titleBar.btnBack.setOnClickListener(view -> {
            onBackClick(view);
        });
        binding.rowTwo.setOnClickListener(view -> {
            showRemoveAccountDialog(view);
        });
        binding.rowOne.setOnClickListener(view -> {
            openChangePhone(view);
        });
    }

   @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
