/*
 * Shows the About screen: two underlined links open the privacy policy and user agreement in
 * AgreementActivity, and a record line opens a fixed web address in an external viewer. Each link
 * carries only the int "type" extra that AgreementActivity switches on.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.binding.AboutBinding;

import com.dradefen.piano.pianopractice.R;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    private AboutBinding binding;

    private void onBackClick(View view) {
        this.finish();
    }

    private void openPrivacyPolicy(View view) {
        Intent intent = new Intent();
        // Type 1 selects the privacy page and title in AgreementActivity; any value it has no case
        // for leaves that screen blank.
        intent.putExtra("type", 1);
        intent.setClass(this, AgreementActivity.class);
        startActivity(intent);
    }

    private void openUserAgreement(View view) {
        Intent intent = new Intent();
        // Type 2 selects the service agreement page in AgreementActivity.
        intent.putExtra("type", 2);
        intent.setClass(this, AgreementActivity.class);
        startActivity(intent);
    }

    private void openIcpRecord(View view) {
        // ACTION_VIEW hands the address to whatever app handles web links, so it leaves this app.
        Uri uri = Uri.parse("https://beian.miit.gov.cn");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setLightStatusBar(true);
        binding.titleBar.tvTitle.setText(R.string.about);
        binding.titleBar.btnBack.setOnClickListener(view -> {
            onBackClick(view);
        });
        binding.agreementTv1.setOnClickListener(view -> {
            openPrivacyPolicy(view);
        });
        binding.agreementTv2.setOnClickListener(view -> {
            openUserAgreement(view);
        });
        binding.appRecordText.setOnClickListener(view -> {
            openIcpRecord(view);
        });
        // Paint.setFlags replaces the whole flag set rather than adding to it, so any flags the
        // TextView's paint already had are cleared.
        binding.agreementTv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.agreementTv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }


}
