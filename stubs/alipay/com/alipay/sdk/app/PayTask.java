// Stand-in for the Alipay SDK com.alipay.sdk.app.PayTask (not served here). No Alipay app or server can be reached,
// so payV2 always answers unpaid: resultStatus "4000" (payment failed), never "9000". Nothing phones out.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
