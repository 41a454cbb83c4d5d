/*
 * Holds the favorites reply: a code and a response with a list of saved goods, each carrying id,
 * collect time, name, title, price, spec and a list of strings. Times and prices are strings as
 * received, and no field has a setter, so entries cannot be changed through this class. items and
 * the string lists may be null when absent.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 收藏bean
 */
public class FavoriteBean {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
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

            private String renvero_mongo_id;
            /**
             * collect_time is where these entries differ from FootprintBean's items, which carry
             * browse_time instead.
             */
            private String collect_time;
            private String renvero_name;
            private String goods_title;
            private String goods_price;
            private String goods_spec;
            private List<String> renvero_sp_pic;

            public String getRenvero_mongo_id() {
                return renvero_mongo_id;
            }

            public String getCollect_time() {
                return collect_time;
            }

            public String getRenvero_name() {
                return renvero_name;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public List<String> getRenvero_sp_pic() {
                return renvero_sp_pic;
            }
        }
    }
}
