/*
 * Turns each show action into a ShowModel Observable that runs on the io scheduler and reports
 * through one OnShowListener call on the main thread. The actions are listing shows and
 * recordings, praising, commenting, replying, deleting and publishing. The shared request method
 * passes errors on as their message. Each action supplies a Result that maps the model's value
 * onto onResult's four arguments: a status code, two payload slots and a string naming the action.
 * Boolean replies become 1 or 0, and the other replies always report 1.
 */
package com.norverex.eplatform.english.controller;

import com.norverex.eplatform.english.bean.ShowBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.interfaces.OnShowListener;
import com.norverex.eplatform.english.model.ShowModel;
import com.norverex.eplatform.english.ui.item.ShowRecordCommentDto;
import com.norverex.eplatform.english.ui.item.ShowRecordCommentReplyDto;
import com.norverex.eplatform.english.ui.item.ShowRecordDto;
import com.norverex.eplatform.english.ui.item.ShowRecordPraiseDto;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 秀场控制器：在io线程调用ShowModel，在主线程以请求标记(sign)回调OnShowListener，code 1 为成功
 */
public class ShowController {

    /** 录音列表 */
    public static final String RECORD_URL = Constant.LOAD_SHOWS_HTTP + "record";
    /** 我的录音 */
    public static final String MY_RECORD_URL = Constant.LOAD_SHOWS_HTTP + "myrecord";
    /** 上传录音 */
    public static final String PUBLISH_URL = Constant.LOAD_SHOWS_HTTP + "publishrecord";
    /** 点赞/取消赞 */
    public static final String PRAISE_URL = Constant.LOAD_SHOWS_HTTP + "praise";
    /** 评论 */
    public static final String COMMENT_URL = Constant.LOAD_SHOWS_HTTP + "comment";
    /** 删除评论 */
    public static final String DELETE_COMMENT_URL = Constant.LOAD_SHOWS_HTTP + "deletecomment";
    /** 回复 */
    public static final String REPLY_URL = Constant.LOAD_SHOWS_HTTP + "reply";
    /** 删除回复 */
    public static final String DELETE_REPLY_URL = Constant.LOAD_SHOWS_HTTP + "deletereply";

    /**
     * Created in the constructor; every action builds its Observable from this one model.
     */
    private ShowModel mShowModel;
    private OnShowListener mListener;

    public ShowController(OnShowListener listener) {
        mShowModel = new ShowModel();
        mListener = listener;
    }

    /**
     * 结果转换：把model的值变成回调参数
     */
    private interface Result<T> {
        void onNext(T t);
    }

    /**
     * A null listener drops both results and errors, which is why the Result callbacks can call
     * mListener without checking it.
     */
    private <T> void request(Observable<T> observable, final Result<T> result) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) mListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(T t) {
                        if (mListener != null) result.onNext(t);
                    }
                });
    }

    /** 秀场列表 */
    public void getShowsByHttp() {
        request(mShowModel.getShowsByHttp(), new Result<ShowBean>() {
            @Override
            public void onNext(ShowBean showBean) {
                // Single-value results leave the second payload slot null.
                mListener.onResult(1, showBean, null, "getShows");
            }
        });
    }

    /** 某个秀的录音 */
    public void getShowsRecordByHttp(String showId) {
        request(mShowModel.getShowRecord(RECORD_URL, showId), new Result<List<ShowRecordDto>>() {
            @Override
            public void onNext(List<ShowRecordDto> records) {
                // getRecord and getMyRecord carry the same list type; only the tag string tells
                // them apart.
                mListener.onResult(1, records, null, "getRecord");
            }
        });
    }

    /** 我的录音 */
    public void getMyRecordByHttp(String userId) {
        request(mShowModel.getMyselfShowRecord(MY_RECORD_URL, userId), new Result<List<ShowRecordDto>>() {
            @Override
            public void onNext(List<ShowRecordDto> records) {
                mListener.onResult(1, records, null, "getMyRecord");
            }
        });
    }

    /** 点赞 isPraise："1"点赞，"0"取消 */
    public void updatePraise(final ShowRecordPraiseDto praise, final String isPraise) {
        request(mShowModel.updatePraise(PRAISE_URL, praise, isPraise), new Result<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                // Boolean.TRUE.equals also turns a null reply into 0. The caller's praise and flag
                // are echoed back so it can update the matching item.
                mListener.onResult(Boolean.TRUE.equals(success) ? 1 : 0, praise, isPraise, "updatePraise");
            }
        });
    }

    /** 发表评论，回调带新评论id的评论 */
    public void publicComment(final ShowRecordCommentDto comment) {
        request(mShowModel.publicComment(COMMENT_URL, comment), new Result<String>() {
            @Override
            public void onNext(String commentId) {
                // The server's id string is parsed and written into the caller's own comment
                // object, which is then handed back. A non-numeric id makes Integer.valueOf throw.
                comment.setComment_id(Integer.valueOf(commentId));
                mListener.onResult(1, comment, null, "publicComment");
            }
        });
    }

    /** 删除评论，回调录音位置与评论id */
    public void deleteComment(final int position, final String commentId) {
        request(mShowModel.deleteComment(DELETE_COMMENT_URL, commentId), new Result<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                // Reports the record position and comment id so the receiver can find the comment
                // to remove: success maps to 1, otherwise 0.
                mListener.onResult(success ? 1 : 0, position, commentId, "deleteComment");
            }
        });
    }

    /** 回复评论，回调录音位置与带新回复id的回复 */
    public void publicReply(final int position, final ShowRecordCommentReplyDto reply) {
        request(mShowModel.publicReply(REPLY_URL, reply), new Result<String>() {
            @Override
            public void onNext(String replyId) {
                // The new reply id is written into the caller's reply object, which is returned
                // with the record position in the first payload slot.
                reply.setReply_id(Integer.valueOf(replyId));
                mListener.onResult(1, position, reply, "publicReply");
            }
        });
    }

    /** 删除回复，回调"录音位置;评论位置;回复位置" */
    public void deleteReply(final int position, final int comment, final int answer, int replyId) {
        request(mShowModel.deleteReply(DELETE_REPLY_URL, replyId), new Result<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                // The three indexes are joined into one payload slot, for example record 2,
                // comment 0 and reply 3 give "2;0;3". replyId is sent to the server but not
                // echoed.
                mListener.onResult(Boolean.TRUE.equals(success) ? 1 : 0,
                        position + ";" + comment + ";" + answer, null, "deleteReply");
            }
        });
    }

    /** 上传录音(record.wav)，回调服务器返回的录音列表 */
    public void publishRecord(ShowRecordDto record) {
        request(mShowModel.publishRecord(PUBLISH_URL, record), new Result<List<ShowRecordDto>>() {
            @Override
            public void onNext(List<ShowRecordDto> records) {
                // Reports the list the server returns in place of the single published record.
                mListener.onResult(1, records, null, "publishRecord");
            }
        });
    }
}
