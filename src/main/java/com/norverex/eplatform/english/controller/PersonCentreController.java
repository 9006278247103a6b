/*
 * Sends profile-related requests through PersonCentreModel, covering image upload, nickname, sex,
 * idea submission, address listing and changing, score and phone, and passes each result to one
 * OnRequestResultListener. Each method subscribes on the RxJava io scheduler and observes on the
 * Android main thread, so the listener runs on the UI thread. No result code is attached. The
 * listener receives a JsonResponse, an AllAddressBean or a ModifyAddressBean through the same
 * onResult, so it has to check the value's type or track which call it made. Failures pass the
 * Throwable's own message to onError.
 */
package com.norverex.eplatform.english.controller;

import com.norverex.eplatform.english.bean.AllAddressBean;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.ModifyAddressBean;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.model.PersonCentreModel;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonCentreController {

    private PersonCentreModel mPersonCentreModel;

    /**
     * Raw-typed so one listener can receive results of several types, which means callers must
     * cast. It must be non-null: every callback here calls it directly, so a null listener would
     * throw a NullPointerException on the main thread at the first result or error.
     */
    private OnRequestResultListener onRequestResultListener;

    public PersonCentreController(OnRequestResultListener onRequestResultListener) {
        mPersonCentreModel = new PersonCentreModel();
        this.onRequestResultListener = onRequestResultListener;
    }

    /**
     * params and files go unchanged to getUploadImgResult, and the JsonResponse is passed to the
     * listener as it arrives.
     */
    public void uploadImg(Map<String,String> params,List<File> files){

        mPersonCentreModel.getUploadImgResult(params,files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // getMessage() may be null. The message is passed on as is rather than
                        // replaced by a fixed string.
                        onRequestResultListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResponse jr) {

                        onRequestResultListener.onResult(jr);
                    }
                });
    }
    /**
     * The nickName is forwarded unchanged, and the JsonResponse goes straight to onResult.
     */
    public void modifyNickName(String nickName){

        mPersonCentreModel.getModifyNickNameResult(nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        onRequestResultListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResponse jr) {

                        onRequestResultListener.onResult(jr);
                    }
                });
    }

    /**
     * sex is a String forwarded unchanged to getModifySexResult.
     */
    public void modifySex(String sex){

        mPersonCentreModel.getModifySexResult(sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        onRequestResultListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResponse jr) {

                        onRequestResultListener.onResult(jr);
                    }
                });
    }

    /**
     * map is passed unchanged to getSendIdeaResult, and the JsonResponse reaches onResult.
     */
    public void sendIdea(Map<String,String> map){
        mPersonCentreModel.getSendIdeaResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        onRequestResultListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonResponse jr) {

                        onRequestResultListener.onResult(jr);
                    }
                });
    }

    /**
     * Takes no arguments. The AllAddressBean arrives through the same onResult as the JsonResponse
     * results.
     */
    public void getAllAddress(){
        mPersonCentreModel.getAllAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllAddressBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        onRequestResultListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(AllAddressBean allAddressBean) {
                        onRequestResultListener.onResult(allAddressBean);
                    }
                });
    }

    /**
     * Despite the get prefix, this submits address to getModifyAddressResult and reports the
     * returned ModifyAddressBean.
     */
    public void getModifyAddress(String address){
        mPersonCentreModel.getModifyAddressResult(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModifyAddressBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        onRequestResultListener.onError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(ModifyAddressBean modifyAddressBean) {

                        onRequestResultListener.onResult(modifyAddressBean);
                    }
                });
    }

    /**
     * Observes JsonResponse<String>. token, userId and score are Strings passed unchanged to the
     * model.
     */
    public void updateScore(String token,String userId,String score){
        mPersonCentreModel.updateScore(token,userId,score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onRequestResultListener.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(JsonResponse<String> jsonResponse) {
                        onRequestResultListener.onResult(jsonResponse);
                    }
                });
    }

    /**
     * This method is spelled changPhone while the model method it calls is changePhone, so callers
     * must use this spelling. The JsonResponse<String> goes to onResult.
     */
    public void changPhone(String phone){
        mPersonCentreModel.changePhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onRequestResultListener.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(JsonResponse<String> stringJsonResponse) {
                        onRequestResultListener.onResult(stringJsonResponse);
                    }
                });
    }
}
