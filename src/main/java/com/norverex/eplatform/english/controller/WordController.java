/*
 * Connects the word-model's Rx observables to a single listener. Each public method asks the model
 * for an observable and runs the model's work on the IO scheduler. It then hands each emitted
 * value to the listener on the Android main thread, through onResult, tagged with one of the int
 * codes below. Any error goes to onError as its message. The listener and the single model
 * instance are shared by every call. Concurrent calls report back in whatever order they finish,
 * not the order they were made.
 */
package com.norverex.eplatform.english.controller;

import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.NewWordBean;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.model.WordModel;
import com.norverex.eplatform.english.ui.item.ModifyItem;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WordController {
	/**
	 * Request codes passed as the first argument of onResult, so one listener can tell which call
	 * produced a result. The listener has to switch on them because payloads differ: NewWordBean
	 * for 2 and 7, List of WordItem for 3, ModifyItem for 0 and 1, plain Object for 4 to 6, and
	 * JsonResponse for 8.
	 */
	public static final int LOAD_BOOK_LIST_HTTP = 0;
	public static final int LOAD_BOOK_LIST_DB = 1;
	public static final int LOAD_WORD_HTTP = 2;
	public static final int GET_WORD_DB = 3;
	public static final int GET_ISLOAD_DB = 4;
	public static final int UPDATE_ISLOAD_DB = 5;
	public static final int UPDATE_BOOKID_HTTP = 6;
	public static final int UPDATE_PLAN_HTTP = 7;
	public static final int UPDATE_WORD_HTTP = 8;
	/**
	 * May be null; every callback checks it first, so with no listener the results and errors are
	 * simply dropped.
	 */
	private OnControllertListener mListener;
	/**
	 * Built once per controller and reused by every call.
	 */
	private WordModel mWordModel = new WordModel();

	public WordController(OnControllertListener listener) {
		mListener = listener;
	}

	public void getWordByHttp(int number) {
		// The same count is passed twice, once as a string flag and once as an int; for example 20
		// is passed as "20" and 20.
		String flag = String.valueOf(number);
		// subscribeOn keeps the model work off the main thread. observeOn moves the callbacks back
		// to it, so the listener may touch views; without it, onResult would run on an IO thread.
		mWordModel.getWordByHttp(flag, number).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<NewWordBean>() {

					// Left empty, so completion is never reported. An observable that completes
					// without emitting produces no callback at all.
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Only the message is logged and forwarded; it may be null if the
						// throwable carries none.
						LogUtil.i(e.getMessage());
						if (null != mListener)
							mListener.onError(e.getMessage());
					}

					@Override
					public void onNext(NewWordBean mList) {
						// Each emission gives one onResult, so a model that emits several times
						// causes several callbacks with the same code.
						if (null != mListener)
							mListener.onResult(LOAD_WORD_HTTP, mList);
					}
				});
	}

	public void getWordByDb() {
		mWordModel.getWordByDb().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<WordItem>>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtil.i(e.getMessage());
						if (null != mListener)
							mListener.onError(e.getMessage());
					}

					@Override
					public void onNext(List<WordItem> mList) {
						// Logs the list size before forwarding, which helps confirm how many words
						// were read from the database.
						LogUtil.d("getWordByDb :" + mList.size());
						if (null != mListener)
							mListener.onResult(GET_WORD_DB, mList);
					}
				});
	}

	public void getBookListByHttp() {

		mWordModel.getBookListByHttp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ModifyItem>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Also logs getClass(), which here is the anonymous observer class and not
						// the controller.
						LogUtil.i(getClass() + "    " + e.getMessage());
						if (null != mListener)
							mListener.onError(e.getMessage());
					}

					@Override
					public void onNext(ModifyItem mItemn) {
						if (null != mListener)
							mListener.onResult(LOAD_BOOK_LIST_HTTP, mItemn);
					}
				});

	}

	public void getBookListByDb() {
		mWordModel.getBookListByDb().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ModifyItem>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtil.i(e.getMessage());
						if (null != mListener)
							mListener.onError(e.getMessage());
					}

					@Override
					public void onNext(ModifyItem mItemn) {
						if (null != mListener)
							mListener.onResult(LOAD_BOOK_LIST_DB, mItemn);
					}
				});

	}

	/**
	 * The result arrives as a plain Object, so the listener must cast it to whatever the model
	 * emits for this book id.
	 */
	public void getIsLoadByBook(String mBookId) {
		mWordModel
				.getIsLoadByBook(mBookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtil.i(e.getMessage());
						if (null != mListener)
							mListener.onError(e.getMessage());
					}

					@Override
					public void onNext(Object mItemn) {
						if (null != mListener)
							mListener.onResult(GET_ISLOAD_DB, mItemn);
					}
				});
	}

	/**
	 * Both ints go to the model unchanged; the result is reported under UPDATE_ISLOAD_DB.
	 */
	public void updateIsLoadByloadBookId(int id, int isload) {
		mWordModel.updateIsLoadByloadBookId(id, isload).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtil.i(e.getMessage());
						if (null != mListener)
							mListener.onError(e.getMessage());
					}

					@Override
					public void onNext(Object mItemn) {
						if (null != mListener)
							mListener.onResult(UPDATE_ISLOAD_DB, mItemn);
					}
				});
	}

	/**
	 * Forwards the token, account id and book id unchanged to the model's update call.
	 */
	public void updateBookId(String token, String accoutId, String bookId) {
		mWordModel.updateBookId(token, accoutId, bookId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtil.i(e.getMessage());
						if (null != mListener)
							mListener.onError(e.getMessage());
					}

					@Override
					public void onNext(Object mItemn) {
						if (null != mListener)
							mListener.onResult(UPDATE_BOOKID_HTTP, mItemn);
					}
				});
	}

	/**
	 * All plan values are strings and are forwarded as given; the model's NewWordBean reply is
	 * reported under UPDATE_PLAN_HTTP.
	 */
	public void updatePlan(String token, String userid, String learn_per_day, String plan_finish_time,
			String book_id) {
		mWordModel.updatePlan(token, userid, learn_per_day, plan_finish_time, book_id).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NewWordBean>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtil.i(e.getMessage());
						if (null != mListener)
							mListener.onError(e.getMessage());
					}

					@Override
					public void onNext(NewWordBean mItemn) {
						if (null != mListener)
							mListener.onResult(UPDATE_PLAN_HTTP, mItemn);
					}
				});
	}

	/**
	 * gson is a JSON string already built by the caller; book_id stays an int until the model
	 * handles it.
	 */
	public void updateWord(String account_token, String userid, int book_id, String gson) {
		mWordModel.updateWord(account_token, userid, book_id, gson).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonResponse>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtil.i(e.getMessage());
						if (null != mListener)
							mListener.onError(e.getMessage());
					}

					@Override
					public void onNext(JsonResponse mItemn) {
						if (null != mListener)
							mListener.onResult(UPDATE_WORD_HTTP, mItemn);
					}
				});
	}
}
