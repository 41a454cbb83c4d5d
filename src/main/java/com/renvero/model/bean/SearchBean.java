/*
 * Data holder for a search result: a code beside a ResponseBean carrying a page count and a list
 * of item entries. Accessors only read or write fields, with no checks, copies or defaults. The
 * response, items and picture lists therefore stay null until set, and list getters return the
 * stored list itself.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 搜索全部结果bean
 */
public class SearchBean {

    /**
     * Status value carried with the result; nothing in this class interprets it.
     */
    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        /**
         * Page count held independently of items; it defaults to 0 and is never derived from the
         * list's size, so the two can disagree.
         */
        private int pages;
        private List<ItemsBean> items;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One search hit: score, prices and names are strings, while the sold amount is an int, so
         * only that field arrives ready for arithmetic.
         */
        public static class ItemsBean {
            private String goods_avg_score;
            private String goods_price;
            /**
             * A second price string kept alongside goods_price; this class neither compares the
             * two nor derives one from the other, so either may be empty on its own.
             */
            private String goods_price_low;
            private String renvero_area;
            /**
             * Primitive int, so a missing value reads as 0 rather than null; the detail bean
             * stores the same figure as a String.
             */
            private int goods_sold_amount;
            private String renvero_name;
            private String goods_title;
            private String renvero_ex_name;
            /**
             * Id string kept as text; nothing here checks its format or that it is non-null.
             */
            private String renvero_mongo_id;
            private String renvero_outdate;
            private List<String> renvero_sp_pic;
            /**
             * Free-text field that is set and returned unchanged; no method here builds or parses
             * it.
             */
            private String search_result;

            public String getGoods_avg_score() {
                return goods_avg_score;
            }

            public void setGoods_avg_score(String goods_avg_score) {
                this.goods_avg_score = goods_avg_score;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_price_low() {
                return goods_price_low;
            }

            public void setGoods_price_low(String goods_price_low) {
                this.goods_price_low = goods_price_low;
            }

            public int getGoods_sold_amount() {
                return goods_sold_amount;
            }

            public void setGoods_sold_amount(int goods_sold_amount) {
                this.goods_sold_amount = goods_sold_amount;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getRenvero_area() {
                return renvero_area;
            }

            public void setRenvero_area(String renvero_area) {
                this.renvero_area = renvero_area;
            }

            public String getRenvero_ex_name() {
                return renvero_ex_name;
            }

            public void setRenvero_ex_name(String renvero_ex_name) {
                this.renvero_ex_name = renvero_ex_name;
            }

            public String getRenvero_mongo_id() {
                return renvero_mongo_id;
            }

            public void setRenvero_mongo_id(String renvero_mongo_id) {
                this.renvero_mongo_id = renvero_mongo_id;
            }

            public String getRenvero_name() {
                return renvero_name;
            }

            public void setRenvero_name(String renvero_name) {
                this.renvero_name = renvero_name;
            }

            public String getRenvero_outdate() {
                return renvero_outdate;
            }

            public void setRenvero_outdate(String renvero_outdate) {
                this.renvero_outdate = renvero_outdate;
            }

            public List<String> getRenvero_sp_pic() {
                return renvero_sp_pic;
            }

            public void setRenvero_sp_pic(List<String> renvero_sp_pic) {
                this.renvero_sp_pic = renvero_sp_pic;
            }

            public String getSearch_result() {
                return search_result;
            }

            public void setSearch_result(String search_result) {
                this.search_result = search_result;
            }
        }
    }
}
