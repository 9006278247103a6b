/*
 * Feeds a RecyclerView a ranking list with one header row for the current user on top.
 * getItemViewType and getItemCount both use mHeadCount to reserve the first adapter slot.
 * onCreateViewHolder inflates the header or ranked-row layout by view type, and onBindViewHolder
 * subtracts the header count to index mRankList. setData and setTitle only swap stored references,
 * so the caller must trigger a refresh and must supply a title before the header is bound.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    private static final String LOG_TAG = RankingAdapter.class.getSimpleName();
    /**
     * Header slots before the ranked rows; every position calculation here uses it. With the value
     * 1, adapter position 0 is the header.
     */
    private int mHeadCount = 1;
    private Context mContext;
    /**
     * Rows in rank order, with index 0 the top player; must be non-null because getItemCount calls
     * size() on it unchecked.
     */
    private List<RankingBean.ResultBean> mRankList;
    /**
     * Supplies the header's avatar URL and the current user's rank; it is read only when the
     * header is bound.
     */
    private PkRankingBean.ResultBean mTitle;

    public RankingAdapter(Context mContext, List<RankingBean.ResultBean> rankBean) {
        this.mContext = mContext;
        this.mRankList = rankBean;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller has to call
     * notifyDataSetChanged afterwards.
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

    /**
     * With mHeadCount 1, position 0 gives ITEM_TYPE_HEADER and positions 1 and up give
     * ITEM_TYPE_CONTENT. If the count is set to 0, the zero check makes every row content.
     */
    @Override
    public int getItemViewType(int position) {
        return mHeadCount != 0 && position < mHeadCount ? ITEM_TYPE_HEADER : ITEM_TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Converts to a list index for content rows: adapter position 3 becomes list index 2. For
        // the header at position 0 this is -1 and is never used.
        int positions = position - mHeadCount;
        if (holder instanceof RankingViewHolder) {
            // The first three list entries show crown images one to three. Setting GONE on later
            // rows matters because a recycled holder may still show a crown from an earlier bind.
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

            // The header takes the first slot, so the adapter position is the 1-based rank
            ((RankingViewHolder) holder).tvRanking.setText(String.valueOf(position));
            // Player icons are stored as relative paths and are joined onto the
            // HttpConstant.imageIcon() base.
            Picasso.with(mContext).load(HttpConstant.imageIcon() + mRankList.get(positions).getIcon_url())
                    .placeholder(R.drawable.ic_login_head)
                    .into(((RankingViewHolder) holder).civRankingAvatar);
            ((RankingViewHolder) holder).tvRankingUserName.setText(mRankList.get(positions).getNickname());
            ((RankingViewHolder) holder).tvRankingUserWin.setText(String.valueOf(mRankList.get(positions).getUser_win()));
            ((RankingViewHolder) holder).tvRankingUserLose.setText(String.valueOf(mRankList.get(positions).getUser_lose()));
            ((RankingViewHolder) holder).tvRankingUserTime.setText(mRankList.get(positions).getLast_pk_time());
        } else if (holder instanceof RankingHeadViewHolder) {
            // Unlike the ranked rows, the header uses the icon URL as it is, without the
            // imageIcon() prefix. An empty value falls back to the default head image.
            String url = mTitle.getIcon_url();
            if (StringUtils.isEmpty(url)) {
                ((RankingHeadViewHolder) holder).civMainUserAvatar.setImageResource(R.drawable.ic_login_head);
            } else {
                Picasso.with(mContext).load(url)
                        .placeholder(R.drawable.ic_login_head)
                        .into(((RankingHeadViewHolder) holder).civMainUserAvatar);
            }
            ((RankingHeadViewHolder) holder).tvName.setText(SharedPreferenceUtils.getInstance().getUserNickName());
            // The rank from mTitle is formatted into the pk_ranking string resource. The header's
            // name comes from the stored user nickname, not from mTitle.
            String ranking = String.format(mContext.getResources().getString(R.string.pk_ranking), mTitle.getRank());
            SpannableString sb = new SpannableString(ranking);
            // Colours the text from index 6 to the end with pk_current_text_bg. The formatted
            // string needs at least six characters, or setSpan throws.
            sb.setSpan(new ForegroundColorSpan(mContext.getResources().
                            getColor(R.color.pk_current_text_bg)),
                    6, ranking.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((RankingHeadViewHolder) holder).tvCurrentRanking.setText(sb);
        }
    }

    /**
     * Only ITEM_TYPE_HEADER inflates the header layout; any other view type gets a ranked row.
     * Inflating with attachToRoot false leaves adding the view to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return viewType == ITEM_TYPE_HEADER ? new RankingHeadViewHolder(LayoutInflater
                .from(mContext).inflate(R.layout.item_pk_head_view, viewGroup, false)) :
                new RankingViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_pk_ranking, viewGroup, false));
    }

    /**
     * Always one more than the list size, so an empty list still shows the header; with 10 players
     * the count is 11.
     */
    @Override
    public int getItemCount() {
        return mHeadCount + mRankList.size();
    }

    /**
     * Its fields are package-private so the ButterKnife binder in this package can assign them.
     */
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

    public static class RankingHeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_main_user_avatar)
        CircleImageView civMainUserAvatar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_current_ranking)
        TextView tvCurrentRanking;

        public RankingHeadViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
