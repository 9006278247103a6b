/*
 * WordModel wraps network requests and local database work in RxJava 1 Observables built with
 * Observable.create, so nothing runs until a subscriber subscribes, and each subscription repeats
 * the work on the subscriber's thread or scheduler. Every method emits one value and then
 * completes, or sends onError with a new Throwable that carries only the caught exception's
 * message. Word downloads are mapped into WordItem rows and written to WordDb, while the book
 * catalogue download replaces the BookClassDb and BooksDb contents. getBookListByDb rebuilds the
 * same group and child structure from those tables. updatePlan writes the downloaded words only
 * when WordDb holds none for that book.
 */
package com.norverex.eplatform.english.model;

import com.norverex.eplatform.english.bean.AllBookBean;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.NewWordBean;
import com.norverex.eplatform.english.controller.http.HttpWord;
import com.norverex.eplatform.english.db.BookClassDb;
import com.norverex.eplatform.english.db.BooksDb;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.item.ModifyChildItem;
import com.norverex.eplatform.english.ui.item.ModifyGroupItem;
import com.norverex.eplatform.english.ui.item.ModifyItem;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class WordModel {
    /**
     * Fetches one book's words, maps every usable entry to a WordItem, writes the whole batch to
     * WordDb, and then emits the unmodified server bean.
     */
    public Observable<NewWordBean> getWordByHttp(final String bookId, final int number) {
        return Observable.create(new Observable.OnSubscribe<NewWordBean>() {
            @Override
            public void call(Subscriber<? super NewWordBean> subscriber) {
                try {
                    // A null bean ends in onError with a fixed message, and nothing is written.
                    NewWordBean newWordBean = OkhttpUtils.getBook(bookId);
                    if (newWordBean != null) {
                        List<NewWordBean.ResultBean> words = newWordBean.getResult();
                        List<WordItem> mList = new ArrayList<>();
                        // If getResult() returns null, words.size() throws and the catch below
                        // turns it into onError.
                        for (int i = 0; i < words.size(); i++) {
                            WordItem wordItem = new WordItem();
                            NewWordBean.ResultBean wordBean = words.get(i);
                            // The id is parsed before the word is checked, so a non-numeric id
                            // such as "a1" throws NumberFormatException even for an entry that
                            // would be skipped. That aborts the whole call before anything is
                            // written.
                            wordItem.setWordId(Integer.valueOf(wordBean.getId()));
                            // An entry with a null or empty word is skipped; the words after it are
                            // still saved.
                            if (wordBean.getWord() != null && !wordBean.getWord().isEmpty()) {
                                wordItem.setWords(wordBean.getWord());
                            } else {
                                continue;
                            }
                            // Each optional text field goes through the same rule: a value that
                            // StringUtils.isEmpty reports as empty is stored as "", and any other
                            // value is copied unchanged.
                            if (StringUtils.isEmpty(wordBean.getPronunciation1())) {
                                wordItem.setPronunciation1("");
                            } else {
                                wordItem.setPronunciation1(wordBean.getPronunciation1());
                            }
                            if (StringUtils.isEmpty(wordBean.getPronunciation2())) {
                                wordItem.setPronunciation2("");
                            } else {
                                  wordItem.setPronunciation2(wordBean.getPronunciation2());
                            }
                            if (StringUtils.isEmpty(wordBean.getWord_note())) {
                                wordItem.setWordNote("");
                            } else {
                                 wordItem.setWordNote(wordBean.getWord_note());
                            }
                            if (!StringUtils.isEmpty(wordBean.getEnglish1())) {
                                wordItem.setEnglish1(wordBean.getEnglish1());
                            } else {
                                wordItem.setEnglish1("");
                            }
                            if (!StringUtils.isEmpty(wordBean.getEnglish2())) {
                                 wordItem.setEnglish2(wordBean.getEnglish2());
                            } else {
                                wordItem.setEnglish2("");
                            }
                            if (!StringUtils.isEmpty(wordBean.getEnglish3())) {
                                 wordItem.setEnglish3(wordBean.getEnglish3());
                            } else {
                                 wordItem.setEnglish3("");
                            }

                            if (!StringUtils.isEmpty(wordBean.getTranslate1())) {
                                wordItem.setTranslate1(wordBean.getTranslate1());
                            } else {
                                wordItem.setTranslate1("");
                            }
                            if (!StringUtils.isEmpty(wordBean.getTranslate2())) {
                                wordItem.setTranslate2(wordBean.getTranslate2());
                            } else {
                                 wordItem.setTranslate2("");
                            }
                            if (!StringUtils.isEmpty(wordBean.getTranslate3())) {
                                 wordItem.setTranslate3(wordBean.getTranslate3());
                            } else {
                                wordItem.setTranslate3("");
                            }
                            // The book id comes from each entry itself, not from the bookId
                            // argument.
                            wordItem.setBookId(wordBean.getBook_id());
                            mList.add(wordItem);
                        }
                        // The write happens once, after the loop, so an exception in any entry
                        // leaves the database untouched. onNext follows the write, so subscribers
                        // only hear back after the words are stored.
                        WordDb.addWordsByBookId(mList);
                        subscriber.onNext(newWordBean);
                        subscriber.onCompleted();
                        LogUtil.d(" word load is finish ");
                    } else {
                        subscriber.onError(new Throwable("data is null"));
                    }
                } catch (Exception e) {
                    // The stack trace is only logged; the Throwable sent downstream keeps the
                    // message but has no cause attached.
                    LogUtil.e(e.fillInStackTrace());
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        });
    }

    /**
     * Emits the stored words of the current book, whose id is read from shared preferences at
     * subscription time rather than when the Observable is created.
     */
    public Observable<List<WordItem>> getWordByDb() {
        return Observable.create(new Observable.OnSubscribe<List<WordItem>>() {
            @Override
            public void call(Subscriber<? super List<WordItem>> subscriber) {
                 try {
                    int mBookId = SharedPreferenceUtils.getInstance().getBookId();
                    List<WordItem> mList = WordDb.getAllWordsByBookId(mBookId);
                    subscriber.onNext(mList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                     LogUtil.e(e.fillInStackTrace());
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        });
    }

    /**
     * Downloads the book catalogue and turns it into a ModifyItem holding two parallel lists.
     * mGroupArray.get(i) is category i, and mChildArray.get(i) is that category's books.
     */
    public Observable<ModifyItem> getBookListByHttp() {
        return Observable.create(new Observable.OnSubscribe<ModifyItem>() {
            @Override
            public void call(Subscriber<? super ModifyItem> subscriber) {
                try {
                    AllBookBean bookBean = OkhttpUtils.getBookList();
                    if (bookBean != null) {
                        ModifyItem modifyItem = new ModifyItem();
                        List<ModifyGroupItem> mGroupArray = new ArrayList<>();
                        List<List<ModifyChildItem>> mChildArray = new ArrayList<>();
                        // Every category adds exactly one entry to each list, even one without a
                        // book list, so the two lists always keep equal length and matching
                        // indexes.
                        for (int i = 0; i < bookBean.getResult().size(); i++) {
                            LogUtil.d("getBooks  :" + bookBean.getResult().get(i).getName());
                            List<ModifyChildItem> childItems = new ArrayList<>();
                            ModifyGroupItem mGroupArr = new ModifyGroupItem();
                            mGroupArr.setTitle(bookBean.getResult().get(i).getName());
                            if (bookBean.getResult().get(i).getMbookList() != null) {
                                // The group count is taken from the raw book-list size before the
                                // loop runs, so it also counts books that the break below leaves
                                // out of childItems.
                                mGroupArr.setNumber(bookBean.getResult().get(i).getMbookList().size());
                                mGroupArray.add(mGroupArr);
                                for (int j = 0; j < bookBean.getResult().get(i).getMbookList().size(); j++) {
                                    ModifyChildItem childItem = new ModifyChildItem();
                                    // Downloaded books start unselected with no learned words,
                                    // whatever progress the local database may hold.
                                    childItem.setSelect(false);
                                    if (bookBean.getResult().get(i).getMbookList().get(j).getName() != null) {
                                        childItem.setTitle(bookBean.getResult().get(i).getMbookList().get(j).getName());
                                    } else {
                                        // A book with a null name ends the loop for this category,
                                        // so it and every later book in the category are left out.
                                        // The books already collected are still added.
                                        break;
                                    }
                                    // wordNum is parsed as an integer: "3000" gives allWords 3000
                                    // and the label "0/3000". A non-numeric value throws and ends
                                    // in the catch's fixed error message.
                                    childItem.setAllWords(Integer.valueOf(bookBean.getResult().get(i).getMbookList().get(j).getWordNum()));
                                    childItem.setLearnedWords(0);
                                    childItem.setNumber("0/" + childItem.getAllWords());
                                    childItem.setLoadBookId(Integer.valueOf(bookBean.getResult().get(i).getMbookList().get(j).getId()));
                                    childItems.add(childItem);
                                }
                                mChildArray.add(childItems);
                            } else {
                                mGroupArr.setNumber(0);
                                mGroupArray.add(mGroupArr);
                                mChildArray.add(childItems);
                            }
                        }
                        modifyItem.setmChildArray(mChildArray);
                        modifyItem.setmGroupArray(mGroupArray);
                        LogUtil.d("getBooks  :" + new Gson().toJson(bookBean));
                        // The old tables are cleared only after the whole response has been
                        // mapped, so a mapping exception leaves the stored catalogue as it was.
                        // Deleting before inserting keeps only the latest catalogue.
                        BookClassDb.deleteAllClass();
                        BooksDb.deleteAllBook();
                        BookClassDb.addClassByHttp(bookBean);
                        BooksDb.addBooksByHttp(bookBean);
                        // Debug output only; it reads back the books stored with ids 1 and 2.
                        LogUtil.d("BooksDb  :" + new Gson().toJson(BooksDb.getBookByBookId(1)) + new Gson().toJson(BooksDb.getBookByBookId(2)));
                        subscriber.onNext(modifyItem);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("data is null"));
                    }
                } catch (Exception e) {
                    // Unlike the other methods, the exception is logged with LogUtil.d, and the
                    // original message is replaced by a fixed string.
                    LogUtil.d(getClass() + "getBookListByHttp    " + e.fillInStackTrace());
                    subscriber.onError(new Throwable("网络异常"));
                }
            }
        });
    }

    /**
     * Rebuilds the same parallel group and child structure from the local tables, with groups in
     * the order that getAllClassify returns them.
     */
    public Observable<ModifyItem> getBookListByDb() {
        return Observable.create(new Observable.OnSubscribe<ModifyItem>() {
            @Override
            public void call(Subscriber<? super ModifyItem> subscriber) {
                try {
                    ModifyItem modifyItem = new ModifyItem();
                    List<ModifyGroupItem> mGroupArray = BookClassDb.getAllClassify();
                    List<List<ModifyChildItem>> mChildArray = new ArrayList<>();
                    for (int i = 0; i < mGroupArray.size(); i++) {
                        // Books are looked up by the category title, so two stored categories with
                        // the same title get the same book list.
                        List<ModifyChildItem> mAllChilds = BooksDb.getAllBooksByClassify(mGroupArray.get(i).getTitle());
                        mChildArray.add(mAllChilds);
                    }
                    modifyItem.setmGroupArray(mGroupArray);
                    modifyItem.setmChildArray(mChildArray);
                    LogUtil.d("getBookListByDb : " + new Gson().toJson(modifyItem));
                    subscriber.onNext(modifyItem);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    LogUtil.e(e.fillInStackTrace());
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        });
    }


    /**
     * Emits the Integer that BooksDb reports for the book name, typed as Object, so subscribers
     * must cast it.
     */
    public Observable<Object> getIsLoadByBook(final String bookName) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    Integer isLoad = BooksDb.getIsLoadByBook(bookName);
                    subscriber.onNext(isLoad);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    LogUtil.e(e.fillInStackTrace());
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        });
    }


    /**
     * Updates the stored flag, then emits a fresh placeholder Object only so that subscribers get
     * an onNext before completion.
     */
    public Observable<Object> updateIsLoadByloadBookId(final int loadId, final int flag) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    BooksDb.updateIsLoadByloadBookId(loadId, flag);
                    subscriber.onNext(new Object());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    LogUtil.e(e.fillInStackTrace());
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        });
    }


    /**
     * Passes the server response through unchanged; the status inside JsonResponse is not checked
     * here.
     */
    public Observable<JsonResponse<String>> updateBookId(final String token, final String userId, final String bookId) {
        return Observable.create(new Observable.OnSubscribe<JsonResponse<String>>() {
            @Override
            public void call(Subscriber<? super JsonResponse<String>> subscriber) {
                try {
                   JsonResponse<String> jsonResponse = HttpWord.updateBookId(token, userId, bookId);
                    subscriber.onNext(jsonResponse);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    LogUtil.e(e.fillInStackTrace());
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        });
    }

    /**
     * Sends the learning plan to the server, whose response carries the book's words. The words
     * are stored only when WordDb has none for book_id yet, and the response is emitted in every
     * non-error path.
     */
    public Observable<NewWordBean> updatePlan(final String token, final String userId, final String learn_per_day, final String plan_finish_time, final String book_id) {
        return Observable.create(new Observable.OnSubscribe<NewWordBean>() {
            @Override
            public void call(Subscriber<? super NewWordBean> subscriber) {
                try {
                    NewWordBean newWordBean = HttpWord.updatePlan(token, userId, learn_per_day, plan_finish_time, book_id);
                    // A null bean or a null result is emitted as is and the stream completes, with
                    // no error and no database change, unlike getWordByHttp.
                    if (newWordBean != null && newWordBean.getResult() != null) {
                        // book_id must parse as an integer; a value such as "" throws
                        // NumberFormatException and ends in onError. The count is queried twice,
                        // once for the log and once for the check.
                        LogUtil.d("WordDb.getCountByBookId(Integer.valueOf(book_id)  ："+WordDb.getCountByBookId(Integer.valueOf(book_id)));
                        // A count of zero or less means the book has not been downloaded yet. Any
                        // positive count keeps the stored words and ignores the downloaded list.
                        if (WordDb.getCountByBookId(Integer.valueOf(book_id)) <= 0) {
                            LogUtil.d("  updatePlan  :book is not load");
                            List<NewWordBean.ResultBean> words = newWordBean.getResult();
                            List<WordItem> mList = new ArrayList<>();
                            for (int i = 0; i < words.size(); i++) {
                                WordItem wordItem = new WordItem();
                                NewWordBean.ResultBean wordBean = words.get(i);
                                wordItem.setWordId(Integer.valueOf(wordBean.getId()));
                                if (wordBean.getWord() != null && !wordBean.getWord().isEmpty()) {
                                    wordItem.setWords(wordBean.getWord());
                                } else {
                                    // As in getWordByHttp, an entry with an empty word is skipped.
                                    continue;
                                }
                                if (StringUtils.isEmpty(wordBean.getPronunciation1())) {
                                    wordItem.setPronunciation1("");
                                } else {
                                    wordItem.setPronunciation1(wordBean.getPronunciation1());
                                }
                                if (StringUtils.isEmpty(wordBean.getPronunciation2())) {
                                    wordItem.setPronunciation2("");
                                } else {
                                    wordItem.setPronunciation2(wordBean.getPronunciation2());
                                }
                                if (StringUtils.isEmpty(wordBean.getWord_note())) {
                                    wordItem.setWordNote("");
                                } else {
                                    wordItem.setWordNote(wordBean.getWord_note());
                                }
                                if (!StringUtils.isEmpty(wordBean.getEnglish1())) {
                                    wordItem.setEnglish1(wordBean.getEnglish1());
                                } else {
                                    wordItem.setEnglish1("");
                                }
                                if (!StringUtils.isEmpty(wordBean.getEnglish2())) {
                                    wordItem.setEnglish2(wordBean.getEnglish2());
                                } else {
                                    wordItem.setEnglish2("");
                                }
                                if (!StringUtils.isEmpty(wordBean.getEnglish3())) {
                                    wordItem.setEnglish3(wordBean.getEnglish3());
                                } else {
                                    wordItem.setEnglish3("");
                                }

                                if (!StringUtils.isEmpty(wordBean.getTranslate1())) {
                                    wordItem.setTranslate1(wordBean.getTranslate1());
                                } else {
                                    wordItem.setTranslate1("");
                                }
                                if (!StringUtils.isEmpty(wordBean.getTranslate2())) {
                                    wordItem.setTranslate2(wordBean.getTranslate2());
                                } else {
                                    wordItem.setTranslate2("");
                                }
                                if (!StringUtils.isEmpty(wordBean.getTranslate3())) {
                                    wordItem.setTranslate3(wordBean.getTranslate3());
                                } else {
                                    wordItem.setTranslate3("");
                                }
                                // As in getWordByHttp, the stored book id comes from each entry
                                // and not from the book_id argument.
                                wordItem.setBookId(wordBean.getBook_id());
                                mList.add(wordItem);
                            }
                            // When the result is empty, or every word is empty, mList is empty
                            // and get(0) throws. The call then ends in onError and nothing is
                            // stored. The first word's id is saved before the words themselves are
                            // written.
                            SharedPreferenceUtils.getInstance().saveWordId(mList.get(0).getWordId());
                            WordDb.addWordsByBookId(mList);
                            subscriber.onNext(newWordBean);
                            subscriber.onCompleted();
                            LogUtil.d(" word load is finish ");
                        } else {
                            // The book is already stored, so neither WordDb nor the saved word id
                            // is touched.
                            subscriber.onNext(newWordBean);
                            subscriber.onCompleted();
                            LogUtil.d("  updatePlan  :book is load");
                        }
                    } else {
                        subscriber.onNext(newWordBean);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    // Here onError is sent before the exception is logged, and only the message
                    // reaches the subscriber.
                    subscriber.onError(new Throwable(e.getMessage()));
                    LogUtil.e(e.fillInStackTrace());
                }
            }
        });
    }

    /**
     * Sends the given JSON string as the word data for the user and book, and emits the raw
     * JsonResponse without checking it.
     */
    public Observable<JsonResponse> updateWord(final String token, final String userId, final int bookId, final String gson) {
        return Observable.create(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                try {
                    JsonResponse jsonResponse = HttpWord.updateWord(token, userId, bookId, gson);
                    subscriber.onNext(jsonResponse);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    LogUtil.e(e.fillInStackTrace());
                    subscriber.onError(new Throwable(e.getMessage()));
                }
            }
        });
    }
}
