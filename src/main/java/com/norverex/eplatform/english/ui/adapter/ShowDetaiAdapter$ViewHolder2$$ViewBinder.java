/*
 * Connects the eleven view fields of ShowDetaiAdapter.ViewHolder2 to the views of a record row and
 * releases them again. bind looks each view up by id within source and stores it in the matching
 * field, and unbind sets every field back to null. The holder's constructor starts bind through
 * ButterKnife.bind, so all fields are set before onBindViewHolder reads them.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;

public class ShowDetaiAdapter$ViewHolder2$$ViewBinder<T extends ShowDetaiAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a row layout lacking any of these ids throws, naming the field in
   * the message. castView converts to the field's declared type, such as CircleImageView,
   * VoiceImageView or EmojiTextView, and fails if the view has another type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.cv_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.tv_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_time, "field 'mUserTime'");
    target.mUserTime = finder.castView(view, R.id.tv_user_time, "field 'mUserTime'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'mUserVoice'");
    target.mUserVoice = finder.castView(view, R.id.iv_voice, "field 'mUserVoice'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    // Here and for the comment button the field name differs from its id (tv_time for
    // mUserRecordTime, iv_commit for mComment), so match by id when editing.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mUserRecordTime'");
    target.mUserRecordTime = finder.castView(view, R.id.tv_time, "field 'mUserRecordTime'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mPraise'");
    target.mPraise = finder.castView(view, R.id.iv_praise, "field 'mPraise'");
    view = finder.findRequiredView(source, R.id.iv_commit, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.iv_commit, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mPraiseText'");
    target.mPraiseText = finder.castView(view, R.id.tv_praise, "field 'mPraiseText'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mCommentText'");
    target.mCommentText = finder.castView(view, R.id.tv_comment, "field 'mCommentText'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views; the order mirrors bind.
   */
  @Override public void unbind(T target) {
    target.mUserIcon = null;
    target.mUserName = null;
    target.mUserTime = null;
    target.mUserVoice = null;
    target.tvLabel = null;
    target.mUserRecordTime = null;
    target.mPraise = null;
    target.mComment = null;
    target.mPraiseText = null;
    target.mCommentText = null;
    target.tvLine = null;
  }
}
