/*
 * Binds the message text, time text and delete button of MyMessageAdapter.MyMessageViewHolder to
 * the views with matching ids in a message row, and clears all three in unbind so the holder drops
 * them.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class MyMessageAdapter$MyMessageViewHolder$$ViewBinder<T extends MyMessageAdapter.MyMessageViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail with the quoted field name instead of leaving that
     * field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_my_message, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tv_my_message, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.tv_my_message_time, "field 'tvMessageTime'");
        target.tvMessageTime = finder.castView(view, R.id.tv_my_message_time, "field 'tvMessageTime'");
        view = finder.findRequiredView(source, R.id.ibtn_my_message_delete, "field 'ibtnMyMessageDelete'");
        target.ibtnMyMessageDelete = finder.castView(view, R.id.ibtn_my_message_delete, "field 'ibtnMyMessageDelete'");
    }

    @Override public void unbind(T target) {
        target.tvMessage = null;
        target.tvMessageTime = null;
        target.ibtnMyMessageDelete = null;
    }
}
