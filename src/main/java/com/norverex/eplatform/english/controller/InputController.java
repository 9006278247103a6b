/*
 * Runs InputModel's search tasks on the io scheduler and hands the results back on the main
 * thread: reading history, fetching suggestions and saving a query. The two list queries share
 * ListObserver, which passes each list to the listener given at construction. Saving only logs its
 * outcome. Errors from all three tasks are logged and never reach the listener.
 */
package com.norverex.eplatform.english.controller;

import com.norverex.eplatform.english.model.InputModel;
import com.norverex.eplatform.english.ui.item.InputItem;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索的业务逻辑类：历史记录、百度联想词和保存查询，结果在主线程交给界面
 */
public class InputController {
    private InputModel mInputModel;
    private OnInputMessageListener mListener;

    public InputController(OnInputMessageListener listener) {
        this.mInputModel = new InputModel();
        this.mListener = listener;
    }

    /**
     * 读取历史查询记录
     */
    public void getAllHistoryInput() {
        mInputModel.getAllHistoryInput()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListObserver());
    }

    /**
     * 查询联想词，message为已编码的输入内容
     */
    public void inputMessage(String message) {
        mInputModel.getInput(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListObserver());
    }

    /**
     * 保存查询的单词至历史记录
     */
    public void saveInput(InputItem item) {
        mInputModel.saveInput(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InputItem>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("saveInput " + e.getMessage());
                    }

                    @Override
                    public void onNext(InputItem inputItem) {
                        // A null emission is logged as exists rather than treated as an error.
                        LogUtil.i("saveInput " + (inputItem == null ? "exists" : inputItem.getWord()));
                    }
                });
    }

    /**
     * Shared by the history and suggestion queries, so the listener cannot tell which one a list
     * came from. A later request may also deliver before an earlier one.
     */
    private class ListObserver implements Observer<List<InputItem>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            LogUtil.i("input " + e.getMessage());
        }

        @Override
        public void onNext(List<InputItem> inputItems) {
            // With a null listener, results are dropped silently.
            if (mListener != null) {
                mListener.onInputMessage(inputItems);
            }
        }
    }

    /**
     * Receives either the history list or a suggestion list on the main thread.
     */
    public interface OnInputMessageListener {
        void onInputMessage(List<InputItem> inputItems);
    }
}
