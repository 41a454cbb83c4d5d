/*
 * Holds one news list reply: a code, plus a response with a pages count beside the items. Each
 * item is an article with detail URL, add time, title and image URL, all strings. It matches
 * AnnouncementsBean's layout plus the image field, yet the two are distinct types.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 资讯列表bean
 */
public class InformationBean {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        /**
         * pages is an int, 0 when absent, and it is kept apart from the size of items.
         */
        private int pages;
        private List<ItemsBean> items;

        public int getPages() {
            return pages;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String information_detail_url;
            private String information_addTime;
            private String information_title;
            private String information_img_url;

            public String getInformation_detail_url() {
                return information_detail_url;
            }

            public String getInformation_addTime() {
                return information_addTime;
            }

            public String getInformation_title() {
                return information_title;
            }

            public String getInformation_img_url() {
                return information_img_url;
            }
        }
    }
}
