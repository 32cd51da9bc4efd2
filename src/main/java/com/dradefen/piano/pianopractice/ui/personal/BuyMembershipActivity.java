/*
 * Shows the user's membership status and a discounted annual price, and drives a purchase through
 * a chain of server replies that ends in an Alipay payment. onCreate fills the profile header and
 * requests member pricing. Each reply reaches onIndividualEvent, whose event id picks the next
 * step. Id 1 gives the price and then coupons (id 25). After the buy click, id 2 gives the order
 * and id 3 the payment string. The payment runs on a worker thread and reports back through
 * handler on the main looper. The same handler also redraws the price, so price, favorableAmount,
 * favorableId and paying are shared across all these paths.
 */
package com.dradefen.piano.pianopractice.ui.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.PersonIntroduction;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.ui.entity.FavorableEntity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Map;

import app.binding.ActivityBuyMembershipBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.pay.AuthResult;
import com.dradefen.piano.pianopractice.pay.PayResult;
import com.dradefen.piano.pianopractice.base.BaseActivity;

public class BuyMembershipActivity extends BaseActivity {

    private ActivityBuyMembershipBinding binding;

    /**
     * Message codes for handler. Message 100, used after a successful payment, has no named
     * constant.
     */
    private static final int MSG_PAYMENT_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;
    private static final int MSG_REFRESH_PRICE = 3;
    /**
     * Stays 0 until the event id 1 reply supplies the annual price.
     */
    private double price = 0;
    /**
     * Starts from the intent extra and is raised by the coupon reply whenever it finds a larger
     * unexpired coupon.
     */
    private double favorableAmount;
    /**
     * Sent with addOrder; 0 when no coupon came from the intent or the coupon list.
     */
    private int favorableId;
    /**
     * onBuyClick ignores taps while this is true; it is cleared on a payment result and on a
     * failed response.
     */
    private boolean paying = false;
    private Gson gson;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAYMENT_RESULT:
                    paying = false;
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success does not finish at once: message 100 runs after 3000 ms and
                        // does the closing work.
                        handler.sendEmptyMessageDelayed(100, 3000);
                    } else {
                        // Hides the loading dialog opened by startAlipayPayment, since no delayed
                        // finish will follow.
                        hideLoading();
                        Toast.makeText(getApplicationContext(), getText(R.string.payment_failed), Toast.LENGTH_LONG).show();
                    }
                    break;
                case MSG_AUTH_RESULT:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String authStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(authStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                case MSG_REFRESH_PRICE:
                    // If the price has not arrived yet, say price 0 with a coupon of 50, the
                    // discount would be negative, so all three price fields are blanked and an
                    // error is shown.
                    if (price < favorableAmount) {
                        Toast.makeText(BuyMembershipActivity.this, getString(R.string.get_price_error), Toast.LENGTH_LONG).show();
                        binding.price.setText("");
                        binding.oldPrice.setText("");
                        binding.couponContent.setText("");
                    } else {
                        // Double subtraction joined to a string, so 298.0 minus 50.0 displays as
                        // "248.0"; the crossed-out old price is a fixed figure.
                        binding.price.setText(price - favorableAmount + "");
                        binding.oldPrice.setText(getString(R.string.currency_notation) + "2888");
                        // No coupon hides the coupon line. Otherwise "#0.00" formats the amount to
                        // two decimals, for example 50 becomes "50.00".
                        if (favorableAmount == 0){
                            binding.couponContent.setVisibility(View.GONE);
                        } else {
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            String couponTxt = String.format(getString(R.string.coupon_use_content), decimalFormat.format(favorableAmount));
                            binding.couponContent.setText(couponTxt);
                        }
                    }
                    break;
                case 100:
                    // Builds a success event by hand, with AppConfig.membershipEventId as its id,
                    // and posts it on the default EventBus. Other subscribers receive it as though
                    // the server had reported the membership change.
                    LogicIndividual.IndividualEvent individualEvent = new LogicIndividual.IndividualEvent();
                    individualEvent.setResult(1);
                    individualEvent.setCode(200);
                    individualEvent.setId(AppConfig.membershipEventId);
                    EventBus.getDefault().post(individualEvent);
                    hideLoading();
                    finish();
                    break;

                default:
                    break;

            }
        }
    };

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
       Toast.makeText(this, "暂不支持分享", Toast.LENGTH_LONG).show();
    }

    private void onBuyClick(View view) {
        // A userId of 0 or less leads to the login screen instead of creating an order.
        if (AppConfig.userId <= 0) {
            startActivity(new Intent(this, OneClickLoginActivity.class));
            return;
        }
        if (paying) {
            return;
        }
        // The order reply arrives as event id 2, which starts the payment step.
        LogicIndividual.getInstance().addOrder(3,  0, 1, favorableId);
    }

    private void openMembershipAgreement(View view) {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    /**
     * orderInfo is the payment string from the event id 3 reply. payV2 blocks until the Alipay
     * flow ends, so it runs on a new thread. The result map travels back to handler as
     * MSG_PAYMENT_RESULT.
     */
    private void startAlipayPayment(final String orderInfo) {
        // 开始支付
        showLoading("请稍等");

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BuyMembershipActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAYMENT_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        // The coupon adapters put the amount as a double.
        favorableAmount = intent.getDoubleExtra("favorable", 0);
        favorableId = intent.getIntExtra("favorableId", 0);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Reads the cached profile from LogicMyPage, and so shows whatever was last loaded there.
     * vipStatus 0 shows a prompt. Statuses 1 and 2 show days practised and, when days remain, the
     * expiry date. Status 3 shows the renewal prompt.
     */
    public void refreshMembershipInfo() {
        PersonIntroduction personIntroduction = LogicMyPage.getInstance().getPInstrodution();
        if (!TextUtils.isEmpty(personIntroduction.avatar)) {
            Glide.with(getApplicationContext()).load(personIntroduction.avatar).into(binding.avatar);
        }
        if (!TextUtils.isEmpty(personIntroduction.nickName)) {
            binding.nickName.setText(personIntroduction.nickName);
        } else {
            binding.nickName.setText(R.string.default_nike_name);
        }
        switch (personIntroduction.vipStatus){
            case 0:
                binding.time.setText("开通会员开始练琴");
                break;
            case 1:
            case 2:
                if (personIntroduction.remaining > 0) {
                    Calendar calendar = Calendar.getInstance();
                    // Expiry is counted forward from today: 30 remaining days adds 30 to the day
                    // of year, rolling into the next month or year as needed.
                    calendar.add(Calendar.DAY_OF_YEAR, personIntroduction.remaining);
                    // Calendar.MONTH is zero-based, so 1 is added to show January as 1.
                    String expiryTime = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日到期";
                    binding.time.setText("已练琴" + personIntroduction.totals + "天，" + expiryTime);
                    binding.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.time.setText("已练琴" + personIntroduction.totals + "天，开通会员继续练琴");
                }
                break;
            case 3:
                binding.time.setText("已练琴" + personIntroduction.totals + "天，开通会员继续练琴");
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent event) {
        if (event.getResult() == 1) {
            if (event.getCode() == 200) {
                try {
                    switch (event.getId()) {
                        case 25:
                            // The coupon list sits under "rows". The loop keeps the largest coupon
                            // that has not yet expired and is bigger than the current
                            // favorableAmount. For example, with no coupon yet and valid coupons
                            // of 20 and 50, it picks 50 and its id. The price is redrawn even when
                            // the list is empty.
                            JSONObject jsonObject = new JSONObject(event.getContent());
                            JSONArray jsonArray = jsonObject.getJSONArray("rows");
                            if (jsonArray.length() > 0) {
                                for (int i = 0 ; i < jsonArray.length() ;i++ ) {
                                    JSONObject curCoupon = jsonArray.getJSONObject(i);
                                    FavorableEntity favorableEntity = gson.fromJson(curCoupon.toString(), FavorableEntity.class);
                                    // Expiration is compared with currentTimeMillis, so it must be
                                    // epoch milliseconds.
                                    if (favorableEntity.getExpirationTime() > System.currentTimeMillis() && favorableEntity.getAmount() > favorableAmount) {
                                        favorableAmount = favorableEntity.getAmount();
                                        favorableId = favorableEntity.getId();
                                    }
                                }
                            }
                            handler.sendEmptyMessage(MSG_REFRESH_PRICE);
                            break;
                        case 2:
                            JSONObject object = new JSONObject(event.getData());
                            // A missing id gives -1, and then no payment is requested.
                            int orderId = object.optInt("id", -1);
                            if (orderId >= 0) {
                                LogicIndividual.getInstance().payment(orderId);
                            }
                            break;
                        case 3:
                            JSONObject paymentObject = new JSONObject(event.getData());
                            // getString throws if "payment" is absent, and the catch below turns
                            // that into a crash.
                            String paymentString = paymentObject.getString("payment");
                            startAlipayPayment(paymentString);
                            break;
                        case 1:
                            // Only the first element's annualPrice is used. If the intent already
                            // supplied both a coupon amount and an id, the price is drawn at once.
                            // Otherwise coupons are requested, and their reply arrives as id 25.
                            JSONArray memberArray = new JSONArray(event.getData());
                            JSONObject priceObject = memberArray.getJSONObject(0);
                            price = priceObject.getDouble("annualPrice");
                           if (favorableAmount > 0 && favorableId > 0) {
                               handler.sendEmptyMessage(MSG_REFRESH_PRICE);
                           }else {
                               LogicIndividual.getInstance().getFavorable(1, 20);
                           }
                            break;
                    }
                } catch (JSONException e) {
                    // Any JSON parsing error in these replies is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            } else if (event.getCode() == 401) {
                // A 401 on the coupon request still redraws the price using the current
                // favorableAmount, so the price is not left empty.
                if (event.getId() == 25) {
                    handler.sendEmptyMessage(MSG_REFRESH_PRICE);
                }
            } else {
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(this, event.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // A failed response clears paying, so the buy button works again.
            paying = false;
            Toast.makeText(this, getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBuyMembershipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gson = new Gson();
        binding.titleView.tvTitle.setText(R.string.buy_membership);
        // Overrides the resource title set on the line above, so this literal is what shows.
        binding.titleView.tvTitle.setText("会员详情");
        binding.titleView.btnBack.setOnClickListener(view -> {
            onBackClick(view);
        });
        binding.titleView.btnOption.setImageResource(R.mipmap.icon_share);
        // The share button is hidden, so its click handler is wired but cannot be reached by
        // tapping.
        binding.titleView.btnOption.setVisibility(View.GONE);
        binding.titleView.btnOption.setOnClickListener(view -> {
            onShareClick(view);
        });
        binding.submit.setOnClickListener(view -> {
            onBuyClick(view);
        });
        binding.membershipAgreement.setOnClickListener(view -> {
            openMembershipAgreement(view);
        });
        // The header comes from cached data first; selectMember then starts the price chain, whose
        // reply is event id 1.
        refreshMembershipInfo();
        LogicIndividual.getInstance().selectMember();
    }
}
