/*
 * Holds the home page reply: a response whose single items object, not a list, holds five lists.
 * One list, a_mslide, has image-only entries, and four have image-plus-id entries. All classes are
 * Serializable, so the tree can be passed whole with Java serialization.
 */
package com.renvero.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页bean
 */
public class HomeBean implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private ItemsBean items;

        public ItemsBean getItems() {
            return items;
        }

        public static class ItemsBean implements Serializable {

            private List<AMslideBean> a_mslide;
            private List<BMhotBean> b_mhot;
            private List<CMf1Bean> c_mf1;
            private List<DMf2Bean> d_mf2;
            private List<EMf4Bean> e_mf4;

            public List<AMslideBean> getA_mslide() {
                return a_mslide;
            }

            public List<BMhotBean> getB_mhot() {
                return b_mhot;
            }

            public List<CMf1Bean> getC_mf1() {
                return c_mf1;
            }

            public List<DMf2Bean> getD_mf2() {
                return d_mf2;
            }

            public List<EMf4Bean> getE_mf4() {
                return e_mf4;
            }

            /**
             * This entry has only an image string and no id, so it does not extend BMhotBean.
             */
            public static class AMslideBean implements Serializable {

                private String img;

                public String getImg() {
                    return img;
                }
            }

            /** 热卖与三层楼的商品 */
            public static class BMhotBean implements Serializable {

                private String img;
                private String renvero_mongo_id;

                public String getImg() {
                    return img;
                }

                public String getRenvero_mongo_id() {
                    return renvero_mongo_id;
                }
            }

            /**
             * These subclasses add no fields. They repeat BMhotBean's img and id and inherit
             * Serializable from it, only giving each list its own element type.
             */
            public static class CMf1Bean extends BMhotBean {
            }

            public static class DMf2Bean extends BMhotBean {
            }

            public static class EMf4Bean extends BMhotBean {
            }
        }
    }
}
