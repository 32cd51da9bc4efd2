/*
 * Logs the user in either through the PhoneNumberAuthHelper one-key SDK or through an SMS code.
 * The field loginType decides what the main button does: 0 opens the SDK authorization page, 1
 * checks the typed phone number and requests a code, and 2 closes the screen if the user is
 * already logged in. onCreate must run initAuthSdk before it creates the OneKeyLoginPage, because
 * that page is handed authHelper. When a token request succeeds, tokenListener passes the token to
 * LogicAuth.oneKeyLogin; when it fails, the screen falls back to SMS entry. Login responses arrive
 * over EventBus as LogicAuth.AuthEvent, and a result of 1 loads the profile and closes the screen.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.logic.MessageLoginPage;
import com.dradefen.piano.pianopractice.logic.MessagePage;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.ui.onekeylogin.OneKeyLoginConfig;
import com.dradefen.piano.pianopractice.ui.onekeylogin.OneKeyLoginPage;
import com.dradefen.piano.pianopractice.ui.personal.view.Verificationcode;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import androidx.annotation.NonNull;

import app.binding.ActivityOneClickLoginBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import com.dradefen.piano.pianopractice.config.AppConfig;

public class OneClickLoginActivity extends BaseActivity {

    /**
     * Seconds left before a resend is offered; startCountdown sets it to 120 and each handler tick
     * lowers it by one.
     */
    public int countdownSeconds;
    public Context context;
    public String phoneNumber;
    private String logTag = "OneClickLoginActivity";
    /**
     * Mode of the main button: 0 is one-key, 1 is phone entry, 2 is code requested. It is changed
     * by the token failure callback, the other-login click, the main button and code entry.
     */
    public int loginType = 0;
    /**
     * Initial consent state taken from the "check" extra and applied to the checkbox at the end of
     * onCreate.
     */
    private boolean agreementChecked = false;
    private ActivityOneClickLoginBinding binding;
    private ProgressDialog loadingDialog;
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;
    private OneKeyLoginPage oneKeyHelper;

    /**
     * Uses the main looper so the countdown text can update views directly; only messages with
     * what 1 are handled.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Starting from 120, the first tick shows "(120)" and the following ticks count
                // down to "(1)". After that the counter is 0, so the next tick restores the resend
                // button, about 120 seconds in total.
                if (countdownSeconds > 0) {
                    // 显示倒计时信息
                    binding.tvTransmit.setVisibility(View.GONE);
                    String message = getString(R.string.already_send);
                    String phone = phoneNumber;
                    String countdown = "(" + countdownSeconds + ")";
                    binding.tvMessage.setText(message + phone + countdown);
                    countdownSeconds--;
                    // The handler re-posts itself to keep ticking; the loop stops only when the
                    // counter reaches 0 or when onDestroy removes the message.
                    countdownHandler.sendEmptyMessageDelayed(1, 1000); // 1秒后再次发送消息
                } else {
                    // 倒计时结束，恢复发送信息按钮
                    binding.tvTransmit.setVisibility(View.VISIBLE);
                    binding.tvMessage.setText(getString(R.string.already_send) + phoneNumber);
                }
            }

        }
    };

    private void startAuthPage() {
        // Fetches the SDK instance again with the current tokenListener, which is set only by
        // initAuthSdk.
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        authHelper.checkEnvAvailable();
        // 加载UI
        oneKeyHelper.configure();
        authHelper.userControlAuthPageCancel();
        authHelper.setAuthPageUseDayLight(true);
        authHelper.keepAuthPageLandscapeFullSreen(true);
        // Asks for a token with a 5000 ms timeout once the page UI has been configured.
        requestLoginToken(5000);
    }

    private void startCountdown() {
        // Resets the counter before the first tick, so a resend starts again from 120.
        countdownSeconds = 120;
        countdownHandler.sendEmptyMessage(1); // 发送消息，开始倒计时
        binding.verificationCode.setFocusable(true);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // Defaults to false when the extra is absent.
        agreementChecked = getIntent().getBooleanExtra("check",false);
    }

    /**
     * 请求登录 token 并显示加载提示
     * @param timeoutMillis 超时时间（毫秒）
     */
    public void requestLoginToken(int timeoutMillis) {
        // The token request is asynchronous; the dialog shown after the call is dismissed by
        // whichever tokenListener callback runs.
        authHelper.getLoginToken(this, timeoutMillis);
        showLoadingDialog("正在唤起授权页");
    }

    public void dismissLoadingDialog() {
        // The field is null until showLoadingDialog has run once.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe
    public void onAuthEvent(LogicAuth.AuthEvent event){
        // A one-key or SMS login response with result 1 loads the profile and closes the screen.
        if(com.dradefen.piano.pianopractice.net.ApiUrls.directLoginUrl.equals(event.url)
                || com.dradefen.piano.pianopractice.net.ApiUrls.loginUrl.equals(event.url)){
            if(event.result == 1){
                LogicMyPage.getInstance().getPersonIntroduction(AppConfig.userId);
                finish();
            }
        }
    }

    public void initAuthSdk(String secretInfo) {
        // The listener is built first because the getInstance call below registers it with the
        // SDK.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                dismissLoadingDialog();
                Log.e(logTag, "获取token成功");
                try {
                    TokenRet tokenRet = TokenRet.fromJson(vendor);
                    // Code "600001" is only logged. Code "600000" carries the token and request id
                    // that go to oneKeyLogin, and the listener is then detached and the SDK page
                    // closed so no further callbacks arrive.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + vendor);
                    }else if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        LogicAuth.getInstace().oneKeyLogin(tokenRet.getToken(), tokenRet.getRequestId());
                        authHelper.setAuthListener(null);
                        authHelper.quitLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String vendor) {
                Log.e(logTag, "获取token失败：" + vendor);
                dismissLoadingDialog();
                authHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(vendor);
                    // Any failure code other than "700000" switches the screen to phone entry with
                    // loginType 1; with "700000" the mode stays unchanged. In both cases the SDK
                    // page is closed and the listener detached.
                    if (!"700000".equals(tokenRet.getCode())) {
                        loginType = 1;
                        Toast.makeText(OneClickLoginActivity.this, "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                        binding.etLoginTel.setVisibility(View.VISIBLE);
                        binding.llOtherLogin.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                authHelper.quitLoginPage();
                authHelper.setAuthListener(null);
            }
        };
        authHelper = PhoneNumberAuthHelper.getInstance(OneClickLoginActivity.this, tokenListener);
        authHelper.getReporter().setLoggerEnable(true);
        // Hands the SDK the secret info from OneKeyLoginConfig, passed in by onCreate.
        authHelper.setAuthSDKInfo(secretInfo);
    }

    public void showLoadingDialog(String message) {
        // The dialog is created once and then reused; later calls only change its message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        loadingDialog.setMessage(message);
        // Being cancelable lets the user dismiss the spinner while the authorization page is
        // coming up.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 is handled; a result code of 1 counts as success, and only then is the
        // "result" extra read from data.
        if (requestCode == 1002) {
            if (resultCode == 1) {
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                Log.i("TAG", "登录成功：" + data.getStringExtra("result"));
            } else {
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOneClickLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getColor(R.color.my_back),true);
        initAuthSdk(OneKeyLoginConfig.authSdkInfo);
        context = this;
        // create2 receives authHelper, so it must come after initAuthSdk or it would get a null
        // helper.
        oneKeyHelper = OneKeyLoginPage.create2(0, OneClickLoginActivity.this, authHelper);
        SpannableStringBuilder agreement = new SpannableStringBuilder(getString(R.string.agreement_content_1));
        ForegroundColorSpan span = new ForegroundColorSpan(getColor(R.color.colorPrimary));
        // Characters 2–5 and 7–10 (span ends 6 and 11 are exclusive) are coloured and made
        // clickable, opening AgreementActivity with type 1 or 2. These offsets are tied to the
        // text of agreement_content_1.
        agreement.setSpan(span, 2, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.setClass(OneClickLoginActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        }, 2, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimary)), 7, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                intent.setClass(OneClickLoginActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        }, 7, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvConceal.setText(agreement);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.tvConceal.setMovementMethod(LinkMovementMethod.getInstance());
        binding.ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llOtherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to SMS login is allowed only after the user agrees; otherwise the mode
                // stays at 0.
                if (binding.cbAgree.isChecked()) {
                    loginType = 1;
                    binding.etLoginTel.setVisibility(View.VISIBLE);
                    binding.llOtherLogin.setVisibility(View.GONE);
                } else {
                    Toast.makeText(context, "请阅读并同意隐私条款!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.verificationCode.setOnInputListener(new Verificationcode.OnInputListener() {
            @Override
            public void onCodeEntered(String code) {
                // Once the full code is entered, the button is enabled, the SMS login request is
                // sent and the mode becomes 2; the login outcome arrives later as an AuthEvent.
                binding.llOnekeyLogin.setBackground(getResources().getDrawable(R.drawable.background));
                binding.llOnekeyLogin.setFocusable(true);
                binding.llOnekeyLogin.setEnabled(true);
                MessageLoginPage.getInstance().getMessageLoginPage(phoneNumber, code);
                loginType = 2;
            }

            @Override
            public void onCodeIncomplete() {
                // The button stays disabled while the code is incomplete.
                binding.llOnekeyLogin.setBackground(getResources().getDrawable(R.drawable.one_bg));
                binding.llOnekeyLogin.setFocusable(false);
                binding.llOnekeyLogin.setEnabled(false);
            }
        });
        binding.llOnekeyLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is checked before any mode runs.
                if (!binding.cbAgree.isChecked()) {
                    Toast.makeText(context, "请阅读并同意隐私条款!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loginType == 0) {
                    startAuthPage();
                } else if (loginType == 1) {
                    phoneNumber = binding.etLoginTel.getText().toString().trim();
                    // For a valid number, a code is requested, the view swaps to code entry, the
                    // button stays disabled until the code is complete and the countdown starts;
                    // an invalid number leaves the mode at 1.
                    if (DisplayTextUtil.isPhoneNumber(phoneNumber)) {
                        MessagePage.getInstance().getMessagePage(phoneNumber);
                        binding.etLoginTel.setVisibility(View.GONE);
                        binding.rlTrMessage.setVisibility(View.VISIBLE);
                        binding.tvResult.setVisibility(View.GONE);
                        binding.llOtherLogin.setVisibility(View.GONE);

                        binding.llOnekeyLogin.setBackground(getResources().getDrawable(R.drawable.one_bg));
                        binding.llOnekeyLogin.setFocusable(false);
                        binding.llOnekeyLogin.setEnabled(false);
                        startCountdown();
                        loginType = 2;
                    } else {
                        Toast.makeText(OneClickLoginActivity.this, "请填写正确的手机号码！", Toast.LENGTH_SHORT).show();
                    }
                } else if (loginType == 2) {
                    // In mode 2 a tap closes the screen only when LogicAuth already reports a
                    // login; otherwise it does nothing.
                    if (LogicAuth.getInstace().isLogin()) {
                        LogicMyPage.getInstance().getPersonIntroduction(AppConfig.userId);
                        finish();
                    }
                }
            }
        });

        binding.tvTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend reuses the phoneNumber captured in the mode-1 step.
                MessagePage.getInstance().getMessagePage(phoneNumber);
                startCountdown();
            }
        });

        // 填充实际的 checkbox 状态
        binding.cbAgree.setChecked(agreementChecked);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        countdownHandler.removeMessages(1); // 移除倒计时消息，避免内存泄漏
        // Detaches the SDK listener so token callbacks no longer reach this destroyed activity.
        authHelper.setAuthListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        oneKeyHelper.release();
    }

}
