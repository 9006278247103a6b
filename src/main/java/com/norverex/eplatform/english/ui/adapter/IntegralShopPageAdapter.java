/*
 * Pages a ViewPager through the big product images of the points shop. It builds one ImageView per
 * page on demand, loads the image into it with Picasso, and reports taps by page position to an
 * optional listener.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.IntegralShopBean;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 积分商城顶部广告页：每页一张商品大图，点击时回调页的位置
 */
public class IntegralShopPageAdapter extends PagerAdapter {
    private Context mContext;
    private List<IntegralShopBean.ResultBean> mList;
    private OnItemClickListener mListener;

    public IntegralShopPageAdapter(Context context, List<IntegralShopBean.ResultBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size sets the number of pages.
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image URL is the HttpConstant.integralImage() prefix joined to the bean's big image
        // path. bg_no_network shows until the load completes.
        Picasso.with(mContext).load(HttpConstant.integralImage() + mList.get(position).getImage_big_url())
                .placeholder(R.drawable.bg_no_network).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // position is captured when the page is built, so each page's click reports
                    // its own index.
                    mListener.onItemClick(v, position);
                }
            }
        });
        // The page must be attached to the container before it is returned, as PagerAdapter
        // expects.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
