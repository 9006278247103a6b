/*
 * Shows one PK practice question in a RecyclerView: position 0 is a row with the bean's word, and
 * each later position is one option text from getOptionContexts. onCreateViewHolder picks the
 * layout from the view type that getItemViewType gives. onBindViewHolder fills the text, applies
 * mIsClickable, marks the correct option when the bean asks for it, and starts the entrance
 * animations. mIsFirstPosition is shared between binds: showing the correct answer sets it to
 * false so option rows skip their scale-in, and the end of the word row's fade-in sets it back to
 * true. Taps on option rows reach the PkOptionClickListener with the row's adapter position.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.PkOptionBean;

public class PkPracticeOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String LOG_TAG = PkPracticeOptionsAdapter.class.getSimpleName();
    public static final int ITEM_COUNT = 5;

    public static int sPositionOne = 1;
    public static int sPositionTwo = 2;
    public static int sPositionThree = 3;

    private Context mContext;
    private PkOptionBean mPkOptionBean;
    private PkOptionClickListener mPkOptionClickListener;
    /**
     * Gates the option rows' scale-in animation; it is false while the correct answer is shown and
     * becomes true when the word row's fade-in ends.
     */
    private boolean mIsFirstPosition = true;
    /**
     * Read each time an option row binds, so a change only reaches rows bound afterwards;
     * setIsClickable itself does not rebind.
     */
    private boolean mIsClickable = true;

    public PkPracticeOptionsAdapter(Context context, PkOptionBean pkOptionBean) {
        this.mContext = context;
        mPkOptionBean = pkOptionBean;
    }

    /**
     * 外部调用，使能选项是否有效
     *
     * @param isClickable true 有效， false 无效
     */
    public void setIsClickable(boolean isClickable) {
        mIsClickable = isClickable;
    }

    public void setPkOptionClickListener(PkOptionClickListener pkOptionClickListener) {
        mPkOptionClickListener = pkOptionClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the word row; with 4 options, positions 1 to 4 are option rows.
        return position == 0 ?
                ItemType.ITEM_CONTENT.ordinal() :
                ItemType.ITEM_OPTION.ordinal();
    }

    @Override
    public int getItemCount() {
        // One row for each option plus the word row, so 4 options give 5 items.
        return mPkOptionBean.getOptionContexts().size() + 1;
    }

    public void changeData(PkOptionBean pkOptionBean) {
        // Clearing first sends its own notify before the new bean is set; the second notify then
        // redraws the list for the new question.
        clear();
        mPkOptionBean = pkOptionBean;
        notifyDataSetChanged();
    }

    public void clear() {
        // The null check avoids a redundant notify when no bean is held.
        if (mPkOptionBean != null) {
            mPkOptionBean = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // 设置数据
        if (holder instanceof OptionsViewHolder) {
            ((OptionsViewHolder) holder).tvPkItemOption.setText(
                    mPkOptionBean.getOptionContexts().get(position - 1));

            // A recycled row turned off for the question before is turned on again after
            // setIsClickable(true).
            if (!mIsClickable) {
                holder.itemView.setClickable(false);
                holder.itemView.setFocusable(false);
            } else {
                holder.itemView.setClickable(true);
                holder.itemView.setFocusable(true);
            }

            // A recycled row loses the correct-answer look of the question before.
            holder.itemView.setBackgroundResource(0);
            ((OptionsViewHolder) holder).tvPkItemOption.setTextColor(((OptionsViewHolder) holder).mTextColors);
            if (mPkOptionBean.getIsShowCorrect()) {
                // Clearing the flag stops the option rows from replaying their scale-in while the
                // answer is revealed, until the word row's fade-in ends again.
                mIsFirstPosition = false;
                // getCorrectId is compared with the adapter position, so an id of 1 marks the
                // first option row.
                if (position == mPkOptionBean.getCorrectId()) {
                    holder.itemView.setBackgroundResource(R.drawable.bt_pk_correct);
                    ((OptionsViewHolder) holder).tvPkItemOption.setTextColor(Color.WHITE);
                }
            }

            Animation scaleInAnim = AnimationUtils.loadAnimation
                    (mContext, R.anim.recycle_scale_horizontal_line_in);
            // The duration grows with position, so later rows finish later: position 1 runs 803 ms
            // and position 4 runs 3203 ms.
            scaleInAnim.setDuration(3 + position * 800);
            if (mIsFirstPosition) {
                holder.itemView.startAnimation(scaleInAnim);
            }

        } else if (holder instanceof OptionsContextViewHolder) {

            // 内容动画
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(holder.itemView, "alpha",
                    0.0f, 1.0f);
            objectAnimator.setDuration(800);
            objectAnimator.start();
            // The listener is added after start(), but the end comes 800 ms later, so it still
            // fires and then turns option animations back on.
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsFirstPosition = true;
                }
            });

            ((OptionsContextViewHolder) holder).tvPkContext.setText(mPkOptionBean.getWord());
        }
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // The ordinal from getItemViewType selects the layout: the word layout for ITEM_CONTENT
        // and the option layout for anything else.
        if (viewType == ItemType.ITEM_CONTENT.ordinal()) {
            View itemOptionsContextView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_pk_option_context, parent, false);
            viewHolder = new OptionsContextViewHolder(itemOptionsContextView);
        } else {
            View itemOptionsView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_pk_option, parent, false);
            viewHolder = new OptionsViewHolder(itemOptionsView);
        }

        return viewHolder;
    }

    public enum ItemType {
        ITEM_CONTENT,
        ITEM_OPTION
    }

    /**
     * The class is not static so that onClick can reach the adapter's mPkOptionClickListener.
     */
    public class OptionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_pk_item_option)
        Button tvPkItemOption;
        /** The option's own text colours, as inflated. */
        ColorStateList mTextColors;

        private OptionsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Saved once when the holder is created, so onBindViewHolder can restore these colours
            // after a recycled row had been turned white.
            mTextColors = tvPkItemOption.getTextColors();
            // The whole row is the click target, and onBindViewHolder switches its clickable and
            // focusable state.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so 1 means the first option; it can be
            // RecyclerView.NO_POSITION while a data change is pending.
            mPkOptionClickListener.optionItemClick(v, tvPkItemOption, getAdapterPosition());
        }
    }

    public static class OptionsContextViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_pk_context)
        TextView tvPkContext;

        public OptionsContextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PkOptionClickListener {
        /**
         * Receives the tapped row, the option button inside it and the row's adapter position.
         */
        void optionItemClick(View view, Button button, int position);
    }
}
