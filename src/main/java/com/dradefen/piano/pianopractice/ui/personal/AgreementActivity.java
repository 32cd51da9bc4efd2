/*
 * Shows one of three bundled HTML documents in a WebView. The choice comes from the int "type"
 * extra: 1 is privacy, 2 is service and 3 is VIP service. These match the values sent by
 * AboutActivity and BuyMembershipActivity.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import app.binding.ActivityAgreementBinding;

import com.dradefen.piano.pianopractice.R;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
    private ActivityAgreementBinding binding;
    private int agreementType;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no case, so the title stays unset and the WebView
        // loads nothing.
        agreementType = intent.getIntExtra("type", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        switch (agreementType) {
            case 1:
                binding.titleView.tvTitle.setText(R.string.agreement_1);
                // Pages are read from the app's assets folder under docx, so no network is needed.
                binding.webView.loadUrl("file:///android_asset/docx" + "/privacy.html");
                break;

            case 2:
                binding.titleView.tvTitle.setText(R.string.agreement_2);
                binding.webView.loadUrl("file:///android_asset/docx" + "/service.html");
                break;
            case 3:
                binding.titleView.tvTitle.setText(R.string.agreement_3);
                binding.webView.loadUrl("file:///android_asset/docx" + "/vipService.html");
                break;

        }
        binding.titleView.btnBack.setOnClickListener(view -> {onBackClick(view);});
    }
}
