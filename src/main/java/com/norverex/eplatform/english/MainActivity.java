package com.norverex.eplatform.english;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.service.MqttClientSetvice;
import com.norverex.eplatform.english.ui.activity.LoginActivity;
import com.norverex.eplatform.english.ui.activity.setting.ModifyPassWordActivity;
import com.norverex.eplatform.english.ui.activity.setting.MyMessageActivity;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.fragment.GradeFragment;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

/**
 * 主界面：未登录或登录过期时转到登录界面，否则显示首页入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
		if (prefs.getToken().isEmpty() || !prefs.getEnableEnter()) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		copyLoginToConstant();
		// 以当前用户重新订阅推送
		MqttClientSetvice.actionStart(this);
		setContentView(R.layout.activity_main);
		initToolbar();
		findViewById(R.id.tv_home_message).setOnClickListener(this);
		findViewById(R.id.tv_home_modify_password).setOnClickListener(this);
		findViewById(R.id.tv_home_pk).setOnClickListener(this);
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setDisplayShowTitleEnabled(false);
		}
		((TextView) findViewById(R.id.tv_tool_bar_title)).setText(R.string.app_name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_home_message:
				startActivity(new Intent(this, MyMessageActivity.class));
				break;
			case R.id.tv_home_modify_password:
				startActivity(new Intent(this, ModifyPassWordActivity.class));
				break;
			case R.id.tv_home_pk:
				// PK段位页
				if (getSupportFragmentManager().findFragmentById(R.id.fl_home_pk) == null) {
					getSupportFragmentManager().beginTransaction().add(R.id.fl_home_pk, new GradeFragment()).commit();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 把已保存的登录信息复制到Constant的会话字段中（PK等请求读取它们）
	 */
	public static void copyLoginToConstant() {
		SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
		Constant.sUesrId = prefs.getAccountId();
		Constant.sUserName = prefs.getUserNickName();
		Constant.sUserNickName = prefs.getUserNickName();
		Constant.sToken = prefs.getToken();
		Constant.sBookId = prefs.getBookId();
	}
}
