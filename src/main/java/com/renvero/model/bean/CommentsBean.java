/*
 * Holds the goods awaiting review: a code and a response with a list of items, each having an id,
 * a list of strings, a float score and a text content.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 待评价商品bean
 */
public class CommentsBean {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String renvero_mongo_id;
            private List<String> renvero_sp_pic;
            /**
             * score and content are the only fields with setters, so an item can take a new rating
             * and text after loading while its id and strings stay fixed; score is 0.0 until set.
             */
            private float score;
            private String content;

            public String getRenvero_mongo_id() {
                return renvero_mongo_id;
            }

            public List<String> getRenvero_sp_pic() {
                return renvero_sp_pic;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
