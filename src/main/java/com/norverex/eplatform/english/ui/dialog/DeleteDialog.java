/*
 * Two-button dialog offering delete or cancel. Either button reports to the listener, if there is
 * one, and then closes the dialog.
 */
package com.norverex.eplatform.english.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norverex.eplatform.english.R;

/**
 * 删除框：删除自己的评论或回复，或取消
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {
	private OnShareDialogListener mListener;

	public DeleteDialog(Context context, OnShareDialogListener listener) {
		super(context, R.style.CustomDialog);
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_delete);
		findViewById(R.id.btn_dialog_delete).setOnClickListener(this);
		findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener, either button just closes the dialog.
		if (mListener != null) {
			if (v.getId() == R.id.btn_dialog_delete) {
				mListener.onDialogDelete(this);
			} else {
				mListener.onDialogCancel(this);
			}
		}
		// dismiss runs after the callback, so the listener still gets the dialog while it is
		// showing.
		dismiss();
	}

	public interface OnShareDialogListener {
		void onDialogDelete(DeleteDialog dialog);

		void onDialogCancel(DeleteDialog dialog);
	}
}
