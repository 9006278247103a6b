/*
 * Holds one recorded entry for a show: ids, time, duration, record URL, the recorder's name and
 * photo, and lists of comments and praises. Two methods turn the praise list into text by reading
 * each ShowRecordPraiseDto's praise_name, one with a label and no separator, the other joined by a
 * separator.
 */
package com.norverex.eplatform.english.ui.item;

import java.util.List;

public class ShowRecordDto{

        private int record_id;
        private int show_id;
        private int record_user_id;
        /**
         * record_time and record_duration are kept as raw strings; nothing here parses them.
         */
        private String record_time;
        private String record_duration;
        private String record_url;
        private String record_user_name;
        private String record_user_photo_url;
        /**
         * Both lists may be null until set; the two praise methods test for null and for empty
         * before reading praises.
         */
        private List<ShowRecordCommentDto> comments;// 点评们
        private List<ShowRecordPraiseDto> praises;// 点赞们

        /**
         * Returns an empty string when praises is null or empty; otherwise the prefix allPraise:
         * followed by every name with no separator, so names Ann and Bo give allPraise:AnnBo, and
         * a null name adds the text null.
         */
        public String praiseToString() {
                String result = "";
                StringBuilder sb = new StringBuilder("allPraise:");
                if( praises != null && praises.size() != 0){
                for (int i = 0; i < praises.size(); i++) {
                        sb.append( praises.get(i).getPraise_name());
                }
                result = sb.toString();
        }
                return result;
        }
        public int getRecord_id() {

                return record_id;
        }

        public void setRecord_id(int record_id) {
                this.record_id = record_id;
        }

        public int getShow_id() {
                return show_id;
        }

        public void setShow_id(int show_id) {
                this.show_id = show_id;
        }

        public int getRecord_user_id() {
                return record_user_id;
        }

        public void setRecord_user_id(int record_user_id) {
                this.record_user_id = record_user_id;
        }

        public String getRecord_time() {
                return record_time;
        }

        public void setRecord_time(String record_time) {
                this.record_time = record_time;
        }

        public String getRecord_duration() {
                return record_duration;
        }

        public void setRecord_duration(String record_duration) {
                this.record_duration = record_duration;
        }

        public List<ShowRecordCommentDto> getComments() {
                return comments;
        }

        public void setComments(List<ShowRecordCommentDto> comments) {
                this.comments = comments;
        }

        public List<ShowRecordPraiseDto> getPraises() {
                return praises;
        }

        public void setPraises(List<ShowRecordPraiseDto> praises) {
                this.praises = praises;
        }

        public String getRecord_url() {
                return record_url;
        }

        public void setRecord_url(String record_url) {
                this.record_url = record_url;
        }

        public String getRecord_user_name() {
                return record_user_name;
        }

        public void setRecord_user_name(String record_user_name) {
                this.record_user_name = record_user_name;
        }

        public String getRecord_user_photo_url() {
                return record_user_photo_url;
        }

        public void setRecord_user_photo_url(String record_user_photo_url) {
                this.record_user_photo_url = record_user_photo_url;
        }

        public String getAllPraise(){
                String allPraise = "";
                if(praises != null && praises.size() > 0) {
                        // Each name is followed by the separator 、, so Ann and Bo build Ann、Bo、
                        // before the trim.
                        for (ShowRecordPraiseDto praise : praises) {
                                allPraise += (praise.getPraise_name() + "、");
                        }
                        // Drops the final character, which is always the trailing separator since
                        // the list is non-empty and the separator is one char, giving Ann、Bo; a
                        // single name X gives just X.
                        allPraise = allPraise. substring(0,allPraise.length()- 1);
                }

                return allPraise;
        }
}
