/*
 * Sends the account form requests through the shared OkHttp client as blocking form-encoded POSTs:
 * account and nickname checks, the SMS code, registration, nickname change and password change.
 * Each request goes through execute, which throws IOException on a non-2xx status and otherwise
 * returns the body text. post parses that text as JsonResponse, while register parses it as
 * LoginInfoBean. These calls block the calling thread, so on Android they belong off the main
 * thread.
 */
package com.norverex.eplatform.english.controller.http;

import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.LoginInfoBean;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 注册、验证码与密码相关请求
 */
public class HttpRegister {

	public static JsonResponse<String> isRegister(String mobile) throws Exception {
		return post(HttpConstant.CHECK_ACCOUNT_IS_REGISTER, new FormEncodingBuilder().add("mobile", mobile).build());
	}

	public static JsonResponse<String> sendSMS(String mobile) throws Exception {
		return post(HttpConstant.REGISTER_SEND_SMS, new FormEncodingBuilder().add("mobile", mobile).build());
	}

	public static LoginInfoBean register(String mobile, String password, String sms) throws Exception {
		RequestBody formBody = new FormEncodingBuilder().add("mobile", mobile).add("password", password)
				.add("sms", sms).build();
		// Registration returns the full login info rather than a generic response, so it skips
		// post and parses the body itself.
		return new Gson().fromJson(execute(HttpConstant.REGISTER, formBody), LoginInfoBean.class);
	}

	public static JsonResponse<String> isName(String mobile, String nickname) throws Exception {
		return post(HttpConstant.CHECK_NICKNAME_IS_REGISTER,
				new FormEncodingBuilder().add("mobile", mobile).add("nickname", nickname).build());
	}

	public static JsonResponse<String> modifyNickName(String mobile, String nickname) throws Exception {
		return post(HttpConstant.CHANGE_NICKNAME,
				new FormEncodingBuilder().add("mobile", mobile).add("nickname", nickname).build());
	}

	public static JsonResponse<String> changePawword(String mobile, String password, String sms) throws Exception {
		return post(HttpConstant.CHANGE_PASSWORD, new FormEncodingBuilder().add("mobile", mobile)
				.add("password", password).add("sms", sms).build());
	}

	private static JsonResponse<String> post(String url, RequestBody formBody) throws Exception {
		// Parsed with the raw JsonResponse class, so Gson does not know about the String type
		// argument.
		return new Gson().fromJson(execute(url, formBody), JsonResponse.class);
	}

	private static String execute(String url, RequestBody formBody) throws IOException {
		Request request = new Request.Builder().url(url).post(formBody).build();
		// execute blocks until the whole response arrives or the call fails.
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		// isSuccessful means a 2xx code; any other status becomes an IOException whose message
		// includes the response description.
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		}
		// string() reads the whole body into memory and closes it.
		return response.body().string();
	}
}
