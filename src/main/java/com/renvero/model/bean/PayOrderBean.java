/*
 * Holds the reply to a pay or top-up call: an int code, an error string and a ResponseBean. That
 * ResponseBean carries a balance string, a single alipay_parameters_string and a nested
 * weixin_request_data object of string fields. Everything is read-only; unset strings and objects
 * read null and the code reads 0.
 */
package com.renvero.model.bean;

/**
 * 支付/充值bean
 */
public class PayOrderBean {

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

        private String account_balance;
        /**
         * Kept as one opaque string; nothing here splits or checks it, so the caller gets it
         * exactly as stored.
         */
        private String alipay_parameters_string;
        private WeixinRequestDataBean weixin_request_data;

        public String getAccount_balance() {
            return account_balance;
        }

        public String getAlipay_parameters_string() {
            return alipay_parameters_string;
        }

        public WeixinRequestDataBean getWeixin_request_data() {
            return weixin_request_data;
        }

        public static class WeixinRequestDataBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * A string like every other field in this object, so no numeric conversion happens
             * here.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
