/*
 * Holds a delivery address list reply: a code, the default address id and a response wrapping a
 * list of addresses. Only the address entries implement Parcelable, so a single entry can be
 * written into a Parcel, Bundle or Intent while the outer objects cannot. No field has a setter
 * here.
 */
package com.renvero.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收货地址列表bean
 */
public class AddressBean {

    private int code;
    private int default_address_id;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public int getDefault_address_id() {
        return default_address_id;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One address; its parcel form is an int id followed by six strings in a fixed order.
         */
        public static class ItemsBean implements Parcelable {

            private int address_id;
            private String name;
            private String mobile;
            private String province;
            private String city;
            private String county;
            private String address_details;

            /**
             * The platform rebuilds parcelled entries through this static CREATOR field; each
             * createFromParcel call makes a new instance, and newArray only sizes an empty array.
             */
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
             * This is the only declared constructor, so the class has no no-arg constructor. It
             * must read fields in exactly the order writeToParcel writes them, because a Parcel
             * has no keys and one swapped read shifts every later field.
             */
            protected ItemsBean(Parcel in) {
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

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getAddress_details() {
                return address_details;
            }

            /**
             * Zero means the parcel holds no file descriptors.
             */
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
    }
}
