/*
 * Wraps ten PKModel requests and reports every outcome to one listener. Each method subscribes on
 * the RxJava io scheduler and observes on the Android main thread, so listener calls land on the
 * UI thread. Calls that only signal success use onSuccess(code, "success") and never look inside
 * the response. setPkOnLine, setPKMatch and the two ranking calls instead hand the response object
 * to onResult(code, value). Every failure is logged with its real message and reported to the
 * listener only as the fixed string "error".
 */
package com.norverex.eplatform.english.controller;

import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.PkRankingBean;
import com.norverex.eplatform.english.bean.RankingBean;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.model.PKModel;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * PK 的业务逻辑类，控制model和view的交互
 */

public class PKController {

    private PKModel mPKModel;

    /**
     * May be null; every callback in this class checks it before use.
     */
    private OnControllertListener mListener;

    /**
     * These codes are the first argument of onSuccess and onResult, and they are not unique per
     * method. PK_RANKING_ALL tags both RequestPkFinish's onSuccess and rankingByPage's onResult,
     * so the callback method tells those two apart. PK_OFFLINE tags four success-only calls.
     */
    public static final int PK_RANKING_ALL = 1;

    public static final int PK_RANKING_USER = 2;

    /**
     * Used only by RequestPkNext's success.
     */
    public static final int PK_REQUEST_NEXT = 3;

    /**
     * PK_ONLINE and PK_MATCH arrive through onResult together with the full JsonResponse.
     */
    public static final int PK_ONLINE = 5;

    public static final int PK_MATCH = 6;

    /**
     * Reported through onSuccess by setPkOffLine, setPkOvertime, clearPkOvertime and setPkScore
     * alike, so the listener cannot tell these four apart from the callback alone.
     */
    public static final int PK_OFFLINE = 44;

    public PKController(OnControllertListener listener) {
        this.mPKModel = new PKModel();
        this.mListener = listener;
    }

    /**
     * Passes all six arguments to PKModel.RequestPkNext unchanged. Here time and right are ints
     * and problemId is a String, while setPkOvertime takes time and right as Strings and problemId
     * as an int, so callers must convert to match each method.
     */
    public void RequestPkNext(
            String account_token,
            String account_id,
            String friendId,
            int time,
            int right,
            String problemId) {

        mPKModel.RequestPkNext(
                account_token,
                account_id,
                friendId,
                time,
                right,
                problemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The real message is only logged. The listener always receives the
                        // literal "error" and cannot show the cause.
                        LogUtil.e("getRequestPkNext  :" + e.getMessage());
                        if (mListener != null) mListener.onError("error");
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        // Any emitted JsonResponse counts as success and its contents are not
                        // inspected, so the listener sees "success" whatever status the response
                        // carries.
                        if (mListener != null) mListener.onSuccess(PK_REQUEST_NEXT, "success");
                    }
                });
    }

    /**
     * Forwards both players' identifiers and nicknames and the NoteProblems list to the model.
     * Success is reported as onSuccess(PK_RANKING_ALL, "success").
     */
    public void RequestPkFinish(
            String account_token,
            String account_id,
            String mUserNickname,
            String mFriendId,
            String friendNickname,
            List<NoteProblems> mListProblems){

        mPKModel.RequestPkFinish(
                account_token,
                account_id,
                mUserNickname,
                mFriendId,
                friendNickname,
                mListProblems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The log text reuses the "getRequestPkNext  :" prefix, as do
                        // RequestPkNext, setPkOffLine, rankingByPage and rankingByUserId, so that
                        // prefix alone does not identify which request failed.
                        LogUtil.e("getRequestPkNext  :" + e.getMessage());
                        if (mListener != null) mListener.onError("error");
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        if (mListener != null) mListener.onSuccess(PK_RANKING_ALL, "success");
                    }
                });
    }

    /**
     * state is forwarded as an int. Success is reported as onSuccess(PK_OFFLINE, "success").
     */
    public void setPkOffLine(String token,String userId,String friendId,int state) {

        mPKModel.setPkOffLine(token,userId,friendId,state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("getRequestPkNext  :" + e.getMessage());
                        if (mListener != null) mListener.onError("error");
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        if (mListener != null) mListener.onSuccess(PK_OFFLINE, "success");
                    }
                });
    }

    /**
     * Unlike the success-only calls, this hands the full JsonResponse to onResult(PK_ONLINE, ...),
     * so the listener can read what the server returned.
     */
    public void setPkOnLine(String token,String userId){
        mPKModel.setPkOnLine(token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Inside the anonymous Observer, getClass() is that anonymous class rather
                        // than PKController, so the log prefix names the inner class.
                        LogUtil.e(getClass() + " setPkOnLine  :" + e.getMessage());
                        if (mListener != null) mListener.onError("error");
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        if (mListener != null) mListener.onResult(PK_ONLINE, response);
                    }
                });
    }

    /**
     * Every match value, including time, win and lose, is a String here. The full JsonResponse
     * goes to onResult(PK_MATCH, ...).
     */
    public void setPKMatch(
            String account_token,
            String account_id,
            String time,
            String win,
            String lose,
            String bookId){

        mPKModel.setPKMatch(account_token,account_id,time,win,lose,bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(getClass() + " setPKMatch  :" + e.getMessage());
                        if (mListener != null) mListener.onError("error");
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        if (mListener != null) mListener.onResult(PK_MATCH, response);
                    }
                });
    }

    /**
     * time, right and state are Strings while problemId is an int; all seven values are forwarded
     * unchanged to PKModel.setPkOvertime.
     */
    public void setPkOvertime(
            String token,
            String userId,
            String mFriendId,
            String time,
            String right,
            String state,
            int problemId){

        mPKModel.setPkOvertime(token,userId,mFriendId,time,right,state,problemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("setPkOvertime  :" + e.getMessage());
                        if (mListener != null) mListener.onError("error");
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        // Uses the same onSuccess(PK_OFFLINE, ...) as setPkOffLine,
                        // clearPkOvertime and setPkScore.
                        if (mListener != null) mListener.onSuccess(PK_OFFLINE, "success");
                    }
                });
    }

    /**
     * Takes the same three identifiers as setPkOffLine without state, and reports success with
     * PK_OFFLINE.
     */
    public void clearPkOvertime(String token,String userId,String friendId){

        mPKModel.clearPkOvertime(token,userId,friendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("setPkOvertime  :" + e.getMessage());
                        if (mListener != null) mListener.onError("error");
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        if (mListener != null) mListener.onSuccess(PK_OFFLINE, "success");
                    }
                });
    }

    /**
     * The parameter order puts account_id before account_token, the reverse of RequestPkNext and
     * setPKMatch, and the values go to the model in this same order.
     */
    public void setPkScore(String account_id,String account_token,String score,String lose,String win,String last_pk_time){
        mPKModel.setPkScore(account_id,account_token,score,lose,win,last_pk_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("setPkOvertime  :" + e.getMessage());
                        if (mListener != null) mListener.onError("error");
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        if (mListener != null) mListener.onSuccess(PK_OFFLINE, "success");
                    }
                });
    }

    /**
     * page is a String handed straight to the model. The RankingBean goes to
     * onResult(PK_RANKING_ALL, ...).
     */
    public void rankingByPage(String page) {

        mPKModel.rankingByPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RankingBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("getRequestPkNext  :" + e.getMessage());
                        if (mListener != null) mListener.onError("error");
                    }

                    @Override
                    public void onNext(RankingBean rankingBean) {
                        if (mListener != null) mListener.onResult(PK_RANKING_ALL, rankingBean);
                    }
                });
    }

    /**
     * As in setPkScore, account_id comes before account_token. The PkRankingBean goes to
     * onResult(PK_RANKING_USER, ...).
     */
    public void rankingByUserId(String account_id,String account_token) {
        mPKModel.rankingByUserId(account_id,account_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PkRankingBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(getClass() + "getRequestPkNext  :" + e.getMessage());
                        if (mListener != null) mListener.onError("error");
                    }

                    @Override
                    public void onNext(PkRankingBean rankingBean) {
                        if (mListener != null)
                            mListener.onResult(PK_RANKING_USER, rankingBean);
                    }
                });
    }
}
