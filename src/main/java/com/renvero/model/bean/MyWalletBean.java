/*
 * Holds the balance reply: a code and a response whose account_balance is a string, so it needs
 * parsing before arithmetic.
 */
package com.renvero.model.bean;

/**
 * 余额bean
 */
public class MyWalletBean {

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

        public String getAccount_balance() {
            return account_balance;
        }
    }
}
