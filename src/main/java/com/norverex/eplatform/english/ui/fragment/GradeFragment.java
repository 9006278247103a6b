/*
 * Shows the user's PK profile: an avatar loaded with Picasso, the nickname, the current book's
 * classify text, the word count, and the win and loss counts. All of these are read from
 * SharedPreferenceUtils and BooksDb. The win and loss numbers are drawn as digit images through
 * initspan, set in initData and again on every onResume. The PK button opens PkWaitActivity.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.db.BooksDb;
import com.norverex.eplatform.english.ui.activity.PkWaitActivity;
import com.norverex.eplatform.english.ui.item.BookItem;
import com.norverex.eplatform.english.ui.widget.CircleImageView;
import com.norverex.eplatform.english.ui.widget.MainImageView;
import com.norverex.eplatform.english.utiles.DisplayMetricsUtil;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.squareup.picasso.Picasso;

/**
 * 功能:pk段位的界面显示
 */
public class GradeFragment extends Fragment {
    private static final String LOG_TAG = GradeFragment.class.getSimpleName();
    @Bind(R.id.ibtn_pk)
    MainImageView pkButton;
    @Bind(R.id.civ_pk_user_avatar)
    CircleImageView civPkUserAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_book)
    TextView tvBook;
    @Bind(R.id.tv_number)
    TextView tvVocabulary;
    @Bind(R.id.tv_win)
    TextView tvWin;
    @Bind(R.id.tv_loss)
    TextView tvLoss;

    /**
     * Indexed by digit value, so mNumbers[d] is the image for digit d and the order must stay 0 to
     * 9.
     */
    private static final int[] mNumbers = {R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3,
            R.drawable.number4, R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8,
            R.drawable.number9};//数字图标

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated against the container without attaching it, because the fragment manager adds
        // the returned view itself.
        View chatView = inflater.inflate(R.layout.activity_gradefragment, container, false);
        ButterKnife.bind(this, chatView);
        return chatView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("onHiddenChanged  :" + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume  ");//重新设置胜负场
        // Re-read on every resume so that counts changed elsewhere are redrawn; a stored -1 is
        // shown as 0.
        int mWin = SharedPreferenceUtils.getInstance().getUserPkWinCount();
        int mLose = SharedPreferenceUtils.getInstance().getUserPkLostCount();
        LogUtil.d("mWin  mLose" + mWin + "   " + mLose);
        if (mWin == -1) {
            mWin = 0;
        }
        if (mLose == -1) {
            mLose = 0;
        }
        SpannableStringBuilder winSpan = initspan(mWin);//胜场
        tvWin.setText(winSpan);
        SpannableStringBuilder loseSpan = initspan(mLose);//负场
        tvLoss.setText(loseSpan);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("onPause  ");
    }

    //初始化数据
    private void initData() {
        //加载头像
        String url = HttpConstant.imageIcon() +SharedPreferenceUtils.getInstance().getUserIconUrl();
        // The stored icon path is appended to HttpConstant.imageIcon(); ic_login_head is shown
        // until Picasso finishes loading the image.
        Picasso.with(MyApplication.getContext()).load(url).placeholder(R.drawable.ic_login_head).into(civPkUserAvatar);
        //获取用户名
        tvName.setText(SharedPreferenceUtils.getInstance().getUserNickName());
        //获取当前课程
        int bookId = SharedPreferenceUtils.getInstance().getBookId();
        // Looks up the saved book id in BooksDb; the book's classify text becomes the course
        // label.
        BookItem bookItem = BooksDb.getBookByBookId(bookId);
        LogUtil.i(LOG_TAG, "bookName --------->" + bookItem.getClassify());
        tvBook.setText(bookItem.getClassify());
        //词汇量
        int allWordNumber = SharedPreferenceUtils.getInstance().getWordCount();
        tvVocabulary.setText(String.valueOf(allWordNumber));
        //pk输赢场数
        int mWin = SharedPreferenceUtils.getInstance().getUserPkWinCount();
        int mLose = SharedPreferenceUtils.getInstance().getUserPkLostCount();
        LogUtil.d("mWin  mLose" + mWin + "   " + mLose);
        // Uses the same -1 to 0 mapping as onResume.
        if (mWin == -1) {
            mWin = 0;
        }
        if (mLose == -1) {
            mLose = 0;
        }
        //胜场和负场
        SpannableStringBuilder winSpan = initspan(mWin);
        tvWin.setText(winSpan);
        SpannableStringBuilder loseSpan = initspan(mLose);
        tvLoss.setText(loseSpan);
    }

    private void initEvent() {
        //进入pk界面
        pkButton.setOnClickMessageListener(new MainImageView.OnClickMessageListener() {
            @Override
            public void onClickMessage(View view) {
                startActivity(new Intent(getActivity(), PkWaitActivity.class));//进入pk界面
            }
        });
    }

    /**
     * 输赢场数 拼接数字图标
     */
    private SpannableStringBuilder initspan(int count) {
        // Builds a span of the count's decimal text and covers each character with an ImageSpan of
        // that digit. Subtracting 48, the character code of '0', gives the digit value. For 207,
        // '2' (50) picks mNumbers[2], '0' (48) picks mNumbers[0] and '7' (55) picks mNumbers[7],
        // each covering one character from i to i+1.
        String message = String.valueOf(count);
        SpannableStringBuilder span = new SpannableStringBuilder(String.valueOf(count));
        for (int i = 0; i < message.length(); i++) {
            DisplayMetricsUtil.dip2px(getActivity(), 16.0F);
            int number = (Integer.valueOf(message.charAt(i)) - 48);
            // Decodes a new bitmap for each digit through getActivity(), so the fragment must be
            // attached when this runs.
            Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), mNumbers[number]);
            ImageSpan imageSpan = new ImageSpan(getActivity(), bitmap);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the image
            // span.
            span.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }
}
