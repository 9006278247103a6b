/*
 * Shows InputItem rows in a RecyclerView with a single layout: the word, a note line and an icon
 * chosen by the item's search flag. Taps on a row go to an optional OnItemClickListener with the
 * row's position at tap time. setData swaps the list and rebinds every row.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.item.InputItem;

import java.util.List;

public class InputAdapter extends RecyclerView.Adapter<InputAdapter.ViewHolder> {

    private List<InputItem> mLists;
    private Context mContext;
    private OnItemClickListener mListener;

    public interface OnItemClickListener
    {
        void onItemClick(View view,int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mListener = listener;
    }
    public InputAdapter(Context context,List<InputItem> lists)
    {
        this.mLists = lists;
        this.mContext = context;
    }

    /**
     * Replaces the list and redraws. A null list shows no rows because getItemCount returns 0.
     */
    public void setData(List<InputItem> lists)
    {
        this.mLists = lists;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_input_activity, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,final int position) {
        viewHolder.input_word.setText(mLists.get(position).getWord());
        viewHolder.input_note.setText("vt.剥皮;\u00a0 覆盖层脱落，剥落");
        // Only a flag of exactly 1 shows the search icon; any other value, including 0, shows the
        // history icon. The icon is set on every bind, so recycled rows are corrected.
        if(mLists.get(position).getIsSearch() == 1)
        {
            viewHolder.input_iamge.setImageResource(R.drawable.ic_search);
        }
        else
        {
            viewHolder.input_iamge.setImageResource(R.drawable.ic_history);
        }
        // Attached once per recycled holder. The handler therefore reads the holder's current
        // position instead of the position captured at bind time.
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

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Holds the icon, word and note views of the row layout so binding skips repeated lookups.
     */
    public static  class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView input_iamge;
        public TextView input_word;
        public TextView input_note;

        public ViewHolder(View v) {

            super(v);
            input_iamge = (ImageView) v.findViewById(R.id.tv_input_iamge);
            input_word = (TextView) v.findViewById(R.id.tv_input_word);
            input_note = (TextView) v.findViewById(R.id.tv_input_note);
        }
    }
}
