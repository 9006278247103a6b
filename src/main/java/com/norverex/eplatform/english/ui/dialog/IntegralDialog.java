/*
 * Confirmation dialog for a points redemption. It shows a message, takes a mobile number and hands
 * it to the listener on OK. The content comes from the constructor and the cancel label from
 * setCancelText. onCreate reads both only once, so they must be set before the dialog is first
 * shown.
 */
package com.norverex.eplatform.english.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norverex.eplatform.english.R;

/**
 * 兑换确认框：提示文字，输入接收奖品的手机号，确定与取消两个按钮
 */
public class IntegralDialog extends Dialog implements View.OnClickListener {
	private String mContentText;
	private String mCancelText;
	private OnShareDialogListener mListener;
	/**
	 * This is assigned in onCreate, so it is null until the dialog has been shown once.
	 */
	private EditText etMobile;

	public IntegralDialog(Context context, String contentText, OnShareDialogListener listener) {
		super(context, R.style.CustomDialog);
		mContentText = contentText;
		mListener = listener;
	}

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public IntegralDialog setCancelText(String cancelText) {
		mCancelText = cancelText;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_integral);
		// Touching outside the dialog does not close it.
		setCanceledOnTouchOutside(false);
		TextView tvContent = (TextView) findViewById(R.id.tv_integral_dialog_content);
		etMobile = (EditText) findViewById(R.id.et_integral_dialog_mobile);
		Button btnOk = (Button) findViewById(R.id.btn_integral_dialog_ok);
		Button btnCancel = (Button) findViewById(R.id.btn_integral_dialog_cancel);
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
		// With no listener, any button just closes the dialog.
		if (mListener == null) {
			dismiss();
		} else if (v.getId() == R.id.btn_integral_dialog_ok) {
			// An empty field hands null and keeps the dialog open; a number closes it.
			String mobile = etMobile.getText().toString().trim();
			if (!mobile.isEmpty()) {
				dismiss();
			}
			// A field of only spaces trims to empty, so it counts as empty: the listener gets null
			// and the dialog stays open.
			mListener.onDialogOK(this, mobile.isEmpty() ? null : mobile);
		} else {
			// Cancel does not dismiss here, so the listener has to close the dialog itself.
			mListener.onDialogCancel(this);
		}
	}

	public interface OnShareDialogListener {
		void onDialogOK(IntegralDialog dialog, String mobile);

		void onDialogCancel(IntegralDialog dialog);
	}
}
