/*
 * Holds a to-pay reply: a code and a ResponseBean whose account_balance and payable are both
 * strings. Any comparison between them needs parsing first.
 */
package com.renvero.model.bean;

/**
 * 待支付订单bean
 */
public class ToPayBean {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String account_balance;
        private String payable;

        public String getAccount_balance() {
            return account_balance;
        }

        public String getPayable() {
            return payable;
        }
    }
}
