/*
 * Waiting dialog shown while a recording is scored, built only from the custom style and its
 * layout.
 */
package com.norverex.eplatform.english.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norverex.eplatform.english.R;

/**
 * 录音评分时显示的等待框
 */
public class MarkDialog extends Dialog {

	public MarkDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_mark);
		// Outside taps do not dismiss it while scoring runs.
		setCanceledOnTouchOutside(false);
	}
}
