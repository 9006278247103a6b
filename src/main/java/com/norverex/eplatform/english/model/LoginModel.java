/*
 * Turns a login with username and password through OkhttpUtils.getLoginData into an Observable
 * that emits one LoginInfoBean when subscribed to and then completes.
 */
package com.norverex.eplatform.english.model;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.LoginInfoBean;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.StringUtils;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class LoginModel {

    public static final String LOG_TAG = LoginModel.class.getSimpleName();

    public Observable<LoginInfoBean> getLoginData(final String username, final String password) {
        Observable observable = Observable.create(new Observable.OnSubscribe<LoginInfoBean>() {
            @Override
            public void call(Subscriber<? super LoginInfoBean> subscriber) {
                try {
                    // Whatever getLoginData returns is passed to onNext unchecked; a failed login
                    // reaches subscribers through onNext unless getLoginData throws.
                    LoginInfoBean loginInfoBean = OkhttpUtils.getLoginData(username, password);
                    subscriber.onNext(loginInfoBean);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    // Only IOException is caught in this block, and its text is logged under
                    // LOG_TAG before it is re-wrapped. Other exceptions from getLoginData are not
                    // handled here.
                    LogUtil.e(LOG_TAG, e.toString());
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
