/*
 * Shows the registration protocol page in a WebView under a toolbar with a back arrow, and the
 * back arrow closes the screen.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.utiles.WebViewUtil;

/**
 * 注册协议界面
 */
public class RegistrationProtocolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_protocol);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// The built-in title is hidden because the layout's own tv_tool_bar_title TextView
			// shows the title instead.
			ab.setDisplayShowTitleEnabled(false);
			ab.setDisplayHomeAsUpEnabled(true);
		}
		toolbar.setNavigationIcon(R.drawable.ic_back);
		((TextView) findViewById(R.id.tv_tool_bar_title)).setText(R.string.registration_protocol);
		WebView webView = (WebView) findViewById(R.id.wv_protocol);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(WebViewUtil.addUrlTimestamp(Constant.REGISTRATION_PROTOCOL));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the toolbar's up arrow, which setDisplayHomeAsUpEnabled enables
		// above. It finishes the activity, and the superclass still sees the item afterwards.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
