// Stand-in for Alipay's payment call (com.alipay.sdk.app.PayTask). There is no Alipay on this
// phone stand-in and no way to pay, so every order comes back unpaid: resultStatus is not the
// "9000" that the callers take for success, result (the paid order's payload) is empty and memo
// says why.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Asks for payment of the signed order; answers unpaid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "未支付: 本机没有支付宝");
        return result;
    }
}
