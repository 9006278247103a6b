/*
 * Shows BigEmojiItem entries in a RecyclerView. Each row is an item_emoji_big view holding the
 * emoji's drawable and its name. Row taps are forwarded to an optional OnItemClickListener.
 * setData replaces the list and redraws every row.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.item.BigEmojiItem;

import java.util.List;

public class EmojibigBaseAdapter1 extends RecyclerView.Adapter<EmojibigBaseAdapter1.ViewHolder> {


    private static final String TAG = "MyBaseAdapter";
    /**
     * Checked for null when a tap happens, so taps made before setOnItemClick is called are
     * ignored.
     */
    public OnItemClickListener mListener;
    List<BigEmojiItem> mEmojiList;
    private Context context;

    public EmojibigBaseAdapter1(Context context, List<BigEmojiItem> mEmojiList) {
        this.context = context;
        this.mEmojiList = mEmojiList;
    }

    public void setData(List<BigEmojiItem> mEmojiList) {
        this.mEmojiList = mEmojiList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // With a null root, the layout's own root size attributes are not turned into layout
        // params at inflate time. The RecyclerView's layout manager supplies defaults when the row
        // is added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_emoji_big, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        holder.ivEmoji.setImageResource(mEmojiList.get(i).getEmojiId());
        holder.tvEmojiName.setText(mEmojiList.get(i).getEmojiName());
        // A fresh listener is set on every bind. It reads the holder's position when tapped rather
        // than using i, so it stays correct after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getPosition();
                if(mListener != null){
                    mListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list from the constructor or setData.
        return mEmojiList.size();
    }


    public interface OnItemClickListener {

        public void onItemClick(View view, int position);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_emoji)
        ImageView ivEmoji;
        @Bind(R.id.tv_emoji_name)
        TextView tvEmojiName;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
