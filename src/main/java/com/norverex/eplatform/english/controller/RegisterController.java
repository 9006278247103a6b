/*
 * Runs RegisterModel's account steps on the io scheduler and reports each result on the main
 * thread: sending a verification SMS, registering and changing the password. A shared request
 * method tags every result with one of the action constants, so one listener can tell them apart.
 * Errors reach that listener as their message only.
 */
package com.norverex.eplatform.english.controller;

import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.model.RegisterModel;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册、验证码与找回密码的业务逻辑类，控制model和view的交互
 */
public class RegisterController {
	/**
	 * Tags passed to onResult with each result; they identify which action finished, not a server
	 * status.
	 */
	public static final int SEND_SMS = 1;
	public static final int REGISTER = 2;
	public static final int CHANGE_PASSWORD = 4;

	private RegisterModel mRegisterModel;
	private OnControllertListener mListener;

	public RegisterController(OnControllertListener listener) {
		this.mRegisterModel = new RegisterModel();
		this.mListener = listener;
	}

	public void sendSMS(String mobile) {
		request(SEND_SMS, mRegisterModel.sendSMS(mobile));
	}

	public void register(String mobile, String password, String sms) {
		request(REGISTER, mRegisterModel.register(mobile, password, sms));
	}

	public void changePawword(String mobile, String password, String sms) {
		request(CHANGE_PASSWORD, mRegisterModel.changePawword(mobile, password, sms));
	}

	/**
	 * The result type is erased to Object here, so the listener must know which type each tag
	 * carries.
	 */
	private void request(final int tag, Observable<?> observable) {
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (mListener != null) {
							mListener.onError(e.getMessage());
						}
					}

					@Override
					public void onNext(Object result) {
						if (mListener != null) {
							mListener.onResult(tag, result);
						}
					}
				});
	}
}
