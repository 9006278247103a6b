/*
 * Sets up the app process and receives MQTT push messages. On process start it stores itself and
 * its application context in static fields, opens a private SharedPreferences file and starts the
 * MQTT client service. It then registers itself as the MQTT message listener. Of the listener
 * callbacks, only onDefaultMessage does work: it saves the text with a timestamp to the message
 * database, sets the pending-push flag in preferences, posts a system notification and sends a
 * local broadcast. getInstance and getContext are static and return null until onCreate has run.
 */
package com.norverex.eplatform.english;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.norverex.eplatform.english.bean.MqttRequestBean;
import com.norverex.eplatform.english.bean.MyMessageBean;
import com.norverex.eplatform.english.bean.ScoreBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.PKController;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.db.MessageDb;
import com.norverex.eplatform.english.service.MqttClientSetvice;
import com.norverex.eplatform.english.service.MqttHandleMessage;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;
import com.norverex.eplatform.english.ui.notifaction.MyNotificationManager;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import java.util.List;

public class MyApplication extends Application implements MqttHandleMessage.OnMqttMessageListener {
	private static MyApplication mApp;
	public static List<NoteProblems> problemsList;

	private static SharedPreferences mSharedPreferences;
	private static PKController mPKController = new PKController(null);
	private static WordController mWordController = new WordController(null);
	private LocalBroadcastManager mLocalBroadcastManager;
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// context must be set before initMQTT, because initMQTT passes this static field to
		// MqttClientSetvice.actionStart.
		context = getApplicationContext();
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		init();

		initMQTT();

	}

	private void init() {
		// Assigns only when no instance is stored yet, so a later Application object in the same
		// process would not replace the first one.
		if (mApp == null) {

			mApp = this;
		}
		LogUtil.enableDebug(true);
		// 配置SharedPreference
		mSharedPreferences = getSharedPreferences(Constant.sharedPreferenceKey,
				MODE_PRIVATE);
	}

	public static MyApplication getInstance() {
		return mApp;
	}

	public static Context getContext() {
		return context;
	}

	public SharedPreferences getSharedPreferences() {
		return mSharedPreferences;
	}

	/*
	 * 初始化MQTT
	 */
	private void initMQTT() {
		// 开启MQTT服务
		MqttClientSetvice.actionStart(context);

		// 注册mqtt监听
		MqttHandleMessage.setMqttListener(this);
	}

	@Override
	public void onMqttScore(ScoreBean bean) {

	}

	@Override
	public void onMqttNext(ScoreBean bean) {

	}

	@Override
	public void onDefaultMessage(String message) {
		// 保存到数据库
		MyMessageBean myMessageBean = new MyMessageBean();
		// The timestamp is stored as decimal text of milliseconds since the epoch, not as a
		// number.
		myMessageBean.setTime(String.valueOf(System.currentTimeMillis()));
		myMessageBean.setMessage(message);
		MessageDb.addPushMessageToDb(myMessageBean);
		// 通知是否存在新的推送消息
		SharedPreferenceUtils.getInstance().savePushMessageState(true);
		// 通知一下推送消息
		MyNotificationManager.notifactionNotify(R.mipmap.ic_launcher,
				"天天英语", message, message);
		// 通知接收一个推送消息
		Intent intent = new Intent(Constant.PUSH_MESSAGE);
		// The broadcast carries no extras, so receivers learn only that a message arrived and must
		// read its content from MessageDb; LocalBroadcastManager delivers it only inside this
		// process.
		mLocalBroadcastManager.sendBroadcast(intent);

	}

	@Override
	public void onMqttRequest(MqttRequestBean bean) {
	}

}
