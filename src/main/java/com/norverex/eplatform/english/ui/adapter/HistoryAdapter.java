/*
 * Shows WordItem rows in a RecyclerView. One position may be expanded into a detail layout, and
 * the rest use a compact layout. Each row shows an error count found through two parallel lists,
 * error word ids and their counts. Edit mode reveals a selection checkbox on compact rows. Row,
 * checkbox and voice-icon taps are forwarded to one OnItemClickListener. Only setData refreshes
 * the list by itself; the expanded position and edit flag take effect on the next bind.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.ui.widget.VoiceImageView;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<WordItem> mLists;
    private Context mContext;
    private OnItemClickListener mListener;
    private boolean isEdit;
    /**
     * Parallel to mErrorNumbers: the count for the id at index i is mErrorNumbers.get(i).
     */
    private List<Integer> mErrorLists;
    private List<Integer> mErrorNumbers;
    /**
     * Position that gets the detail layout; -1 leaves every row compact.
     */
    private int mExpanlePositon = -1;

    public static enum ITEM_TYPE {
        ITEM1 , ITEM2
    }

    /**
     * Positions are read from the holder when the tap happens, so they reflect moves since
     * binding.
     */
    public interface OnItemClickListener
    {
        void onVoiceMessage(View view,int position,String words);
        void onItemClick(View view,int position);
        void onItemSelect(View view,int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mListener = listener;
    }
    public HistoryAdapter(Context context,List<WordItem> lists,List<Integer> errorLists,List<Integer> errorNumber)
    {
        this.mLists = lists;
        this.mContext = context;
        this.mErrorLists = errorLists;
        this.mErrorNumbers = errorNumber;
    }
    /**
     * No notify call here, so the caller must refresh for the expanded row to change layout.
     */
    public void setExpanlePositon(int positon)
    {
        this.mExpanlePositon = positon;
    }
    /**
     * Swaps the three lists together, keeping ids and counts aligned, and rebinds all rows.
     */
    public void setData(List<WordItem> lists,List<Integer> errorLists,List<Integer> errorNumber)
    {
        this.mLists = lists;
        this.mErrorLists = errorLists;
        this.mErrorNumbers = errorNumber;

        notifyDataSetChanged();
    }
    /**
     * Stored only; visibility updates on the next bind.
     */
    public void setIsedit(boolean edit)
    {
        this.isEdit = edit;
    }

    @Override
    public int getItemViewType(int position) {

        // Example: mExpanlePositon 5 makes position 5 ITEM2's ordinal and all others ITEM1's; with
        // -1, every row is ITEM1.
        return mExpanlePositon != -1 && mExpanlePositon == position? ITEM_TYPE.ITEM2.ordinal():ITEM_TYPE.ITEM1.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than ITEM1's ordinal is inflated as the detail layout.
        if(viewType == ITEM_TYPE.ITEM1.ordinal())
        {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_history, viewGroup, false);
            ViewHolder1 vh = new ViewHolder1(view);
            return vh;
        }
        else
        {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_history_detail, viewGroup, false);
            ViewHolder2 vh = new ViewHolder2(view);
            return vh;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,final int position) {
        if(viewHolder instanceof ViewHolder1)
        {
            ((ViewHolder1)viewHolder).tvWord.setText(mLists.get(position).getWords());
            // Example: error ids [12, 40] with counts [3, 1] give word id 12 index 0 and a shown
            // count of 3. An id not in the list gives -1 and the count 0.
            int index = mErrorLists.indexOf(mLists.get(position).getWordId());
            String er;
            if(index==-1)
                er = String.format(mContext.getResources().
                        getString(R.string.histoy_number), 0);
            else
                er = String.format(mContext.getResources().
                        getString(R.string.histoy_number), mErrorNumbers.get(index));
            ((ViewHolder1) viewHolder).tvError.setText(er);

            if(isEdit)
            {
                ((ViewHolder1) viewHolder).cbSelect.setVisibility(View.VISIBLE);
            }
            else
            {
                ((ViewHolder1) viewHolder).cbSelect.setVisibility(View.GONE);
            }

            // The guard attaches the handler once per recycled holder. The handler then reads the
            // holder's current position rather than the position captured at first bind.
            if(mListener !=null && !viewHolder.itemView.hasOnClickListeners())
            {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int pos = viewHolder.getPosition();
                        mListener.onItemClick(v, pos);
                    }
                });
            }

            // Reset on every bind because a reused checkbox keeps the last row's checked state.
            if(mLists.get(position).isSelect())
                ((ViewHolder1) viewHolder).cbSelect.setChecked(true);
            else
                ((ViewHolder1) viewHolder).cbSelect.setChecked(false);

            // The adapter does not toggle the item's select flag; the listener must update it and
            // refresh.
            if(mListener != null && !((ViewHolder1) viewHolder).cbSelect.hasOnClickListeners()){
                ((ViewHolder1) viewHolder).cbSelect.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int pos = viewHolder.getPosition();
                        mListener.onItemSelect(v,pos);
                    }
                });
            }
        }
        else if(viewHolder instanceof ViewHolder2)
        {
            ((ViewHolder2)viewHolder).tvWord.setText(mLists.get(position).getWords());
            int index = mErrorLists.indexOf(mLists.get(position).getWordId());
            String er;
            if(index==-1)
                er = String.format(mContext.getResources().
                        getString(R.string.histoy_number), 0);
            else
                er = String.format(mContext.getResources().
                        getString(R.string.histoy_number), mErrorNumbers.get(index));
            ((ViewHolder2) viewHolder).tvError.setText(er);
            ((ViewHolder2) viewHolder).tv_detail.setText(mLists.get(position).getWordNote());

            if(mListener != null && !((ViewHolder2) viewHolder).ivVoice.hasOnClickListeners()){
                ((ViewHolder2) viewHolder).ivVoice.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int pos = viewHolder.getPosition();
                        // The word is read from mLists at tap time using the current position.
                        mListener.onVoiceMessage(v, pos, mLists.get(pos).getWords());
                    }
                });
            }

            if(mListener !=null && !viewHolder.itemView.hasOnClickListeners())
            {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read and discarded, so a tap on the expanded row is
                        // taken up without reaching the listener.
                        viewHolder.getPosition();
                    }
                });
            }
            // Set on every bind so a reused holder shows this item's voice flag. Each
            // VoiceImageView call gets its own drawable.
            if(mLists.get(position).isVoice())
                ((ViewHolder2)viewHolder).ivVoice.startVoice(R.drawable.list_horn);
            else
                ((ViewHolder2) viewHolder).ivVoice.stopVoice(R.drawable.bt_horn);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Compact row: the word, the error count and the edit-mode checkbox.
     */
    public static  class ViewHolder1 extends RecyclerView.ViewHolder {
        public TextView tvWord;
        public TextView tvError;
        public CheckBox cbSelect;

        public ViewHolder1(View v) {

            super(v);
            cbSelect = (CheckBox) v.findViewById(R.id.cb_select);
            tvWord = (TextView) v.findViewById(R.id.tv_word);
            tvError = (TextView) v.findViewById(R.id.tv_error);

        }
    }

    /**
     * Detail row with a note and a voice icon. Its private fields are still reachable from the
     * enclosing adapter.
     */
    public static  class ViewHolder2 extends RecyclerView.ViewHolder {
        public TextView tvWord;
        public TextView tvError;
        private TextView tv_detail;
        private VoiceImageView ivVoice;
        public ViewHolder2(View v) {
            super(v);
            tvWord = (TextView) v.findViewById(R.id.tv_word);
            tvError = (TextView) v.findViewById(R.id.tv_error);
            ivVoice = (VoiceImageView) v.findViewById(R.id.iv_voice);
            tv_detail = (TextView) v.findViewById(R.id.tv_detail);
        }
    }
}
