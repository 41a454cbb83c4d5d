/*
 * Splits an Alipay pay result string into its resultStatus, memo and result parts. The constructor
 * stores the raw text and runs parse, which fills the three fields that the getters return. A null
 * input, or a key that never appears, leaves that field null.
 */
package com.renvero.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝PayTask.pay()返回的结果串：resultStatus={..};memo={..};result={..}
 * resultStatus 9000 为支付成功
 */
public class AlipayResult {

    // 值里可能有 ; 和 } ，所以只在下一个 ;key={ 或串尾处结束
    private static final Pattern ENTRY = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String rawResult;
    private String resultStatus;
    private String memo;
    private String result;

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    /**
     * 解析结果串，构造时已调用
     */
    public void parse() {
        if (rawResult == null) {
            return;
        }
        Matcher matcher = ENTRY.matcher(rawResult.trim());
        // Example: "resultStatus={9000};memo={};result={a;b}}" gives 9000, an empty memo and
        // "a;b}". The lazy value only ends at a brace that is followed by ;key={ or by the end of
        // the input. Keys other than the three are skipped, and calling parse again overwrites
        // only the keys it finds.
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

}
