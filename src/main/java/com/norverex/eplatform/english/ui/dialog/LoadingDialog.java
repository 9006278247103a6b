/*
 * Plain loading dialog shown during network requests, using the custom style and its own layout.
 */
package com.norverex.eplatform.english.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norverex.eplatform.english.R;

/**
 * 网络请求时显示的加载框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		// Outside taps do not dismiss it, but the back key still can, because cancelable is left
		// at its default.
		setCanceledOnTouchOutside(false);
	}
}
