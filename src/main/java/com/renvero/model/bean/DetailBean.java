/*
 * Plain data holder for one item's detail result, the type a DetailRequest yields: a numeric code
 * next to a ResponseBean that groups a comments block, an items block and three URL strings. The
 * nested static classes follow that nesting level by level, and each can be created and filled
 * without an outer instance. No method does more than read or write its own field. Nothing is
 * validated, defaulted or copied, so unset objects and lists stay null. List getters return the
 * stored list itself, so callers can change the bean through it. Most counts and prices are kept
 * as text, so any arithmetic needs the caller to parse them first.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 药材详情数据bean
 */
public class DetailBean {

    /**
     * Status value carried beside the payload; this class gives it no meaning and checks nothing,
     * so callers decide which values count as success.
     */
    private int code;
    /**
     * Stays null when no payload was set, so callers of getResponse() must check it before
     * reaching comments or items.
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
     * Payload of the detail result: the comments and items blocks plus three link strings, each
     * set on its own and each possibly null.
     */
    public static class ResponseBean {
        private CommentsBean comments;
        private ItemsBean items;
        /**
         * The three URL fields are raw strings with no format check; an empty or missing value is
         * passed on unchanged.
         */
        private String seller_url;
        private String renvero_info_url;
        private String distinguish_url;

        public CommentsBean getComments() {
            return comments;
        }

        public void setComments(CommentsBean comments) {
            this.comments = comments;
        }

        public String getDistinguish_url() {
            return distinguish_url;
        }

        public void setDistinguish_url(String distinguish_url) {
            this.distinguish_url = distinguish_url;
        }

        public ItemsBean getItems() {
            return items;
        }

        public void setItems(ItemsBean items) {
            this.items = items;
        }

        public String getSeller_url() {
            return seller_url;
        }

        public void setSeller_url(String seller_url) {
            this.seller_url = seller_url;
        }

        public String getRenvero_info_url() {
            return renvero_info_url;
        }

        public void setRenvero_info_url(String renvero_info_url) {
            this.renvero_info_url = renvero_info_url;
        }

        /**
         * Comment section of the detail: a page count held apart from the list of comment entries,
         * so neither is derived from the other and the two need not agree.
         */
        public static class CommentsBean {
            private int pages;
            /**
             * May be null as well as empty; code iterating it must handle both.
             */
            private List<CommentsPerpageBean> comments_perpage;

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public List<CommentsPerpageBean> getComments_perpage() {
                return comments_perpage;
            }

            public void setComments_perpage(List<CommentsPerpageBean> comments_perpage) {
                this.comments_perpage = comments_perpage;
            }

            /**
             * One comment entry together with its reply fields; a comment without a reply leaves
             * those reply strings unset rather than dropping a nested object.
             */
            public static class CommentsPerpageBean {
                private String comment_content;
                /**
                 * Creation and reply times are plain strings, not parsed dates, so any sorting or
                 * formatting by time is left to the caller.
                 */
                private String comment_create_time;
                private String nickname;
                private String reply_content;
                private String reply_name;
                private String reply_time;

                public String getComment_content() {
                    return comment_content;
                }

                public void setComment_content(String comment_content) {
                    this.comment_content = comment_content;
                }

                public String getComment_create_time() {
                    return comment_create_time;
                }

                public void setComment_create_time(String comment_create_time) {
                    this.comment_create_time = comment_create_time;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getReply_content() {
                    return reply_content;
                }

                public void setReply_content(String reply_content) {
                    this.reply_content = reply_content;
                }

                public String getReply_name() {
                    return reply_name;
                }

                public void setReply_name(String reply_name) {
                    this.reply_name = reply_name;
                }

                public String getReply_time() {
                    return reply_time;
                }

                public void setReply_time(String reply_time) {
                    this.reply_time = reply_time;
                }
            }
        }

        /**
         * Goods block of the detail: names, title, spec, price and sale figures, plus three lists
         * for kinds, sellers and pictures. Most numeric-looking values are strings here, while
         * goods_sold_out is an int and is_collected a boolean.
         */
        public static class ItemsBean {
            private String renvero_name;
            /**
             * Kept as a String here, whereas the search result holds the sold amount as an int, so
             * code moving a value between the two beans has to convert it.
             */
            private String goods_sold_amount;
            private String goods_title;
            private String goods_unit;
            private String goods_spec;
            /**
             * Boolean field whose accessor is isIs_collected(), the bean-style name built from the
             * field name as it stands.
             */
            private boolean is_collected;
            private String goods_outdate;
            private String renvero_en_name;
            private String renvero_cat_name;
            /**
             * An int that defaults to 0 when never set; this class gives its values no meaning and
             * does not relate it to the stock in renvero_kind.
             */
            private int goods_sold_out;
            private String goods_total_comments;
            private String renvero_ex_name;
            private String goods_weight;
            /**
             * Price as text, neither trimmed nor checked, so a caller parsing it must handle a
             * malformed or empty value.
             */
            private String goods_price;
            /**
             * These three lists default to null and are returned by reference; renvero_sp_pic
             * holds plain strings while the other two hold nested beans.
             */
            private List<RenveroKindBean> renvero_kind;
            private List<SellersAllBean> sellers_all;
            private List<String> renvero_sp_pic;

            public String getGoods_outdate() {
                return goods_outdate;
            }

            public void setGoods_outdate(String goods_outdate) {
                this.goods_outdate = goods_outdate;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_sold_amount() {
                return goods_sold_amount;
            }

            public void setGoods_sold_amount(String goods_sold_amount) {
                this.goods_sold_amount = goods_sold_amount;
            }

            public int getGoods_sold_out() {
                return goods_sold_out;
            }

            public void setGoods_sold_out(int goods_sold_out) {
                this.goods_sold_out = goods_sold_out;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_total_comments() {
                return goods_total_comments;
            }

            public void setGoods_total_comments(String goods_total_comments) {
                this.goods_total_comments = goods_total_comments;
            }

            public String getGoods_unit() {
                return goods_unit;
            }

            public void setGoods_unit(String goods_unit) {
                this.goods_unit = goods_unit;
            }

            public String getGoods_weight() {
                return goods_weight;
            }

            public void setGoods_weight(String goods_weight) {
                this.goods_weight = goods_weight;
            }

            public boolean isIs_collected() {
                return is_collected;
            }

            public void setIs_collected(boolean is_collected) {
                this.is_collected = is_collected;
            }

            public String getRenvero_cat_name() {
                return renvero_cat_name;
            }

            public void setRenvero_cat_name(String renvero_cat_name) {
                this.renvero_cat_name = renvero_cat_name;
            }

            public String getRenvero_en_name() {
                return renvero_en_name;
            }

            public void setRenvero_en_name(String renvero_en_name) {
                this.renvero_en_name = renvero_en_name;
            }

            public String getRenvero_ex_name() {
                return renvero_ex_name;
            }

            public void setRenvero_ex_name(String renvero_ex_name) {
                this.renvero_ex_name = renvero_ex_name;
            }

            public String getRenvero_name() {
                return renvero_name;
            }

            public void setRenvero_name(String renvero_name) {
                this.renvero_name = renvero_name;
            }

            public List<SellersAllBean> getSellers_all() {
                return sellers_all;
            }

            public void setSellers_all(List<SellersAllBean> sellers_all) {
                this.sellers_all = sellers_all;
            }

            public List<RenveroKindBean> getRenvero_kind() {
                return renvero_kind;
            }

            public void setRenvero_kind(List<RenveroKindBean> renvero_kind) {
                this.renvero_kind = renvero_kind;
            }

            public List<String> getRenvero_sp_pic() {
                return renvero_sp_pic;
            }

            public void setRenvero_sp_pic(List<String> renvero_sp_pic) {
                this.renvero_sp_pic = renvero_sp_pic;
            }

            /**
             * One kind entry: name, on-sale value, price text and stock. Stock is stored as a
             * double but is exposed only as an int through its accessor pair.
             */
            public static class RenveroKindBean {
                private int goods_kind_onSale;
                private String goods_kind_name;
                private String goods_kind_price;
                /**
                 * Double field behind an int getter and setter: the setter widens the int exactly,
                 * and the getter narrows it back by truncating toward zero, so a stored 12.7 reads
                 * as 12 and -0.5 reads as 0.
                 */
                private double goods_kind_stock;

                public String getGoods_kind_name() {
                    return goods_kind_name;
                }

                public void setGoods_kind_name(String goods_kind_name) {
                    this.goods_kind_name = goods_kind_name;
                }

                public int getGoods_kind_onSale() {
                    return goods_kind_onSale;
                }

                public void setGoods_kind_onSale(int goods_kind_onSale) {
                    this.goods_kind_onSale = goods_kind_onSale;
                }

                public String getGoods_kind_price() {
                    return goods_kind_price;
                }

                public void setGoods_kind_price(String goods_kind_price) {
                    this.goods_kind_price = goods_kind_price;
                }

                /**
                 * The narrowing cast clamps values beyond the int range to Integer.MAX_VALUE or
                 * MIN_VALUE, and a NaN in the field reads as 0.
                 */
                public int getGoods_kind_stock() {
                    return (int) goods_kind_stock;
                }

                /**
                 * Because this setter takes an int, any value set through it round-trips unchanged
                 * through the getter; a fractional stock can reach the field only by some other
                 * route.
                 */
                public void setGoods_kind_stock(int goods_kind_stock) {
                    this.goods_kind_stock = goods_kind_stock;
                }
            }

            /**
             * One seller entry: a company name, an id string, a prepay value kept as text, and a
             * list of strings named local.
             */
            public static class SellersAllBean {
                private String company_name;
                private String mongo_id;
                private String prepay;
                /**
                 * May be null; its order and content are whatever the filler supplied, since
                 * nothing here sorts or checks it.
                 */
                private List<String> local;

                public String getCompany_name() {
                    return company_name;
                }

                public void setCompany_name(String company_name) {
                    this.company_name = company_name;
                }

                public String getMongo_id() {
                    return mongo_id;
                }

                public void setMongo_id(String mongo_id) {
                    this.mongo_id = mongo_id;
                }

                public String getPrepay() {
                    return prepay;
                }

                public void setPrepay(String prepay) {
                    this.prepay = prepay;
                }

                public List<String> getLocal() {
                    return local;
                }

                public void setLocal(List<String> local) {
                    this.local = local;
                }
            }
        }
    }
}
