/*
 * Fills RecyclerView rows with a picture, a name and a score for each IntegralShopBean.ResultBean
 * in the list it holds. onCreateViewHolder inflates item_integral_shop, and ShopViewHolder binds
 * its views through ButterKnife. onBindViewHolder loads the image with Picasso from
 * HttpConstant.integralImage() plus the item's image path, then sets the two texts. Row taps reach
 * the OnItemClickListener with the holder's position at tap time, but only for rows bound after a
 * listener was set.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.IntegralShopBean;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.ui.widget.RoundAngleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IntegralShopAdapter extends RecyclerView.Adapter<IntegralShopAdapter.ShopViewHolder> {

    /**
     * Read on every bind and count; it is the caller's own list, not a copy, so changes to it show
     * only after the caller notifies the adapter.
     */
    private List<IntegralShopBean.ResultBean> integralShopBeens;
    private Context context;

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener mListener){
        this.listener = mListener;
    }

    public IntegralShopAdapter(Context context,List<IntegralShopBean.ResultBean> integralShopBeens) {
        this.integralShopBeens = integralShopBeens;
        this.context = context;

    }

    /**
     * Swaps the list without calling any notify method, so the RecyclerView keeps showing old rows
     * until the caller notifies it.
     */
    public void setData(List<IntegralShopBean.ResultBean> integralShopBeens){
        this.integralShopBeens = integralShopBeens;
    }

    @Override
    public void onBindViewHolder(final ShopViewHolder holder, final int position) {

        Picasso.with(context).load(HttpConstant.integralImage() + integralShopBeens.get(position).getImage_url())
                .into(holder.ivProductBg);
        holder.tvProductName.setText(integralShopBeens.get(position).getAward_name());
        // The score is shown as the number with a fixed text suffix appended.
        holder.tvProductScore.setText(integralShopBeens.get(position).getAward_score()+"积分");

        if (listener != null){
            // the listener reads the holder's position at click time, so it only needs to be set once
            if (!holder.is_ll.hasOnClickListeners()){
                holder.is_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = holder.getPosition();
                        listener.onItemClick(v,pos);

                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ShopViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        // Passing parent with false applies the parent's layout params to the row without adding
        // it to parent, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_shop,parent,false);
        ShopViewHolder holder = new ShopViewHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        return integralShopBeens.size();
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product_bg)
        RoundAngleImageView ivProductBg;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_score)
        TextView tvProductScore;
        @Bind(R.id.is_ll)
        LinearLayout is_ll;
        public ShopViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnItemClickListener{

        void onItemClick(View v,int position);
    }
}
