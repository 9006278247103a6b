/*
 * Binds the single text field of MyMessageAdapter.EmptyViewHolder to the tv_empty view of the
 * placeholder row and clears it in unbind; bind fails naming the field if that id is absent.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class MyMessageAdapter$EmptyViewHolder$$ViewBinder<T extends MyMessageAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    }

    @Override public void unbind(T target) {
        target.tvEmpty = null;
    }
}
