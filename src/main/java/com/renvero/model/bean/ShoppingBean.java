/*
 * Holds a three-level tree of plain values with no logic of its own: ShoppingBean carries an int
 * code and one ResponseBean, which carries a String total, an int checkall and a list of ItemsBean
 * rows. Every accessor just returns or assigns its field, with no checks, parsing or copying, so
 * any rule about these values lives in the code that fills or reads them. Numeric-looking fields
 * such as prices and amounts are kept as Strings, so callers must parse them before doing
 * arithmetic.
 */
package com.renvero.model.bean;

import java.util.List;

public class ShoppingBean {

    /**
     * Defaults to 0 until setCode is called; nothing here checks or interprets the value.
     */
    private int code;
    /**
     * Null until setResponse is called, so readers must check for null before walking into the
     * items.
     */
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
     * Declared static so it can be created without an enclosing ShoppingBean instance.
     */
    public static class ResponseBean {

        /**
         * Stored as a String and not derived from items here, so keeping it in step with the rows
         * is up to the code that sets it.
         */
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
         * Stores the caller's list reference without copying, so later changes to that list show
         * through getItems; a null argument leaves getItems returning null.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            /**
             * The only field with no counterpart in ShoppingEditBean's item rows; false by
             * default.
             */
            private boolean isChoosed;
            private String goods_kind_id;
            private int check;
            private String cart_mongo_id;
            private int goods_kind_onSale;
            private String goods_kind_name;
            private String renvero_name;
            private String goods_title;
            /**
             * Held as a String, so totalling prices needs parsing; a null or non-numeric value
             * would fail at that parse, not when it is set here.
             */
            private String goods_price;
            private String renvero_mongo_id;
            private int goods_kind_stock;
            private String goods_spec;
            private String goods_amount_buy;
            private List<String> renvero_sp_pic;

            /**
             * The boolean accessor pair is named isChoosed/setChoosed, so JavaBeans-style
             * introspection sees a property called choosed, not isChoosed.
             */
            public boolean isChoosed() {
                return isChoosed;
            }

            public void setChoosed(boolean choosed) {
                isChoosed = choosed;
            }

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

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
            }

            public int getGoods_kind_stock() {
                return goods_kind_stock;
            }

            public void setGoods_kind_stock(int goods_kind_stock) {
                this.goods_kind_stock = goods_kind_stock;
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
