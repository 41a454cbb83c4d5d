/*
 * Holds a return-address reply: a code and a ResponseBean of four read-only strings, each null
 * when absent.
 */
package com.renvero.model.bean;

/**
 * 退货地址bean
 */
public class ReturnEditBean {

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
         * Spelled recevier_name, and getRecevier_name keeps that spelling, so callers must use it
         * as it stands.
         */
        private String recevier_name;
        private String mobile;
        private String location;
        private String address_detail;

        public String getRecevier_name() {
            return recevier_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLocation() {
            return location;
        }

        public String getAddress_detail() {
            return address_detail;
        }
    }
}
