/*
 * Holds the best-seller reply as a response wrapping a list of goods. All levels are Serializable,
 * so the tree can be stored in a Bundle or passed along as one serialized object.
 */
package com.renvero.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热销bean
 */
public class BestSellerBean implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One product entry. The low price is kept as text, so arithmetic needs a parse first. The
         * sold amount is an int that is 0 when absent, and renvero_sp_pic is a list of strings
         * that may be null or empty.
         */
        public static class ItemsBean implements Serializable {

            private String renvero_name;
            private String goods_title;
            private String goods_price_low;
            private int goods_sold_amount;
            private List<String> renvero_sp_pic;
            private String renvero_mongo_id;

            public String getRenvero_name() {
                return renvero_name;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public String getGoods_price_low() {
                return goods_price_low;
            }

            public int getGoods_sold_amount() {
                return goods_sold_amount;
            }

            public List<String> getRenvero_sp_pic() {
                return renvero_sp_pic;
            }

            public String getRenvero_mongo_id() {
                return renvero_mongo_id;
            }
        }
    }
}
