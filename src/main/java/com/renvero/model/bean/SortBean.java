/*
 * Holds a tree of plain values: SortBean carries an int code and a ResponseBean with an int pages,
 * a list of ItemsBean rows and a list of YcatsBean entries. Only ItemsBean implements Parcelable,
 * so it alone can be written into an Android Parcel, while SortBean, ResponseBean and YcatsBean
 * cannot. ItemsBean's writeToParcel and its Parcel constructor must handle the same fields in the
 * same order. A Parcel stores values back to back with no names and reads them back by position.
 */
package com.renvero.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SortBean{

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
         * Defaults to 0; nothing here bounds it or ties it to the size of items.
         */
        private int pages;
        private List<ItemsBean> items;
        private List<YcatsBean> ycats;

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

        public List<YcatsBean> getYcats() {
            return ycats;
        }

        /**
         * Stores the given list reference without copying.
         */
        public void setYcats(List<YcatsBean> ycats) {
            this.ycats = ycats;
        }

        /**
         * Declares only the Parcel constructor, so Java generates no no-arg constructor; instances
         * come from CREATOR, or from code in this package or a subclass calling the protected
         * constructor.
         */
        public static class ItemsBean implements Parcelable{

            private String cname;
            private String goods_avg_score;
            private String goods_price;
            private String goods_price_low;
            private int goods_sold_amount;
            private String goods_title;
            private String renvero_area;
            private String renvero_ex_name;
            private String renvero_mongo_id;
            private String renvero_name;
            private String renvero_outdate;
            private List<String> renvero_sp_pic;

            /**
             * Android looks up this public static final field named CREATOR to rebuild ItemsBean
             * objects from a Parcel; renaming it or dropping static breaks unparceling.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                // Returns an array of the requested size whose slots all start null; the framework
                // fills them.
                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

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

            /**
             * 0 means the written contents include no file descriptors, which holds because only
             * Strings, an int and a String list are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes ten Strings, one int and one String list in field declaration order, and
             * ignores flags. For example, goods_sold_amount is the fifth value written, so the
             * constructor must read it with readInt as its fifth read, or every later field shifts
             * and gets the wrong value.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null and the matching readString returns null, so unset
                // fields survive a round trip.
                dest.writeString(cname);
                dest.writeString(goods_avg_score);
                dest.writeString(goods_price);
                dest.writeString(goods_price_low);
                dest.writeInt(goods_sold_amount);
                dest.writeString(goods_title);
                dest.writeString(renvero_area);
                dest.writeString(renvero_ex_name);
                dest.writeString(renvero_mongo_id);
                dest.writeString(renvero_name);
                dest.writeString(renvero_outdate);
                // must match createStringArrayList() in the Parcel constructor
                dest.writeStringList(renvero_sp_pic);
            }

            /**
             * Reads values in exactly the order writeToParcel wrote them; adding a field means
             * adding its write and its read at the same position in both.
             */
            protected ItemsBean(Parcel in) {
                cname = in.readString();
                goods_avg_score = in.readString();
                goods_price = in.readString();
                goods_price_low = in.readString();
                goods_sold_amount = in.readInt();
                goods_title = in.readString();
                renvero_area = in.readString();
                renvero_ex_name = in.readString();
                renvero_mongo_id = in.readString();
                renvero_name = in.readString();
                renvero_outdate = in.readString();
                // Builds a new ArrayList from the parcel, or null if a null list was written, so
                // the field is not shared with the sending object.
                renvero_sp_pic = in.createStringArrayList();
            }
        }

        /**
         * Plain id and name pair; it is not Parcelable, so it cannot travel in a Parcel the way
         * ItemsBean can.
         */
        public static class YcatsBean {

            private String ycat_mongo_id;
            private String ycat_name;

            public String getYcat_mongo_id() {
                return ycat_mongo_id;
            }

            public void setYcat_mongo_id(String ycat_mongo_id) {
                this.ycat_mongo_id = ycat_mongo_id;
            }

            public String getYcat_name() {
                return ycat_name;
            }

            public void setYcat_name(String ycat_name) {
                this.ycat_name = ycat_name;
            }
        }
    }

}
