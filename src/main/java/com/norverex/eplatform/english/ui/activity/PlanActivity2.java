/*
 * Lets the user pick how many words to learn per day, either for the stored book or for one chosen
 * in ModifyActivity, shows the words left and a projected finish date, and on confirmation saves
 * the new plan to shared preferences and returns it to the caller. onCreate binds views, sets up
 * the toolbar, attaches the wheel's listeners in initEvent and only then fills the wheel and
 * labels in initData. The chosen pace lives in mCurrentfinishDays and the chosen book in
 * mModifyBookId and mBookItem, which the wheel listener, onActivityResult and updatePlan all read
 * and overwrite. switchMenu toggles between a view mode with a back arrow and an edit mode with OK
 * and Cancel.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.db.BooksDb;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.OkDialog;
import com.norverex.eplatform.english.ui.item.BookItem;
import com.norverex.eplatform.english.ui.item.PlanItem;
import com.norverex.eplatform.english.utiles.DateTimeUtils;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;
import com.google.gson.Gson;
import com.wx.wheelview.adapter.SimpleWheelAdapter;
import com.wx.wheelview.common.WheelData;
import com.wx.wheelview.util.WheelUtils;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class PlanActivity2 extends BaseActivity {
    @Bind(R.id.tv_tool_bar_title)
    TextView           tvToolBarTitle;
    @Bind(R.id.tool_bar)
    Toolbar            toolBar;
    @Bind(R.id.tv_grade)
    TextView           tvGrade;
    @Bind(R.id.tv_grade2)
    TextView           tvGrade2;
    @Bind(R.id.tv_grade_number)
    TextView           tvGradeNumber;
    @Bind(R.id.tv_plan_label)
    TextView           tvPlanLabel;
    @Bind(R.id.tv_plan_time)
    TextView           tvPlanTime;
    @Bind(R.id.tv_cancel)
    TextView           tvCancel;
    @Bind(R.id.iv_back)
    ImageView          ivBack;
    @Bind(R.id.tv_ok)
    TextView           tvOk;
    @Bind(R.id.simple_wheelview)
    WheelView          simpleWheelview;
    @Bind(R.id.llyt_change_word)
    LinearLayout       llytChangeWord;
    private BookItem   mBookItem;
    private int        mBookId;
    /**
     * Extra keys of the result intent built in updatePlan; BOOOK_ID is also the key read from the
     * ModifyActivity result.
     */
    public static final String                    IS_LOAD_BOOK     = "is_load_book";
    public static final String                    LEARN_PER_DAY    = "learn_per_day";
    public static final String                    PLAN_FINISH_TIME = "plan_finish_time";
    public static final String                    BOOOK_ID         = "bookId";
    /**
     * Request code for ModifyActivity, and also the result code that updatePlan passes to
     * setResult.
     */
    public static final int                       PLAN_REQUEST     = 0;
    List<WheelData>                               mList;
    /**
     * Words per day divided by 5. The selection listener stores position + 1, so position 3 (20
     * words) gives 4 and updatePlan saves 5 * 4 = 20; initData seeds it with the bare index
     * instead.
     */
    private int mCurrentfinishDays = 0;
    /**
     * Book the plan will be saved for; starts as the stored book and is replaced by the id of
     * another book returned from ModifyActivity.
     */
    private int                                   mModifyBookId;
    private int                                   mSurplusWord;
    /**
     * Runs the delayed save in updatePlan; onDestroy clears its queue, so a pending save does not
     * run after the activity is destroyed.
     */
    private Handler mHandler       = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan2);
        ButterKnife.bind(this);
        initToolbar();
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {

    }

    /**
     * Fills the wheel, selects the stored pace and shows the book name, words left and stored
     * finish date; relies on the views already being bound.
     */
    private void initData() {
        mBookId = SharedPreferenceUtils.getInstance().getBookId();
        mModifyBookId=mBookId;
        String  finishTime = SharedPreferenceUtils.getInstance().getFinishPlanTime();
        int      studyPerDay = SharedPreferenceUtils.getInstance().getLearnPerDay();

        mList = new ArrayList<>();
        PlanItem item;
        // Ten entries, i from 1 to 10, labelled 5 * i words per day (5, 10, ... 50), so a wheel
        // index equals words / 5 - 1.
        for (int i = 1; i <= 10; i++) {
            item = new PlanItem();
            String day = String.format(getResources().getString(R.string.plan_day), i);
            String word = String.format(getResources().getString(R.string.plan_word), 5 * i);

            item.setCompletionDays(day);
            item.setLeranwords(word);
            WheelData wheelData = new WheelData();
            wheelData.setName(word);
            mList.add(wheelData);
        }
        simpleWheelview.setWheelAdapter(new SimpleWheelAdapter(this)); // 文本数据源
        simpleWheelview.setWheelData(mList);  // 数据集合
        simpleWheelview.setSkin(WheelView.Skin.Holo); // Holo皮肤
        simpleWheelview.setLoop(false);
        simpleWheelview.setWheelSize(5);
        simpleWheelview.setWheelClickable(true);
        // Maps the stored daily count back to an index: 20 words gives 20 / 5 - 1 = 3, the 20-word
        // entry; any count below 5 selects the first entry.
        if (studyPerDay>=5){
            mCurrentfinishDays=(studyPerDay/5-1);
            simpleWheelview.setSelection(mCurrentfinishDays);

        }else {
            simpleWheelview.setSelection(0);

        }

// 样式属性配置 这里采用了HOLO皮肤
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.TRANSPARENT;
        style.textColor = 0xFF444444;
        style.selectedTextColor = 0xFFFFCA3B;
        style.textAlpha = 0.4f;
        style.textScale = 0.9f;
        simpleWheelview.setStyle(style);
        // With books in the database the book is looked up by id; otherwise a BookItem is rebuilt
        // from the name, word count and id kept in preferences.
        if (BooksDb.getAllClassify().size() > 0) {
            mBookItem = BooksDb.getBookByBookId(mBookId);
        } else {
            //如果当前数据库没有书本，则从配置文件显示当前的书本
            mBookItem = new BookItem();
            mBookItem.setAllWords(SharedPreferenceUtils.getInstance().getWordCount());
            mBookItem.setClassify(SharedPreferenceUtils.getInstance().getBookName());
            mBookItem.setBookId(SharedPreferenceUtils.getInstance().getBookId());
        }
        LogUtil.d("PlanActivity mBookItem  :" + new Gson().toJson(mBookItem));

        // Words left = the book's total minus the learned count for the stored word id and book,
        // e.g. 600 - 150 = 450.
        mSurplusWord = mBookItem.getAllWords() - WordDb
                .getAllLearnedCountByBookId(SharedPreferenceUtils.getInstance().getWordId(),mBookId);
        tvGrade.setText(mBookItem.getClassify());
        tvGrade2.setText(mBookItem.getClassify() + ":");
        String surplusWord = String.format(getResources().getString(R.string.surplus_word), mSurplusWord);
        tvGradeNumber.setText(surplusWord);
        // Shows the saved finish date; it changes only once the wheel or a new book selection
        // recomputes it.
        tvPlanTime.setText(finishTime);
    }

    private void initEvent() {
        simpleWheelview.setOnWheelItemSelectedListener(new WheelView
                .OnWheelItemSelectedListener<WheelData>() {
            @Override
            public void onItemSelected(int positon, WheelData o) {
                WheelUtils.log("selected:" + positon);
                // Stored before the null checks, so the pace is remembered even when the views are
                // already gone.
                mCurrentfinishDays = positon + 1;

                if (tvPlanTime == null || mBookItem == null) {
                    return;
                }
                if (simpleWheelview == null) {
                    return;
                }
                // Re-reads the wheel's own position rather than trusting the callback argument.
                positon = simpleWheelview.getCurrentPosition();
                // Position 0 (5 words a day) leaves the displayed date unchanged.
                if (positon != 0 && positon > 0) {
                    // Days to finish = total words / words per day, truncated, then converted to
                    // seconds: 600 words at position 2 (15 a day) gives 40 days, 3,456,000
                    // seconds.
                    String finishTime = DateTimeUtils.getDateAfterSeconds((mBookItem.getAllWords() / ((positon + 1) * 5)) * 24 * 3600);
                    tvPlanTime.setText(finishTime);
                }
                LogUtil.d("positon   :" + positon);
            }
        });
        simpleWheelview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the wheel switches to edit mode; returning false lets the wheel
                // still handle the scroll.
                switchMenu(1);
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("PlanActivity  data :" + data + "  " + resultCode + "  " + requestCode);
        // Only a returned intent is acted on; a result without a book id reads as book 1.
        if (data != null) {
            int bookId = data.getIntExtra(BOOOK_ID, 1);
            // Picking the book already being studied only shows a toast; the selection, labels and
            // pace stay as they were.
            if (bookId == Constant.sBookId) {
                ToastUtil.showShortToast(this, getString(R.string.is_study));
            }else {
                mModifyBookId = bookId;
                // Moves the wheel to index 1 (10 words a day), matching the finish time below,
                // which divides the total by 10.
                simpleWheelview.setSelection(1);
                mBookItem = BooksDb.getBookByBookId(mModifyBookId);
                LogUtil.d("PlanActivity onActivityResult mBookItem  :" + new Gson().toJson(mBookItem));
                String finishTime = DateTimeUtils.getDateAfterSeconds((mBookItem.getAllWords() / 10) * 24 * 3600);
                mSurplusWord = mBookItem.getAllWords() - WordDb
                        .getAllLearnedCountByBookId(SharedPreferenceUtils.getInstance().getWordId(),mModifyBookId);

                tvGrade.setText(mBookItem.getClassify());
                tvGrade2.setText(mBookItem.getClassify() + ":");

                String surplusWord = String.format(getResources().getString(R.string.surplus_word), mSurplusWord);
                tvGradeNumber.setText(surplusWord);
                tvPlanTime.setText(finishTime);
                ToastUtil.showShortToast(this, getString(R.string.please_plan));
                // Enters edit mode so the new book can be confirmed with OK.
                switchMenu(1);
            }

            LogUtil.d("mModifyBookId  :" + mModifyBookId);

        }
    }


    private void initToolbar() {
        setSupportActionBar(toolBar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            tvToolBarTitle.setText(getString(R.string.my_plan));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The tv_grade2 case is routed here but does nothing.
     */
    @OnClick({R.id.llyt_change_word, R.id.tv_grade2, R.id.tv_cancel, R.id.iv_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_grade2:
                break;
            case R.id.llyt_change_word:
                Intent   intent = new Intent();
                intent.setClass(this, ModifyActivity.class);
                startActivityForResult(intent, PLAN_REQUEST);
                break;
            case R.id.tv_cancel:
                switchMenu(0);
                break;
            case R.id.iv_back:
                PlanActivity2.this.onBackPressed();
                break;
            case R.id.tv_ok:
                updatePlan();
                break;
        }
    }

    /**
     * Asks for confirmation; on OK the plan is saved after a 500 ms delay and the screen closes,
     * and on Cancel it closes without saving.
     */
    private void updatePlan() {
        final OkDialog okDialog = new OkDialog(this, getString(R.string.update_plan), new OkDialog
                .OnShareDialogListener() {
            @Override
            public void onDialogOK(OkDialog dialog2) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // At least one wheel selection callback must have run for this to reflect
                        // the wheel; e.g. position 1 gives mCurrentfinishDays 2 and 10 words a
                        // day.
                        int learnPerDay =5* (mCurrentfinishDays);
                        mSurplusWord = mBookItem.getAllWords() - WordDb
                                .getAllLearnedCountByBookId(SharedPreferenceUtils.getInstance().getWordId(),mModifyBookId);
                        SharedPreferenceUtils.getInstance().saveBookId(mModifyBookId);
                        // Updated together with the preference so the next onActivityResult
                        // compares picks against this book.
                        Constant.sBookId = mModifyBookId;
                        SharedPreferenceUtils.getInstance().saveLearnPerDay(learnPerDay);
                     // Learning restarts at the first word of the chosen book.
                     SharedPreferenceUtils.getInstance().saveWordId(WordDb.getFirstByBookId(mModifyBookId));
                        LogUtil.d("WordDb.getFirstByBookId(mModifyBookId)  :"+WordDb.getFirstByBookId(mModifyBookId));
                        String    finishTime = DateTimeUtils.getDateAfterSeconds((mBookItem.getAllWords() / learnPerDay) * 24 * 3600);
                        SharedPreferenceUtils.getInstance().saveFinishPlanTime(finishTime);
                        // The new plan starts with empty error lists and a zero count for today.
                        SharedPreferenceUtils.getInstance().saveErrorWordList("[]");
                        SharedPreferenceUtils.getInstance().saveErrorNumberList("[]");
                        SharedPreferenceUtils.getInstance().saveTodayNumber(0);
                        SharedPreferenceUtils.getInstance().saveBookName(mBookItem.getClassify());
                        SharedPreferenceUtils.getInstance().saveWordCount(mBookItem.getAllWords());
                        LogUtil.d("mBookItem  :" + new Gson().toJson(mBookItem));
                        Intent intent = new Intent();
                        intent.putExtra(BOOOK_ID, mModifyBookId);
                        intent.putExtra(LEARN_PER_DAY,learnPerDay);
                        intent.putExtra(PLAN_FINISH_TIME,finishTime);
                        // The result is set before IS_LOAD_BOOK is added to the same intent object
                        // below.
                        setResult(PLAN_REQUEST, intent);

                        LogUtil.d("Word_ID  :"+WordDb
                                .getCountByBookId(
                                        mModifyBookId) + "    " + mModifyBookId);
                        // When the database already holds words for the book, the flag is true and
                        // HandleSevice.actionStudyUpdate is called; otherwise the flag is false.
                        if (WordDb.getCountByBookId(mModifyBookId) > 0) {
                            intent.putExtra(IS_LOAD_BOOK, true);
                            HandleSevice.actionStudyUpdate(PlanActivity2.this);
                        } else {
                            intent.putExtra(IS_LOAD_BOOK, false);
                        }

                        // Leaves the screen, delivering the result set above to the caller.
                        PlanActivity2.this.onBackPressed();
                    }
                },500);
            }

            @Override
            public void onDialogCancel(OkDialog dialog1) {
                PlanActivity2.this.onBackPressed();
            }
        });
        okDialog.setCancelText(getString(R.string.cancel));
        okDialog.show();


    }

    /**
     * 0 shows only the back arrow, 1 shows only OK and Cancel; other values change nothing.
     */
    public void switchMenu(int flag) {
        switch (flag) {
            case 0:
                ivBack.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 1:
                ivBack.setVisibility(View.GONE);
                tvOk.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
