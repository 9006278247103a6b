/*
 * Shows a ranking list in a RecyclerView, one item_pk_ranking row per RankingBean.ResultBean, on
 * top of ListBaseAdapter. onCreateViewHolder inflates a row, and RankingViewHolder binds its views
 * through ButterKnife. onBindViewHolder then fills the rank, crown, avatar, name, wins, losses and
 * last time from the list entry at that position. The rank number comes from the position, so the
 * list is expected to be in ranking order already.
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
import com.norverex.eplatform.english.bean.PkRankingBean;
import com.norverex.eplatform.english.bean.RankingBean;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.ui.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DataAdapter extends ListBaseAdapter<RankingBean.ResultBean> {

    private final static String LOG_TAG = DataAdapter.class.getSimpleName();
    /**
     * Backs getItemCount and every bind, and is replaced as a whole by setData. getItemCount needs
     * it to be non-null.
     */
    private List<RankingBean.ResultBean> mRankList;
    private Context mContext;
    private PkRankingBean.ResultBean mTitle;

    public DataAdapter(Context context, List<RankingBean.ResultBean> rankBean) {
        mContext = context;
        mRankList = rankBean;
    }

    /**
     * 刷新数据
     *
     * @param rankBean
     */
    public void setData(List<RankingBean.ResultBean> rankBean) {
        mRankList = rankBean;
    }

    public void setTitle(PkRankingBean.ResultBean title) {
        mTitle = title;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positions) {
        // Only RankingViewHolder rows are filled; a holder of any other type is left untouched.
        if (holder instanceof RankingViewHolder) {
            // Positions 0, 1 and 2 show the first, second and third crown drawables. Every other
            // row hides the crown with GONE, which is needed because a recycled holder may still
            // show a crown from an earlier top-three row. The rank text is position plus one, so
            // position 0 shows 1.
            if (positions == 0) {
                ((RankingViewHolder) holder).ivCrown.setVisibility(View.VISIBLE);
                ((RankingViewHolder) holder).ivCrown.setBackgroundResource(R.drawable.bt_one_crown);
            } else if (positions == 1) {
                ((RankingViewHolder) holder).ivCrown.setVisibility(View.VISIBLE);
                ((RankingViewHolder) holder).ivCrown.setBackgroundResource(R.drawable.bt_two_crown);
            } else if (positions == 2) {
                ((RankingViewHolder) holder).ivCrown.setVisibility(View.VISIBLE);
                ((RankingViewHolder) holder).ivCrown.setBackgroundResource(R.drawable.bt_three_crown);
            } else {
                ((RankingViewHolder) holder).ivCrown.setVisibility(View.GONE);
            }
            ((RankingViewHolder) holder).tvRanking.setText(String.valueOf(positions + 1));
            // The avatar URL is the imageIcon() prefix followed by the entry's icon_url.
            // ic_login_head is shown while Picasso loads the image.
            Picasso.with(mContext)
                    .load(HttpConstant.imageIcon() + mRankList.get(positions).getIcon_url())
                    .placeholder(R.drawable.ic_login_head)
                    .into(((RankingViewHolder) holder).civRankingAvatar);
            ((RankingViewHolder) holder).tvRankingUserName
                    .setText(mRankList.get(positions).getNickname());
            ((RankingViewHolder) holder).tvRankingUserWin
                    .setText(String.valueOf(mRankList.get(positions).getUser_win()));
            ((RankingViewHolder) holder).tvRankingUserLose
                    .setText(String.valueOf(mRankList.get(positions).getUser_lose()));
            ((RankingViewHolder) holder).tvRankingUserTime
                    .setText(mRankList.get(positions).getLast_pk_time());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new RankingViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_pk_ranking, parent, false));
    }

    @Override
    public int getItemCount() {
        return mRankList.size();
    }

    public static class RankingViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor fills these fields through the generated binder.
         * They are package-private so the binder can assign them.
         */
        @Bind(R.id.tv_ranking)
        TextView tvRanking;
        @Bind(R.id.civ_ranking_avatar)
        CircleImageView civRankingAvatar;
        @Bind(R.id.iv_crown)
        ImageView ivCrown;
        @Bind(R.id.tv_ranking_user_name)
        TextView tvRankingUserName;
        @Bind(R.id.tv_ranking_user_win)
        TextView tvRankingUserWin;
        @Bind(R.id.tv_ranking_user_lose)
        TextView tvRankingUserLose;
        @Bind(R.id.tv_ranking_user_time)
        TextView tvRankingUserTime;

        public RankingViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
