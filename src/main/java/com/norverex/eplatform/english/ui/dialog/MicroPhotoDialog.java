/*
 * Microphone dialog for hold-to-record. Showing it starts the volume animation, and stopAnimt
 * swaps in a cancel image and text. The views exist only after onCreate, so both methods check
 * mIvMicro before touching anything.
 */
package com.norverex.eplatform.english.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverex.eplatform.english.R;

/**
 * 按住录音时显示的话筒框：手指在按钮内显示音量动画，移出按钮时提示松开取消
 */
public class MicroPhotoDialog extends Dialog {
	private ImageView mIvMicro;
	private TextView mTvMicro;

	public MicroPhotoDialog(Context context, Object tag) {
		super(context, R.style.CustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_micro_photo);
		setCanceledOnTouchOutside(false);
		mIvMicro = (ImageView) findViewById(R.id.iv_micro);
		mTvMicro = (TextView) findViewById(R.id.tv_micro);
	}

	@Override
	public void show() {
		// On the first show, super.show() runs onCreate, so the views are found before startAnimat
		// uses them.
		super.show();
		startAnimat();
	}

	public void startAnimat() {
		if (mIvMicro != null) {
			mIvMicro.setImageResource(R.drawable.micro_anim);
			((AnimationDrawable) mIvMicro.getDrawable()).start();
			mTvMicro.setText(R.string.micro_recording);
		}
	}

	public void stopAnimt() {
		if (mIvMicro != null) {
			// Setting a new image replaces the animation drawable, which ends the visible
			// animation.
			mIvMicro.setImageResource(R.drawable.micro_cancel);
			mTvMicro.setText(R.string.micro_cancel);
		}
	}
}
