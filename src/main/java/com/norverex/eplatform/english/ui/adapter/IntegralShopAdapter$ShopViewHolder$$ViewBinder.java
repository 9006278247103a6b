/*
 * Attaches the four view fields of IntegralShopAdapter.ShopViewHolder to the views with matching
 * ids inside a row, and detaches them again; ShopViewHolder's constructor reaches bind through
 * ButterKnife.bind(this, v).
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.widget.RoundAngleImageView;

public class IntegralShopAdapter$ShopViewHolder$$ViewBinder<T extends IntegralShopAdapter.ShopViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is resolved under source with findRequiredView, which fails naming the quoted field
     * if the view is absent, and castView then casts it to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_product_bg, "field 'ivProductBg'");
        target.ivProductBg = finder.castView(view, R.id.iv_product_bg, "field 'ivProductBg'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_score, "field 'tvProductScore'");
        target.tvProductScore = finder.castView(view, R.id.tv_product_score, "field 'tvProductScore'");
        view = finder.findRequiredView(source, R.id.is_ll, "field 'is_ll'");
        target.is_ll = finder.castView(view, R.id.is_ll, "field 'is_ll'");
    }

    /**
     * Clearing every field drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.ivProductBg = null;
        target.tvProductName = null;
        target.tvProductScore = null;
        target.is_ll = null;
    }
}
