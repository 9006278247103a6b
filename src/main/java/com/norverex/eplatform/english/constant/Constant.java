/*
 * Collects app-wide constants: broadcast action names, the SharedPreferences file name, service
 * URLs and the current user's fields. The user fields are mutable statics read from
 * SharedPreferenceUtils once, when the class first loads, so they change later only if code
 * assigns them. The three URL methods rebuild their string on each call, so they embed the current
 * sUesrId and sToken.
 */
package com.norverex.eplatform.english.constant;

import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

/**
 * 跟应用程序整体相关的常量
 */
public class Constant {

	// 天天英语更新用户昵称广播常量
	public static final String UPDATE_NICKNAME = "update_nickname";
	public static final String UPDATE_AVATAR = "update_avatar";
	/**
	 * Action name that MyApplication broadcasts after saving a push message.
	 */
	public static final String PUSH_MESSAGE = "push_message";
	// 天天英语 SharedPreference文件保存全局变量
	public static final String sharedPreferenceKey = "com.ys100.share";

	// 用户相关
	public static String sToken = SharedPreferenceUtils.getInstance().getToken();
	public static String sUesrId = SharedPreferenceUtils.getInstance().getAccountId();
	public static String sUserName = "测试用户";
	public static String sUserNickName = SharedPreferenceUtils.getInstance()
			.getUserNickName();
	public static int sBookId = SharedPreferenceUtils.getInstance().getBookId();
	public static int DATA_VERSION = 0;// 教材数据版本
	public static String sCompanyPhone = "000-00000000";// 公司电话
	public static String sOfficialWebsite = "http://www.company.example";// 公司官网
	/**
	 * The %s is filled, for example by String.format, with the text parameter's value.
	 */
	public static String sSentenceUrl = "http://tts.baidu.com/text2audio?lan=en&amp&ie=UTF-8&amp&pid=101&amp&text=%s";
	public static String sWordUrl = "http://tts.baidu.com/text2audio?lan=en&pid=101&ie=UTF-8&text=%s";
	public static String sWordPromptUrl = "http://suggestion.baidu.com/su?wd=%s&action=opensear=utf-8";

	// 注册协议地址
	public static final String REGISTRATION_PROTOCOL = "http://stfd.company.example:8888/hms/download/hgeduTouch/student_mobile_pro.html";

	// 语音评测 网址
	public static String wsURI = "ws://203.0.113.10:8889/client/ws/speech?content-type=audio/x-raw,+layout=(string)interleaved,+rate=(int)16000,+format=(string)S16LE,+channels=(int)1";
	public static String urlStr = "http://203.0.113.20:8765/client/dynamic/recognize";

	public static final String LOAD_SIGNIN_HTTP = "http://webapi.company.example:90/english/rest/myintegral/";
	// 登录相关
	public static final String LOGIN_INFO_HTTP = "http://webapi.company.example:90/english/rest/login/";

	public static final String LOAD_SHOWS_HTTP = "http://webapi.company.example:90/english/rest/show/";
	// 以下地址带当前登录的id和token，每次取用时拼出
	public static String loadShowsImageSmall() {
		return "http://webapi.company.example:90/english/rest/show/imageS?"
				+ "account_id=" + sUesrId + "&account_token=" + sToken + "&image=";
	}
	public static String loadShowsImageBig() {
		return "http://webapi.company.example:90/english/rest/show/imageL?"
				+ "account_id=" + sUesrId + "&account_token=" + sToken + "&image=";
	}
	public static String loadShowsRecord() {
		return "http://webapi.company.example:90/english/rest/show/listenrecord?"
				+ "account_id=" + sUesrId + "&account_token=" + sToken + "&record=";
	}
	// 推送服务ip
	public static final String RedisServer = "qa.company.example";		//推送ip
	/**
	 * Port paired with RedisServer above.
	 */
	public static final int RedisPort = 6379;					//redis端口

}
