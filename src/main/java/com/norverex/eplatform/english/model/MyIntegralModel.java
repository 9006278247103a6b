/*
 * Exposes the points features as Observables: daily sign-in, the points shop listing, exchanging
 * an award, and the user's exchange records. Each one makes a single OkhttpUtils call when
 * subscribed to, emits the result once and completes. No method looks at the result, so success
 * flags inside a JsonResponse or a bean are left to subscribers. Failures arrive through onError
 * as a plain Throwable with the exception message, or the localized on_error text when that
 * message is empty. The class has no fields, so instances are interchangeable.
 */
package com.norverex.eplatform.english.model;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.IntegralRecordBean;
import com.norverex.eplatform.english.bean.IntegralShopBean;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.StringUtils;

import rx.Observable;
import rx.Subscriber;

public class MyIntegralModel {

    /**
     *   每日签到
     */
    public Observable<JsonResponse<Boolean>> signIn(){
        Observable observable = Observable.create(new Observable.OnSubscribe<JsonResponse<Boolean>>() {
            @Override
            public void call(Subscriber<? super JsonResponse<Boolean>> subscriber) {
                try {
                    // The sign-in outcome is the Boolean inside the JsonResponse. It is emitted as
                    // is, so a refused sign-in still arrives through onNext rather than onError.
                    JsonResponse<Boolean> signInSuccess = OkhttpUtils.signIn();
                    subscriber.onNext(signInSuccess);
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
     *  积分商城
     *
     */

    public Observable<IntegralShopBean> integralShop(){
        Observable observable = Observable.create(new Observable.OnSubscribe<IntegralShopBean>() {
            @Override
            public void call(Subscriber<? super IntegralShopBean> subscriber) {
                try {
                    // Fetch and emit happen in one expression. If getIntegralShopData throws,
                    // onNext never runs and the catch sends onError instead.
                    subscriber.onNext(OkhttpUtils.getIntegralShopData());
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
     *   兑换积分
     */
    public Observable<Boolean> integralExchange(final int award_id, final String detail ){
        Observable observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // award_id and detail go straight to OkhttpUtils.integralExchange without
                    // validation here, and the Boolean it returns is emitted as the exchange
                    // result, false included.
                    subscriber.onNext(OkhttpUtils.integralExchange(award_id, detail));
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
     * 我的兑换
     */
    public Observable<IntegralRecordBean> integralMyExchange(){
        Observable observable = Observable.create(new Observable.OnSubscribe<IntegralRecordBean>() {
            @Override
            public void call(Subscriber<? super IntegralRecordBean> subscriber) {
                try {
                    // Each subscription fetches the records again; nothing is cached, so
                    // subscribing again to refresh the list repeats the request.
                    subscriber.onNext(OkhttpUtils.myExchange());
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
