/*
 * Entry screen after login. Users with no saved token, or whose saved entry flag is off, are sent
 * to the login screen and this screen closes. Otherwise it copies the saved login into Constant,
 * starts the push service, builds the home entries and the profile area, and makes sure the book
 * list and the current book's words are in the local database. Most entries open other activities;
 * rankings and PK open fragments over the entry list, which is hidden while the back stack is
 * non-empty. Profile edits come back through onActivityResult, which refreshes the profile texts
 * or uploads a new avatar whose server reply arrives in onResult or onError.
 */
package com.norverex.eplatform.english;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.controller.PersonCentreController;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.db.BooksDb;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.service.MqttClientSetvice;
import com.norverex.eplatform.english.ui.activity.AnalysisActivity;
import com.norverex.eplatform.english.ui.activity.ExercisesActivity;
import com.norverex.eplatform.english.ui.activity.Inner_PkActivity;
import com.norverex.eplatform.english.ui.activity.InputActivity;
import com.norverex.eplatform.english.ui.activity.LoginActivity;
import com.norverex.eplatform.english.ui.activity.PlanActivity2;
import com.norverex.eplatform.english.ui.activity.ShowActivity;
import com.norverex.eplatform.english.ui.activity.StudyActivity;
import com.norverex.eplatform.english.ui.activity.integral.MyIntegralActivity;
import com.norverex.eplatform.english.ui.activity.setting.AboutActivity;
import com.norverex.eplatform.english.ui.activity.setting.FeedbackActivity;
import com.norverex.eplatform.english.ui.activity.setting.ModifyAddressActivity;
import com.norverex.eplatform.english.ui.activity.setting.ModifyNicknameActivity;
import com.norverex.eplatform.english.ui.activity.setting.ModifyPassWordActivity;
import com.norverex.eplatform.english.ui.activity.setting.ModifyPhoneActivity;
import com.norverex.eplatform.english.ui.activity.setting.ModifySexActivity;
import com.norverex.eplatform.english.ui.activity.setting.MyMessageActivity;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.ui.fragment.GradeFragment;
import com.norverex.eplatform.english.ui.fragment.RankingsFragment;
import com.norverex.eplatform.english.ui.notifaction.MyNotificationManager;
import com.norverex.eplatform.english.ui.widget.CustomBottomDialog;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 主界面：未登录或登录过期时转到登录界面，否则显示首页入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
		OnRequestResultListener<JsonResponse> {

	// 个人资料：修改界面与选头像的请求码
	private static final int REQUEST_NICKNAME = 1;
	/**
	 * Request codes matched in onActivityResult. They must differ from PlanActivity2.PLAN_REQUEST,
	 * which is checked first and would otherwise take their replies.
	 */
	private static final int REQUEST_SEX = 2;
	private static final int REQUEST_ADDRESS = 3;
	private static final int REQUEST_PHONE = 4;
	private static final int REQUEST_CAMERA = 5;
	private static final int REQUEST_GALLERY = 6;

	/**
	 * Receives this activity as its result listener, so avatar upload outcomes are expected in
	 * onResult and onError.
	 */
	private PersonCentreController mPersonCentreController;
	private LoadingDialog mLoadingDialog;
	private LocalBroadcastManager mLocalBroadcastManager;
	/**
	 * Also shows whether setup ran: it stays null when onCreate redirected to login, and onResume
	 * and onDestroy check it before touching views or the broadcast manager.
	 */
	private BroadcastReceiver mProfileReceiver;
	/**
	 * Created in ensureWords and reused by onPlanResult to submit plan updates.
	 */
	private WordController mWordController;
	/**
	 * Kept as a field so the option listener can dismiss the dialog it belongs to.
	 */
	private CustomBottomDialog mAvatarDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty token or a false entry flag sends the user to login; returning right after
		// finish skips all view setup, so the fields below stay null.
		SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
		if (prefs.getToken().isEmpty() || !prefs.getEnableEnter()) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		// Must run before ensureWords, which reads the Constant.sBookId set here.
		copyLoginToConstant();
		// 以当前用户重新订阅推送
		MqttClientSetvice.actionStart(this);
		setContentView(R.layout.activity_main);
		initToolbar();
		findViewById(R.id.tv_home_message).setOnClickListener(this);
		findViewById(R.id.tv_home_study).setOnClickListener(this);
		findViewById(R.id.tv_home_analysis).setOnClickListener(this);
		findViewById(R.id.tv_home_show).setOnClickListener(this);
		findViewById(R.id.tv_home_plan).setOnClickListener(this);
		// Shows the saved book name on the plan entry now; the word controller's listener calls
		// this again whenever it reports a result.
		showPlanEntry();
		ensureWords();
		findViewById(R.id.tv_home_modify_password).setOnClickListener(this);
		// Binds the profile and settings entries, fills them from saved preferences and registers
		// the broadcast receiver.
		initProfile();
		findViewById(R.id.tv_home_search).setOnClickListener(this);
		findViewById(R.id.tv_home_game).setOnClickListener(this);
		findViewById(R.id.tv_home_pk).setOnClickListener(this);
		findViewById(R.id.tv_home_rankings).setOnClickListener(this);
		findViewById(R.id.tv_home_inner_pk).setOnClickListener(this);
		findViewById(R.id.tv_home_integral).setOnClickListener(this);
		// 首页的页面（Fragment）打开时隐藏入口，返回后再显示
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				// Entries are visible only when no page fragment is on the back stack.
				boolean home = getSupportFragmentManager().getBackStackEntryCount() == 0;
				findViewById(R.id.sv_home_entries).setVisibility(home ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * 在首页打开一个页面（Fragment），返回键回到首页入口
	 */
	public void showHomePage(Fragment page) {
		// Each page replaces the previous one in the page container and is added to the back
		// stack, so Back returns to the previous page, or to the entries after the last one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_home_page, page)
				.addToBackStack(null)
				.commit();
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// The title is shown in the toolbar's own TextView instead of as the action bar title.
			ab.setDisplayShowTitleEnabled(false);
		}
		((TextView) findViewById(R.id.tv_tool_bar_title)).setText(R.string.app_name);
	}

	@Override
	public void onClick(View v) {
		// One handler serves every clickable entry; its ids are bound in onCreate and initProfile.
		switch (v.getId()) {
			case R.id.tv_home_message:
				startActivity(new Intent(this, MyMessageActivity.class));
				break;
			case R.id.tv_home_study:
				// 学习当前教材的单词（正常模式）
				startActivity(new Intent(this, StudyActivity.class));
				break;
			case R.id.tv_home_analysis:
				// 学习分析：今日已学、全部已学、历史错词
				startActivity(new Intent(this, AnalysisActivity.class));
				break;
			case R.id.tv_home_rankings:
				showHomePage(new RankingsFragment());
				break;
			case R.id.tv_home_inner_pk:
				startActivity(new Intent(this, Inner_PkActivity.class));
				break;
			case R.id.tv_home_integral:
				startActivity(new Intent(this, MyIntegralActivity.class));
				break;
			case R.id.tv_home_show:
				startActivity(new Intent(this, ShowActivity.class));
				break;
			case R.id.tv_home_plan:
				// Started for a result; onActivityResult hands its reply to onPlanResult whatever
				// the result code.
				startActivityForResult(new Intent(this, PlanActivity2.class), PlanActivity2.PLAN_REQUEST);
				break;
			case R.id.tv_home_modify_password:
				startActivity(new Intent(this, ModifyPassWordActivity.class));
				break;
			case R.id.iv_home_avatar:
				chooseAvatar();
				break;
			case R.id.tv_home_nickname:
				// Each edit screen has its own request code, but onActivityResult treats them all
				// alike: any OK reply re-reads all profile texts.
				startActivityForResult(new Intent(this, ModifyNicknameActivity.class), REQUEST_NICKNAME);
				break;
			case R.id.tv_home_sex:
				startActivityForResult(new Intent(this, ModifySexActivity.class), REQUEST_SEX);
				break;
			case R.id.tv_home_address:
				startActivityForResult(new Intent(this, ModifyAddressActivity.class), REQUEST_ADDRESS);
				break;
			case R.id.tv_home_phone:
				startActivityForResult(new Intent(this, ModifyPhoneActivity.class), REQUEST_PHONE);
				break;
			case R.id.tv_home_feedback:
				startActivity(new Intent(this, FeedbackActivity.class));
				break;
			case R.id.tv_home_about:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case R.id.tv_home_logout:
				logout();
				break;
			case R.id.tv_home_search:
				startActivity(new Intent(this, InputActivity.class));
				break;
			case R.id.tv_home_game:
				startActivity(new Intent(this, ExercisesActivity.class));
				break;
			case R.id.tv_home_pk:
				// PK段位页
				showHomePage(new GradeFragment());
				break;
			default:
				break;
		}
	}

	// ---- 个人资料、设置入口、退出登录 ----

	private void initProfile() {
		mPersonCentreController = new PersonCentreController(this);
		mLoadingDialog = new LoadingDialog(this);
		// The avatar, the profile fields, feedback, about and logout all route to onClick.
		int[] entries = {R.id.iv_home_avatar, R.id.tv_home_nickname, R.id.tv_home_sex, R.id.tv_home_address,
				R.id.tv_home_phone, R.id.tv_home_feedback, R.id.tv_home_about, R.id.tv_home_logout};
		for (int id : entries) {
			findViewById(id).setOnClickListener(this);
		}
		// The texts and the avatar path start from values saved in preferences; Picasso loads the
		// avatar image from the server path.
		showProfile();
		showAvatar();
		// 昵称修改后、收到推送消息后刷新首页
		mProfileReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Nickname updates re-read all profile texts; push messages refresh only the
				// unread mark.
				if (Constant.UPDATE_NICKNAME.equals(intent.getAction())) {
					showProfile();
				} else if (Constant.PUSH_MESSAGE.equals(intent.getAction())) {
					showMessageMark();
				}
			}
		};
		IntentFilter filter = new IntentFilter(Constant.UPDATE_NICKNAME);
		filter.addAction(Constant.PUSH_MESSAGE);
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		// Registered with the local broadcast manager, so only broadcasts sent within this app's
		// process reach it; onDestroy unregisters it.
		mLocalBroadcastManager.registerReceiver(mProfileReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped when onCreate went to login, because the views were never inflated.
		if (mProfileReceiver != null) {
			showMessageMark();
		}
	}

	@Override
	protected void onDestroy() {
		if (mProfileReceiver != null) {
			// Same guard as in onResume: the receiver exists only if setup ran.
			mLocalBroadcastManager.unregisterReceiver(mProfileReceiver);
		}
		super.onDestroy();
	}

	private void showProfile() {
		// Each text is a format string filled with a saved value; a saved sex of 0 shows the women
		// label, and any other value shows the men label.
		SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
		((TextView) findViewById(R.id.tv_home_nickname)).setText(getString(R.string.home_nickname, prefs.getUserNickName()));
		((TextView) findViewById(R.id.tv_home_sex)).setText(getString(R.string.home_sex,
				getString(prefs.getUserSex() == 0 ? R.string.home_sex_women : R.string.home_sex_men)));
		((TextView) findViewById(R.id.tv_home_address)).setText(getString(R.string.home_address, prefs.getUserAddress()));
		((TextView) findViewById(R.id.tv_home_phone)).setText(getString(R.string.home_phone, prefs.getPhone()));
	}

	private void showAvatar() {
		String icon = SharedPreferenceUtils.getInstance().getUserIconUrl();
		ImageView avatar = (ImageView) findViewById(R.id.iv_home_avatar);
		// With no saved icon path, the bundled default is shown. Otherwise the saved path is
		// appended to the image base URL, and the default is shown while loading.
		if (icon == null || icon.isEmpty()) {
			avatar.setImageResource(R.drawable.avatar_default);
		} else {
			Picasso.with(this).load(HttpConstant.imageIcon() + icon).placeholder(R.drawable.avatar_default).into(avatar);
		}
	}

	private void showMessageMark() {
		// The saved push-message flag decides whether a mark drawable sits at the right end of the
		// message entry; passing 0 removes it.
		boolean hasNew = SharedPreferenceUtils.getInstance().getPushMessageState();
		((TextView) findViewById(R.id.tv_home_message)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
				hasNew ? R.drawable.ic_message_mark : 0, 0);
	}

	private void chooseAvatar() {
		// Option order matters: position 0 is the camera label, and any other position is the
		// gallery label, matching the check in the click listener.
		mAvatarDialog = new CustomBottomDialog(this,
				new int[]{R.string.home_avatar_camera, R.string.home_avatar_gallery},
				new CustomBottomDialog.OptionsClickListener() {
					@Override
					public void onItemClickListener(int position) {
						mAvatarDialog.dismissDialog();
						if (position == 0) {
							// The camera is started without an output file, so its reply is
							// expected as a small bitmap in the extras, which the second branch of
							// uploadAvatar handles.
							startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
						} else {
							Intent pick = new Intent(Intent.ACTION_PICK);
							pick.setType("image/*");
							startActivityForResult(pick, REQUEST_GALLERY);
						}
					}
				});
		mAvatarDialog.showDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Plan replies skip the RESULT_OK check; onPlanResult decides from the data alone.
		if (requestCode == PlanActivity2.PLAN_REQUEST) {
			onPlanResult(data);
			return;
		}
		// A cancelled camera, gallery or edit screen changes nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Camera and gallery replies upload a new avatar; every other OK reply comes from an edit
		// screen and re-reads the profile.
		switch (requestCode) {
			case REQUEST_CAMERA:
			case REQUEST_GALLERY:
				uploadAvatar(data);
				break;
			default:
				showProfile();
				break;
		}
	}

	/**
	 * 把拍到或选中的图片存成文件，经 PersonCentreController.uploadImg 上传
	 */
	private void uploadAvatar(Intent data) {
		// One fixed cache file is reused, so each new avatar overwrites the previous one before
		// upload.
		File file = new File(getCacheDir(), "avatar.png");
		try {
			// A content URI in the reply is copied byte for byte into the file.
			if (data != null && data.getData() != null) {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream, and the loop stops on any value not
				// above 0.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
			} else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
				OutputStream out = new FileOutputStream(file);
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} else {
				// A reply with neither form leaves nothing to upload, so there is no request and
				// no message.
				return;
			}
		} catch (Exception e) {
			// Any read or write failure shows the error toast and stops before the upload.
			ToastUtil.showShortToast(this, getString(R.string.home_avatar_error));
			return;
		}
		SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
		// The upload carries the saved account id and token, plus the single image file.
		Map<String, String> params = new HashMap<>();
		params.put("account_id", prefs.getAccountId());
		params.put("account_token", prefs.getToken());
		// Stays shown until onResult or onError dismisses it.
		mLoadingDialog.show();
		mPersonCentreController.uploadImg(params, Collections.singletonList(file));
	}

	@Override
	public void onResult(JsonResponse result) {
		mLoadingDialog.dismiss();
		// Success needs the success flag and a non-null result. The result's string form is stored
		// as the new icon path, which showAvatar appends to the image base URL.
		if (result != null && result.isSuccess() && result.getResult() != null) {
			ToastUtil.showShortToast(this, getString(R.string.home_avatar_success));
			SharedPreferenceUtils.getInstance().saveUserIconUrl(result.getResult().toString());
			showAvatar();
			// Sent for other listeners; this activity's own receiver filters only for the nickname
			// and push actions.
			mLocalBroadcastManager.sendBroadcast(new Intent(Constant.UPDATE_AVATAR));
		} else {
			ToastUtil.showShortToast(this, getString(R.string.home_avatar_error));
		}
	}

	@Override
	public void onError(String error) {
		mLoadingDialog.dismiss();
		ToastUtil.showShortToast(this, error);
	}

	/**
	 * 退出登录：清除保存的登录信息，取消请求，释放通知，回到登录界面
	 */
	private void logout() {
		// finish removes the home screen, so Back from the login screen does not return here.
		SharedPreferenceUtils.getInstance().clear();
		OkhttpUtils.CancelAll();
		MyNotificationManager.release();
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	/**
	 * 登录后确保教材目录和当前教材的单词已在本地数据库中（学习、游戏、PK等界面只从数据库读单词）
	 */
	private void ensureWords() {
		// Any controller result refreshes the plan entry text; errors are only logged, and success
		// messages are ignored.
		mWordController = new WordController(new OnControllertListener() {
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
		});
		// The book list is requested only when the local table has no classifications.
		if (BooksDb.getAllClassify().size() == 0) {
			mWordController.getBookListByHttp();
		}
		// Words for the current book are requested only when none are stored; copyLoginToConstant
		// set Constant.sBookId from preferences just before this.
		if (WordDb.getCountByBookId(Constant.sBookId) <= 0) {
			mWordController.getWordByHttp(Constant.sBookId);
		}
	}

	private void showPlanEntry() {
		// A null or empty saved book name shows the no-book label; otherwise the name fills the
		// plan format string.
		String bookName = SharedPreferenceUtils.getInstance().getBookName();
		((TextView) findViewById(R.id.tv_home_plan)).setText(bookName == null || bookName.isEmpty()
				? getString(R.string.home_plan_no_book) : getString(R.string.home_plan, bookName));
	}

	/**
	 * 计划界面以 PLAN_REQUEST（即 RESULT_CANCELED）返回结果，所以不看结果码，只看有没有数据；
	 * 新选的教材还没下载时，提交计划并下载它的单词（同时保存第一个单词的id）
	 */
	private void onPlanResult(Intent data) {
		// A reply without data changes nothing, not even the current book.
		if (data == null) {
			return;
		}
		SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
		// The reply's book id, or the saved one when it is absent, becomes the session book for
		// later requests.
		int bookId = data.getIntExtra(PlanActivity2.BOOOK_ID, prefs.getBookId());
		Constant.sBookId = bookId;
		// IS_LOAD_BOOK defaults to true, so the plan is submitted only when the reply explicitly
		// sets it to false. Learn per day falls back to the saved value, and the finish time is
		// null if absent.
		if (!data.getBooleanExtra(PlanActivity2.IS_LOAD_BOOK, true)) {
			mWordController.updatePlan(prefs.getToken(), prefs.getAccountId(),
					String.valueOf(data.getIntExtra(PlanActivity2.LEARN_PER_DAY, prefs.getLearnPerDay())),
					data.getStringExtra(PlanActivity2.PLAN_FINISH_TIME), String.valueOf(bookId));
		}
		// The entry text is read from preferences, not from the reply.
		showPlanEntry();
	}

	/**
	 * 把已保存的登录信息复制到Constant的会话字段中（PK等请求读取它们）
	 */
	public static void copyLoginToConstant() {
		// Public and static, so it can be called without an activity instance; both sUserName and
		// sUserNickName receive the saved nickname.
		SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
		Constant.sUesrId = prefs.getAccountId();
		Constant.sUserName = prefs.getUserNickName();
		Constant.sUserNickName = prefs.getUserNickName();
		Constant.sToken = prefs.getToken();
		Constant.sBookId = prefs.getBookId();
	}
}
