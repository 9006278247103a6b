/*
 * Wraps three blocking calls in Observables that run on the io scheduler: fetching a recognition
 * token, recognizing a recorded file, and posting a transcript for scoring. Each delivers its
 * result to one listener on the main thread. Token and scoring failures are only logged.
 * Recognition failures reach the listener as null.
 */
package com.norverex.eplatform.english.controller;

import com.norverex.eplatform.english.bean.MarkBean;
import com.norverex.eplatform.english.bean.RecognitionBean;
import com.norverex.eplatform.english.bean.TokenBean;
import com.norverex.eplatform.english.ui.recognition.BaiduRecognition;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.OkhttpUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 语音评分：百度 Token、百度识别、评分服务器；回调都在主线程
 */
public class RecordController {
	private OnRecognitionMessageListener mListener;

	public RecordController(OnRecognitionMessageListener listener) {
		mListener = listener;
	}

	public void getTokenByBaidu() {
		Observable.create(new Observable.OnSubscribe<TokenBean>() {
			@Override
			public void call(Subscriber<? super TokenBean> subscriber) {
				// onCompleted follows onNext only when getToken returns normally; an exception
				// goes to onError, which logs it and calls no listener.
				try {
					subscriber.onNext(BaiduRecognition.getToken());
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<TokenBean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogUtil.i("getTokenByBaidu " + e.getMessage());
					}

					@Override
					public void onNext(TokenBean bean) {
						if (null != mListener)
							mListener.onTokenByBaidu(bean);
					}
				});
	}

	/**
	 * 识别失败时回调 null
	 */
	public void getRecognitionByBaidu(final String cuid, final String path) {
		Observable.create(new Observable.OnSubscribe<RecognitionBean>() {
			@Override
			public void call(Subscriber<? super RecognitionBean> subscriber) {
				// Starts as null so that a failed recognition still emits one item: the exception
				// is caught and logged here, and onNext(null) reports the failure in place of
				// onError.
				RecognitionBean bean = null;
				try {
					bean = BaiduRecognition.getRecognition(cuid, path);
				} catch (Exception e) {
					LogUtil.i("getRecognitionByBaidu " + e.getMessage());
				}
				subscriber.onNext(bean);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<RecognitionBean>() {
					@Override
					public void onCompleted() {
					}

					// Mirrors the caught case above, so the listener sees any failure as null.
					@Override
					public void onError(Throwable e) {
						if (null != mListener)
							mListener.onRecognitionByBaidu(null);
					}

					@Override
					public void onNext(RecognitionBean bean) {
						if (null != mListener)
							mListener.onRecognitionByBaidu(bean);
					}
				});
	}

	public void getRecognitionByHttp(final String nickName, final String area, final String transcript, final int sex) {
		Observable.create(new Observable.OnSubscribe<MarkBean>() {
			@Override
			public void call(Subscriber<? super MarkBean> subscriber) {
				try {
					// PostRecord blocks on the io thread; its MarkBean is passed unchanged to
					// onRecognitionMessage.
					subscriber.onNext(OkhttpUtils.PostRecord(nickName, area, transcript, sex));
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<MarkBean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogUtil.i("getRecognitionByHttp " + e.getMessage());
					}

					@Override
					public void onNext(MarkBean bean) {
						if (null != mListener)
							mListener.onRecognitionMessage(bean);
					}
				});
	}

	/**
	 * All three callbacks run on the main thread, and onRecognitionByBaidu may receive null.
	 */
	public interface OnRecognitionMessageListener {
		void onTokenByBaidu(TokenBean bean);

		void onRecognitionMessage(MarkBean bean);

		void onRecognitionByBaidu(RecognitionBean bean);
	}
}
