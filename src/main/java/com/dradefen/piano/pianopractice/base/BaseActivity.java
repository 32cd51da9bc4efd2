package com.dradefen.piano.pianopractice.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dradefen.piano.pianopractice.R;

import org.greenrobot.eventbus.EventBus;

import app.binding.DialogLoadingBinding;

/**
 * Base of every screen. onCreate reads the launching intent through readIntentExtras() before the
 * subclass body runs, and registers with EventBus when isEventBusEnabled() is true; onDestroy
 * unregisters, unless the screen has already done so itself.
 */
public class BaseActivity extends AppCompatActivity {
    private Dialog loadingDialog;
    private DialogLoadingBinding loadingBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Reads the intent extras; runs inside onCreate, before the subclass's own onCreate body. */
    protected void readIntentExtras() {
    }

    /** True for screens with @Subscribe methods. */
    public boolean isEventBusEnabled() {
        return false;
    }

    public void initView() {
    }

    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    /** One modal loading dialog per screen; a second call only replaces its text. */
    public void showLoading(String msg, boolean cancelable) {
        if (loadingDialog == null) {
            loadingBinding = DialogLoadingBinding.inflate(getLayoutInflater());
            loadingDialog = new Dialog(this, R.style.DialogTheme);
            loadingDialog.setContentView(loadingBinding.getRoot());
        }
        loadingBinding.msgText.setText(msg);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** A white status bar with dark icons. */
    public void setupWindow() {
        setStatusBarColor(Color.WHITE, true);
    }

    public void setStatusBarColor(int color, boolean lightBar) {
        getWindow().setStatusBarColor(color);
        setLightStatusBar(lightBar);
    }

    /** Dark status-bar icons (for a light bar) when true, light icons when false. */
    public void setLightStatusBar(boolean lightBar) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
