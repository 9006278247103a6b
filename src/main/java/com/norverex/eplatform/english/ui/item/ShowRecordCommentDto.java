/*
 * Holds one comment on a show record: its own id, the record_id it belongs to, the commenter's id
 * and name, the text, and the replies under it.
 */
package com.norverex.eplatform.english.ui.item;

import java.util.List;

public class ShowRecordCommentDto {

    private int comment_id;
    /**
     * record_id names the record the comment sits under; nothing here checks it against any
     * ShowRecordDto.
     */
    private int record_id;
    private int comment_user_id;
    private String comment_name;
    private String comment_content;
    // 评论的回复们
    private List<ShowRecordCommentReplyDto> replys;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public int getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(int comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getComment_name() {
        return comment_name;
    }

    public void setComment_name(String comment_name) {
        this.comment_name = comment_name;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it appear in this comment; it
     * is null until setReplys is called.
     */
    public List<ShowRecordCommentReplyDto> getReplys() {
        return replys;
    }

    public void setReplys(List<ShowRecordCommentReplyDto> replys) {
        this.replys = replys;
    }
}
