/*
 * Runs a login request through LoginModel and passes the outcome to a listener given at
 * construction. getLoginResult subscribes to the model's Observable on the RxJava io scheduler and
 * delivers its callbacks on the Android main thread, so the listener may update views directly. An
 * emitted LoginInfoBean goes to onResult, a failure's message goes to onError, and completion does
 * nothing.
 */
package com.norverex.eplatform.english.controller;

import com.norverex.eplatform.english.bean.LoginInfoBean;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.model.LoginModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录的业务逻辑类，控制model和view的交互
 */

public class LoginController {
    private LoginModel mLoginModel;
    /**
     * May be null: each callback checks it first, so a controller built without a listener still
     * sends the request but drops its outcome.
     */
    private OnRequestResultListener<LoginInfoBean> mOnRequestResultListener;

    public LoginController(OnRequestResultListener<LoginInfoBean> onRequestResultListener) {
        this.mLoginModel = new LoginModel();
        this.mOnRequestResultListener = onRequestResultListener;
    }

    public void getLoginResult(String name, String pwd) {
        mLoginModel.getLoginData(name, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mOnRequestResultListener != null){
                            // getMessage() returns null for a Throwable built without a message,
                            // so the listener must accept a null string.
                            mOnRequestResultListener.onError(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(LoginInfoBean user) {
                        if (mOnRequestResultListener!=null){
                            mOnRequestResultListener.onResult(user);
                        }

                    }
                });
    }
}
