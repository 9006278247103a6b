/*
 * Runs a word-study session that shows one word at a time in a StudyFragment and, after every
 * third word or at the last word, hands the words collected so far to a StudyAnswerFragment. Words
 * come either from the launching intent (review mode, flagged by AGAIN_FLAG) or from
 * WordController, which delivers them later through onResult. mWordNumber indexes the current word
 * in mListWords, and mSelectWords gathers the batch for the next answer screen. Outside review
 * mode, progress (resume word id, today's count, score) is written to SharedPreferenceUtils, and
 * HandleSevice.actionStudyUpdate is triggered on pause and when the book is finished.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.MarkBean;
import com.norverex.eplatform.english.bean.RecognitionBean;
import com.norverex.eplatform.english.bean.TokenBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.PersonCentreController;
import com.norverex.eplatform.english.controller.RecordController;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.fragment.StudyAnswerFragment;
import com.norverex.eplatform.english.ui.fragment.StudyFragment;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.ui.recognition.BaiduRecognition;
import com.norverex.eplatform.english.utiles.DateTimeUtils;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each child component reports back through one listener: StudyFragment calls onNext,
 * WordController calls onResult, and StudyAnswerFragment calls OnAnswerFinish.
 */
public class StudyActivity extends BaseActivity implements StudyFragment.OnFragmentListener, OnControllertListener, StudyAnswerFragment.OnAnswerFinishListener {

    public static final String LOG_TAG = StudyActivity.class.getSimpleName();
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private StudyFragment mStudyFragment;
    private Fragment mStudyAnswerFragment;
    private List<WordItem> mListWords;
    private WordController mWordController;
    /**
     * Counts the words advanced since the last answer screen; onNext resets it to 0 when it
     * reaches 3.
     */
    private int mStudyNumber = 0;
    private int mBookId;
    /**
     * Words gathered for the next answer screen; onNext appends the current word, and
     * OnAnswerFinish clears it once study continues.
     */
    private List<WordItem> mSelectWords = new ArrayList<WordItem>();
    /**
     * Argument key under which switchAnwser hands the batch to the answer fragment.
     */
    public static String SELECT_WORD_KEY = "select_word_key";
    /**
     * Intent extra keys read in initData: AGAIN_STUDY carries a WordItem array, AGAIN_FLAG a
     * boolean.
     */
    public static final String AGAIN_STUDY = "again_study";
    public static final String AGAIN_FLAG = "again_flag";
    // 记录学习到那一个单词（用于记录单词ID）
    private int mWordNumber = 0;
    // 是否是再次学习标识
    private boolean mAgainStudyflag = false;
    private PersonCentreController mPersonCentreController;
    private RecordController mRecordController;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    Handler mHandler = new Handler();
    @Bind(R.id.fl_study_layout)
    FrameLayout flStudyLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_study);
        mFragmentManager = getSupportFragmentManager();
        ButterKnife.bind(this);
        // This runs before initData, so mListWords is still null and the fragment starts with a
        // null item; the real word arrives later through setData.
        setTabSelection(0);
        initData();
    }

    private void initData() {
        mBookId = SharedPreferenceUtils.getInstance().getBookId();
        Intent intent = getIntent();
        mAgainStudyflag = intent.getBooleanExtra(AGAIN_FLAG, false);
        WordItem[] items = (WordItem[]) intent.getSerializableExtra(AGAIN_STUDY);
        if (mAgainStudyflag && items != null) {
            mListWords = new ArrayList<>(Arrays.asList(items));
            // The first word is posted 100 ms later rather than set at once, because commit in
            // setTabSelection only schedules the fragment's addition.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mStudyFragment != null && mListWords != null &&
                            mListWords.size() > mWordNumber) {
                        mStudyFragment.setData(mListWords.get(mWordNumber));
                        LogUtil.d("mListWords  studyActivity:" + mListWords.size());
                    }
                }
            }, 100);
        } else {
            // The resume index is the number of words already learned in this book, counted from
            // the stored word id, and it is used directly as an index into the loaded list.
            mWordNumber = WordDb.getAllLearnedCountByBookId(SharedPreferenceUtils.getInstance().getWordId(), mBookId);
            mWordController = new WordController(this);
            // The loaded words come back asynchronously through onResult.
            mWordController.getWordByDb();
        }
        mRecordController = new RecordController(new RecordController.OnRecognitionMessageListener() {


            @Override
            public void onTokenByBaidu(TokenBean bean) {
                // Stores the token in a static field of BaiduRecognition, so it is shared outside
                // this activity.
                BaiduRecognition.token = bean.getAccess_token();
                LogUtil.d(getClass() + "BaiduRecognition.token  :" + BaiduRecognition.token);
            }

            @Override
            public void onRecognitionMessage(MarkBean bean) {

            }

            @Override
            public void onRecognitionByBaidu(RecognitionBean bean) {

            }
        });
        mRecordController.getTokenByBaidu();
        // Used only by OnAnswerFinish to upload the new score; the response is only logged.
        mPersonCentreController = new PersonCentreController(new OnRequestResultListener<JsonResponse<String>>() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onResult(JsonResponse<String> stringJsonResponse) {
                LogUtil.d(getClass() + "PersonCentreController  :" + stringJsonResponse.getResult());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Outside review mode, the resume point is recomputed from the database, and the id of the
        // word at that index is saved once the words are loaded; the service update runs in both
        // modes.
        if (!mAgainStudyflag) {
            mWordNumber = WordDb.getAllLearnedCountByBookId(SharedPreferenceUtils.getInstance().getWordId(), mBookId);
            if (mListWords != null && mListWords.size() > mWordNumber) {
                SharedPreferenceUtils.getInstance().saveWordId(mListWords.get(mWordNumber).getWordId());
            }
        }
        HandleSevice.actionStudyUpdate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d(getClass() + "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d(getClass() + "onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(getClass() + "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        getSupportFragmentManager().beginTransaction().remove(mStudyFragment);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of popping the fragment back stack built up by switchAnwser
        // and switchStudy.
        finish();
    }

    /**
     * Index 0 shows the study fragment and 1 the answer fragment, creating it on first use; both
     * are hidden first, so only the chosen one is visible. After committing, it also pops the
     * topmost back-stack entry, if any.
     */
    public void setTabSelection(int index) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        mFragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        hideFragment();
        switch (index) {
            case 0:
                if (mStudyFragment == null) {
                    WordItem item = null;
                    if (mListWords != null && mListWords.size() > mWordNumber) {
                        item = mListWords.get(mWordNumber);
                        // The first word joins the batch here only if the list is already loaded;
                        // in onCreate it is not, so nothing is added.
                        mSelectWords.add(item);
                    }
                    mStudyFragment = StudyFragment.newInstance(item, this);
                    mFragmentTransaction.add(R.id.fl_study_layout, mStudyFragment);
                } else {
                    mFragmentTransaction.show(mStudyFragment);
                }
                break;
            case 1:
                if (mStudyAnswerFragment == null) {
                    mStudyAnswerFragment = new StudyAnswerFragment();
                    ((StudyAnswerFragment) mStudyAnswerFragment).setOnAnswerFinishListener(this);
                    mFragmentTransaction.add(R.id.fl_study_layout, mStudyAnswerFragment);
                } else {
                    mFragmentTransaction.show(mStudyAnswerFragment);
                }
                break;
            default:
                break;
        }
        mFragmentTransaction.commit();
        mFragmentManager.popBackStack();
    }

    // 隐藏所有的所有Fragment
    private void hideFragment() {
        if (mStudyFragment != null) {
            mFragmentTransaction.hide(mStudyFragment);
        }
        if (mStudyAnswerFragment != null) {
            mFragmentTransaction.hide(mStudyAnswerFragment);
        }
    }

    @Override
    public void onNext(boolean flag, String data) {
        mSelectWords.add(mListWords.get(mWordNumber));
        if (mListWords.size() - 1 <= mWordNumber) {
            switchAnwser(mSelectWords);
        } else {
            mWordNumber++;
            mStudyNumber++;
            if (mStudyNumber == 3) {
                mStudyNumber = 0;
                switchAnwser(mSelectWords);
            } else {
                switchStudy(mListWords, mWordNumber);
            }
            if (!mAgainStudyflag) {
                SharedPreferenceUtils.getInstance().saveTodayNumber(SharedPreferenceUtils.getInstance().getTodayNumber() + 1);
                SharedPreferenceUtils.getInstance().saveWordId(mListWords.get(mWordNumber).getWordId());
            }
        }
    }

    /**
     * Replaces the container's content with a fresh answer fragment that receives the list under
     * SELECT_WORD_KEY, and records the change on the back stack.
     */
    private void switchAnwser(List<WordItem> list) {
        WordItem[] data = new WordItem[list.size()];
        for (int i = 0; i < list.size(); i++
                ) {
            data[i] = list.get(i);
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        mFragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        mStudyAnswerFragment = new StudyAnswerFragment();
        ((StudyAnswerFragment) mStudyAnswerFragment).setOnAnswerFinishListener(this);
        Bundle bundle = new Bundle();
        // The cast works because callers pass mSelectWords, an ArrayList; this is the same
        // instance that OnAnswerFinish later clears.
        bundle.putSerializable(SELECT_WORD_KEY, (Serializable) list);
        mStudyAnswerFragment.setArguments(bundle);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.replace(R.id.fl_study_layout, mStudyAnswerFragment);
        mFragmentTransaction.commit();
    }

    /**
     * Builds a new StudyFragment for the word at number, replacing whatever is in the container,
     * and records the change on the back stack.
     */
    private void switchStudy(List<WordItem> listWords, int number) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        mFragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        mStudyFragment = StudyFragment.newInstance(listWords.get(number), this);
        mStudyFragment.setOnFragmentListener(this);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.replace(R.id.fl_study_layout, mStudyFragment);
        mFragmentTransaction.commit();
    }

    @Override
    public void onResult(int flag, Object data) {
        mListWords = (List<WordItem>) data;
        if (mStudyFragment != null && mListWords != null && mListWords.size() > mWordNumber) {
            mStudyFragment.setData(mListWords.get(mWordNumber));
            LogUtil.d("mListWords  studyActivity:" + mListWords.size());
        }
    }


    @Override
    public void onSuccess(int flag, String message) {

    }

    @Override
    public void onError(String message) {

    }


    @Override
    public void OnAnswerFinish() {
        if (mListWords.size() - 1 <= mWordNumber) {
            if (!mAgainStudyflag) {
                int score = SharedPreferenceUtils.getInstance().getScore();
                score += 200;
                SharedPreferenceUtils.getInstance().setScore(score);
                ToastUtil.showShortToast(this, getResources().getString(R.string.study_book_word_finish));
                mPersonCentreController.updateScore(Constant.sToken, Constant.sUesrId, String.valueOf(score));
                SharedPreferenceUtils.getInstance().saveTodayNumber(0);
                SharedPreferenceUtils.getInstance().saveWordId(mListWords.get(0).getWordId());
                SharedPreferenceUtils.getInstance().saveErrorNumberList("[]");
                SharedPreferenceUtils.getInstance().saveErrorWordList("[]");
                SharedPreferenceUtils.getInstance().saveSoftExitTime(DateTimeUtils.getDateAfterSeconds(0));
                HandleSevice.actionStudyUpdate(this);
            } else {
                ToastUtil.showShortToast(this, getResources().getString(R.string.study_word_finish));
            }
        } else {
            switchStudy(mListWords, mWordNumber);
            // Cleared after switching, so the next batch starts empty.
            mSelectWords.clear();
        }
    }

}
