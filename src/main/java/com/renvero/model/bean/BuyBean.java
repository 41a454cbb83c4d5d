/*
 * Holds the checkout reply for buy-now or cart settlement: a code, plus a response with the
 * delivery address, amount_free_freight, the freight and payable amounts, and the goods lines. The
 * address and goods lines implement Parcelable and have a few setters, so they can travel in a
 * Parcel and be changed on an existing instance. The outer beans are plain holders with getters
 * only.
 */
package com.renvero.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 立即购买/购物车结算bean
 */
public class BuyBean {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private AddressBean address;
        /**
         * amount_free_freight is an int while freight and payable are strings, so comparing them
         * means parsing the strings first; this class does no conversion.
         */
        private int amount_free_freight;
        private String freight;
        private String payable;
        private List<ItemsBean> items;

        public AddressBean getAddress() {
            return address;
        }

        public int getAmount_free_freight() {
            return amount_free_freight;
        }

        public String getFreight() {
            return freight;
        }

        public String getPayable() {
            return payable;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Has the same seven fields and parcel order as AddressBean.ResponseBean.ItemsBean, but it
         * is a separate class, so turning one into the other means copying field by field. The
         * setters let each field be replaced on an existing instance, and a later writeToParcel
         * carries the new values.
         */
        public static class AddressBean implements Parcelable {

            private int address_id;
            private String name;
            private String mobile;
            private String province;
            private String city;
            private String county;
            private String address_details;

            /**
             * The platform looks up this static CREATOR to rebuild an AddressBean from a Parcel;
             * each call makes a new instance.
             */
            public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
                @Override
                public AddressBean createFromParcel(Parcel in) {
                    return new AddressBean(in);
                }

                @Override
                public AddressBean[] newArray(int size) {
                    return new AddressBean[size];
                }
            };

            /**
             * This is the only declared constructor, hence there is no no-arg constructor. It
             * reads an int and six strings in the same order writeToParcel writes them, and a
             * mismatch shifts every following field.
             */
            protected AddressBean(Parcel in) {
                address_id = in.readInt();
                name = in.readString();
                mobile = in.readString();
                province = in.readString();
                city = in.readString();
                county = in.readString();
                address_details = in.readString();
            }

            public int getAddress_id() {
                return address_id;
            }

            public void setAddress_id(int address_id) {
                this.address_id = address_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getAddress_details() {
                return address_details;
            }

            public void setAddress_details(String address_details) {
                this.address_details = address_details;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(address_id);
                dest.writeString(name);
                dest.writeString(mobile);
                dest.writeString(province);
                dest.writeString(city);
                dest.writeString(county);
                dest.writeString(address_details);
            }
        }

        /**
         * One goods line: id, kind name, quantity bought, the need_power flag, spec, price, title
         * and a list of strings. Only need_power has a setter.
         */
        public static class ItemsBean implements Parcelable {

            private String renvero_mongo_id;
            private String goods_kind_name;
            private int goods_amount_buy;
            private boolean need_power;
            private String goods_spec;
            private String goods_price;
            private String goods_title;
            private List<String> renvero_sp_pic;

            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            /**
             * Reads in writeToParcel's order. The boolean travels as a byte, so any non-zero byte
             * reads as true and 0 as false. The string list comes back from createStringArrayList
             * as a new ArrayList, or as null if a null list was written.
             */
            protected ItemsBean(Parcel in) {
                renvero_mongo_id = in.readString();
                goods_kind_name = in.readString();
                goods_amount_buy = in.readInt();
                need_power = in.readByte() != 0;
                goods_spec = in.readString();
                goods_price = in.readString();
                goods_title = in.readString();
                renvero_sp_pic = in.createStringArrayList();
            }

            public String getRenvero_mongo_id() {
                return renvero_mongo_id;
            }

            public String getGoods_kind_name() {
                return goods_kind_name;
            }

            public int getGoods_amount_buy() {
                return goods_amount_buy;
            }

            public boolean isNeed_power() {
                return need_power;
            }

            public void setNeed_power(boolean need_power) {
                this.need_power = need_power;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public List<String> getRenvero_sp_pic() {
                return renvero_sp_pic;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes fields in the order the Parcel constructor reads them. writeStringList
             * records a length first, using -1 for a null list, which is how the reader tells null
             * from empty.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(renvero_mongo_id);
                dest.writeString(goods_kind_name);
                dest.writeInt(goods_amount_buy);
                dest.writeByte((byte) (need_power ? 1 : 0));
                dest.writeString(goods_spec);
                dest.writeString(goods_price);
                dest.writeString(goods_title);
                dest.writeStringList(renvero_sp_pic);
            }
        }
    }
}
