/*
 * Holds the submit-order reply: a code, an error text, and a response with the new order id, the
 * payable amount and the account balance. Both amounts are strings as received, so comparing
 * payable against balance needs parsing first.
 */
package com.renvero.model.bean;

/**
 * 提交订单bean
 */
public class ConfirmOrderBean {

    private int code;
    private String error;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String order_mongo_id;
        private String payable;
        private String account_balance;

        public String getOrder_mongo_id() {
            return order_mongo_id;
        }

        public String getPayable() {
            return payable;
        }

        public String getAccount_balance() {
            return account_balance;
        }
    }
}
