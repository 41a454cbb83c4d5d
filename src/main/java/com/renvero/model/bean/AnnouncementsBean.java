/*
 * Holds one announcements reply: a code, plus a response with a pages count and a list of notices,
 * each carrying a detail URL, an add time and a title. The time stays a string as received, so any
 * sorting or formatting has to parse it first.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 公告列表bean
 */
public class AnnouncementsBean {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private int pages;
        private List<ItemsBean> items;

        public int getPages() {
            return pages;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String notice_detail_url;
            private String notice_addTime;
            private String notice_title;

            public String getNotice_detail_url() {
                return notice_detail_url;
            }

            public String getNotice_addTime() {
                return notice_addTime;
            }

            public String getNotice_title() {
                return notice_title;
            }
        }
    }
}
