/*
 * Wraps the word-lookup request and the local search-history table in RxJava 1 Observables. Each
 * method builds a new Observable whose body runs when it is subscribed to, on the subscribing
 * thread unless a scheduler is applied, and runs again on every later subscription. saveInput and
 * getAllHistoryInput both work on the table through HistoryWordDb: one adds a word only if it is
 * not already there, the other cuts the list down to four entries. The class has no fields, so
 * calls do not depend on each other.
 */
package com.norverex.eplatform.english.model;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.db.HistoryWordDb;
import com.norverex.eplatform.english.ui.item.InputItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.StringUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class InputModel {

    /**
     * Emits the list that OkhttpUtils.getInputBysync returns for name, exactly once, and then
     * completes; nothing is cached, so each subscription sends the request again.
     */
    public Observable<List<InputItem>> getInput(final String name) {
        Observable<List<InputItem>> observable = Observable.create(new Observable.OnSubscribe<List<InputItem>>() {
            @Override
            public void call(Subscriber<? super List<InputItem>> subscriber) {
                try {
                    List<InputItem> results = OkhttpUtils.getInputBysync(name);
                    subscriber.onNext(results);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // The exception becomes a plain Throwable that carries only its message, so
                    // subscribers lose its type and stack trace; when StringUtils.isEmpty reports
                    // the message empty, the localized on_error string is used instead. Every
                    // method in these model classes handles errors the same way.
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
     * 保存历史查询记录至数据库
     */
    public Observable<InputItem> saveInput(final InputItem item){
        Observable<InputItem> observable = Observable.create(new Observable.OnSubscribe<InputItem>() {
            @Override
            public void call(Subscriber<? super InputItem> subscriber) {
                try {
                    // The word lookup keeps the table free of repeats: the item is inserted only
                    // when no row with the same word exists yet.
                    List<InputItem> query = HistoryWordDb.getAllHistoryWordsByWord(item.getWord());
                    if (query.size() == 0) {
                        HistoryWordDb.addHistoryWord(item);
                        // The full reload only feeds the log line below; its result is not
                        // emitted.
                        List<InputItem> inputItems = HistoryWordDb.getAllHistoryWords();
                        LogUtil.i("返回结果数据结果 :" + inputItems.size());
                        // Emits the same item that was passed in. In the branch below the value is
                        // null, so onNext handlers must accept null.
                        subscriber.onNext(item);
                        subscriber.onCompleted();
                    } else {
                        // 如果在历史数据库中存在查询的单词 就什么也不用做
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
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
     * 获取历史查询记录，超过四条时删除多余的记录
     */
    public Observable<List<InputItem>> getAllHistoryInput(){
        Observable<List<InputItem>> observable = Observable.create(new Observable.OnSubscribe<List<InputItem>>() {
            @Override
            public void call(Subscriber<? super List<InputItem>> subscriber) {
                try {
                    List<InputItem> inputItems = HistoryWordDb.getAllHistoryWords();
                    // Keeps the first four entries in the order getAllHistoryWords returns them.
                    // With 6 rows the loop deletes i = 5, then i = 4, each by its word, and stops
                    // at 3.
                    if (inputItems.size() > 4) {
                        for (int i = inputItems.size() - 1; i > 3; i--) {
                            HistoryWordDb.deleteHistoryWordsByWord(inputItems.get(i).getWord());
                        }
                        inputItems.clear();
                        // Reads the table again after the deletes, so the emitted list matches the
                        // table rather than the copy read before.
                        inputItems = HistoryWordDb.getAllHistoryWords();
                    }
                    subscriber.onNext(inputItems);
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
