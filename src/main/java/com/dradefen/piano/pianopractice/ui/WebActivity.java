package com.dradefen.piano.pianopractice.ui;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import app.binding.WebBinding;

/**
 * Shows the page named by the "url" extra (banner links); the title bar's back closes it.
 */
public class WebActivity extends BaseActivity {
    private WebBinding binding;
    private String url;

    @Override
    protected void readIntentExtras() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of a browser.
        binding.webview.setWebViewClient(new WebViewClient());
        if (url != null) {
            binding.webview.loadUrl(url);
        }
        binding.titleView.btnBack.setOnClickListener(v -> finish());
    }
}
