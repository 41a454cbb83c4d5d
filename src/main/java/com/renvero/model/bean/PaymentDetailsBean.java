/*
 * Holds a paged list of payment records. ResponseBean gives an int page count and a list of
 * ItemsBean, each made of string fields. Only month can change after the object is filled, through
 * setMonth.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 收支明细bean
 */
public class PaymentDetailsBean {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        /**
         * Reads 0 when never assigned.
         */
        private int pages;
        private List<ItemsBean> items;

        public int getPages() {
            return pages;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String payment_time;
            private String payment_detail;
            private String payment_amount;
            private String account_balance;
            private String month;

            public String getPayment_time() {
                return payment_time;
            }

            public String getPayment_detail() {
                return payment_detail;
            }

            public String getPayment_amount() {
                return payment_amount;
            }

            public String getAccount_balance() {
                return account_balance;
            }

            public String getMonth() {
                return month;
            }

            /**
             * The only setter in this file, so a caller can fill in or overwrite month on a record
             * after it arrives.
             */
            public void setMonth(String month) {
                this.month = month;
            }
        }
    }
}
