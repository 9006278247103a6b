/*
 * Holds the display state of one entry on the interaction home list: two flags for like and
 * playback status, plus the show record it wraps, each read and written through plain accessors.
 */
package com.norverex.eplatform.english.ui.item;

/**
 * 互动首页数据实体类
 */
public class AboutMeItem {

    private boolean isPraise;//当前item是否被点赞了
    private boolean isVoice;//当前item是否在播放
    private ShowRecordDto record;

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public void setVoice(boolean voice) {
        isVoice = voice;
    }

    public ShowRecordDto getRecord() {
        return record;
    }

    public void setRecord(ShowRecordDto record) {
        this.record = record;
    }
}
