// Stands in for the Alipay SDK's com.alipay.sdk.app.PayTask. No payment can be made here, so payV2 answers
// resultStatus 6001 (cancelled). Only a test's own call of setPaidForTest(true) makes it pay: then, standing in for
// Alipay's server too, it posts the asynchronous notice for the order in orderInfo to the order's notify_url and
// answers 9000 (paid) once the merchant acknowledged it, or 4000 (payment failed).
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether payV2 pays the order. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paidForTest || orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        } else if (notifyPaid(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "订单支付失败");
        }
        return result;
    }

    /** Alipay's notice to the merchant: a form POST of out_trade_no, trade_status and total_amount, answered "success". */
    private static boolean notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String kv : orderInfo.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) order.put(kv.substring(0, e), URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
        try {
            JSONObject biz = new JSONObject(order.get("biz_content"));
            String form = "out_trade_no=" + URLEncoder.encode(biz.getString("out_trade_no"), StandardCharsets.UTF_8)
                    + "&trade_status=TRADE_SUCCESS&total_amount=" + URLEncoder.encode(biz.getString("total_amount"), StandardCharsets.UTF_8);
            HttpURLConnection c = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return c.getResponseCode() == 200 && new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().equals("success");
        } catch (Exception e) {
            return false;
        }
    }
}
