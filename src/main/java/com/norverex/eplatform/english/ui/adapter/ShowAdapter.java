/*
 * Displays a list of sentence items, each with an image, an English sentence and its translation,
 * and reports taps through an optional OnItemClickListener. setData replaces the list and
 * refreshes the whole RecyclerView, and getItemCount treats a null list as empty. onBindViewHolder
 * builds the image URL from Constant.loadShowsImageSmall() plus the item's image path and loads it
 * with Picasso, using image_load_fail as the placeholder.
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
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.ui.item.ShowItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ViewHolder> {
    private List<ShowItem> mLists;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImage;
        public TextView mEnglish;
        public TextView mChina;
        public ViewHolder(View view) {
            super(view);
            mImage= (ImageView) view.findViewById(R.id.iv_show_item);
            mEnglish= (TextView) view.findViewById(R.id.tv_english);
            mChina= (TextView) view.findViewById(R.id.tv_china);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    /**
     * Read when a click happens, so replacing it later affects handlers already attached. A holder
     * bound while it was null gets no handler until it is bound again.
     */
    private OnItemClickListener mListener;
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    private Context mContext;
    public ShowAdapter(Context mContext, List<ShowItem> mLists){
        this.mLists=mLists;
        this.mContext=mContext;
    }
    public void setData(List<ShowItem> mLists) {
        this.mLists = mLists;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_show, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }
    /**
     * Holds only the URL built in the latest onBindViewHolder call.
     */
    private String url;

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,int position){
        viewHolder.mEnglish.setText(mLists.get(position).getEnglish_sentence());
        viewHolder.mChina.setText(mLists.get(position).getTranslate_sentence());
        url=Constant.loadShowsImageSmall()+mLists.get(position).getImage_url();
       Picasso.with(mContext).load(url).placeholder(R.drawable.image_load_fail).into(viewHolder.mImage);
        if (mListener != null) {
            // A recycled itemView keeps the handler from its first bind, so this attaches one
            // handler per view instead of one per bind.
            if (!viewHolder.itemView.hasOnClickListeners()) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the holder's position at click time rather than capturing the
                        // bound position, so the reported index follows later moves of the row.
                        int pos = viewHolder.getPosition();
                        mListener.onItemClick(v, pos);
                    }
                });
            }
        }
    }
    @Override
    public int getItemCount(){
        return mLists == null ? 0 : mLists.size();
    }
}
