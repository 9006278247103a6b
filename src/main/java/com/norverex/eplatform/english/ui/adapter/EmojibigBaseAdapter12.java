/*
 * Lays out emoji drawable ids as a paged grid of mRow by mColumn cells. Cell width comes from the
 * parent's width, and the edge columns are padded with pageMargin. setColumn must be called before
 * the first view holder is created, because onCreateViewHolder divides by mColumn, which starts at
 * 0. Binding sets each cell's width and padding, shows the drawable, and reports taps on the image
 * to the OnItemClick set by setOnItemClick.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.emoji.Emojicon;

import java.util.List;

public class EmojibigBaseAdapter12 extends RecyclerView.Adapter<EmojibigBaseAdapter12.ViewHolder> {

    private static final String TAG = "MyBaseAdapter";

    private Context context;
    private List<Integer> mEmojiconList;

    public OnItemClick mOnItemClick;
    /**
     * Computed from the parent width in onCreateViewHolder and then reused for every later cell.
     */
    private int itemWidth = 0;
    private int pageMargin = 0;
    private int mColumn;
    private int mRow;


    public EmojibigBaseAdapter12(Context context, List<Integer> emojiconList) {
        this.context = context;
        mEmojiconList = emojiconList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emoji_big, null);
        ViewHolder holder = new ViewHolder(view);
        // While the parent is not yet laid out its width is 0, which gives a result of zero or
        // less, so the next creation tries again. Example: width 720, pageMargin 0 and mColumn 4
        // give 180.
        if (itemWidth <= 0) {
            itemWidth = (parent.getWidth() - pageMargin * 2) / mColumn;
        }
        return holder;
    }

    public void setColumn(int column , int row){
        this.mColumn = column;
        this.mRow = row;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a single column, the one cell carries both page margins as padding, so its width
        // includes both.
        if (mColumn == 1) {
            layoutParams.width = itemWidth + pageMargin * 2;
            holder.itemView.setPadding(pageMargin, 0, pageMargin, 0);
        }else {
            // Index within the current page. With mRow 2 and mColumn 4 a page holds 8 cells, and
            // item 10 maps to 2. That is neither below 2 nor at least 6, so it takes the plain
            // itemWidth with no padding.
            int position = i % (mRow * mColumn);
            // Items filled column by column: the first mRow indices are the left column and take
            // the left margin, the last mRow the right column and take the right margin.
            if (position < mRow) {
                layoutParams.width = ( itemWidth + pageMargin);
                holder.itemView.setPadding(pageMargin, 0, 0, 0);
            } else if (position >= (mRow * mColumn) - mRow) {
                layoutParams.width = ( itemWidth + pageMargin);
                holder.itemView.setPadding(0, 0, pageMargin, 0);
            } else {
                // Padding is reset to zero because a recycled holder may keep edge padding from
                // its previous position.
                layoutParams.width = itemWidth;
                holder.itemView.setPadding(0, 0, 0, 0);
            }
        }
        // Each list entry is a drawable resource id.
        holder.mIvEmoji.setImageResource(mEmojiconList.get(i));
        holder.mIvEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getPosition();
                mOnItemClick.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEmojiconList.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public void setData(List<Integer> mList) {
        this.mEmojiconList = mList;
        notifyDataSetChanged();
    }


    private String getImage(Emojicon emojicon) {
        String fileName = "emoji_" + Integer.toHexString(emojicon.getIcon());
        return fileName;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_emoji)
        ImageView mIvEmoji;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClick {
        void onItemClick(View v, int position);
    }
}
