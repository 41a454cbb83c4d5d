/*
 * Holds the same three-level shape as ShoppingBean: an int code, and a ResponseBean with a String
 * total, an int checkall and a list of ItemsBean rows. Its row type carries a different field set,
 * though: it has goods_price_total and lacks isChoosed, goods_price and goods_kind_stock. All
 * members are plain fields with pass-through accessors and no validation or copying. Its nested
 * types are separate classes from ShoppingBean's, so moving data between the two needs a
 * field-by-field copy.
 */
package com.renvero.model.bean;

import java.util.List;

public class ShoppingEditBean {

    /**
     * Defaults to 0, and response to null, until their setters run.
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

    /**
     * Static nested class, distinct from ShoppingBean.ResponseBean even though the fields match,
     * so neither can be assigned to the other.
     */
    public static class ResponseBean {

        private String total;
        private int checkall;
        private List<ItemsBean> items;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getCheckall() {
            return checkall;
        }

        public void setCheckall(int checkall) {
            this.checkall = checkall;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Keeps the given list reference as-is; changes the caller makes to that list remain
         * visible through getItems.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Row type without a selection flag or stock count, so code that needs those for an edited
         * row has to keep them elsewhere.
         */
        public static class ItemsBean {

            private String cart_mongo_id;
            private int goods_kind_onSale;
            private String renvero_name;
            /**
             * A String like the other money fields; it is stored as given and never computed from
             * goods_amount_buy or any price in this class.
             */
            private String goods_price_total;
            private String goods_kind_name;
            private String goods_spec;
            /**
             * Amount kept as a String, so callers parse it before any arithmetic.
             */
            private String goods_amount_buy;
            private String renvero_mongo_id;
            /**
             * An int, like the ResponseBean-level checkall; nothing here keeps the two consistent.
             */
            private int check;
            private String goods_kind_id;
            private String goods_title;
            /**
             * Null until set; the list is stored without copying.
             */
            private List<String> renvero_sp_pic;

            public String getCart_mongo_id() {
                return cart_mongo_id;
            }

            public void setCart_mongo_id(String cart_mongo_id) {
                this.cart_mongo_id = cart_mongo_id;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public String getGoods_amount_buy() {
                return goods_amount_buy;
            }

            public void setGoods_amount_buy(String goods_amount_buy) {
                this.goods_amount_buy = goods_amount_buy;
            }

            public String getGoods_kind_id() {
                return goods_kind_id;
            }

            public void setGoods_kind_id(String goods_kind_id) {
                this.goods_kind_id = goods_kind_id;
            }

            public String getGoods_kind_name() {
                return goods_kind_name;
            }

            public void setGoods_kind_name(String goods_kind_name) {
                this.goods_kind_name = goods_kind_name;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public int getGoods_kind_onSale() {
                return goods_kind_onSale;
            }

            public void setGoods_kind_onSale(int goods_kind_onSale) {
                this.goods_kind_onSale = goods_kind_onSale;
            }

            public String getGoods_price_total() {
                return goods_price_total;
            }

            public void setGoods_price_total(String goods_price_total) {
                this.goods_price_total = goods_price_total;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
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

            public List<String> getRenvero_sp_pic() {
                return renvero_sp_pic;
            }

            public void setRenvero_sp_pic(List<String> renvero_sp_pic) {
                this.renvero_sp_pic = renvero_sp_pic;
            }
        }
    }
}
