/*
 * Clickable text span with no underline, drawn in a fixed dark blue, whose click action depends on
 * the flag. Flag 0 only logs. Flag 1 opens a DeleteDialog and reports onDeleteMessage when
 * deletion is confirmed. Flag 2 reports onAnswerMessage right away with null content. The comment
 * index, answer index and position are passed back unchanged so the listener can find the item.
 */
package com.norverex.eplatform.english.ui.span;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norverex.eplatform.english.ui.dialog.DeleteDialog;
import com.norverex.eplatform.english.utiles.LogUtil;

@SuppressLint("ParcelCreator")
public class ClickSpan extends ClickableSpan implements ParcelableSpan {
	private int mClickFlag = 0;
	private OnClickCommentListener mListener;
	private int to_user_id;
	private String to_user_name;
	private Context mContext;
	/**
	 * Opaque indices supplied by the caller; this class never reads them except to hand them back
	 * to the listener.
	 */
	private int currentComment, currentAnswer,position;

	public ClickSpan(Context mContext, int to_user_id, String to_user_name,
			int flag, int currentComment, int currentAnswer,int position, OnClickCommentListener mListener) {
		super();
		this.to_user_id = to_user_id;
		this.to_user_name = to_user_name;
		this.mContext = mContext;
		this.mClickFlag = flag;
		this.currentComment = currentComment;
		this.currentAnswer = currentAnswer;
		this.mListener = mListener;
		this.position = position;
	}

	public interface OnClickCommentListener {
        void onAnswerMessage(int currentComment, int currentAnswer, int toUserId, String fromUserName, String content, int position);

        void onDeleteMessage(int currentComment, int currentAnswer, String fromUserName, int position);
	}

	/**
	 * Type id 0 together with an empty writeToParcel means a parcelled copy carries none of this
	 * span's fields.
	 */
	@Override
	public int getSpanTypeId() {
		return 0;
	}

	/** ParcelableSpan的隐藏方法(android-all编译需要) */
	public int getSpanTypeIdInternal() {
		return getSpanTypeId();
	}

	public void writeToParcelInternal(Parcel dest, int flags) {
		writeToParcel(dest, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	@Override
	public void onClick(View widget) {
		LogUtil.d("TextView on click " + to_user_name);
		// Any flag other than 0, 1 or 2 does nothing beyond the first log line.
		if (mClickFlag == 0) {
			LogUtil.d("Click User :" + to_user_name);
		} else if (mClickFlag == 1) {
			LogUtil.d("mClickFlag== 1");
            DeleteDialog mDialog = new DeleteDialog(mContext, new DeleteDialog.OnShareDialogListener() {
                @Override
                public void onDialogDelete(DeleteDialog okDialog) {
                    if (mListener != null) {
                        mListener.onDeleteMessage(currentComment, currentAnswer, to_user_name, position);
                        LogUtil.d("onDialogDelete");
                    }
                }

                @Override
                public void onDialogCancel(DeleteDialog okDialog) {

                }
            });
			mDialog.show();
		} else if (mClickFlag == 2) {
			// Unlike the delete path, this call has no null check, so flag 2 needs a non-null
			// listener.
			mListener.onAnswerMessage(currentComment, currentAnswer, to_user_id,
					to_user_name, null,position);

		}

	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
		// Sets alpha 255 and RGB 0, 71, 112; underline is turned off so the span reads as coloured
		// text.
		ds.setARGB(255, 0, 71, 112);
	}
}
