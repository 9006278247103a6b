/*
 * Holds one praise on a record: its id, the record_id it belongs to, and the praising user's id
 * and name.
 */
package com.norverex.eplatform.english.ui.item;

public class ShowRecordPraiseDto {

    private int praise_id;
    private int record_id;
    private int praise_user_id;
    /**
     * ShowRecordDto joins praise_name into its praise strings, where a null name appears as the
     * text null.
     */
    private String praise_name;

    public int getPraise_id() {
        return praise_id;
    }

    public void setPraise_id(int praise_id) {
        this.praise_id = praise_id;
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public int getPraise_user_id() {
        return praise_user_id;
    }

    public void setPraise_user_id(int praise_user_id) {
        this.praise_user_id = praise_user_id;
    }

    public String getPraise_name() {
        return praise_name;
    }

    public void setPraise_name(String praise_name) {
        this.praise_name = praise_name;
    }
}
