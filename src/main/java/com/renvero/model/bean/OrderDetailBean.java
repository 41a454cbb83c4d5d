/*
 * Holds an order-detail reply as a read-only tree. The top level carries an int code and a
 * ResponseBean, which groups the order's ItemsBean, its invoice info and its receiver. ItemsBean
 * adds order-level status, refund and money fields and a list of GoodsDatasBean, one per goods
 * entry. No class here has a setter or constructor. Unset ints therefore read 0, unset booleans
 * read false, and unset objects, strings and lists read null.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 订单详情bean
 */
public class OrderDetailBean {

    /**
     * Reads 0 when never assigned, so a 0 here cannot be told apart from a missing code.
     */
    private int code;
    /**
     * Null when absent, so check it before reaching into items, invoice_info or receiver.
     */
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        /**
         * A single object despite the plural name; the per-goods list lives inside it as
         * goods_datas.
         */
        private ItemsBean items;
        private InvoiceInfoBean invoice_info;
        private ReceiverBean receiver;

        public ItemsBean getItems() {
            return items;
        }

        public InvoiceInfoBean getInvoice_info() {
            return invoice_info;
        }

        public ReceiverBean getReceiver() {
            return receiver;
        }

        public static class ItemsBean {

            /**
             * status, refund_type and refund_status are raw ints with no mapping defined here; any
             * meaning is given by the code that reads them.
             */
            private int status;
            private int refund_type;
            private int refund_status;
            /**
             * Money values from payment through coupon_amount are strings, not numbers. Sums or
             * comparisons need parsing first, and the caller must handle a null or non-numeric
             * value.
             */
            private String payment;
            private String order_number;
            private String order_create_time;
            private String amount_paid;
            private String freight;
            private String coupon_amount;
            private String msg;
            private String order_mongo_id;
            /**
             * Distinct from need_powder on each goods entry; the two flags are read through
             * separate getters, isNeed_power and isNeed_powder.
             */
            private boolean need_power;
            private List<GoodsDatasBean> goods_datas;

            public int getStatus() {
                return status;
            }

            public int getRefund_type() {
                return refund_type;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public String getPayment() {
                return payment;
            }

            public String getOrder_number() {
                return order_number;
            }

            public String getOrder_create_time() {
                return order_create_time;
            }

            public String getAmount_paid() {
                return amount_paid;
            }

            public String getFreight() {
                return freight;
            }

            public String getCoupon_amount() {
                return coupon_amount;
            }

            public String getMsg() {
                return msg;
            }

            public String getOrder_mongo_id() {
                return order_mongo_id;
            }

            public boolean isNeed_power() {
                return need_power;
            }

            /**
             * Hands out the list instance held in the field, so changes made through it show in
             * this bean; null when absent, not empty.
             */
            public List<GoodsDatasBean> getGoods_datas() {
                return goods_datas;
            }

            public static class GoodsDatasBean {

                private String renvero_mongo_id;
                /**
                 * May be null or empty, so index 0 is not guaranteed to exist.
                 */
                private List<String> renvero_sp_pic;
                private boolean need_powder;
                private String goods_kind_name;
                /**
                 * An int, while goods_price below is a string that must be parsed before any
                 * arithmetic with this value.
                 */
                private int goods_amount_buy;
                private String goods_title;
                private String goods_spec;
                private String goods_price;

                public String getRenvero_mongo_id() {
                    return renvero_mongo_id;
                }

                public List<String> getRenvero_sp_pic() {
                    return renvero_sp_pic;
                }

                public boolean isNeed_powder() {
                    return need_powder;
                }

                public String getGoods_kind_name() {
                    return goods_kind_name;
                }

                public int getGoods_amount_buy() {
                    return goods_amount_buy;
                }

                public String getGoods_title() {
                    return goods_title;
                }

                public String getGoods_spec() {
                    return goods_spec;
                }

                public String getGoods_price() {
                    return goods_price;
                }
            }
        }

        public static class InvoiceInfoBean {

            private String invoice_type;
            private String invoice_title;
            private String tax;

            public String getInvoice_type() {
                return invoice_type;
            }

            public String getInvoice_title() {
                return invoice_title;
            }

            public String getTax() {
                return tax;
            }
        }

        public static class ReceiverBean {

            /**
             * The field reuses the name receiver. ResponseBean.getReceiver returns this bean,
             * while getReceiver here returns the string.
             */
            private String receiver;
            private String address;

            public String getReceiver() {
                return receiver;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
