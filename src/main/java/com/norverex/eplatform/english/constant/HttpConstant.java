/*
 * Lists the HTTP endpoints, a speech-recognition token URL and the MQTT broker address. Most
 * constants join API_IP with a path in a compile-time expression, so changing API_IP moves all of
 * those together. The Baidu, app-store and MQTT addresses are written in full and don't follow it.
 * integralImage and imageIcon are methods rather than constants because they embed
 * Constant.sUesrId and Constant.sToken, which code can reassign after class load.
 */
package com.norverex.eplatform.english.constant;

public class HttpConstant {


	/**
	 * Ends with '/', and every path appended in this class starts without one, so each join has
	 * exactly one separator; for example, API_IP + "english/rest/register/register".
	 */
	public static final String API_IP = "http://webapi.company.example:90/";

	// 用户相关URl
	public static final String REGISTER_SEND_SMS = API_IP + "english/rest/register/sms";// 注册发送验证码
	public static final String REGISTER = API_IP + "english/rest/register/register";// 注册
	public static final String CHECK_ACCOUNT_IS_REGISTER = API_IP + "english/rest/register/isRegister";// 检验账号是否注册
	public static final String CHECK_NICKNAME_IS_REGISTER = API_IP + "english/rest/register/isName";// 检验昵称是否注册
	public static final String CHANGE_PASSWORD = API_IP + "english/rest/register/changePassword";// 修改密码
	public static final String CHANGE_NICKNAME = API_IP + "english/rest/register/nickname";// 修改昵称
	public static final String CHANGE_SEX = API_IP + "english/rest/center/sex";// 修改性别
	public static final String UPLOADING_HEAD = API_IP + "english/rest/center/uploadimage";// 上传头像
	public static final String DOWNLOAD_ALL_ADDRESS = API_IP + "english/rest/center/allAddress";// 下载地址信息
	public static final String CHANGE_ADDRESS = API_IP + "english/rest/center/address";// 修改地址
	public static final String CHANG_PHONE = API_IP + "english/rest/center/mobile";// 修改手机
	public static final String SEND_IDEA = API_IP + "english/rest/center/suggestion";// 发送意见

	public static final String SCORE_UPLOAD_URL = API_IP+ "english/rest/center/updateScore";// 模考成绩上传

	// 更新版本
	public static final String APP_URL = "http://app.qq.com/#id=detail&appid=YOUR_APP_ID";

	// 教材相关Url
	public static final String DOWNLOAD_TEXTBOOK_HTTP = API_IP + "english/rest/word/loadBook";// 下载教材
	public static final String DOWNLOAD_WORDS_HTTP = API_IP + "english/rest/word/LoadWord";// 下载单词库
	public static final String WORD_UPDATE_URL = API_IP + "english/rest/word/updateWord";// 上传单词
	public static final String WORD_BOOKID_UPDATE_URL = API_IP + "english/rest/word/updateBookid";// 上传课本
	public static final String WORD_UPDATE_PLAN_URL = API_IP+ "english/rest/word/modifyPlan";// 更新计划

	// 语音识别相关Url
	public static final String BAIDU_RECOGNITIONTOKEN_TOKEN_URL = "https://openapi.baidu.com/oauth/2.0/token?grant_type=client_credentials";// 百度识别Token地址
	public static final String BAIDU_RECOGNITION_URL = "http://vop.baidu.com/server_api";// 百度识别语音地址


	public static final String MQTT_SERVER_IP = "tcp://webapi.company.example:1883";
	// PK相关
	public static final String PK_ONLINE_HTTP = API_IP+"english/rest/pk/online";// 上线
	public static final String PK_OFFLINE_HTTP = API_IP+"english/rest/pk/offLine";// 下线
	public static final String PK_MATCH_HTTP = API_IP+"english/rest/pk/match";// 匹配
	public static final String PK_OVER_TIME_HTTP = API_IP+"english/rest/pk/overtime";// 超时
	public static final String PK_CLEAR_OVER_TIME_HTTP = API_IP+"english/rest/pk/clearovertime";// 清除所有超时
	public static final String PK_SCORE_HTTP = API_IP+"english/rest/pk/score";// 发送pk分数
	public static final String PK_REQUEST_NEXT_SUBJECT_HTTP = API_IP+"english/rest/pk/next";// 请求下一局
	public static final String PK_REQUEST_FINISH = API_IP+"english/rest/pk/finish";// 请求结束
	public static final String PK_RANKING_HTTP = API_IP+"english/rest/pk/ranking";// 排行榜
	public static final String PK_RANKING_HTTP_USERID = API_IP+"english/rest/pk/user/ranking";// 用户排行

	// 积分相关Url
	public static final String INTEGRAL_EXCHANGE = API_IP+"english/rest/myintegral/exchange";// 兑换奖品
	public static final String INTEGRAL_DETAILS = API_IP+"english/rest/myintegral/getmall";// 积分商城详情
	/**
	 * Rebuilt on each call with the current id and token, and left ending in image= for the caller
	 * to append the image name.
	 */
	public static String integralImage() { return API_IP+"english/rest/myintegral/image?account_id=" + Constant.sUesrId + "&account_token=" + Constant.sToken + "&image="; }// 图片（带当前登录）
	public static final String MY_EXCHANGE = API_IP+"english/rest/myintegral/myexchange";// 我的兑换
	
	/**
	 * Same pattern as integralImage; the caller appends the icon name after icon=.
	 */
	public static String imageIcon() { return API_IP+"english/rest/login/icon?account_id=" + Constant.sUesrId + "&account_token=" + Constant.sToken + "&icon="; }// 头像图片（带当前登录）

}
