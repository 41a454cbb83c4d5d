/*
 * Pairs a name and id with the name's pinyin, computed once at construction; firstLetter is the
 * pinyin's first character, so an empty pinyin makes the constructor throw.
 */
package com.renvero.model.bean;

import com.renvero.util.PinyinUtil;

/**
 * 附带拼音的药材名称bean
 */
public class PinYinBean {
    public String name;
    public String pinyin;
    public String firstLetter;
    public String renvero_mongo_id;

    public PinYinBean(String name, String mongoId) {
        this.name = name;
        this.pinyin = PinyinUtil.toPinyin(name);
        this.firstLetter = pinyin.charAt(0) + "";
        this.renvero_mongo_id = mongoId;
    }
}
