/*
 * Shows a full-width share sheet from dialog_share at the bottom of the screen; a touch outside
 * closes it. After the layout is set, intiViews looks up six row views and sends each click to
 * this dialog. The dialog passes the clicked view unchanged to the listener from the constructor
 * and does not dismiss itself.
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
import android.widget.LinearLayout;

import com.norverex.eplatform.english.R;

public class ShareDialog2 extends Dialog implements View.OnClickListener{
	private Context mContext;
	LinearLayout  wxScore;
	LinearLayout  kjScore;
	LinearLayout  pyqScore;
	LinearLayout  wbScore;
	LinearLayout  qqScore;
	LinearLayout  ljScore;

	ShareDialog2Listener listener;

	public ShareDialog2(Context context,ShareDialog2Listener mlistener) {
		super(context, R.style.CustomDialog);
		// Must be an Activity, since onCreate casts it to set the owner activity.
		mContext = context;
		// Must not be null if any row can be clicked, because onClick calls it without a check.
		listener=mlistener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		setOwnerActivity((Activity) mContext);
		setCanceledOnTouchOutside(true);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// FILL_PARENT has the same value as MATCH_PARENT, so the window spans the full screen
		// width.
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		intiViews();
	}

	private void intiViews() {
		wxScore=(LinearLayout) findViewById(R.id.ll_score_weixin);
		kjScore=(LinearLayout)findViewById(R.id.ll_score_kongjian);
		pyqScore=(LinearLayout)findViewById(R.id.ll_score_pengyouquan);
		wbScore=(LinearLayout)findViewById(R.id.ll_score_weibo);
		qqScore=(LinearLayout)findViewById(R.id.ll_score_qq);
		ljScore=(LinearLayout)findViewById(R.id.ll_score_lianjie);
		wxScore.setOnClickListener(this);
		kjScore.setOnClickListener(this);
		pyqScore.setOnClickListener(this);
		wbScore.setOnClickListener(this);
		qqScore.setOnClickListener(this);
		ljScore.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The six rows all share this handler, so the listener must tell them apart by the view it
		// receives.
		listener.onClick(view);
	}
	public interface ShareDialog2Listener{
		public void onClick(View view);
	}
}
