/*
 * Holds the full medicinal-material list as a response wrapping items, each with a name and an id
 * string. Every level implements Serializable, so the whole tree can be written with Java
 * serialization. That also requires the runtime List behind items to be serializable, or writing
 * fails with NotSerializableException.
 */
package com.renvero.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全部药材bean
 */
public class AllMedicineBean implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean implements Serializable {

            private String renvero_name;
            private String renvero_mongo_id;

            public String getRenvero_name() {
                return renvero_name;
            }

            public String getRenvero_mongo_id() {
                return renvero_mongo_id;
            }
        }
    }
}
