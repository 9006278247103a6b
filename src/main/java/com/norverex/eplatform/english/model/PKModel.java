/*
 * Wraps the PK match requests as Observables that do their work when subscribed to: getting the
 * next question, submitting a finished match, rankings by page or by user, online and offline
 * state, match results, overtime flags and score. Some go through OkhttpUtils and the rest through
 * HttpPk, and each emits one value and completes. Only RequestPkNext checks isSuccess; every other
 * method passes the response through, so its subscribers must check success themselves. The class
 * keeps no state, so any order between calls is up to the caller. Parameter order and types differ
 * from method to method and must be matched exactly.
 */
package com.norverex.eplatform.english.model;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.PkRankingBean;
import com.norverex.eplatform.english.bean.RankingBean;
import com.norverex.eplatform.english.controller.http.HttpPk;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.StringUtils;
import com.google.gson.Gson;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PKModel {
    /**
     * 请求出题
     *
     * @param account_token
     * @param account_id
     * @param friendId
     * @param time
     * @param right
     * @param problemId
     * @return
     */
    public Observable<JsonResponse> RequestPkNext(final String account_token, final String account_id, final String friendId, final int time,
                                                  final int right, final String problemId) {
        // Declared with the raw Observable type and returned through an unchecked conversion; the
        // type parameter on OnSubscribe is what types the emitted value.
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // time and right are ints and problemId is a String, all forwarded unchanged.
                    // A null response would throw at isSuccess() and end up in the catch below.
                    JsonResponse jsonResponse = OkhttpUtils.RequestPkNext(account_token, account_id, friendId, time, right, problemId);
                    // An unsuccessful response ends the stream with onError carrying the literal
                    // text "error", so the server's own message is not passed on, and onCompleted
                    // is not called.
                    if (jsonResponse.isSuccess()) {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("error"));
                    }
                } catch (Exception e) {
                    // The exception is logged before it is re-wrapped, because the wrapped
                    // Throwable keeps only the message.
                    LogUtil.e(e);
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));

                    } else {
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
        return observable;
    }

    /**
     * PK结束提交服务器
     *
     * @param mListProblems
     * @return
     */
    public Observable<JsonResponse> RequestPkFinish(final String account_token, final String account_id, final String nickname, final String mFriendId, final String friend_nickname, final List<NoteProblems> mListProblems) {
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // mListProblems is the same reference captured when RequestPkFinish was
                    // called, and it is read only at subscription, so any change made to the list
                    // before then is what gets submitted.
                    JsonResponse jsonResponse = OkhttpUtils.RequestPkFinish(account_token, account_id, nickname, mFriendId, friend_nickname, mListProblems);
                    // Gson serializes the whole response before LogUtil.d is called, so this cost
                    // is paid on every finish whatever the log settings are.
                    LogUtil.d("jsonResponse :" + new Gson().toJson(jsonResponse));
                    // Unlike RequestPkNext, the response is emitted without checking isSuccess.
                    subscriber.onNext(jsonResponse);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    // fillInStackTrace overwrites the exception's trace with the current point
                    // inside call and returns the same exception, which is what gets logged.
                    LogUtil.e(e.fillInStackTrace());
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));

                    } else {
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
        return observable;
    }

    public Observable<RankingBean> rankingByPage(final String page) {
        Observable<RankingBean> observable = Observable.create(new Observable.OnSubscribe<RankingBean>() {
            @Override
            public void call(Subscriber<? super RankingBean> subscriber) {
                try {
                    // The page number travels as a String and is passed unchanged to
                    // OkhttpUtils.rankingBeanNext.
                    RankingBean rankingBean = OkhttpUtils.rankingBeanNext(page);
                    subscriber.onNext(rankingBean);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));

                    } else {
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                    // This log line runs after onError has been delivered, so subscribers react
                    // before the failure is logged.
                    LogUtil.d(getClass() + "rankingByPage :" + e.fillInStackTrace());
                }
            }
        });
        return observable;

    }

    /**
     * 根据用户ID号排名
     *
     * @param account_id
     * @param account_token
     */

    public Observable<PkRankingBean> rankingByUserId(final String account_id, final String account_token) {
        Observable observable = Observable.create(new Observable.OnSubscribe<PkRankingBean>() {
            @Override
            public void call(Subscriber<? super PkRankingBean> subscriber) {
                try {
                    // Here account_id comes before account_token, the reverse of RequestPkNext and
                    // RequestPkFinish, and that order is kept in the call to
                    // OkhttpUtils.rankingByUserId.
                    PkRankingBean rankingBean = OkhttpUtils.rankingByUserId(account_id, account_token);
                    LogUtil.d(getClass() + "rankingByUserId :" + new Gson().toJson(rankingBean));
                    subscriber.onNext(rankingBean);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d(getClass().getName() + "rankingByUserId :" + e.fillInStackTrace());
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));

                    } else {
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
        return observable;
    }


    /**
     * 告诉对方掉线
     *
     * @param friendId
     */
    public Observable<JsonResponse> setPkOffLine(final String token, final String userId, final String friendId, final int state) {
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // token, userId, friendId and the int state go to HttpPk.setPkOffLine. The
                    // JsonResponse<String> it returns is emitted as the raw JsonResponse this
                    // method declares.
                    JsonResponse<String> jsonResponse = HttpPk.setPkOffLine(token, userId, friendId, state);
                    LogUtil.d(getClass() + "setPkOffLine :" + new Gson().toJson(jsonResponse));
                    subscriber.onNext(jsonResponse);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    LogUtil.e(e.fillInStackTrace());
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));

                    } else {
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
        return observable;
    }

    public Observable<JsonResponse> setPkOnLine(final String token, final String userId) {
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // Takes only token and userId, with no friend or state, unlike setPkOffLine.
                    // The catch below does not log, so failures reach subscribers unlogged.
                    JsonResponse<String> jsonResponse = HttpPk.setPkOnLine(token, userId);
                    LogUtil.d(getClass() + "setPkOffLine :" + new Gson().toJson(jsonResponse));
                    subscriber.onNext(jsonResponse);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));

                    } else {
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
        return observable;
    }

    public Observable<JsonResponse> setPKMatch(final String account_token, final String account_id, final String time, final String win, final String lose, final String bookId) {
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // time, win, lose and bookId are all Strings forwarded unchanged to
                    // HttpPk.setPKMatch; no parsing happens here.
                    JsonResponse<String> jsonResponse = HttpPk.setPKMatch(account_token, account_id, time, win, lose, bookId);
                    LogUtil.d(getClass() + "setPkOffLine :" + new Gson().toJson(jsonResponse));
                    subscriber.onNext(jsonResponse);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));

                    } else {
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
        return observable;
    }

    /**
     * 设置PK超时
     *
     * @param token
     * @param userId
     * @param mFriendId
     * @param time
     * @param right
     * @param state
     * @param problemId
     * @return
     */
    public Observable<JsonResponse> setPkOvertime(final String token, final String userId, final String mFriendId, final String time, final String right, final String state,final int problemId) {
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // Here time, right and state are Strings and problemId is an int, the opposite
                    // of RequestPkNext, where time and right are ints and problemId is a String;
                    // callers convert to match.
                    JsonResponse<String> jsonResponse = HttpPk.setPkOvertime(token, userId, mFriendId, time, right, state,problemId);
                    LogUtil.d(getClass() + "setPkOffLine :" + new Gson().toJson(jsonResponse));
                    subscriber.onNext(jsonResponse);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    LogUtil.e(e.fillInStackTrace());
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));

                    } else {
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
        return observable;
    }

    public Observable<JsonResponse> clearPkOvertime(final String token, final String userId, final String friendId) {
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // Takes the same token, userId and friendId as setPkOffLine, but no state.
                    JsonResponse<String> jsonResponse = HttpPk.clearPkOvertime(token, userId, friendId);
                    LogUtil.d(getClass() + "setPkOffLine :" + new Gson().toJson(jsonResponse));
                    subscriber.onNext(jsonResponse);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    LogUtil.e(e.fillInStackTrace());
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));

                    } else {
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
        return observable;
    }

    public Observable<JsonResponse> setPkScore(final String account_id, final String account_token, final String score, final String lose, final String win, final String last_pk_time) {
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {

                try {
                    // account_id comes before account_token, as in rankingByUserId. Note that lose
                    // is passed before win here, while setPKMatch takes win then lose, so swapping
                    // arguments between the two would swap the results.
                    JsonResponse<String> jsonResponse = HttpPk.setPkScore(account_id, account_token, score, lose, win, last_pk_time);
                    LogUtil.d(getClass() + "setPkOffLine :" + new Gson().toJson(jsonResponse));
                    subscriber.onNext(jsonResponse);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    LogUtil.e(e.fillInStackTrace());
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));

                    } else {
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
        return observable;
    }
}
