/*
 * Lists study plans in a RecyclerView, with each row showing a plan's completion days and daily
 * word count, and restyles rows by where they sit on screen. The visible range passed through
 * setVisityItem has to be current when rows bind. onBindViewHolder then scales and fades each row
 * in that range by its vertical offset, and gives the row two below the first visible one the
 * highlighted size, colour and shadow. Rows outside the range are reset to plain black. Row taps
 * go to the OnItemClickListener, and setData swaps the list and redraws it.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.item.PlanItem;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.List;

/**
 * 计划列表的适配器
 */
public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {

    private Context mContext;                   // 上下文对象
    private List<PlanItem> mLists;              //数据集合
    private int mSelect = -1;                   // 当前的选中的
    private int mParentHeight;                  // 父控件的高
    private int[] mDays = {59, 68, 79, 95, 118};      // 天数
    private int[] mTodayWords = {10, 15, 20, 25, 30};   // 今天的词汇量
    /**
     * Indexed by slot in the visible window, but only entries 0 and 2 are read, with index 2 used
     * for the highlighted middle row; the colour arrays below are read the same way.
     */
    private int[] mTextSize = {R.dimen.plan_text, R.dimen.plan_text1, R.dimen.plan_text2, R.dimen.plan_text1, R.dimen.plan_text};    //文字大小
    private int[] mTextColor = {R.color.gray_light, R.color.gray, R.color.yellow_light, R.color.gray, R.color.gray_light};   // 文字颜色
    private int[] mShadowColor = {R.color.gray_dark, R.color.gray_dark, R.color.khaki_dark, R.color.gray_dark, R.color.gray_dark};      //阴影颜色

    /**
     * Adapter positions of the first and last visible rows; an endVisibleItem of 0 is taken to
     * mean that no range has been set yet.
     */
    private int firstVisibleItem, endVisibleItem;

    public PlanAdapter(Context context, List<PlanItem> items) {
        this.mLists = items;
        this.mContext = context;
    }

    // 设置集合
    public void setData(List<PlanItem> items) {
        this.mLists = items;
        notifyDataSetChanged();
    }

    // 移动时候的显示数据
    public void setVisityItem(int firstVisibleItem, int endVisibleItem) {
        // Only stores the range; rows pick it up the next time they are bound.
        this.firstVisibleItem = firstVisibleItem;
        this.endVisibleItem = endVisibleItem;
    }

    // 设置当前的position
    public void setmSelect(int mSelect) {
        this.mSelect = mSelect;
    }

    // 设置父控件的高
    public void setParentHeight(int height) {
        this.mParentHeight = height;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewTyoe) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_plan, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.mTitle.setText(mLists.get(i).getCompletionDays());   // 完成的天数
        viewHolder.mNumber.setText(mLists.get(i).getLeranwords());      // 每日学习的词汇量

        // 设置点击的监听
        if (mListener != null && !viewHolder.itemView.hasOnClickListeners()) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time instead of being captured from i, so it
                    // follows later moves of the row.
                    int position = viewHolder.getPosition();
                    mListener.onItemClick(v, position);
                }
            });
        }
        LogUtil.d("当前的位置 ："+i+"   "+firstVisibleItem+"   "+endVisibleItem+"  "+viewHolder.itemView.getTop()+"  "+mParentHeight);
        // 设置数据
        if (i >= firstVisibleItem && i <= endVisibleItem && endVisibleItem != 0) {
            // Replaces the stored height with five row heights, one per slot in the window; 100 px
            // rows give 500.
            mParentHeight = (viewHolder.itemView.getBottom() - viewHolder.itemView.getTop()) * 5;
            // Simplifies to 1 - |0.5 - (top - height/2) / mParentHeight|. With 100 px rows and a
            // top of 300, (300 - 50) / 500 = 0.5 gives 1. A top of 50 gives 0.5. A row with top 0
            // that is not yet laid out gives 0.4.
            float number = 1 - Math.abs(1 - ((float) (viewHolder.itemView.getTop() - viewHolder.itemView.getHeight() / 2) / (mParentHeight)) - 0.5f);
            LogUtil.i("局部刷新 :" + number);
            viewHolder.mTitle.setScaleX(number);
            viewHolder.mTitle.setScaleY(number);
            viewHolder.mTitle.setAlpha(number);
            viewHolder.mNumber.setScaleX(number);
            viewHolder.mNumber.setScaleY(number);
            viewHolder.mNumber.setAlpha(number);

            // With five rows in view, first + 2 is the middle row, so it takes the highlighted
            // entries at index 2.
            if (i == firstVisibleItem+2) {
                viewHolder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(mTextSize[2]));
                viewHolder.mTitle.setTextColor(mContext.getResources().getColor(mTextColor[2]));
                viewHolder.mTitle.setShadowLayer(6, 0, 3, mContext.getResources().getColor(mShadowColor[2]));
                viewHolder.mNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(mTextSize[2]));
                viewHolder.mNumber.setTextColor(mContext.getResources().getColor(mTextColor[2]));
                viewHolder.mNumber.setShadowLayer(6, 0, 3, mContext.getResources().getColor(mShadowColor[2]));
            }else{
                viewHolder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(mTextSize[0]));
                viewHolder.mTitle.setTextColor(mContext.getResources().getColor(mTextColor[0]));
                viewHolder.mTitle.setShadowLayer(6, 0, 3, mContext.getResources().getColor(mShadowColor[0]));
                viewHolder.mNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(mTextSize[0]));
                viewHolder.mNumber.setTextColor(mContext.getResources().getColor(mTextColor[0]));
                viewHolder.mNumber.setShadowLayer(6, 0, 3, mContext.getResources().getColor(mShadowColor[0]));
            }
        } else {
            // Rows outside the visible range are reset to full size and opacity, black text and no
            // shadow, because recycled holders keep their earlier look.
            viewHolder.mTitle.setScaleX(1);
            viewHolder.mTitle.setScaleY(1);
            viewHolder.mTitle.setAlpha(1);
            viewHolder.mNumber.setScaleX(1);
            viewHolder.mNumber.setScaleY(1);
            viewHolder.mNumber.setAlpha(1);
            viewHolder.mTitle.setTextColor(Color.BLACK);
            viewHolder.mNumber.setTextColor(Color.BLACK);
            viewHolder.mTitle.setShadowLayer(0, 0, 0, 0);
            viewHolder.mNumber.setShadowLayer(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return mLists == null ? 0 : mLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public TextView mNumber;

        public ViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.tv_title);
            mNumber = (TextView) view.findViewById(R.id.tv_number);
        }
    }

    /**
     * Null until setOnItemClickListener is called; while it is null, onBindViewHolder attaches no
     * click handler.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
