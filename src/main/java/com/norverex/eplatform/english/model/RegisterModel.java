/*
 * Wraps each registration and account request on HttpRegister in an RxJava 1 Observable, so
 * callers get one result value or one error rather than a direct return. Every method follows the
 * same pattern: the HTTP call runs only when the Observable is subscribed, its result is emitted
 * with onNext followed by onCompleted, and any exception is turned into onError carrying only a
 * message. The class keeps no state, so instances are interchangeable and each new subscription
 * repeats the request.
 */
package com.norverex.eplatform.english.model;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.LoginInfoBean;
import com.norverex.eplatform.english.controller.http.HttpRegister;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.StringUtils;

import rx.Observable;
import rx.Subscriber;

public class RegisterModel {
    public RegisterModel() {
    }

    /**
     * Asks whether the mobile number is already registered; mobile is captured by the anonymous
     * OnSubscribe, which is why it is final, and nothing is sent until subscribe is called.
     */
    public Observable<JsonResponse<String>> isRegister(final String mobile) {
        return Observable.create(new Observable.OnSubscribe<JsonResponse<String>>() {
            @Override
            public void call(Subscriber<? super JsonResponse<String>> subscriber) {
                try {
                    JsonResponse<String> jsonResponse;
                    // The response comes back as a plain return value, so the request runs on
                    // whichever thread subscribes; choosing a background scheduler is left to the
                    // caller.
                    jsonResponse = HttpRegister.isRegister(mobile);
                    // onNext is sent before onCompleted so the subscriber receives exactly one
                    // response before the stream ends.
                    subscriber.onNext(jsonResponse);
                    subscriber.onCompleted();
                    LogUtil.d(getClass()+"jsonResponse  :"+jsonResponse.getResult());
                } catch (Exception e) {
                    // When StringUtils.isEmpty reports the exception message empty, the localized
                    // on_error string is used instead; an exception with message "timeout" becomes
                    // onError("timeout"), while one with no message becomes the on_error text.
                    // Only the message is kept, because the new Throwable drops the original
                    // exception type and stack trace.
                    if(StringUtils.isEmpty(e.getMessage())) {
                        // Resolving the resource goes through MyApplication.getContext(), so the
                        // application context must be available at the moment the error is
                        // reported.
                        subscriber.onError(new Throwable(MyApplication.getContext().getString(R.string.on_error)));
                    }else{
                        subscriber.onError(new Throwable(e.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Asks HttpRegister to send an SMS code to the mobile number; emission and error handling
     * match isRegister, without the debug logging.
     */
    public Observable<JsonResponse<String>> sendSMS(final String mobile) {
        return Observable.create(new Observable.OnSubscribe<JsonResponse<String>>() {
            @Override
            public void call(Subscriber<? super JsonResponse<String>> subscriber) {
                try {
                    JsonResponse<String>jsonResponse;
                    jsonResponse = HttpRegister.sendSMS(mobile);
                    subscriber.onNext(jsonResponse);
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
     * Sends mobile, password and sms code in one request and emits a LoginInfoBean instead of a
     * JsonResponse, so a successful registration hands the subscriber the login data directly.
     */
    public Observable<LoginInfoBean> register(final String mobile, final String password, final String sms) {
        return Observable.create(new Observable.OnSubscribe<LoginInfoBean>() {
            @Override
            public void call(Subscriber<? super LoginInfoBean> subscriber) {
                try {
                    LoginInfoBean jsonResponse;
                    jsonResponse = HttpRegister.register(mobile, password, sms);
                    subscriber.onNext(jsonResponse);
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
     * Checks a nickname together with the mobile number; the answer is whatever the JsonResponse
     * carries, so the subscriber reads the outcome from the response, and onError only signals an
     * exception during the call.
     */
    public Observable<JsonResponse<String>> isName(final String mobile, final String nickname) {
        return Observable.create(new Observable.OnSubscribe<JsonResponse<String>>() {
            @Override
            public void call(Subscriber<? super JsonResponse<String>> subscriber) {
                try {
                    JsonResponse<String> jsonResponse;
                    jsonResponse = HttpRegister.isName(mobile, nickname);
                    subscriber.onNext(jsonResponse);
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
     * Sends the new nickname for the given mobile number; same single-value and error rules as the
     * other methods here.
     */
    public Observable<JsonResponse<String>> modifyNickName(final String mobile, final String nickname){
        return Observable.create(new Observable.OnSubscribe<JsonResponse<String>>() {
            @Override
            public void call(Subscriber<? super JsonResponse<String>> subscriber) {
                try {
                    JsonResponse<String> jsonResponse;
                    jsonResponse = HttpRegister.modifyNickName(mobile, nickname);
                    subscriber.onNext(jsonResponse);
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
     * Takes the same three arguments as register but emits a JsonResponse<String>, not login data;
     * the sms code travels with the new password in one call to HttpRegister.changePawword.
     */
    public Observable<JsonResponse<String>> changePawword(final String mobile, final String password, final String sms){
        return Observable.create(new Observable.OnSubscribe<JsonResponse<String>>() {
            @Override
            public void call(Subscriber<? super JsonResponse<String>> subscriber) {
                try {
                    JsonResponse<String> jsonResponse;
                    jsonResponse = HttpRegister.changePawword(mobile, password, sms);
                    subscriber.onNext(jsonResponse);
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
}
