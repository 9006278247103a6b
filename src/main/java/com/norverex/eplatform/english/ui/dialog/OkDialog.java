/*
 * Confirmation dialog with content text and OK and Cancel buttons. The content and cancel label
 * come from the constructor or chained setters, and they must be set before the first show because
 * onCreate reads them once. Each click notifies the listener, if any, and then dismisses the
 * dialog.
 */
package com.norverex.eplatform.english.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norverex.eplatform.english.R;

/**
 * 确认框：内容文字，确定与取消两个按钮
 */
public class OkDialog extends Dialog implements View.OnClickListener {
	private String mContentText;
	private String mCancelText;
	private OnShareDialogListener mListener;

	public OkDialog(Context context, OnShareDialogListener listener) {
		// Null content keeps the layout's default text.
		this(context, null, listener);
	}

	public OkDialog(Context context, String contentText, OnShareDialogListener listener) {
		super(context, R.style.CustomDialog);
		mContentText = contentText;
		mListener = listener;
	}

	/**
	 * Returns this for chaining. The new text takes effect only before onCreate runs.
	 */
	public OkDialog setContentText(String contentText) {
		mContentText = contentText;
		return this;
	}

	public OkDialog setCancelText(String cancelText) {
		mCancelText = cancelText;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ok);
		setCanceledOnTouchOutside(false);
		TextView tvContent = (TextView) findViewById(R.id.tv_dialog_content);
		Button btnOk = (Button) findViewById(R.id.btn_dialog_ok);
		Button btnCancel = (Button) findViewById(R.id.btn_dialog_cancel);
		if (mContentText != null) {
			tvContent.setText(mContentText);
		}
		if (mCancelText != null) {
			btnCancel.setText(mCancelText);
		}
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The OK id goes to onDialogOK. Any other button goes to onDialogCancel.
		if (mListener != null && v.getId() == R.id.btn_dialog_ok) {
			mListener.onDialogOK(this);
		} else if (mListener != null) {
			mListener.onDialogCancel(this);
		}
		// The dialog closes in every case, after the callback.
		dismiss();
	}

	public interface OnShareDialogListener {
		void onDialogOK(OkDialog dialog);

		void onDialogCancel(OkDialog dialog);
	}
}
