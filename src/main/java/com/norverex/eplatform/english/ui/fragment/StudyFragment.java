/*
 * Shows one word for study, with its spelling, phonetic text, explanation and three example
 * sentences, and runs a record-then-score cycle for it. The word arrives as a serialized argument
 * from newInstance, and onActivityCreated then sets up the toolbar, fills the views and wires the
 * events. Holding btnCheck records through RecorderManager while a per-second counter runs;
 * releasing inside the button moves to the mark state. The mark button sends the recording to
 * RecordController, whose callback sets the score, the label and the next state through
 * studystate. Failed words and their failure counts are stored as two parallel JSON lists,
 * switchingHorn keeps playback and speaker icons in step, and scrolling slides the toolbar in or
 * out.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.MarkBean;
import com.norverex.eplatform.english.bean.RecognitionBean;
import com.norverex.eplatform.english.bean.TokenBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.RecordController;
import com.norverex.eplatform.english.ui.adapter.DetailAdapter;
import com.norverex.eplatform.english.ui.dialog.MarkDialog;
import com.norverex.eplatform.english.ui.dialog.MicroPhotoDialog;
import com.norverex.eplatform.english.ui.item.SentenceItem;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.ui.layoutmanager.FullyLinearLayoutManager;
import com.norverex.eplatform.english.ui.recognition.BaiduRecognition;
import com.norverex.eplatform.english.ui.widget.AnimationTextView;
import com.norverex.eplatform.english.ui.widget.MyNestedScrollView;
import com.norverex.eplatform.english.ui.widget.VoiceImageView;
import com.norverex.eplatform.english.utiles.ActivityUtil;
import com.norverex.eplatform.english.utiles.FileUtils;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.NetworkUtils;
import com.norverex.eplatform.english.utiles.PlayerManager;
import com.norverex.eplatform.english.utiles.RecorderManager;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.mark.MarkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the scroll listener so svScroll can report scroll direction to the toolbar
 * animations; initEvent registers it.
 */
public class StudyFragment extends Fragment implements MyNestedScrollView.OnScrollMessageListener {

    /**
     * These view fields are filled by ButterKnife.bind and set to null by ButterKnife.unbind in
     * onDestroyView, so they may only be read between those calls.
     */
    @Bind(R.id.tv_study_word)
    TextView tvStudyWord;
    @Bind(R.id.tv_study_phonogram)
    TextView tvStudyPhonogram;
    @Bind(R.id.tv_pronunciation)
    AnimationTextView tvPronunciation;
    @Bind(R.id.tv_study_explain)
    TextView tvStudyExplain;
    @Bind(R.id.study_example_list)
    RecyclerView studyExampleList;

    @Bind(R.id.sv_scroll)
    MyNestedScrollView svScroll;
    @Bind(R.id.btn_study_record)
    Button btnStudyRecord;
    @Bind(R.id.btn_study_mark)
    Button btnStudyMark;
    @Bind(R.id.btn_check)
    Button btnCheck;
    @Bind(R.id.btn_aginread)
    Button btnAginread;
    @Bind(R.id.btn_nextword)
    Button btnNextword;
    @Bind(R.id.iv_voice)
    VoiceImageView ivVoice;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.lllly_time)
    LinearLayout llllyTime;
    @Bind(R.id.tv_mark)
    TextView tvMark;
    @Bind(R.id.tv_label)
    TextView tvLabel;
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.llyt_main)
    LinearLayout llytMain;
    @Bind(R.id.is_epmty)
    ImageView isEpmty;

    /**
     * LOG TAG
     */
    private static final String TAG = "StudyFragment";
    /**
     * Key under which newInstance stores the WordItem and initData reads it back.
     */
    private static final String WORD_MESSAGE = "word_message";
    /**
     * studystate shows a different set of buttons for each of these values. STUDY_END is accepted
     * but changes no view.
     */
    private static final int STUDY_CHECK = 0; //学习界面
    private static final int STUDY_MARK = 1; //评分界面
    private static final int STUDY_NEXT = 2; //及格界面
    private static final int STUDY_AGAIN_READ = 3;//不及格界面
    private static final int STUDY_END = 4;//学习结束界面
    /**
     * The adapter is built on this same list instance. setData appends three items per call, and
     * each item's voice flag marks the row shown as playing.
     */
    private List<SentenceItem> mLists; //例句列表
    private WordItem mWordItem;
    private DetailAdapter mAdapter;
    private OnFragmentListener mListener;
    private ObjectAnimator aniamteBack;//toolBar显示动画
    private ObjectAnimator animateHide;//toolBar 隐藏动画
    private RecordController mRecordController;
    /**
     * Runs on the main looper so timer ticks from the Timer thread can update views. onDestroyView
     * removes all of its pending callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayerManager mPlayerManager;
    private TimerTask mTask;
    /**
     * Created once per fragment and cancelled in onDestroyView.
     */
    private Timer mTimer = new Timer();
    /**
     * Seconds counted while btnCheck is held, shown in tvTime.
     */
    private int mTime;
    /**
     * Whether the last touch point seen for btnCheck lay inside the button.
     */
    private boolean isInner;
    private MarkDialog mMarkDialog;
    MicroPhotoDialog mDialog;
    /**
     * Counts failed score rounds for this word. The failure branch and the next-word button both
     * read it.
     */
    private int AgainNuber = 0;
    /**
     * Parallel with mErrorNumbers: the entry at index i of mErrorNumbers is the failure count for
     * the word id at index i here.
     */
    private List<Integer> mErrorLists;
    private List<Integer> mErrorNumbers;

    public void setOnFragmentListener(OnFragmentListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The WordItem travels in the arguments Bundle, where initData finds it; the listener is kept
     * in a field.
     */
    public static StudyFragment newInstance(WordItem wordItem, OnFragmentListener mListener) {
        StudyFragment mStudyFragment = new StudyFragment();
        Bundle args = new Bundle();
        args.putSerializable(WORD_MESSAGE, wordItem);
        mStudyFragment.setArguments(args);
        mStudyFragment.setOnFragmentListener(mListener);
        return mStudyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, initView(inflater));
        return initView(inflater);
    }

    /**
     * initData must run before initEvent, because initEvent registers listeners on the mAdapter
     * that initData creates.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d("study fragment onActivityCreated");
        initToolbar();
        initData();
        initEvent();
    }

    /**
     * Inflates fragment_study with no parent, binds this fragment's fields to that view and
     * returns its root.
     */
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_study, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void initData() {
        Bundle args = getArguments();
        // The list and adapter are created before the argument check, so initEvent and
        // switchingHorn find them even when no word was supplied.
        mLists = new ArrayList<>();
        mAdapter = new DetailAdapter(getActivity(), mLists, mHandler);
        // With no arguments, the empty image replaces the main content and no word text is set.
        if (args != null) {
            mWordItem = (WordItem) args.getSerializable(WORD_MESSAGE);
            llytMain.setVisibility(View.VISIBLE);
            isEpmty.setVisibility(View.GONE);
            setData(mWordItem);
        } else {
            llytMain.setVisibility(View.GONE);
            isEpmty.setVisibility(View.VISIBLE);
        }
        studyExampleList.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        studyExampleList.setAdapter(mAdapter);
        // The player gets a new SeekBar that is not placed in any layout.
        mPlayerManager = new PlayerManager(new SeekBar(getActivity()));
        String mErrorMessage = SharedPreferenceUtils.getInstance().getErrorWordList();
        String mErrorNumberMessage = SharedPreferenceUtils.getInstance().getErrorNumberList();
        // Both lists are decoded from JSON arrays of integers. They stay index-aligned and are
        // written back together after each failed score.
        mErrorLists = new Gson().fromJson(mErrorMessage, new TypeToken<List<Integer>>() {
        }.getType());
        mErrorNumbers = new Gson().fromJson(mErrorNumberMessage, new TypeToken<List<Integer>>() {
        }.getType());
    }

    /**
     * A null item leaves the views untouched. Otherwise the word fields are shown, and one
     * SentenceItem per example pair is appended.
     */
    public void setData(WordItem mWordItem) {
        this.mWordItem = mWordItem;
        if (mWordItem != null) {
            tvStudyWord.setText(mWordItem.getWords());
            tvStudyPhonogram.setText(mWordItem.getPronunciation1());
            tvStudyExplain.setText(mWordItem.getWordNote());
            // Each item holds one English example and its translation, prefixed with three spaces.
            SentenceItem item1 = new SentenceItem();
            item1.setSentenceOne(mWordItem.getEnglish1());
            item1.setSentenceTwo("   " + mWordItem.getTranslate1());
            mLists.add(item1);

            SentenceItem item2 = new SentenceItem();
            item2.setSentenceOne(mWordItem.getEnglish2());
            item2.setSentenceTwo("   " + mWordItem.getTranslate2());
            mLists.add(item2);

            SentenceItem item3 = new SentenceItem();
            item3.setSentenceOne(mWordItem.getEnglish3());
            item3.setSentenceTwo("   " + mWordItem.getTranslate3());
            mLists.add(item3);
            // The adapter shares mLists, so a notify is enough for it to show the appended items.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void initEvent() {
        svScroll.setOnScrollMessageListener(this);
        mAdapter.setOnItemClickListener(new DetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String message, int position) {
                try {
                    // The trimmed sentence is URL-encoded as UTF-8 and put into the
                    // Constant.sSentenceUrl format string; for example, "a cat" becomes "a+cat".
                    // Java platforms must support UTF-8, so the catch below is not reached with
                    // this charset.
                    String encodedSentence = URLEncoder.encode(message.trim(), "UTF-8");
                    String url = String.format(Constant.sSentenceUrl, encodedSentence);
                    LogUtil.d("url" + url);
                    // Passing the list id and the row position makes switchingHorn mark only that
                    // row as playing.
                    switchingHorn(studyExampleList.getId(), position, url);
                } catch (UnsupportedEncodingException e) {
                    LogUtil.e("input", e.fillInStackTrace());
                }
            }
        });


        // Press-and-hold recording: DOWN starts recording, the timer and the microphone dialog; UP
        // or CANCEL ends them.
        btnCheck.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.i("ACTION_DOWN");
                        btnCheck.setBackgroundResource(R.drawable.shape_bt_check_p);
                        // Stops any playback first, but switchingHorn does nothing without a
                        // network connection.
                        switchingHorn(-1, 0, null);
                        // The first tick is posted to the main handler, which cannot run until
                        // this touch handler returns. The reset to 0 therefore lands first, and
                        // the first value shown is 1''.
                        startTime();
                        mTime = 0;
                        // prepare is called before start for each new take.
                        RecorderManager.getInstanse().prepare();
                        RecorderManager.getInstanse().start();
                        // A new dialog is made on each press; the field keeps the latest one for
                        // MOVE and release.
                        mDialog = new MicroPhotoDialog(getActivity(), null);
                        mDialog.show();
                        mDialog.startAnimat();
                        isInner = false;
                        break;
                    // CANCEL falls through to UP, so a cancelled gesture also stops recording and
                    // closes the dialog. Its coordinates then decide whether the mark state is
                    // entered.
                    case MotionEvent.ACTION_CANCEL:
                        LogUtil.i("ACTION_CANCEL");
                    case MotionEvent.ACTION_UP:
                        LogUtil.i("ACTION_UP");
                        llllyTime.setVisibility(View.VISIBLE);
                        // The scroll to the bottom runs 200 ms later on the main handler, after
                        // llllyTime has been made visible. It is dropped if onDestroyView clears
                        // the handler first.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                svScroll.fullScroll(View.FOCUS_DOWN);
                            }
                        }, 200);
                        btnCheck.setBackgroundResource(R.drawable.shape_bt_check);
                        RecorderManager.getInstanse().stop();
                        // Releasing inside the button's visible rectangle moves to STUDY_MARK.
                        // Releasing outside leaves the check state shown, so the user can press
                        // again.
                        if (isInner(btnCheck, event.getRawX(), event.getRawY())) {
                            studystate(STUDY_MARK);
                            isInner = true;
                        } else {
                            isInner = false;
                        }
                        // stopTime resets mTime, but tvTime keeps showing the last value until the
                        // next take.
                        stopTime();
                        if (mDialog != null) {
                            mDialog.stopAnimt();
                            mDialog.dismiss();
                        }
                        break;
                    // Dragging outside the button stops the dialog animation, and moving back in
                    // restarts it.
                    case MotionEvent.ACTION_MOVE:
                        LogUtil.i("ACTION_MOVE");
                        if (!isInner(btnCheck, event.getRawX(), event.getRawY())) {
                            mDialog.stopAnimt();
                            isInner = false;
                        } else {
                            isInner = true;
                            mDialog.startAnimat();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so the button's ordinary click handling
                // does not receive them.
                return true;
            }
        });

        // The controller reports results through this listener: a server mark, a recognition
        // result and an access token.
        mRecordController = new RecordController(new RecordController.OnRecognitionMessageListener() {

            @Override
            public void onRecognitionMessage(MarkBean bean) {
                LogUtil.d("MarkBean   :" + new Gson().toJson(bean));
            }

            @Override
            public void onRecognitionByBaidu(RecognitionBean bean) {
                /**
                 * bean 百度传回的
                 */
                if (tvMark == null) {
                    // 结果到时用户已离开本界面：控件已解绑，只关掉评分对话框
                    mMarkDialog.hide();
                    return;
                }
                // A null result is scored 0 and shows the failing label with the retry state. This
                // path leaves the error lists and AgainNuber unchanged.
                if (bean == null) {
                    MarkUtil.getMarkBySimilarity("sugar", "sagar");
                    LogUtil.d("网络超时");
                    String mMark = String.format(getResources().getString(R.string.mark), 0);
                    tvMark.setText(mMark);
                    tvLabel.setText(getResources().getString(R.string.study_failing_grade));
                    studystate(STUDY_AGAIN_READ);
                } else {
                    // The lowercased word is compared with the recognized candidates. A mark above
                    // 90 is very good and 71 to 90 is good; both move on. For example, 90 counts
                    // as good and 70 fails.
                    String template = tvStudyWord.getText().toString().toLowerCase();
                    List<String> results = bean.getResult();
                    int mark = MarkUtil.getMarkByBaidu(template, results);
                    LogUtil.d("result  : " + new Gson().toJson(results) + "  " + template + "   " + template);
                    if (mark > 90) {
                        String mMark = String.format(getResources().getString(R.string.mark), mark);
                        tvMark.setText(mMark);
                        tvLabel.setText(getResources().getString(R.string.study_verygood_grade));
                        studystate(STUDY_NEXT);
                    } else if (mark > 70) {
                        String mMark = String.format(getResources().getString(R.string.mark), mark);
                        tvMark.setText(mMark);
                        tvLabel.setText(getResources().getString(R.string.study_good_grade));
                        studystate(STUDY_NEXT);
                    } else {
                        String mMark = String.format(getResources().getString(R.string.mark), mark);
                        tvMark.setText(mMark);
                        tvLabel.setText(getResources().getString(R.string.study_failing_grade));
                        // On a word's first failure, its id is appended with a count of 1. Later
                        // failures raise the count at the same index, which keeps both lists
                        // aligned.
                        int index = mErrorLists.indexOf(mWordItem.getWordId());
                        if (index == -1) {
                            mErrorLists.add(mWordItem.getWordId());
                            mErrorNumbers.add(1);
                        } else {
                            mErrorNumbers.set(index, mErrorNumbers.get(index) + 1);
                        }
                        // Both lists are persisted after every failure, so counts carry over to
                        // later sessions.
                        SharedPreferenceUtils.getInstance().saveErrorWordList(new Gson().toJson(mErrorLists));
                        SharedPreferenceUtils.getInstance().saveErrorNumberList(new Gson().toJson(mErrorNumbers));
                        // AgainNuber is checked before it is raised. Failures one and two give a
                        // retry, and the third moves on with the count at 3.
                        if (AgainNuber >= 2) {
                            // AgainNuber becomes 3 here, so the next-word button then reports
                            // isAgain as false.
                            studystate(STUDY_NEXT);
                            AgainNuber++;
                        } else {
                            studystate(STUDY_AGAIN_READ);
                            AgainNuber++;
                        }
                    }
                }
                // The dialog was created in onClick before the requests were sent, and it is
                // hidden once a result has been applied.
                mMarkDialog.hide();
            }

            @Override
            public void onTokenByBaidu(TokenBean bean) {
                // The token is stored in a static field, so every later request made through that
                // class uses it.
                BaiduRecognition.token = bean.getAccess_token();
                LogUtil.d(this.getClass() + "BaiduRecognition.token received");
            }
        });
    }

    /**
     * Tests a raw touch point against the view's rectangle from getGlobalVisibleRect. Coordinates
     * are truncated to int (99.7 becomes 99), and contains includes the left and top edges but
     * excludes the right and bottom edges.
     */
    public boolean isInner(View view, float x, float y) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        LogUtil.i("isInner  :" + x + "   " + y + "  rect :" + new Gson().toJson(rect));
        return rect.contains((int) x, (int) y);
    }


    /**
     * The cast requires the host to be an AppCompatActivity. setHasOptionsMenu lets
     * onOptionsItemSelected receive the home item.
     */
    private void initToolbar() {
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolBar.setBackgroundColor(Color.TRANSPARENT);
            toolBar.setNavigationIcon(R.drawable.bt_back_white);
        }
    }

    /**
     * Any earlier task is cancelled, so only one counter ticks at a time. Ticks run at 0 ms and
     * then every 1000 ms on the Timer thread, and each tick posts its update so mTime and tvTime
     * change only on the main thread. Holding for 3.5 s gives ticks at 0, 1, 2 and 3 s, so tvTime
     * shows 4''.
     */
    public void startTime() {
        if (mTimer != null) {
            if (mTask != null) {
                mTask.cancel();
            }
            mTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mTime++;
                            tvTime.setText(mTime + "''");
                        }
                    });
                }
            };
            mTimer.schedule(mTask, 0, 1000);
        }
    }

    /**
     * mTime is reset only when a task exists; the cancelled task stops ticking after any run
     * already in progress.
     */
    private void stopTime() {
        if (mTask != null) {
            mTask.cancel();
            mTime = 0;
        }
    }


    /**
     * The up arrow finishes the host activity instead of popping this fragment.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                LogUtil.i("home");
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * The generated binder routes the clicks of these seven views here, through debounced
     * listeners.
     */
    @OnClick({R.id.iv_voice, R.id.tv_pronunciation, R.id.btn_study_record, R.id.btn_study_mark, R.id.btn_aginread, R.id.btn_nextword, R.id.btn_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                // Plays back the local record.wav file, which is the same path sent for
                // recognition when btn_study_mark is pressed.
                String path = FileUtils.getRECORDDir() + "record.wav";
                switchingHorn(R.id.iv_voice, 0, path);
                break;
            case R.id.tv_pronunciation:
                // The word is put into the sentence URL template. The position argument is ignored
                // by this switchingHorn branch.
                String url = String.format(Constant.sSentenceUrl, tvStudyWord.getText().toString());
                switchingHorn(R.id.tv_pronunciation, R.id.tv_pronunciation, url);
                break;
            // Returns to STUDY_CHECK so the word can be recorded again.
            case R.id.btn_study_record:  //点击返回
                switchingHorn(-1, 0, null);
                studystate(STUDY_CHECK);
                break;
            case R.id.btn_study_mark:  //显示评分界面
                // Shows the mark dialog, then sends two requests: recognition of record.wav with
                // the device id, and an HTTP scoring request with the user's nickname, area, sex
                // and the word.
                switchingHorn(-1, 0, null);
                mMarkDialog = new MarkDialog(getActivity());
                mMarkDialog.show();
                //百度
                String recordPath = FileUtils.getRECORDDir() + "record.wav";
                mRecordController.getRecognitionByBaidu(ActivityUtil.getDeviceId(getActivity()), recordPath);
                String nickName = SharedPreferenceUtils.getInstance().getUserNickName();
                String area = SharedPreferenceUtils.getInstance().getUserAddress();
                String transcript = mWordItem.getWords();  //评分字符串
                int sex = SharedPreferenceUtils.getInstance().getUserSex();  //用户性别
                mRecordController.getRecognitionByHttp(nickName, area, transcript, sex);
                break;
            case R.id.btn_aginread:
                switchingHorn(-1, 0, null);
                LogUtil.d("再次学习");
                studystate(STUDY_CHECK);
                break;
            // With AgainNuber at 3 or more, isAgain is false; otherwise it is true. A pass on the
            // first try (count 0) or after two failures (count 2) both report true. Nothing
            // happens without a listener.
            case R.id.btn_nextword:
                switchingHorn(-1, 0, null);
                if (mListener != null) {
                    if (AgainNuber >= 3) {
                        mListener.onNext(false, tvStudyWord.getText().toString());
                    } else {
                        mListener.onNext(true, tvStudyWord.getText().toString());
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Central audio and icon state switch. flag is a view id, or -1 to stop everything. Nothing
     * happens at all when there is no network, including the stop.
     */
    private void switchingHorn(int flag, int positon, String path) {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // A new stream starts before the icons switch. When it completes, the call with -1
            // resets all icons and stops the player.
            if (path != null) {
                mPlayerManager.playUrl(path, new PlayerManager.OnPlayMessageListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        switchingHorn(-1, 0, null);
                    }
                });
            }
            switch (flag) {
                // Resets both icons and every row flag, pushes the list to the adapter, and stops
                // the player.
                case -1:
                    ivVoice.stopVoice(R.drawable.bt_voice2);
                    tvPronunciation.stopVoice(R.drawable.bt_horn);
                    for (int i = 0; i < mLists.size(); i++) {
                        mLists.get(i).setVoice(false);
                    }
                    mAdapter.setData(mLists);
                    if (mPlayerManager != null) {
                        mPlayerManager.stop();
                    }
                    break;
                // Animates only the recording icon. The player is not stopped, because playUrl
                // above has just started the new audio.
                case R.id.iv_voice:
                    ivVoice.startVoice(R.drawable.list_voice);
                    tvPronunciation.stopVoice(R.drawable.bt_horn);
                    for (int i = 0; i < mLists.size(); i++) {
                        mLists.get(i).setVoice(false);
                    }
                    mAdapter.setData(mLists);
                    break;
                case R.id.tv_pronunciation:
                    tvPronunciation.startVoice(R.drawable.list_horn);
                    ivVoice.stopVoice(R.drawable.bt_voice2);
                    for (int i = 0; i < mLists.size(); i++) {
                        mLists.get(i).setVoice(false);
                    }
                    mAdapter.setData(mLists);
                    break;
                // Only the row at positon is flagged; for position 1 of three rows the flags are
                // false, true, false. The icon and adapter updates are posted, so they run after
                // this call returns.
                case R.id.study_example_list:
                    for (int i = 0; i < mLists.size(); i++) {
                        if (i == positon) {
                            mLists.get(positon).setVoice(true);
                        } else {
                            mLists.get(i).setVoice(false);
                        }
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ivVoice.stopVoice(R.drawable.bt_voice2);
                            tvPronunciation.stopVoice(R.drawable.bt_horn);
                            mAdapter.setData(mLists);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each state sets all eight views explicitly. INVISIBLE keeps a view's space in the layout,
     * while GONE, used only for llllyTime in the check state, removes it.
     */
    public void studystate(int state) {
        switch (state) {
            case STUDY_CHECK:  //学习界面
                btnCheck.setVisibility(View.VISIBLE);
                btnStudyRecord.setVisibility(View.INVISIBLE);
                btnStudyMark.setVisibility(View.INVISIBLE);
                btnAginread.setVisibility(View.INVISIBLE);
                btnNextword.setVisibility(View.INVISIBLE);
                tvMark.setVisibility(View.INVISIBLE);
                tvLabel.setVisibility(View.INVISIBLE);
                llllyTime.setVisibility(View.GONE);
                break;
            case STUDY_MARK: //评分界面
                btnCheck.setVisibility(View.INVISIBLE);
                btnStudyRecord.setVisibility(View.VISIBLE);
                btnStudyMark.setVisibility(View.VISIBLE);
                btnAginread.setVisibility(View.INVISIBLE);
                btnNextword.setVisibility(View.INVISIBLE);
                tvMark.setVisibility(View.INVISIBLE);
                tvLabel.setVisibility(View.INVISIBLE);
                llllyTime.setVisibility(View.VISIBLE);
                break;
            case STUDY_NEXT: //及格界面
                btnCheck.setVisibility(View.INVISIBLE);
                btnStudyRecord.setVisibility(View.INVISIBLE);
                btnStudyMark.setVisibility(View.INVISIBLE);
                btnAginread.setVisibility(View.INVISIBLE);
                btnNextword.setVisibility(View.VISIBLE);
                tvMark.setVisibility(View.VISIBLE);
                tvLabel.setVisibility(View.VISIBLE);
                llllyTime.setVisibility(View.VISIBLE);
                break;
            case STUDY_AGAIN_READ: //不及格界面
                btnCheck.setVisibility(View.INVISIBLE);
                btnStudyRecord.setVisibility(View.INVISIBLE);
                btnStudyMark.setVisibility(View.INVISIBLE);
                btnAginread.setVisibility(View.VISIBLE);
                btnNextword.setVisibility(View.INVISIBLE);
                tvMark.setVisibility(View.VISIBLE);
                tvLabel.setVisibility(View.VISIBLE);
                llllyTime.setVisibility(View.VISIBLE);
                break;
            case STUDY_END: //学习结束界面
                break;
            default:
                break;
        }
    }

    public interface OnFragmentListener {
        /**
         * isAgain is true when fewer than three failed rounds occurred for this word.
         */
        void onNext(boolean isAgain, String word);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("study fragment onDestroy");
    }

    /**
     * Pending handler work is removed first, so queued ticks or scrolls do not touch views.
     * switchingHorn still needs the bound views, so it must run before unbind, which comes last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d("study fragment onDestroyView");
        mHandler.removeCallbacksAndMessages(null);
        switchingHorn(-1, 0, null);
        if (mPlayerManager != null) mPlayerManager.release();
        if (mTimer != null)
            mTimer.cancel();
        if (mTask != null)
            mTask.cancel();
        RecorderManager.getInstanse().stop();
        RecorderManager.getInstanse().release();
        ButterKnife.unbind(this);
    }

    /**
     * Cancels a running hide and slides the toolbar from its current offset back to 0 over 300 ms,
     * unless that animation is already running. For example, a hide stopped at -40 returns from
     * -40.
     */
    private void animateBack() {
        if (animateHide != null && animateHide.isRunning()) {
            animateHide.cancel();
        }
        if (aniamteBack == null || !aniamteBack.isRunning()) {
            aniamteBack = ObjectAnimator.ofFloat(toolBar, "translationY", toolBar.getTranslationY(), 0).setDuration(300);
            aniamteBack.start();
        }
    }

    /**
     * Slides the toolbar up by its own height from its current offset; a toolbar 56 px tall ends
     * at -56.
     */
    private void animateHide() {
        if (aniamteBack != null && aniamteBack.isRunning()) {
            aniamteBack.cancel();
        }
        if (animateHide == null || !animateHide.isRunning()) {
            animateHide = ObjectAnimator.ofFloat(toolBar, "translationY", toolBar.getTranslationY(), -toolBar.getHeight());
            animateHide.setDuration(300);
            animateHide.start();
        }
    }

    @Override
    public void onScrollMessage(boolean isUp, int scrollY, int oldScrollY) {
        if (isUp) {
            animateBack();
        } else {
            animateHide();
        }
    }
}
