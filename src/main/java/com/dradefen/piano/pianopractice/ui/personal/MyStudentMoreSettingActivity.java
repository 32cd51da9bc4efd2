/*
 * Shows the more-settings page for students: the bound phone from AppConfig, a dialog explaining
 * how binding works, and a link to the unbinding screen.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.MessageDialog;

import app.binding.MyStudentMoreSettingBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.base.BaseActivity;

public class MyStudentMoreSettingActivity extends BaseActivity {
    private MyStudentMoreSettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyStudentMoreSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.tvTitle.setText(R.string.more);
        binding.titleView.btnBack.setOnClickListener(this::onBackClick);
        binding.myPhoneLayout.setOnClickListener(this::showBindingMethod);
        binding.unbindingLayout.setOnClickListener(this::openUnbinding);
        // The phone is shown only when AppConfig.authPhone has text. Otherwise the layout's own text
        // stays.
        if(!TextUtils.isEmpty(AppConfig.authPhone)) {
            binding.phone.setText(AppConfig.authPhone);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void showBindingMethod(View v) {
        // Only a title and content from the binding_method strings are supplied; the second
        // argument is null.
        MessageDialog messageDialog = new MessageDialog(this, null, getString(R.string.binding_method), getString(R.string.binding_method_content));
        messageDialog.show();
    }

    private void openUnbinding(View v) {
        // Unbinding is handled on its own screen, UnbindingStudentActivity.
        Intent intent = new Intent(this, UnbindingStudentActivity.class);
        startActivity(intent);
    }
}
