/*
 * Drives phone-number sign-up. The user types a mobile number, requests an SMS code, enters the
 * code and a password, ticks the protocol checkbox and registers. Edits to the account field
 * switch the get-code and register buttons on or off through SMSState. Clicks go through
 * switchState, which validates the input before passing it to RegisterController. The controller
 * answers through onResult: code 1 for the SMS request, whose success starts a two-minute
 * countdown, and code 2 for registration, whose success stores the session and opens MainActivity.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.MainActivity;
import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.LoginInfoBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.RegisterController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.ui.activity.setting.InputUtil;
import com.norverex.eplatform.english.ui.activity.setting.RegistrationProtocolActivity;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.widget.ClearEditText;
import com.norverex.eplatform.english.ui.widget.HideDisplayPassEditText;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.NetworkUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements
		OnControllertListener {

	private static final String REG_TAG = LoginActivity.class.getSimpleName();
	@Bind(R.id.tv_tool_bar_title)
	TextView tvToolBarTitle;
	@Bind(R.id.tool_bar)
	Toolbar toolBar;
	@Bind(R.id.et_reg_account)
	ClearEditText etRegAccount;
	@Bind(R.id.et_reg_password)
	HideDisplayPassEditText etRegPassword;
	@Bind(R.id.et_code)
	EditText etCode;
	@Bind(R.id.tv_get_code)
	TextView tvGetCode;
	@Bind(R.id.btn_register)
	Button tvRegister;
	@Bind(R.id.ck_reg_accept)
	CheckBox ckRegAccept;

	/**
	 * Created in initData before any click can reach switchState, which calls it without a null
	 * check; this activity is passed in as the result listener.
	 */
	private RegisterController mRegisterController;
	/**
	 * Overwritten from the input fields on every click and again in saveAccount, so they hold the
	 * latest typed text, not the trimmed values that were validated.
	 */
	String mUserName;
	String mPassWord;
	/**
	 * Countdown length in seconds: 60 * 2 = 120, multiplied by 1000 below to get the timer's
	 * milliseconds.
	 */
	private static final long TIMER_ALL = 60 * 2;
	/**
	 * Mirrors the checkbox only when it is clicked; registration needs both this flag and
	 * ckRegAccept.isChecked() to be true.
	 */
	private boolean isCheckRegistrationProtocol;

	/**
	 * Ticks every 500 ms so the shown whole second changes promptly. With 120000 ms in total, a
	 * tick at 119600 ms left shows 119 because of integer division. onFinish puts both buttons
	 * back into the enabled state.
	 */
	private CountDownTimer mCountDownTimer = new CountDownTimer(
			TIMER_ALL * 1000, 500) {
		@Override
		public void onTick(long millisUntilFinished) {
			String time = String.format(
					getResources().getString(R.string.count_down),
					millisUntilFinished / 1000);
			tvGetCode.setText(time);
		}

		@Override
		public void onFinish() {
			SMSState(2);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);
		initToolbar();
		// initData must run after ButterKnife.bind because SMSState(1) writes to tvGetCode and
		// tvRegister.
		initData();
		initEvent();
	}

	protected void initToolbar() {
		setSupportActionBar(toolBar);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// 不显示toolbar后面的label
			ab.setDisplayShowTitleEnabled(false);
			// 显示返回按钮
			ab.setDisplayHomeAsUpEnabled(true);
		}
		tvToolBarTitle.setText(R.string.tv_reg_register);
		toolBar.setNavigationIcon(R.drawable.ic_back);
	}

	private void initData() {
		mRegisterController = new RegisterController(this);
		// Start with both buttons grey and unclickable until the account field holds a valid
		// number.
		SMSState(1);
	}

	public void startTimer() {
		mCountDownTimer.start();
	}

	public void cancelTimer() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	private void initEvent() {
		etRegAccount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Blank or whitespace-only text leaves the button state as it was. Any other edit
				// stops a running countdown and re-checks the whole field, enabling both buttons
				// for a matching number and disabling them for anything else.
				String message = etRegAccount.getText().toString();
				LogUtil.d("message  :" + message);
				if (message != null && !message.trim().isEmpty()) {
					cancelTimer();
					if (isMobileNO(message)) {
						LogUtil.d(" is mobile");
						SMSState(2);
					} else {
						LogUtil.d("not mobile");
						SMSState(1);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 返回键事件
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// Cancelling stops later onTick calls from writing to tvGetCode, which unbind has just set
		// to null.
		cancelTimer();
	}

	@OnClick({R.id.tv_get_code, R.id.btn_register, R.id.ck_reg_accept,
			R.id.tv_registration_protocol})
	public void onClick(View view) {
		// Takes a snapshot of the fields before dispatching, so every click refreshes them, even
		// on the checkbox or the protocol link.
		mUserName = etRegAccount.getText().toString();
		mPassWord = etRegPassword.getText().toString();
		switch (view.getId()) {
			case R.id.tv_get_code:
				switchState(1);
				break;
			case R.id.btn_register:
				switchState(0);
				break;
			case R.id.ck_reg_accept:
				// checkbox 选中状态
				isCheckRegistrationProtocol = ckRegAccept.isChecked();
				break;
			case R.id.tv_registration_protocol:
				// 无论是否同意，始终显示注册协议
				Intent intent = new Intent(this,
						RegistrationProtocolActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Returns false after showing a toast for the first failed check, and true otherwise. Flag 0
	 * registers, 1 requests an SMS code, and any other value does nothing. The network check runs
	 * first for every flag.
	 */
	private boolean switchState(int flag) {
		// 如果网络不可连接，进行提示
		if (!NetworkUtils.isNetworkConnected(this)) {
			ToastUtil.showShortToast(this, MyApplication.getContext()
					.getString(R.string.login_error_net));
			return false;
		}
		switch (flag) {
			case 0:
				// Checks run in a fixed order: code, checkbox, account present, mobile format,
				// password present, password length. Only the first problem is reported.
				String code = etCode.getText().toString();
				if (code == null || code.trim().isEmpty()) {
					ToastUtil.showShortToast(this, MyApplication.getContext()
							.getString(R.string.modify_count_down_not_null));
					return false;
				} else {
					code = code.trim();
				}
				if (!ckRegAccept.isChecked()) {
					// 检查是否接受注册协议
					ToastUtil.showShortToast(this, MyApplication.getContext()
							.getString(R.string.agree_agreement));
					return false;
				}
				String account = etRegAccount.getText().toString();
				if (account == null || account.isEmpty()) {
					ToastUtil.showShortToast(this, MyApplication.getContext()
							.getString(R.string.modify_is_null));
					return false;
				}
				if (!isMobileNO(account)) {
					ToastUtil.showShortToast(this, MyApplication.getContext()
							.getString(R.string.modify_is_error));
					return false;
				}
				account = account.trim();
				String password = etRegPassword.getText().toString();
				if (password == null || password.trim().isEmpty()) {
					ToastUtil.showShortToast(this, MyApplication.getContext()
							.getString(R.string.modify_pw_not_null));
					return false;
				}
				// Length counts the untrimmed text, so spaces count too; five letters plus a space
				// make 6 and pass.
				if (password.length() < InputUtil.PASSWORD_LEAST || password.length() > InputUtil.PASSWORD_AT_MOST) {
					ToastUtil.showShortToast(this, MyApplication.getContext()
							.getString(R.string.modify_pw_number));
					return false;
				}
				// 根据协议的选中状态可以操作注册事件
				if (isCheckRegistrationProtocol) {
					// After submitting, the countdown stops and both buttons are re-enabled, so
					// the user can request another code without waiting.
					mRegisterController.register(account, password, code);
					// 取消倒计时功能
					mCountDownTimer.cancel();

					SMSState(2);
				} else {
					// 提示需要同意注册协议
					ToastUtil.showShortToast(this,
							getString(R.string.agree_agreement));
				}
				break;
			case 1:
				String mobile = etRegAccount.getText().toString();
				if (mobile == null || mobile.isEmpty()) {
					ToastUtil.showShortToast(this, MyApplication.getContext()
							.getString(R.string.modify_is_null));
					return false;
				}
				if (!isMobileNO(mobile)) {
					ToastUtil.showShortToast(this, MyApplication.getContext()
							.getString(R.string.modify_is_error));
					return false;
				} else {
					mobile = mobile.trim();
					LogUtil.d("account :" + mobile);
				}
				// The answer arrives in onResult with code 1; only a success there starts the
				// countdown.
				mRegisterController.sendSMS(mobile);
				break;
			default:
				break;
		}
		return true;
	}

	/*
     * 手机号码正则表达式
	 */
	public boolean isMobileNO(String mobiles) {
		// Accepts exactly 11 digits starting with 13 plus any digit, 15 plus a digit other than 4,
		// or 18 plus 0 or 5 to 9. For example, 13812345678 matches. A leading or trailing space
		// makes matches() fail, since the input is not trimmed here.
		Pattern pattern = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(mobiles);
		return matcher.matches();
	}

	@Override
	public void onResult(int code, Object data) {
		// Code 2 carries a LoginInfoBean from registration and code 1 a JsonResponse<String> from
		// the SMS request; other codes are ignored. For registration, the toast shows getErrorMsg
		// on both success and failure; a failed SMS request shows getResult.
		if (code == RegisterController.REGISTER) {
			LogUtil.d("login success ：" + new Gson().toJson(data));
			LoginInfoBean jsonResponse = (LoginInfoBean) data;
			if (jsonResponse.isSuccess()) {
				ToastUtil.showShortToast(RegisterActivity.this,
						jsonResponse.getErrorMsg());
				saveAccount(jsonResponse);
			} else {
				ToastUtil.showShortToast(RegisterActivity.this,
						jsonResponse.getErrorMsg());
			}
		} else if (code == RegisterController.SEND_SMS) {
			JsonResponse<String> jsonResponse = (JsonResponse<String>) data;
			if (jsonResponse.isSuccess()) {
				SMSState(3);
			} else {
				ToastUtil.showShortToast(RegisterActivity.this,
						jsonResponse.getResult());
			}
		}
	}

	/**
	 * Left empty; this screen reacts only to onResult.
	 */
	@Override
	public void onSuccess(int code, String string) {

	}

	@Override
	public void onError(String error) {

	}

	/**
	 * Saves the login returned by registration together with the typed name and password. It then
	 * copies the user data into the static Constant fields, with sUserName and sUserNickName both
	 * taking the nickname. Finally it replaces this screen with MainActivity, so Back does not
	 * return here.
	 */
	public void saveAccount(LoginInfoBean bean) {
		// 保存登录信息
		LoginInfoBean.LoginInfo userInfo = bean.getResult();

		mUserName = etRegAccount.getText().toString();
		mPassWord = etRegPassword.getText().toString();

		// 将用户信息存入SharedPreferenceUtil中
		SharedPreferenceUtils.getInstance().saveLoginInfo(userInfo);
		// 保存登录的用户名和密码
		SharedPreferenceUtils.getInstance().saveUserLoginData(mUserName,
				mPassWord);
		// 保存到Constant中
		Constant.sUesrId = String.valueOf(userInfo.getId());
		Constant.sUserName = String.valueOf(userInfo.getNickname());
		Constant.sUserNickName = String.valueOf(userInfo.getNickname());
		Constant.sToken = String.valueOf(userInfo.getToken());

		Constant.sBookId = userInfo.getBook_id();

		Intent intent = new Intent(RegisterActivity.this, MainActivity.class);

		startActivity(intent);
		finish();
	}

	/**
	 * State 1 disables both buttons with grey backgrounds. State 2 enables both with ripple
	 * backgrounds and restores the get-code label. State 3 starts the countdown, sets the label to
	 * the full 120 seconds at once and locks only the get-code button. Other values change
	 * nothing.
	 */
	public void SMSState(int state) {
		String message;
		switch (state) {
			case 1:
				message = getResources().getString(
						R.string.modify_get_count_down);
				tvGetCode.setText(message);
				tvGetCode.setBackgroundResource(R.drawable.gray_right_bg);
				tvGetCode.setClickable(false);

				tvRegister
						.setBackgroundResource(R.drawable.forget_password_finish_style);
				tvRegister.setClickable(false);
				break;
			case 2:
				message = getResources().getString(
						R.string.modify_get_count_down);
				tvGetCode.setText(message);
				tvGetCode.setBackgroundResource(R.drawable.ripple_confirm_right_bg);
				tvGetCode.setClickable(true);

				tvRegister.setBackgroundResource(R.drawable.ripple_confirm_btn_bg);
				tvRegister.setClickable(true);

				break;
			case 3:
				startTimer();
				String time = String.format(
						getResources().getString(R.string.count_down),
						TIMER_ALL);
				tvGetCode.setText(time);

				tvGetCode.setBackgroundResource(R.drawable.gray_right_bg);
				tvGetCode.setClickable(false);

				break;
		}

	}

}
