// Stand-in for the Alipay SDK's PayTask: no payment service here, so every payment answers cancelled (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";
    private static String nextAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer the next pay() gives, once. */
    public static synchronized void answerForTest(String answer) {
        nextAnswer = answer;
    }

    /** Blocking like the SDK's; call it off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // orderInfo and isShowPayLoading are ignored, whereas the SDK sends orderInfo to Alipay
        // for payment.
        synchronized (PayTask.class) {
            String answer = nextAnswer != null ? nextAnswer : CANCELLED;
            nextAnswer = null;
            return answer;
        }
    }
}
