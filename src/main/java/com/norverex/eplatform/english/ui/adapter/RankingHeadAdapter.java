/*
 * Shows the ranking list in a RecyclerView with no header row. Adapter positions map directly to
 * list indexes, and every item uses the same ranked-row layout and holder. onBindViewHolder marks
 * the top three entries with crowns, shows the 1-based rank, and loads each avatar with Picasso
 * from the imageIcon() base plus the entry's relative path. setData changes the list reference
 * without notifying the RecyclerView, so callers refresh it themselves.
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
import com.norverex.eplatform.english.utiles.LogUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RankingHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = RankingHeadAdapter.class.getSimpleName();
    private Context mContext;
    private List<RankingBean.ResultBean> mRankList;
    private PkRankingBean.ResultBean mTitle;

    /**
     * The list must be non-null, because getItemCount calls size() on it directly.
     */
    public RankingHeadAdapter(Context mContext, List<RankingBean.ResultBean> rankBean) {
        this.mContext = mContext;
        this.mRankList = rankBean;
    }

    /**
     * Swaps the list without a change notification; the caller has to call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<RankingBean.ResultBean> rankBean) {
        this.mRankList = rankBean;
    }

    public void setTitle(PkRankingBean.ResultBean title) {
        mTitle = title;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a RankingViewHolder, so this branch runs
        // for each position.
        if (holder instanceof RankingViewHolder) {
            // Positions 0, 1 and 2 show crowns one to three. Every later row hides the crown with
            // GONE, which also clears a crown left on a recycled holder. For example, position 2
            // shows bt_three_crown with rank text "3".
            if (position == 0) {
                ((RankingViewHolder) holder).ivCrown.setVisibility(View.VISIBLE);
                ((RankingViewHolder) holder).ivCrown.setBackgroundResource(R.drawable.bt_one_crown);
            } else if (position == 1) {
                ((RankingViewHolder) holder).ivCrown.setVisibility(View.VISIBLE);
                ((RankingViewHolder) holder).ivCrown.setBackgroundResource(R.drawable.bt_two_crown);
            } else if (position == 2) {
                ((RankingViewHolder) holder).ivCrown.setVisibility(View.VISIBLE);
                ((RankingViewHolder) holder).ivCrown.setBackgroundResource(R.drawable.bt_three_crown);
            } else {
                ((RankingViewHolder) holder).ivCrown.setVisibility(View.GONE);
            }
            ((RankingViewHolder) holder).tvRanking.setText(String.valueOf(position + 1));
            // The icon path is relative and is prefixed with the imageIcon() base URL.
            Picasso.with(mContext).load(HttpConstant.imageIcon() + mRankList.get(position).getIcon_url())
                    .placeholder(R.drawable.ic_login_head)
                    .into(((RankingViewHolder) holder).civRankingAvatar);
            ((RankingViewHolder) holder).tvRankingUserName.setText(mRankList.get(position).getNickname());
            ((RankingViewHolder) holder).tvRankingUserWin.setText(String.valueOf(mRankList.get(position).getUser_win()));
            ((RankingViewHolder) holder).tvRankingUserLose.setText(String.valueOf(mRankList.get(position).getUser_lose()));
            ((RankingViewHolder) holder).tvRankingUserTime.setText(mRankList.get(position).getLast_pk_time());
        }
        // Runs after binding for every position, header-free indexes included.
        LogUtil.d("positions  :" + position);
    }

    /**
     * viewType is ignored because every row inflates item_pk_ranking.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RankingViewHolder(LayoutInflater
                .from(mContext).inflate(R.layout.item_pk_ranking, viewGroup, false));
    }

    /**
     * With no header, the count is exactly the list size, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return mRankList.size();
    }

    public static class RankingViewHolder extends RecyclerView.ViewHolder {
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
