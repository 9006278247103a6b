/*
 * Wraps the show feed, show record, praise, comment and reply requests on OkhttpUtils in RxJava 1
 * Observables; each request runs when the Observable is subscribed and emits a single value
 * followed by onCompleted. Exceptions become onError carrying the exception's message, or the
 * localized on_error string when that message is empty. getShowRecord, publishRecord,
 * publicComment, deleteComment and publicReply also turn a null result into an error with a fixed
 * message, while getShowsByHttp, getMyselfShowRecord, updatePraise and deleteReply emit whatever
 * the call returns. Nothing is stored between calls, and every method except getShowsByHttp
 * forwards its url argument unchanged to OkhttpUtils.
 */
package com.norverex.eplatform.english.model;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.ShowBean;
import com.norverex.eplatform.english.ui.item.ShowRecordCommentDto;
import com.norverex.eplatform.english.ui.item.ShowRecordCommentReplyDto;
import com.norverex.eplatform.english.ui.item.ShowRecordDto;
import com.norverex.eplatform.english.ui.item.ShowRecordPraiseDto;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.StringUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ShowModel {

    /**
     * Fetches the show list with no arguments; the ShowBean is emitted exactly as
     * OkhttpUtils.getShowList returns it, with no null check.
     */
    public Observable<ShowBean> getShowsByHttp(){
        return  Observable.create(new Observable.OnSubscribe<ShowBean>() {
            @Override
            public void call(Subscriber<? super ShowBean> subscriber) {
                try{
                    ShowBean showList = OkhttpUtils.getShowList();
                    subscriber.onNext(showList);
                    subscriber.onCompleted();

                }catch (Exception e){
                    // An empty message is swapped for the on_error resource so the subscriber
                    // still gets readable text: an exception saying "connect failed" yields
                    // onError("connect failed"), one with no message yields the on_error string.
                    // The original exception type and stack trace are not carried over.
                    if(StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));
                    }else{
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Loads the records of the show identified by show_id from url and emits them as one list.
     */
    public Observable<List<ShowRecordDto>> getShowRecord(final String url,final String show_id){
        return  Observable.create(new Observable.OnSubscribe<List<ShowRecordDto>>() {
            @Override
            public void call(Subscriber<? super List<ShowRecordDto>> subscriber) {
                try{
                    List<ShowRecordDto> mList = OkhttpUtils.getShowRecord(url,show_id);
                    // A null list is reported as onError("data is null") rather than emitted, so
                    // onNext only ever receives a list; an empty list is not null and is still
                    // delivered as a normal value.
                    if(mList!=null) {
                        subscriber.onNext(mList);
                        subscriber.onCompleted();
                    } else
                        subscriber.onError(new Throwable("data is null"));
                }catch (Exception e){
                    if(StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));
                    }else{
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Loads the records of record_user_id; unlike getShowRecord there is no null check, so a null
     * list returned by OkhttpUtils reaches onNext unchanged.
     */
    public Observable<List<ShowRecordDto>> getMyselfShowRecord(final String url,final String record_user_id) {
        return Observable.create(new Observable.OnSubscribe<List<ShowRecordDto>>() {
            @Override
            public void call(Subscriber<? super List<ShowRecordDto>> subscriber) {
                try {
                    List<ShowRecordDto> mList = OkhttpUtils.getMyselfShowRecord(url,record_user_id);
                    subscriber.onNext(mList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    if(StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));
                    }else{
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Sends recordDto to url and emits the list of ShowRecordDto returned by
     * OkhttpUtils.publishRecord.
     */
    public Observable<List<ShowRecordDto>> publishRecord(final String url,final ShowRecordDto recordDto){
        return  Observable.create(new Observable.OnSubscribe<List<ShowRecordDto>>() {
            @Override
            public void call(Subscriber<? super List<ShowRecordDto>> subscriber) {
                try{
                    List<ShowRecordDto> mList = OkhttpUtils.publishRecord(url,recordDto);
                    // A null list is treated as a failed upload and reported as onError("upload
                    // false") instead of being emitted.
                    if(mList!=null) {
                        subscriber.onNext(mList);
                        subscriber.onCompleted();
                    } else
                        subscriber.onError(new Throwable("upload false"));
                }catch (Exception e){
                    if(StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));
                    }else{
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * isPraise is a String passed straight through with the praise data, so the values it may take
     * are set by OkhttpUtils.updateShowPraise, not here.
     */
    public Observable<Boolean> updatePraise(final String url,final ShowRecordPraiseDto praise,final String isPraise){
        return  Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    Boolean praiseSuccess = OkhttpUtils.updateShowPraise(url,praise,isPraise);

                    // The Boolean is emitted whatever its value, so a false result still ends in
                    // onCompleted; subscribers must test the value itself to tell the two outcomes
                    // apart.
                    subscriber.onNext(praiseSuccess);
                    subscriber.onCompleted();

                }catch (Exception e){
                    if(StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));
                    }else{
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Posts the comment to url and emits the id string that OkhttpUtils.publishComment returns for
     * it.
     */
    public Observable<String> publicComment(final String url,final ShowRecordCommentDto comment){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String commentID = OkhttpUtils.publishComment(url,comment);
                    // Only a null id counts as failure and yields onError("error"); any non-null
                    // string, including an empty one, is emitted as the id.
                    if (commentID!=null) {
                        subscriber.onNext(commentID);
                        subscriber.onCompleted();
                    } else
                        subscriber.onError(new Throwable("error"));
                } catch (Exception e) {
                    if(StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));
                    }else{
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Deletes the comment identified by comment_id, a String here, and emits the Boolean result.
     */
    public Observable<Boolean> deleteComment(final String url,final String comment_id){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    Boolean isSuccess = OkhttpUtils.deleteComment(url,comment_id);
                    // Null and false take different paths: null gives onError("delete false"),
                    // while Boolean.FALSE is passed to onNext(false) and the stream then completes
                    // normally.
                    if(isSuccess!=null) {
                        subscriber.onNext(isSuccess);
                        subscriber.onCompleted();
                    } else
                        subscriber.onError(new Throwable("delete false"));
                }catch(Exception e){
                    if(StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));
                    }else{
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Posts a reply the same way publicComment posts a comment; a null id is reported as
     * onError("public false").
     */
    public Observable<String> publicReply(final String url,final ShowRecordCommentReplyDto reply){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try{
                    String replyId = OkhttpUtils.publicReply(url,reply);
                    if(replyId!=null) {
                        subscriber.onNext(replyId);
                        subscriber.onCompleted();
                    } else
                        subscriber.onError(new Throwable("public false"));
                }catch(Exception e){
                    if(StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));
                    }else{
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
    }


    /**
     * Takes reply_id as an int, whereas deleteComment takes its id as a String; the Boolean from
     * OkhttpUtils.deleteReply is emitted with no null check, so null and false both arrive through
     * onNext.
     */
    public Observable<Boolean> deleteReply(final String url,final int reply_id){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    Boolean replyId = OkhttpUtils.deleteReply(url,reply_id);
                    subscriber.onNext(replyId);
                    subscriber.onCompleted();
                }catch(Exception e){
                    if(StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));
                    }else{
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
    }
}
