/*
 * Holds a coupon list reply: a code, plus a response with an available_amount string and the
 * coupons, each with id, money, status, type, full_amount, end date and name. Money values and the
 * end date are strings, and coupon_status is an int whose values this class does not interpret.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 优惠券bean
 */
public class CouponListBean {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String available_amount;
        private List<ItemsBean> items;

        public String getAvailable_amount() {
            return available_amount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String coupon_mongo_id;
            private String money;
            private int coupon_status;
            private String coupon_type;
            private String full_amount;
            private String end_date;
            private String name;
            /**
             * choose is the one mutable field, with a setter, so selection can be toggled on an
             * item in place; it is false until set.
             */
            private boolean choose;

            public String getCoupon_mongo_id() {
                return coupon_mongo_id;
            }

            public String getMoney() {
                return money;
            }

            public int getCoupon_status() {
                return coupon_status;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public String getFull_amount() {
                return full_amount;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getName() {
                return name;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
