/*
 * Rounded-corner horizontal progress bar. Colours and corner radii come from XML attributes, and
 * onLayout records the size inside the padding. onDraw paints the track and then a bar inset by 3
 * px whose width is proportional to current/max. setmMaxCount must be called with a positive value
 * before progress is set. setProgress then raises the value one unit every 50 ms through a
 * Handler.
 */
package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.norverex.eplatform.english.R;

public class ProgressfilletView extends View {
    /**
     * Runs the progress steps on the thread that created the view.
     */
    private Handler mHandler = new Handler();
    /**
     * 默认进度圆角值
     */
    private float mProgressCorner;

    /**
     * 默认背景圆角值
     */
    private float mBackgroundCorner;

    /**
     * 默认最大值
     */
    private float mMaxCount;

    /**
     * 默认当前值
     */
    private float mCurrentCount;

    /**
     * 默认背景颜色
     */
    @ColorInt
    private int mBackgroundColor;
    /**
     * 默认进度颜色
     */
    @ColorInt
    private int mProgressColor;

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private static final int UPDATE_PROGRESS = 1;

    public ProgressfilletView(Context context) {
        super(context);
        initView(context, null);
    }

    public ProgressfilletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ProgressfilletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressfilletView);
        // With no attribute given, both colours stay 0, which is fully transparent ARGB, and both
        // corners default to 2 px.
        mProgressColor = a.getColor(R.styleable.ProgressfilletView_pf_colorProgress, mProgressColor);
        mProgressCorner = a.getDimension(R.styleable.ProgressfilletView_pf_cornerProgress, 2);
        mBackgroundColor = a.getColor(R.styleable.ProgressfilletView_pf_colorTrack, mBackgroundColor);
        mBackgroundCorner = a.getDimension(R.styleable.ProgressfilletView_pf_cornerTrack, 2);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//设置抗锯齿

        int mX = mHeight / 2;
        System.out.println("max=" + mMaxCount + "  current=" + mCurrentCount);
        mPaint.setColor(mBackgroundColor);//设置颜色
        RectF rectBg = new RectF(0, 0, mWidth, mHeight); // 设置个新的长方形扫描测量

        canvas.drawRoundRect(rectBg, mBackgroundCorner, mBackgroundCorner, mPaint);
        // Ratio of current to max; max must be above zero for a finite value.
        float section = mCurrentCount / mMaxCount;
        // Example: width 200, current 30, max 60 gives section 0.5 and a right edge of 197*0.5 =
        // 98.5, with the left edge fixed at 3.
        RectF rectProgressBg = new RectF(3, 3, (mWidth - 3) * section, mHeight - 3); // 设置个新的长方形扫描测量

        // Section 0 paints the bar transparent so no sliver shows. Above 1, the paint keeps the
        // track colour set earlier.
        if (section <= 1) {

            if (section != 0) {
                mPaint.setColor(mProgressColor);
            } else {
                mPaint.setColor(Color.TRANSPARENT);
            }
        }

        canvas.drawRoundRect(rectProgressBg, mProgressCorner, mProgressCorner, mPaint);

    }


    private int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 1.3 dip at density 2 gives 2.6 + 0.5 = 3.1, cast to 3.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }

    /**
     *
     * 设置当前进度值
     *
     */


    public void setProgress(float progressCount) {
        // Clamps the target to max. Each step adds 1 without passing the target: from 0 to 2.5 it
        // goes 1, 2, 2.5, then stops. If the target is not above the current value, nothing
        // changes.
        final float mProgressCount = progressCount > mMaxCount ? mMaxCount : progressCount;

        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (mProgressCount > mCurrentCount) {
                    setmCurrentCount(Math.min(mCurrentCount + 1, mProgressCount));
                    mHandler.postDelayed(this, 50);

                } else {
                    // Removes every pending callback on this handler, including steps queued by an
                    // earlier setProgress call.
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }, 50);
    }

    /**
     *
     * 设置最大进度值
     *
     */
    public void setmMaxCount (float mMaxCount ) {
        this.mMaxCount  = mMaxCount ;
    }



    /**
     *
     * 设置当前进度值
     *
     */
    private void setmCurrentCount (float currentCount) {
         // Clamps to max and calls invalidate() so onDraw repaints with the new value.
         this.mCurrentCount = currentCount > mMaxCount ? mMaxCount : currentCount;
        invalidate();

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored sizes exclude padding, but onDraw still draws from the view's top-left corner.
        mWidth = right - left - getPaddingRight() - getPaddingLeft(); // 在这里 才可以得到值
        mHeight = bottom - top - getPaddingBottom() - getPaddingTop();
    }


    public float getmMaxCount() {
        return mMaxCount;
    }


    public float getmCurrentCount() {
        return mCurrentCount;
    }


}
