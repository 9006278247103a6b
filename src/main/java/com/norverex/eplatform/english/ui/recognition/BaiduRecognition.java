/*
 * Wraps two blocking HTTP calls to Baidu speech recognition over the shared OkHttp client.
 * getToken fetches and parses an access token, and getRecognition posts a wav file using whatever
 * value the static token field holds at call time. getToken does not store its result, so callers
 * must assign token before recognizing. Both calls block the calling thread and so must run off
 * the Android main thread.
 */
package com.norverex.eplatform.english.ui.recognition;

import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.bean.RecognitionBean;
import com.norverex.eplatform.english.bean.TokenBean;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * 百度语音识别：取 Token，上传 16k 单声道 wav 取识别结果
 */
public class BaiduRecognition {
	/**
	 * 百度识别用的 access_token（两处取 Token 的回调写入，识别时读取）
	 */
	public static String token;

	public static TokenBean getToken() throws Exception {
		Request request = new Request.Builder().url(HttpConstant.BAIDU_RECOGNITIONTOKEN_TOKEN_URL).build();
		// execute() blocks until the response arrives; network failures reach the caller as
		// IOException.
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		}
		return new Gson().fromJson(response.body().string(), TokenBean.class);
	}

	/**
	 * 识别失败（网络错误或 err_no 不为 0）时返回 null
	 */
	public static RecognitionBean getRecognition(String cuid, String wavPath) throws Exception {
		String url = HttpConstant.BAIDU_RECOGNITION_URL + "?lan=en&cuid=" + URLEncoder.encode(cuid, "UTF-8")
				+ "&token=" + URLEncoder.encode(String.valueOf(token), "UTF-8");
		// The whole file becomes the request body, labelled with a 16000 Hz rate in the content
		// type.
		RequestBody body = RequestBody.create(MediaType.parse("audio/wav;rate=16000"), new File(wavPath));
		Request request = new Request.Builder().url(url).post(body).build();
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		if (!response.isSuccessful()) {
			return null;
		}
		RecognitionBean bean = new Gson().fromJson(response.body().string(), RecognitionBean.class);
		return bean == null || bean.getErr_no() != 0 ? null : bean;
	}
}
