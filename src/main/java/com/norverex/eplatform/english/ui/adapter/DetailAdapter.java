/*
 * Lists SentenceItem entries in a RecyclerView using the item_detail row. Each bind sets the
 * second sentence as plain text. It numbers the first sentence, formats it with one of two string
 * templates depending on whether the item has voice, and passes the result to SpanTextView
 * together with the Handler given to the constructor. Taps on the first sentence go to the
 * OnItemClickListener with that sentence's text and current position.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.item.SentenceItem;
import com.norverex.eplatform.english.ui.widget.spanview.SpanTextView;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {


    private OnItemClickListener mListener;
    private List<SentenceItem> mLists;

    /**
     * Handed to SpanTextView.setSpanText on every bind.
     */
    private Handler mHandler;

    private AnimationDrawable mAnimationDrawable;

    private Context mContext;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public DetailAdapter(Context context, List<SentenceItem> items, Handler handler) {
        this.mLists = items;
        this.mContext = context;
        this.mHandler = handler;
    }


    public void setData(List<SentenceItem> items) {
        this.mLists = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(DetailAdapter.ViewHolder viewHolder, final int pos) {
        viewHolder.tvSentence2.setText(mLists.get(pos).getSentenceTwo());
        String text;
        // Items with voice use the study_sentence template and the rest use study_static_sentence.
        // Both templates receive the 1-based number and the first sentence, so position 0 is shown
        // as number 1.
        if (mLists.get(pos).isVoice()) {
            text = String.format(mContext.getResources().getString(R.string.study_sentence), pos + 1, mLists.get(pos).getSentenceOne());
        } else {
            text = String.format(mContext.getResources().getString(R.string.study_static_sentence), pos + 1, mLists.get(pos).getSentenceOne());
        }

        viewHolder.tvSentence1.setSpanText(mHandler, text);

        // Attached once per holder and kept through recycling. The position and sentence are read
        // when tapped, so they match the row the holder shows at that moment.
        if (mListener != null && !viewHolder.tvSentence1.hasOnClickListeners()) {
            viewHolder.tvSentence1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getPosition();
                    mListener.onItemClick(v, mLists.get(position).getSentenceOne(), position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SpanTextView tvSentence1;
        public TextView tvSentence2;

        public ViewHolder(View v) {
            super(v);
            tvSentence1 = (SpanTextView) v.findViewById(R.id.tv_sentence1);
            tvSentence2 = (TextView) v.findViewById(R.id.tv_sentence2);

        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, String text, int position);
    }
}
