/*
 * Shows a centered fail notice from dialog_remind_fail that a touch outside cannot close. onCreate
 * sizes the window to its content, then initView finds the OK button and container and plays the
 * scale-in animation, then initEvent wires the button. A click starts the scale-out animation on
 * the same container, notifies the listener at once, and dismisses the dialog when that animation
 * ends.
 */
package com.norverex.eplatform.english.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norverex.eplatform.english.R;

public class ScoreFailDialog extends Dialog {
	private Context mContext;

	private Button btnOk;

	private String mConfirmText;

	private OnShareDialogListener mListener;
	
	private LinearLayout rlytDialog;

	public ScoreFailDialog(Context context, String serialID, OnShareDialogListener listener) {
		super(context, R.style.CustomDialog);

		// mContext is later cast to Activity and used to load animations, so callers must pass an
		// Activity; the listener may be null.
		mContext = context;
		mListener = listener;
	}

	public ScoreFailDialog(Context context, OnShareDialogListener listener) {
		super(context, R.style.CustomDialog);

		mContext = context;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_remind_fail);

		setCanceledOnTouchOutside(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.CENTER);
		// Throws ClassCastException if the dialog was built with a non-Activity context.
		setOwnerActivity((Activity) mContext);

		// initView must run first, because initEvent uses btnOk, which initView looks up.
		initView();
		initEvent();
	}


	private void initView() {
		btnOk = (Button) findViewById(R.id.btn_ok);
		rlytDialog = (LinearLayout) findViewById(R.id.rlyt_dialog);

		enterAnima();
	}

	

	private void initEvent() {
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onDialogOK runs while the exit animation is still playing, so the dialog is
				// still showing when the listener gets it; dismissal comes later, in
				// onAnimationEnd.
				exitAnima();
				if (mListener != null) {
					mListener.onDialogOK(ScoreFailDialog.this);
				}
			}
		});
	}

	@Override
	public void hide() {
		// Hiding becomes dismissal, so a hidden dialog is removed rather than kept for a later
		// show().
		dismiss();
	}

	private void enterAnima() {

		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_scale_vertical_line_in);
		rlytDialog.startAnimation(animation);
	}

	private void exitAnima() {
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_scale_vertical_line_out);
		rlytDialog.startAnimation(animation);
		// The listener is set just after startAnimation; the end is reported during later drawing,
		// after this method returns, so dismiss() is still reached.
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				dismiss();
			}
		});
	}

	public interface OnShareDialogListener {
		void onDialogOK(ScoreFailDialog dialog);

	}
}
