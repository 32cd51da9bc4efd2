/*
 * Launch screen that holds start-up until the privacy agreement is accepted, then signs in. If the
 * "isFirst" preference is already set, UmengManager.init and tokenLogin run on a background thread
 * at once. Otherwise an AgreementDialog is shown, and the same work starts only after the user
 * confirms. A later auth result for the refresh-auth URL opens MainActivity after 1500 ms.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.binding.ActivitySplashBinding;

import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.myutils.PrefsUtil;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.umeng.UmengManager;
import com.dradefen.piano.pianopractice.widget.AgreementDialog;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    private ActivitySplashBinding binding;

    @Subscribe
    public void onAuthEvent(LogicAuth.AuthEvent event) {
       // Auth events for any other URL are ignored. Calling finish() after startActivity takes the
       // splash off the back stack.
       if(ApiUrls.refreshAuthUrl.equals(event.url)) {
           new Handler().postDelayed(new Runnable(){
               @Override
               public void run() {
                   startActivity(new Intent(SplashActivity.this, MainActivity.class));
                   finish();
               }
           }, 1500);

       }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // preInit runs on every launch before the agreement check, while UmengManager.init waits
        // until consent is known.
        UmengManager.preInit(this);


        UMConfigure.setLogEnabled(true);

        // Show the privacy agreement until the user has accepted it once
        if (PrefsUtil.getBoolean2(this, "isFirst")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UmengManager.init(getApplicationContext());
                    LogicAuth.getInstace().tokenLogin();
                }
            }).start();
        } else {
            AgreementDialog dialog = new AgreementDialog(this,
                    new AgreementDialog.PrivacyDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Both flags are saved before the background work starts. "isFirst"
                            // being true is what skips this dialog on the next launch.
                            PrefsUtil.putBoolean2(SplashActivity.this, "agree", true);
                            PrefsUtil.putBoolean2(SplashActivity.this, "isFirst", true);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    UmengManager.init(getApplicationContext());
                                    LogicAuth.getInstace().tokenLogin();
                                }
                            }).start();
                        }

                        @Override
                        public void cancel() {
                            // Declining closes the splash without initialising or logging in.
                            finish();
                        }
                    });
            dialog.show();
        }
    }
    @Override
    public void onResume(){
        super .onResume();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

}
