/*
 * Sends four requests through MyIntegralModel and forwards every outcome to one shared listener.
 * Each method subscribes on the io scheduler and observes on the Android main thread, so listener
 * calls run on the UI thread. Results are tagged with an int code: 0 for signIn and 1 for the
 * other three. A listener that must tell shop data, an exchange result and exchange records apart
 * therefore has to check the value's type or track which call it made.
 */
package com.norverex.eplatform.english.controller;

import com.norverex.eplatform.english.bean.IntegralRecordBean;
import com.norverex.eplatform.english.bean.IntegralShopBean;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.model.MyIntegralModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyIntegralController {

    private MyIntegralModel myIntegralModel;

    /**
     * Shared by all four requests and may be null; every callback checks it before use. Success
     * goes to onResult(code, value) and failure goes to onError with the Throwable's message,
     * which may be null.
     */
    private OnControllertListener mListener;

    public MyIntegralController(OnControllertListener listener) {
        myIntegralModel = new MyIntegralModel();
        mListener = listener;
    }

    public void signIn(){
        // subscribeOn(io) runs the model's work off the main thread, and observeOn(mainThread)
        // moves onNext and onError back onto it. The Subscription returned by subscribe is not
        // kept, so a request runs until the Observable terminates.
        myIntegralModel.signIn().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse<Boolean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(mListener != null)mListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResponse<Boolean> b) {
                        // Code 0 is used only here. The payload is the whole
                        // JsonResponse<Boolean>, so the listener reads the flag out of it itself.
                        if(mListener != null)mListener.onResult(0,b);
                    }
                });
    }

    public void getIntegralData(){
        myIntegralModel.integralShop().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralShopBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(mListener != null)mListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(IntegralShopBean integralShopBean) {
                        if (mListener != null)mListener.onResult(1,integralShopBean);
                    }
                });
    }

    /**
     * award_id and detail reach the model unchanged, and the model's answer comes back as a plain
     * Boolean.
     */
    public void integralExchange(int award_id, String detail){
        myIntegralModel.integralExchange(award_id,detail).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(mListener != null)mListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(Boolean b) {
                        // Uses the same code 1 as getIntegralData and getMyExchange. A listener
                        // can only distinguish this result by checking that the value is a
                        // Boolean.
                        if(mListener != null)mListener.onResult(1,b);

                    }
                });
    }

    public void getMyExchange(){
        myIntegralModel.integralMyExchange()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralRecordBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null)mListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(IntegralRecordBean result) {
                        if (mListener != null)mListener.onResult(1,result);
                    }
                });
    }
}
