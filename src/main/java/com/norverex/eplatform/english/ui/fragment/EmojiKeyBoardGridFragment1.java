/*
 * An input bar that switches between the system soft keyboard and an emoji panel, and passes typed
 * text and big-emoji codes to an OnKeyBoardListener. The panel is a ViewPager of four child
 * fragments. Page 0 is a small-emoji grid whose taps append to the EmojiEditText and whose delete
 * key removes a whole ImageSpan or one character. Pages 1 to 3 are big-emoji grids of eight items
 * each, whose taps go straight to the listener. A radio-group indicator and two tab buttons follow
 * the current page. keyboradState switches modes, with the emoji panel shown through a 100 ms post
 * on mHandler. Hiding the fragment resets all of this, and onDestroyView drops pending posts
 * before unbinding.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.adapter.EmojisPagerAdapter;
import com.norverex.eplatform.english.ui.item.BigEmojiItem;
import com.norverex.eplatform.english.ui.widget.spanview.EmojiData;
import com.norverex.eplatform.english.ui.widget.spanview.EmojiEditText;
import com.norverex.eplatform.english.utiles.InputMethodUtil;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入法
 */
public class EmojiKeyBoardGridFragment1 extends Fragment implements EmojiSmallGridFragment1.OnKeyemojiKeyBoardListener, EmojiGridBigFragment1.OnBigEmojiListener {
    /**
     * Receives typed text and big-emoji codes; it may be null, and every call site checks it
     * first.
     */
    private OnKeyBoardListener mListener;//监听类访问者
    /**
     * True while the emoji panel has been requested instead of the soft keyboard; it decides which
     * way the iv_emoji button toggles.
     */
    private Boolean isEmoji = false;//是否切换表情按钮
    /**
     * Runs the delayed panel-show task from keyboradState(0); onDestroyView empties its queue.
     */
    private Handler mHandler = new Handler();


    //表情
    @Bind(R.id.iv_emoji)
    ImageView ivEmoji;
    @Bind(R.id.et_input)
    EmojiEditText mEtInput;
    @Bind(R.id.llyt_emoji)
    LinearLayout mLlytEmoji;
    @Bind(R.id.rlyt_dialog)
    LinearLayout mRlytDialog;

    /**
     * 翻页管理器
     */
    @Bind(R.id.emojis_pager)
    ViewPager mEmojisPager;
    /**
     * 小表情标签
     */
    @Bind(R.id.emojis_tab_0_recents)
    ImageButton mEmojisTab0Recents;
    /**
     * 表情标签
     */
    @Bind(R.id.emojis_tab_1_recents)
    ImageButton mEmojisTab1Recents;

    @Bind(R.id.rg_radio)
    RadioGroup rgRadio;

    /**
     * 翻页管理适配器
     */
    EmojisPagerAdapter mEmojisPagerAdapter;
    /**
     * 表情列表
     */
    List<Fragment> mFragmentList;

    EmojiSmallGridFragment1 mEmojiSmallGridFragment1;
    EmojiGridBigFragment1 mEmojiGridBigFragment1;

    /**
     * Ids of the seven indicator dots; the loops below assume rgRadio has at least seven children
     * in this order.
     */
    private int mRbtns[] = new int[]{R.id.rbtn1, R.id.rbtn2, R.id.rbtn3, R.id.rbtn4, R.id.rbtn5, R.id.rbtn6, R.id.rbtn7};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_keyboard1, container, false);
        // Binding must come before initData and initEvent, which both touch the bound views.
        ButterKnife.bind(this, view);

        initData();
        initEvent();

        return view;
    }


    private void initData() {
        // The bar opens in soft-keyboard mode with focus in the input box.
        keyboradState(1);
        mEtInput.requestFocus();
        mFragmentList = new ArrayList<>();
        mEmojiSmallGridFragment1 = new EmojiSmallGridFragment1();
        mEmojiSmallGridFragment1.setOnKeyemojiKeyBoardListener(this);
        mFragmentList.add(mEmojiSmallGridFragment1);

        List<BigEmojiItem> mBigEmojiItemList1 = new ArrayList<>();
        // Page 1 takes faceName and faceId entries 17 to 24, while nicknames are offset by 17 so
        // they start at 0. For example, i = 17 reads faceNickName[0].
        for (int i = 17; i < 25; i++) {
            BigEmojiItem bigEmojiItem = new BigEmojiItem();
            bigEmojiItem.setEmojiCode(EmojiData.faceName[i]);
            bigEmojiItem.setEmojiId(EmojiData.faceId[i]);
            bigEmojiItem.setEmojiName(EmojiData.faceNickName[i - 17]);
            mBigEmojiItemList1.add(bigEmojiItem);
        }

        List<BigEmojiItem> mBigEmojiItemList2 = new ArrayList<>();
        // Same offset as above, so i = 25 reads faceNickName[8].
        for (int i = 25; i < 33; i++) {
            BigEmojiItem bigEmojiItem = new BigEmojiItem();
            bigEmojiItem.setEmojiCode(EmojiData.faceName[i]);
            bigEmojiItem.setEmojiId(EmojiData.faceId[i]);
            bigEmojiItem.setEmojiName(EmojiData.faceNickName[i - 17]);
            mBigEmojiItemList2.add(bigEmojiItem);
        }

        List<BigEmojiItem> mBigEmojiItemList3 = new ArrayList<>();
        // The last item, i = 40, reads faceNickName[23], so faceName and faceId need 41 entries
        // and faceNickName needs 24.
        for (int i = 33; i < 41; i++) {
            BigEmojiItem bigEmojiItem = new BigEmojiItem();
            bigEmojiItem.setEmojiCode(EmojiData.faceName[i]);
            bigEmojiItem.setEmojiId(EmojiData.faceId[i]);
            bigEmojiItem.setEmojiName(EmojiData.faceNickName[i - 17]);
            mBigEmojiItemList3.add(bigEmojiItem);
        }

        // Big-emoji grids become pager pages 1 to 3, after the small grid at page 0; this fragment
        // listens to all three.
        mFragmentList.add(EmojiGridBigFragment1.newInstance(mBigEmojiItemList1, this));
        mFragmentList.add(EmojiGridBigFragment1.newInstance(mBigEmojiItemList2, this));
        mFragmentList.add(EmojiGridBigFragment1.newInstance(mBigEmojiItemList3, this));
        // The child fragment manager is used because the pages are nested inside this fragment.
        mEmojisPagerAdapter = new EmojisPagerAdapter(getChildFragmentManager(), mFragmentList);
        mEmojisPager.setAdapter(mEmojisPagerAdapter);
        // Starts the indicator in the page-0 state: first dot checked, only one dot visible.
        rgRadio.check(mRbtns[0]);
        int number = 1;
        // Shows the first number dots and sets the rest to GONE, so number = 1 leaves just rbtn1.
        for (int i = 0; i < 7; i++) {
            if (i < number) {
                rgRadio.getChildAt(i).setVisibility(View.VISIBLE);
            } else {

                rgRadio.getChildAt(i).setVisibility(View.GONE);
            }
        }
        mEmojisTab0Recents.setBackgroundColor(getResources().getColor(R.color.ivory));
        mEmojisTab1Recents.setBackgroundColor(getResources().getColor(R.color.white));
    }


    private void initEvent() {
        mEmojisPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows one dot and highlights tab 0; any big page shows three dots and
                // highlights tab 1.
                if (position == 0) {
                    rgRadio.check(mRbtns[0]);
                    int number = 1;
                    for (int i = 0; i < 7; i++) {
                        if (i < number) {
                            rgRadio.getChildAt(i).setVisibility(View.VISIBLE);
                        } else {

                            rgRadio.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                    mEmojisTab0Recents.setBackgroundColor(getResources().getColor(R.color.ivory));
                    mEmojisTab1Recents.setImageResource(R.drawable.bt_emoji);
                    mEmojisTab1Recents.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    // The checked dot is the page index minus one, so page 2 checks rbtn2 and the
                    // three big pages map to dots 1 to 3.
                    rgRadio.check(mRbtns[position - 1]);
                    int number = 3;
                    for (int i = 0; i < 7; i++) {
                        if (i < number) {
                            rgRadio.getChildAt(i).setVisibility(View.VISIBLE);
                        } else {

                            rgRadio.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                    mEmojisTab0Recents.setBackgroundColor(getResources().getColor(R.color.white));
                    mEmojisTab1Recents.setImageResource(R.drawable.bt_emoji_);
                    mEmojisTab1Recents.setBackgroundColor(getResources().getColor(R.color.ivory));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Send, Go, or a hardware Enter key-down each pass the full input text to the listener;
        // the text is not cleared here.
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                LogUtil.i("actionId" + actionId);
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mListener != null) {
                        mListener.OnKeyBoardMessage(mEtInput.getText().toString());
                    }
                    LogUtil.i("IME_ACTION_SEND");
                    handled = true;
                } else if (actionId == EditorInfo.IME_ACTION_GO) {
                    LogUtil.i("IME_ACTION_GO");
                    if (mListener != null) {
                        mListener.OnKeyBoardMessage(mEtInput.getText().toString());
                    }
                    handled = true;

                } else {
                    // event is null when the action comes from an IME action id
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        LogUtil.i("KEYCODE_ENTER");
                        if (mListener != null) {
                            mListener.OnKeyBoardMessage(mEtInput.getText().toString());
                        }
                        handled = true;
                    }
                }
                // Returning true consumes the action, so the editor does not also apply its
                // default handling.
                return handled;
            }
        });
    }

    /**
     * The listener is set only through this method; nothing stores it in arguments or saved state.
     */
    public void setOnKeyBoardListener(OnKeyBoardListener listener) {
        this.mListener = listener;
    }

    /**
     * 表情回调接口
     */
    public static interface OnKeyBoardListener {
        /*发送聊天消息*/
        public void OnKeyBoardMessage(String message);
        /*发送大表情*/
        public void OnKeyBoardBigEmoji(String message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 还没执行的表情面板任务不能再碰解绑后的控件
        mHandler.removeCallbacksAndMessages(null);
        // Runs after the handler is emptied, so no pending task can touch the nulled views.
        ButterKnife.unbind(this);
    }

    /**
     * Called when the fragment is hidden. It closes the emoji panel, clears the input, and returns
     * the emoji button, the pager and indicators to the small-emoji page.
     */
    private void reset() {
        // State 2 hides the emoji panel without calling the soft-keyboard helper and clears the
        // text.
        keyboradState(2);
        ivEmoji.setImageResource(R.drawable.bt_emoji);
        isEmoji = false;
        mEtInput.setSpanText("");
        // When the pager is already on page 0, no page-selected callback fires, so the indicator
        // and tabs are set directly below.
        mEmojisPager.setCurrentItem(0);
        rgRadio.check(mRbtns[0]);
        int number = 1;
        for (int i = 0; i < 7; i++) {
            if (i < number) {
                rgRadio.getChildAt(i).setVisibility(View.VISIBLE);
            } else {

                rgRadio.getChildAt(i).setVisibility(View.GONE);
            }
        }
        mEmojisTab0Recents.setBackgroundColor(getResources().getColor(R.color.ivory));
        mEmojisTab1Recents.setBackgroundColor(getResources().getColor(R.color.white));
    }


    @OnClick({R.id.et_input, R.id.iv_emoji, R.id.emojis_tab_1_recents, R.id.emojis_tab_0_recents})
    public void onClick(View view) {
        // Each case matches one of the four ids registered through @OnClick.
        switch (view.getId()) {
            case R.id.et_input://输入框
                ivEmoji.setImageResource(R.drawable.bt_emoji);
                isEmoji = false;
                keyboradState(1);
                break;
            case R.id.iv_emoji://表情
                // The emoji button is a toggle: a second tap goes back to the soft keyboard and
                // restores the plain icon.
                if (isEmoji) {
                    ivEmoji.setImageResource(R.drawable.bt_emoji);
                    keyboradState(1);
                    isEmoji = false;
                } else {
                    ivEmoji.setImageResource(R.drawable.bt_emoji_);
                    keyboradState(0);
                    isEmoji = true;
                }
                break;
            case R.id.emojis_tab_0_recents://小表情按钮
                // If the page changes, onPageSelected also recolors both tabs and the indicator;
                // only tab 0's background is set here.
                mEmojisPager.setCurrentItem(0);
                mEmojisTab0Recents.setBackgroundColor(getResources().getColor(R.color.ivory));

                break;
            case R.id.emojis_tab_1_recents://大表情按钮
                // Jumps to the first big-emoji page of the three.
                mEmojisPager.setCurrentItem(1);
                mEmojisTab1Recents.setBackgroundColor(getResources().getColor(R.color.ivory));
                break;
            default:
                break;
        }
    }

    @Override
    public void onEmojiMessage(String message) {
        // The small emoji is appended at the end of the text, not at the caret. The whole text is
        // then rebuilt through setSpanText, and the caret is moved to the end afterward.
        mEtInput.setSpanText(mEtInput.getText() + message);
        Editable etext = mEtInput.getText();
        Selection.setSelection(etext, etext.length());
    }

    /**
     * 后退表情
     */
    @Override
    public void onEmojiDelete() {
        // Deletes backward from the caret; nothing happens when the caret is at position 0.
        int index = mEtInput.getSelectionStart();
        Editable editable = mEtInput.getText();
        if (editable.equals("") || index == 0)
            return;
        Spanned s = mEtInput.getEditableText();
        LogUtil.d("onEmojiDelete" + index);
        // If the last span returned ends exactly at the caret, its whole range is removed, so an
        // image emoji disappears in one step; otherwise only one character goes. For example,
        // caret 7 with span 3..7 deletes 3..7, while caret 8 deletes 7..8.
        ImageSpan imageSpan[] = s.getSpans(0, index, ImageSpan.class);
        if (imageSpan != null && imageSpan.length > 0) {
            int start = s.getSpanStart(imageSpan[imageSpan.length - 1]);
            int end = s.getSpanEnd(imageSpan[imageSpan.length - 1]);
            LogUtil.d("onEmojiDelete" + index + "   " + start + "    " + end);
            if (index == end) {
                editable.delete(start, end);
            } else {
                editable.delete(index - 1, index);
            }

        } else {
            editable.delete(index - 1, index);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            reset();
        else {
            mEtInput.requestFocus();
        }
    }

    /**
     * States: 0 shows the emoji panel, 1 shows the soft keyboard, and 2 closes both and clears the
     * text. Other values do nothing.
     */
    private void keyboradState(int state) {
        switch (state) {
            case 0://显示表情键盘
                InputMethodUtil.hideSoftInput(mEtInput);
                // The panel is shown 100 ms after the soft keyboard is asked to hide. The
                // visibility check inside makes a repeated post harmless.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLlytEmoji.getVisibility() != View.VISIBLE) {
                            mLlytEmoji.setVisibility(View.VISIBLE);
                            mRlytDialog.setVisibility(View.VISIBLE);
                            mEtInput.requestFocus();
                        }
                    }
                }, 100);
                break;
            case 1://显示普通键盘
                // The panel is hidden only if it is showing, then the soft keyboard is requested
                // in either case.
                if (mLlytEmoji.getVisibility() == View.VISIBLE) {
                    mLlytEmoji.setVisibility(View.GONE);
                    mRlytDialog.setVisibility(View.VISIBLE);
                    mEtInput.requestFocus();
                }
                InputMethodUtil.showSoftInput(mEtInput);
                break;
            case 2://显示不带键盘
                mLlytEmoji.setVisibility(View.GONE);
                mRlytDialog.setVisibility(View.VISIBLE);
                mEtInput.setSpanText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onBigEmojiMessage(String message) {
        // A big emoji is sent straight to the listener as its code, bypassing the input box.
        if(mListener!=null){
            mListener.OnKeyBoardBigEmoji(message);
        }
    }
}
