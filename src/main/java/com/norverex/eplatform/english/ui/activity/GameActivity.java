/*
 * Runs a word quiz as a swipe pager with one GameFragment per problem, tallies right and wrong
 * answers, and keeps a per-word error count in shared preferences. onCreate binds the views first,
 * then initData builds the problems from the book's words and the words passed in the "game"
 * extra, and initEvent tracks the page on screen. Each fragment reports its answer through onNext,
 * which updates the counters and progress bars, records a missed word and moves the pager on.
 * After the last page it opens a win screen when nothing was missed, otherwise a screen that
 * receives the missed words.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.controller.interfaces.OnFragmentCallBack;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.adapter.MyFragmentPagerAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.exercises.Exercises;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;
import com.norverex.eplatform.english.ui.fragment.GameFragment;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.ui.pagetransformer.ZoomOutPageTransformer;
import com.norverex.eplatform.english.ui.widget.MyViewPaper;
import com.norverex.eplatform.english.ui.widget.ProgressfilletView;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameActivity extends BaseActivity implements GameFragment.OnFragmentListener, OnFragmentCallBack {
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.vp_game)
    MyViewPaper vpGame;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.tv_correct)
    TextView tvCorrect;
    @Bind(R.id.pv_error_pro)
    ProgressfilletView pvErrorPro;
    @Bind(R.id.pv_correct_pro)
    ProgressfilletView pvCorrectPro;
    /**
     * Answers reported wrong and right through onNext; their sum plus one is the question number
     * shown in tvNumber.
     */
    private int errorNumber;
    private int correctNumber;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    List<Fragment> mList;
    List<Object> list;
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    /**
     * Page index last reported by onPageScrolled; onNext uses it both to pick the word for a wrong
     * answer and to decide that the game is over.
     */
    private int mCurrentPositon;
    /**
     * Word ids ever answered wrong, read from and written back to shared preferences; kept
     * parallel to mErrorNumbers, so index i in both lists refers to the same word.
     */
    private List<Integer> mErrorLists;
    Bundle bundle;
    String pronunciation;
    int correctanswer;
    String title;
    private List<Integer> mErrorNumbers;
    /**
     * Words missed in this session only, in answer order and with repeats; handed to
     * WordGamesActivity when the game ends with errors.
     */
    private List<WordItem> mErrorWords;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_game);
        // Binding must come before initToolbar and initData, which use the bound views.
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initEvent();
    }

    private void initData() {
        String mErrorMessage = SharedPreferenceUtils.getInstance().getErrorWordList();
        String mErrorNumberMessage = SharedPreferenceUtils.getInstance().getErrorNumberList();
        // Both stored strings are parsed as JSON arrays of integers; onNext changes these lists in
        // place and saves them again after each wrong answer.
        mErrorLists = new Gson().fromJson(mErrorMessage, new TypeToken<List<Integer>>() {
        }.getType());
        mErrorNumbers = new Gson().fromJson(mErrorNumberMessage, new TypeToken<List<Integer>>() {
        }.getType());
        mErrorWords = new ArrayList<>();
        mListWords = (List<WordItem>) getIntent().getSerializableExtra("game");
        mBookId = SharedPreferenceUtils.getInstance().getBookId();
        mListAllWords = WordDb.getAllWordsByBookId(mBookId);
        // For each problem, its title, answer options, pronunciation and correct-answer value are
        // copied into the arguments bundle of its own fragment.
        List<NoteProblems> mListProblems = Exercises.getNoteProbleams(mListAllWords, mListWords);
        tvTotal.setText(mListProblems.size() + "");
        mList = new ArrayList<>();
        for (int i = 0; i < mListProblems.size(); i++) {
            String title = mListProblems.get(i).getTitle();
            List<Object> list = mListProblems.get(i).getAnwser();
            String pronunciation = mListProblems.get(i).getPronunciation();
            int correctanswer = mListProblems.get(i).getCorrectAnwser();
            GameFragment fragment = new GameFragment();
            fragment.setOnFragmentListener(this);
            LogUtil.d("title :" + title);
            Bundle bundle;
            bundle = new Bundle();
            bundle.putString("title", title);
            // The cast only holds if the list from getAnwser is a serializable implementation such
            // as ArrayList.
            bundle.putSerializable("answer", (Serializable) list);
            bundle.putString("pronunciation", pronunciation);
            bundle.putInt("correctanswer", correctanswer);
            fragment.setArguments(bundle);
            mList.add(fragment);
        }
        // Both bars take the problem count as their maximum, so a bar fills completely only if
        // every answer falls on its side.
        pvCorrectPro.setmMaxCount(mListProblems.size());
        pvErrorPro.setmMaxCount(mListProblems.size());
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mList);
        vpGame.setAdapter(myFragmentPagerAdapter);
        // The true flag makes the pager draw its pages in reverse order while the transformer
        // runs.
        vpGame.setPageTransformer(true, new ZoomOutPageTransformer(this));
    }

    private int mBookId;
    private List<WordItem> mListAllWords;
    private List<WordItem> mListWords;

    private void initEvent() {
        vpGame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows the number of the question being answered: after 2 correct and 1 wrong
                // answer it reads 4. It is rewritten on every scroll callback, so it also
                // refreshes after setCurrentItem.
                tvNumber.setText(errorNumber + correctNumber + 1 + "");
                // During a scroll this is the left-most visible page, and onNext treats it as the
                // page that was just answered.
                mCurrentPositon = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolBar.setNavigationIcon(R.drawable.bt_back_yellow);
            tvToolBarTitle.setText(getString(R.string.game));
        }
        // Fully transparent, so with the translucent status bar set in onCreate the layout
        // background shows behind the toolbar.
        toolBar.setBackgroundColor(Color.TRANSPARENT);
        tvToolBarTitle.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar's up arrow through the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Called by a GameFragment with flag true for a right answer and false for a wrong one; word
     * is not read here. In both cases the pager then advances one page.
     */
    @Override
    public void onNext(boolean flag, String word) {
        if (flag) {
            correctNumber++;
            tvCorrect.setText(correctNumber + "");
            pvCorrectPro.setProgress(correctNumber);
            vpGame.setCurrentItem(mCurrentPositon + 1);
        } else {
            errorNumber++;
            tvError.setText(errorNumber + "");
            pvErrorPro.setProgress(errorNumber);
            // The page position is used as the index into mListWords, so the word at that index is
            // the one counted as missed.
            WordItem wordItem = mListWords.get(mCurrentPositon);
            mErrorWords.add(wordItem);

            // Example: with ids [12, 40] and counts [1, 3], missing word 40 gives index 1 and
            // counts [1, 4]; missing word 7 appends, giving ids [12, 40, 7] and counts [1, 3, 1].
            int index = mErrorLists.indexOf(mListWords.get(mCurrentPositon).getWordId());
            if (index == -1) {
                mErrorLists.add(mListWords.get(mCurrentPositon).getWordId());
                mErrorNumbers.add(1);
            } else {
                mErrorNumbers.set(index, mErrorNumbers.get(index) + 1);
            }
            // Both lists are saved after every wrong answer, so the counts persist even if the
            // game is left before the end.
            SharedPreferenceUtils.getInstance().saveErrorWordList(new Gson().toJson(mErrorLists));
            SharedPreferenceUtils.getInstance().saveErrorNumberList(new Gson().toJson(mErrorNumbers));
            SharedPreferenceUtils.getInstance().getMessage();
            vpGame.setCurrentItem(mCurrentPositon + 1);
        }
        // 游戏结束
        if (mCurrentPositon >= mList.size() - 1) {
            // A run with no wrong answers goes to the win screen; otherwise the missed words
            // travel under the key "answer".
            if (errorNumber == 0) {
                Intent intent = new Intent();
                intent.setClass(GameActivity.this, WordGamesWinActivity.class);
                startActivity(intent);
                GameActivity.this.finish();

            } else {
                Intent intent = new Intent();
                intent.setClass(GameActivity.this, WordGamesActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("answer", (Serializable) mErrorWords);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void GameFragmentCallBack(Bundle bundle) {
    }
}
