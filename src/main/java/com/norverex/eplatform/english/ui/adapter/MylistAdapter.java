/*
 * Fills a ListView with one row per PkResultItem, showing its title and a right or wrong icon for
 * the user and for the opponent. getView reuses a recycled row and its ViewHolder tag when one is
 * given and inflates item_pk_score otherwise. It then sets every view again, so no value leaks
 * from the row's previous item.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.item.PkResultItem;

import java.util.List;

public class MylistAdapter extends BaseAdapter {
    private Context mContext;
    private List<PkResultItem> mListResult;

    public MylistAdapter(Context mContext, List<PkResultItem> mListResult) {
        this.mContext = mContext;
        this.mListResult = mListResult;
    }

    @Override
    public int getCount() {
        return mListResult.size();
    }

    @Override
    public Object getItem(int position) {
        return mListResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null root, so the layout root's size attributes are not applied as
            // layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pk_score, null);
            viewHolder = new ViewHolder();
            viewHolder.titleName = (TextView) convertView.findViewById(R.id.tv_pk_score_word);
            viewHolder.mUserResult = (ImageView) convertView.findViewById(R.id.iv_pk_score_yes);
            viewHolder.mOppResult = (ImageView) convertView.findViewById(R.id.iv_pk_score_no);
            viewHolder.rlltScore = (RelativeLayout) convertView.findViewById(R.id.rllt_score);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mListResult.get(position).isUserRight()) {
            viewHolder.mUserResult.setImageResource(R.drawable.ic_pk_scoreyes);
        } else {
            viewHolder.mUserResult.setImageResource(R.drawable.ic_pk_scoreno);
        }
        if (mListResult.get(position).isOpponentRight()) {
            viewHolder.mOppResult.setImageResource(R.drawable.ic_pk_scoreyes);
        } else {
            viewHolder.mOppResult.setImageResource(R.drawable.ic_pk_scoreno);
        }
        viewHolder.titleName.setText(mListResult.get(position).getTitle());
        // Rows alternate backgrounds by position: even rows such as 0 and 2 get opaque light grey
        // 0xFFF4F4F4, and odd rows get white with alpha 0x0F, which is nearly transparent.
        if (position % 2 == 0) {
            viewHolder.rlltScore.setBackgroundColor(0xFFF4F4F4);
        } else {
            viewHolder.rlltScore.setBackgroundColor(0x0FFFFFFF);
        }
        return convertView;
    }


    /**
     * Caches the four child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        public TextView titleName;
        public ImageView mUserResult;
        public ImageView mOppResult;
        public RelativeLayout rlltScore;
    }

}
