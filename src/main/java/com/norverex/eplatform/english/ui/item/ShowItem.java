/*
 * Carries one shared content entry: an English sentence, its Chinese translation, a thumbnail URL,
 * a large image URL and a show id, all strings, plus a toString that prints every field.
 */
package com.norverex.eplatform.english.ui.item;

import java.io.Serializable;

/**
 * 内容分享的 Item
 */

public class ShowItem implements Serializable{


    /*
    * "english_sentence": "string",//英文句子
    "translate_sentence": "string",//中文翻译
    "image_url": "string"//关联配图缩略图
    "show_id": "string"//问答本期全部显示对象id
    "image_big_url": "string"  //内容配图url
    * */

    private String english_sentence;
    /**
     * Field names copy the keys listed above exactly, so keep both in step when renaming.
     */
    private String translate_sentence;
    private String image_url;
    /**
     * show_id is a String here, while ShowRecordDto keeps show_id as an int.
     */
    private String show_id;
    private String image_big_url;

    public String getEnglish_sentence() {
        return english_sentence;
    }

    public void setEnglish_sentence(String english_sentence) {
        this.english_sentence = english_sentence;
    }

    public String getTranslate_sentence() {
        return translate_sentence;
    }

    public void setTranslate_sentence(String translate_sentence) {
        this.translate_sentence = translate_sentence;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getShow_id() {
        return show_id;
    }

    public void setShow_id(String show_id) {
        this.show_id = show_id;
    }

    public String getImage_big_url() {
        return image_big_url;
    }

    public void setImage_big_url(String image_big_url) {
        this.image_big_url = image_big_url;
    }

    /**
     * Each field is wrapped in single quotes, and a null field prints as the text null; with only
     * show_id set to 7 the result reads ShowItem{english_sentence='null',
     * translate_sentence='null', image_url='null', show_id='7', image_big_url='null'}.
     */
    @Override
    public String toString() {
        return "ShowItem{" +
                "english_sentence='" + english_sentence + '\'' +
                ", translate_sentence='" + translate_sentence + '\'' +
                ", image_url='" + image_url + '\'' +
                ", show_id='" + show_id + '\'' +
                ", image_big_url='" + image_big_url + '\'' +
                '}';
    }
}
