package com.norverex.eplatform.english;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.db.BooksDb;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.service.MqttClientSetvice;
import com.norverex.eplatform.english.ui.activity.LoginActivity;
import com.norverex.eplatform.english.ui.activity.PlanActivity2;
import com.norverex.eplatform.english.ui.activity.setting.ModifyPassWordActivity;
import com.norverex.eplatform.english.ui.activity.setting.MyMessageActivity;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

/**
 * 主界面：未登录或登录过期时转到登录界面，否则显示首页入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, OnControllertListener {

	private WordController mWordController;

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
		findViewById(R.id.tv_home_plan).setOnClickListener(this);
		showPlanEntry();
		ensureWords();
		findViewById(R.id.tv_home_modify_password).setOnClickListener(this);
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
			case R.id.tv_home_plan:
				startActivityForResult(new Intent(this, PlanActivity2.class), PlanActivity2.PLAN_REQUEST);
				break;
			case R.id.tv_home_modify_password:
				startActivity(new Intent(this, ModifyPassWordActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * 登录后确保教材目录和当前教材的单词已在本地数据库中（学习、游戏、PK等界面只从数据库读单词）
	 */
	private void ensureWords() {
		mWordController = new WordController(this);
		if (BooksDb.getAllClassify().size() == 0) {
			mWordController.getBookListByHttp();
		}
		if (WordDb.getCountByBookId(Constant.sBookId) <= 0) {
			mWordController.getWordByHttp(Constant.sBookId);
		}
	}

	private void showPlanEntry() {
		String bookName = SharedPreferenceUtils.getInstance().getBookName();
		((TextView) findViewById(R.id.tv_home_plan)).setText(bookName == null || bookName.isEmpty()
				? getString(R.string.home_plan_no_book) : getString(R.string.home_plan, bookName));
	}

	/**
	 * 计划界面以 PLAN_REQUEST（即 RESULT_CANCELED）返回结果，所以不看结果码，只看有没有数据；
	 * 新选的教材还没下载时，提交计划并下载它的单词（同时保存第一个单词的id）
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PlanActivity2.PLAN_REQUEST || data == null) {
			return;
		}
		SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
		int bookId = data.getIntExtra(PlanActivity2.BOOOK_ID, prefs.getBookId());
		Constant.sBookId = bookId;
		if (!data.getBooleanExtra(PlanActivity2.IS_LOAD_BOOK, true)) {
			mWordController.updatePlan(prefs.getToken(), prefs.getAccountId(),
					String.valueOf(data.getIntExtra(PlanActivity2.LEARN_PER_DAY, prefs.getLearnPerDay())),
					data.getStringExtra(PlanActivity2.PLAN_FINISH_TIME), String.valueOf(bookId));
		}
		showPlanEntry();
	}

	@Override
	public void onResult(int code, Object object) {
		showPlanEntry();
	}

	@Override
	public void onError(String s) {
		LogUtil.e("MainActivity: " + s);
	}

	@Override
	public void onSuccess(int code, String message) {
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
