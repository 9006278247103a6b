/*
 * Lists words in a RecyclerView, each row showing the word, a wrong-answer count and a speaker
 * icon. The count comes from two parallel lists: the index of the word's id in the error-id list
 * picks the count from the error-number list. Taps on the icon go to the OnItemClickListener with
 * the row's current position and word text. setData replaces all three lists and redraws every
 * row.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.ui.widget.VoiceImageView;

import java.util.List;

public class WordGamesAdapter extends RecyclerView.Adapter<WordGamesAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener mListener;
    private List<WordItem> mLists;
    /**
     * Ids of words that have errors. mErrorNumbers holds the count for each id at the same index,
     * so both lists must be the same length.
     */
    private List<Integer> mErrorLists;
    private List<Integer> mErrorNumbers;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public WordGamesAdapter(Context mContext, List<WordItem> mLists, List<Integer> errorLists, List<Integer> errorNumbers) {
        this.mLists = mLists;
        this.mContext = mContext;
        this.mErrorLists = errorLists;
        this.mErrorNumbers = errorNumbers;
    }

    public void setData(List<WordItem> mLists, List<Integer> errorLists, List<Integer> errorNumbers) {
        this.mLists = mLists;
        this.mErrorLists = errorLists;
        this.mErrorNumbers = errorNumbers;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_wordgames, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        viewHolder.tvWord.setText(mLists.get(i).getWords());
        String errorNumber;
        // Example: mErrorLists is [7, 12] and mErrorNumbers is [3, 1]. Word id 12 gives index 1
        // and a count of 1. An id that is not in the list gives -1 and a count of 0.
        int index = mErrorLists.indexOf(mLists.get(i).getWordId());
        if (index == -1) {
            errorNumber = String.format(mContext.getResources().getString(R.string.histoy_number), 0);
        } else {
            errorNumber = String.format(mContext.getResources().getString(R.string.histoy_number), mErrorNumbers.get(index));
        }
        viewHolder.tvError.setText(errorNumber);

        // isVoice picks which horn drawable is passed to startVoice.
        if (mLists.get(i).isVoice()) {
            viewHolder.ivVoice.startVoice(R.drawable.list_horn);
        } else {
            viewHolder.ivVoice.startVoice(R.drawable.bt_horn);
        }

        // Holders are recycled, so the listener is attached only once per holder. A holder bound
        // before a listener was set gets one on its next bind.
        if (mListener != null && !viewHolder.ivVoice.hasOnClickListeners()) {
            viewHolder.ivVoice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured from i, so a recycled
                    // holder reports the row it currently shows.
                    int position = viewHolder.getPosition();
                    mListener.onVoiceMessage(v, position, mLists.get(position).getWords());
                }
            });
        }
        if (mListener != null && !viewHolder.itemView.hasOnClickListeners()) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (mLists == null) ? 0 : mLists.size();
    }

    public static interface OnItemClickListener {
        /**
         * Receives the tapped icon, the adapter position at tap time and that row's word text.
         */
        void onVoiceMessage(View view, int position, String word);

        void onItemClick(View view, int position);

        void onItemSelect(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public VoiceImageView ivVoice;
        public TextView tvWord;
        public TextView tvError;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder and reused on every bind.
            ivVoice = (VoiceImageView) view.findViewById(R.id.iv_voice);
            tvWord = (TextView) view.findViewById(R.id.tv_word);
            tvError = (TextView) view.findViewById(R.id.tv_error);
        }
    }
}
