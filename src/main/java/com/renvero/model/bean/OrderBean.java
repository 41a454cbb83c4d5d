/*
 * Holds one order list reply: a code, an error text, a pages count and a response with the orders.
 * Each order carries status and refund codes, two boolean flags, the paid amount and freight as
 * strings, a creation time, and its goods lines. Unlike in AnnouncementsBean and InformationBean,
 * pages sits at the top level here, not inside response.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 订单列表bean
 */
public class OrderBean {

    private int code;
    private String error;
    private int pages;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public int getPages() {
        return pages;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            /**
             * status, refund_type and refund_status are plain ints; this class gives their values
             * no meaning, and each is 0 when absent.
             */
            private int status;
            private String order_mongo_id;
            private boolean is_cash;
            private boolean need_power;
            /**
             * amount_paid and freight are strings, so totals need parsing; this class does no
             * conversion.
             */
            private String amount_paid;
            private int refund_type;
            private int refund_status;
            private String order_create_time;
            private String freight;
            private List<GoodsDatasBean> goods_datas;

            public int getStatus() {
                return status;
            }

            public String getOrder_mongo_id() {
                return order_mongo_id;
            }

            /**
             * The getter keeps the field's own name, is_cash(), rather than an is-prefixed form,
             * so callers must use this exact name.
             */
            public boolean is_cash() {
                return is_cash;
            }

            public boolean isNeed_power() {
                return need_power;
            }

            public String getAmount_paid() {
                return amount_paid;
            }

            public int getRefund_type() {
                return refund_type;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public String getOrder_create_time() {
                return order_create_time;
            }

            public String getFreight() {
                return freight;
            }

            public List<GoodsDatasBean> getGoods_datas() {
                return goods_datas;
            }

            /**
             * One goods line inside an order. Its flag is need_powder, a separate field from the
             * order's need_power. Its price stays a string while the quantity bought is an int.
             */
            public static class GoodsDatasBean {

                private String renvero_mongo_id;
                private List<String> renvero_sp_pic;
                private boolean need_powder;
                private String goods_kind_name;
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
    }
}
