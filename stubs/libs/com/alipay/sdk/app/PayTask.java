/*
 * Stand-in for the Alipay payment SDK: no payment can be made here, so every payV2 answers
 * resultStatus "6001" (not paid) at once. Never paid.
 */
package com.alipay.sdk.app;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's result status for a payment the user did not complete. */
    private static final String STATUS_NOT_PAID = "6001";

    public PayTask(Context context) {
    }

    /**
     * Answers in the shape the app's PayResult reads: resultStatus, result and memo. The result
     * is empty because no order was paid; the memo says why.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty()
                ? "empty order, not paid" : "no payment service, order not paid");
        return result;
    }
}
