/*
 * Wraps the personal-centre requests as Observables: image upload, nickname, sex and address
 * changes, feedback, the address list, a points update and phone binding. Each makes one call when
 * subscribed to, emits the result once and completes. All go through OkhttpUtils except
 * updateScore, which uses HttpScore. No method checks the response, so subscribers must inspect
 * JsonResponse or the beans for success. Errors become a plain Throwable carrying the exception
 * message, or the localized on_error text when that message is empty.
 */
package com.norverex.eplatform.english.model;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.AllAddressBean;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.ModifyAddressBean;
import com.norverex.eplatform.english.controller.http.HttpScore;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class PersonCentreModel {

    /**
     * map and files are captured by reference and read only at subscription, so their contents at
     * that moment are what OkhttpUtils.postImage uploads.
     */
    public Observable<JsonResponse> getUploadImgResult(final Map<String, String> map, final List<File> files){
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // The upload's JsonResponse is emitted unchecked; a rejected upload still
                    // arrives through onNext.
                    subscriber.onNext(OkhttpUtils.postImage(map, files));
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

    public Observable<JsonResponse> getModifyNickNameResult(final String nickName){
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // nickName is forwarded as given; nothing here trims it or checks it for
                    // empty.
                    subscriber.onNext(OkhttpUtils.modifyNickName(nickName));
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

    public Observable<JsonResponse> getModifySexResult(final String sex){
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // sex is passed as a String to OkhttpUtils.modifySex; the format of its values
                    // is decided outside this class.
                    subscriber.onNext(OkhttpUtils.modifySex(sex));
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

    public Observable<JsonResponse> getSendIdeaResult(final Map<String, String> map){
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    // The feedback fields arrive as a map and are forwarded unchanged to
                    // OkhttpUtils.sendIdea.
                    subscriber.onNext(OkhttpUtils.sendIdea(map));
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
     * Takes no arguments, and each subscription fetches the full address list again.
     */
    public Observable<AllAddressBean> getAllAddress(){
        Observable observable = Observable.create(new Observable.OnSubscribe<AllAddressBean>() {
            @Override
            public void call(Subscriber<? super AllAddressBean> subscriber) {
                try {
                    subscriber.onNext(OkhttpUtils.getAllAddress());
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
     * Emits a ModifyAddressBean rather than a JsonResponse, unlike the other modify methods in
     * this class.
     */
    public Observable<ModifyAddressBean> getModifyAddressResult(final String address){
        Observable observable = Observable.create(new Observable.OnSubscribe<ModifyAddressBean>() {
            @Override
            public void call(Subscriber<? super ModifyAddressBean> subscriber) {
                try {
                    subscriber.onNext(OkhttpUtils.modifyAddress(address));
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
     * 更新积分
     * @param token
     * @param userId
     * @param score，增加的积分数，
     * （如果是减少积分数，则在积分值前加负号，如正方法为“20”，负方法为“-20”）
     * @return
     */
    public Observable<JsonResponse<String>> updateScore(final String token, final String userId,
                                                        final String score){
        // The only method here that takes token and userId from the caller; the other methods pass
        // no credentials into their calls.
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse<String>>() {
            @Override
            public void call(Subscriber<? super JsonResponse<String>> subscriber) {
                try {
                    // Goes through HttpScore instead of OkhttpUtils. The JsonResponse<String> is
                    // emitted as is, so a refused update still reaches onNext.
                    JsonResponse<String> jsonResponse = HttpScore.updateScore(token, userId, score);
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
     * 积分绑定手机号码
     * @param phone  待操作客户手机号码
     * @return
     */
    public Observable<JsonResponse<String>> changePhone(final String phone){
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse<String>>() {
            @Override
            public void call(Subscriber<? super JsonResponse<String>> subscriber) {
                try {
                    // phone is forwarded unchanged to OkhttpUtils.changePhone, and its
                    // JsonResponse is emitted without a success check.
                    JsonResponse<String> jsonResponse = OkhttpUtils.changePhone(phone);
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
}
