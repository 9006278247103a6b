/*
 * Feeds a RecyclerView from a list of AnalysisItem, one item_analysis row per item showing its
 * title and number, with the see label's colour chosen by the item's clicked flag. ViewHolder
 * caches the three TextViews when a row is inflated, and onBindViewHolder fills them and attaches
 * the listeners. Row taps go to the OnItemClickListener set through setOnItemClickListener.
 * Touches on a row play a press animation and a release animation.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.item.AnalysisItem;

import java.util.List;

public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.ViewHolder> {
    /**
     * Read when a tap happens. A click handler is only attached to rows bound while this is
     * non-null, so rows bound earlier get one at their next bind.
     */
    private OnItemClickListener mListener;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<AnalysisItem> mLists;

    private Context mContext;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public AnalysisAdapter(Context context, List<AnalysisItem> items) {
        this.mLists = items;
        this.mContext = context;
    }


    public void setData(List<AnalysisItem> items) {
        this.mLists = items;
        notifyDataSetChanged();
    }

    @Override
    public AnalysisAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_analysis, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(AnalysisAdapter.ViewHolder viewHolder, final int pos) {
        viewHolder.mTitle.setText(mLists.get(pos).getTitle());
        viewHolder.mNumber.setText(mLists.get(pos).getNumber());
        // Both branches set a colour because holders are reused. Without the else, a row could
        // keep the darker colour from the item it showed before.
        if (mLists.get(pos).isClick()) {
            viewHolder.mSee.setTextColor(mContext.getResources().getColor(R.color.black_gray));
        } else {
            viewHolder.mSee.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        // Attached once per holder and kept through recycling. It reads the holder's position when
        // tapped, so it reports the row the holder shows now, not the pos it was first bound with.
        if (mListener != null && !viewHolder.itemView.hasOnClickListeners()) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getPosition();
                    // The see label is passed as the view argument, not the tapped row.
                    mListener.onItemClick(viewHolder.mSee, position);
                }
            });
        }


        // Replaced on every bind. Up and cancel both play the release animation, so a press that
        // is cancelled, for example by scrolling, still gets released.
        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 按下
                        viewHolder.itemView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ainim_anlysis_click_down));
                        break;
                    case MotionEvent.ACTION_UP:// 放上
                        viewHolder.itemView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ainim_anlysis_click_up));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        viewHolder.itemView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ainim_anlysis_click_up));
                        break;
                }

                // Returning false leaves the event unconsumed, so the click listener above still
                // receives the tap.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mSee;
        public TextView mTitle;
        public TextView mNumber;

        public ViewHolder(View v) {
            super(v);
            mSee = (TextView) v.findViewById(R.id.btn_see);
            mTitle = (TextView) v.findViewById(R.id.tv_title);
            mNumber = (TextView) v.findViewById(R.id.tv_number);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
