/*
 * Static helpers that send the PK (match) requests as form-encoded POSTs through the shared OkHttp
 * client. Each call blocks on execute() until the server answers, so callers must run it off the
 * UI thread. A status outside the success range throws IOException; otherwise Gson parses the body
 * into a JsonResponse. The online, match and score calls also pass the body through checkToken
 * first. On an authError, checkToken starts a fresh login with the stored credentials and throws.
 */
package com.norverex.eplatform.english.controller.http;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class HttpPk {

	/**
	 * Posts the overtime report; problemId is the only int, sent as its decimal string, and the
	 * other values are sent as given.
	 */
	public static JsonResponse<String> setPkOvertime(String token, String accounId, String mFriendId, String time,
			String right, String state, int problemId) throws Exception {
		String url = "http://api.english-platform.example:90/english/rest/pk/overtime";
		String result = "";
		RequestBody formBody = new FormEncodingBuilder().add("account_token", token).add("account_id", accounId)
				.add("friend_id", mFriendId).add("time", time).add("right", right).add("state", state)
				.add("problemId", String.valueOf(problemId)).build();

		Request request = new Request.Builder().url(url).post(formBody).build();
		// execute() runs the request synchronously on the calling thread and returns only once the
		// response headers are in.
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		if (!response.isSuccessful()) {
			// Closes the body before throwing, so the unread response still releases its
			// connection.
			response.body().close();
			throw new IOException("Unexpected code " + response);
		} else {

			result = response.body().string();
			Gson gson = new Gson();
			// Gson is given the raw JsonResponse class, so the String type argument is not
			// enforced; a generic field holds whatever Gson maps the JSON value to.
			JsonResponse<String> json = gson.fromJson(result, JsonResponse.class);
			return json;

		}
	}

	/**
	 * Sends only the token, account id and friend id to clear a pending overtime state.
	 */
	public static JsonResponse<String> clearPkOvertime(String token, String accounId, String mFriendId)
			throws Exception {

		String url = "http://api.english-platform.example:90/english/rest/pk/clearovertime";
		String result = "";
		RequestBody formBody = new FormEncodingBuilder().add("account_token", token).add("account_id", accounId)
				.add("friend_id", mFriendId).build();
		Request request = new Request.Builder().url(url).post(formBody).build();
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		} else {

			result = response.body().string();
			Gson gson = new Gson();
			JsonResponse<String> json = gson.fromJson(result, JsonResponse.class);
			return json;

		}

	}

	/**
	 * The int state is sent as its decimal string, for example 1 becomes "1".
	 */
	public static JsonResponse<String> setPkOffLine(String token, String accounId, String mFriendId, int state)
			throws Exception {
		String url = "http://api.english-platform.example:90/english/rest/pk/offLine";
		String result = "";
		RequestBody formBody = new FormEncodingBuilder().add("account_token", token).add("account_id", accounId)
				.add("friend_id", mFriendId).add("state", String.valueOf(state)).build();
		Request request = new Request.Builder().url(url).post(formBody).build();
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		} else {

			result = response.body().string();
			Gson gson = new Gson();
			JsonResponse<String> json = gson.fromJson(result, JsonResponse.class);
			return json;

		}
	}

	public static JsonResponse<String> setPkOnLine(String token, String accounId) throws Exception {
		String url = "http://api.english-platform.example:90/english/rest/pk/online";
		String result = "";
		// Here account_id is added before account_token, the reverse of most other calls.
		RequestBody formBody = new FormEncodingBuilder().add("account_id", accounId).add("account_token", token)
				.build();
		Request request = new Request.Builder().url(url).post(formBody).build();
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		} else {
			JsonResponse<String> json;
			result = response.body().string();
			// checkToken parses the body once, and on authError throws; that exception reaches the
			// caller of setPkOnLine after the re-login has been started.
			if (checkToken(result)) {
				Gson gson = new Gson();
				json = gson.fromJson(result, JsonResponse.class);
			} else {
				json = null;
			}
			return json;
		}

	}

	/**
	 * Records one match result; win and lose are strings, and bookId is sent as the field
	 * "bookId".
	 */
	public static JsonResponse<String> setPKMatch(String token, String accounId, String time, String win, String lose, String bookId) throws Exception {
		String url = "http://api.english-platform.example:90/english/rest/pk/match";
		String result = "";

			RequestBody formBody = new FormEncodingBuilder().add("account_token", token).add("account_id", accounId).add("time", time)
					.add("win", win).add("lose", lose).add("bookId", bookId).build();
			Request request=new Request.Builder().url(url).post(formBody).build();

			Response response = OkhttpUtils.getInstance().newCall(request).execute();
			if (!response.isSuccessful()) {
				throw new IOException("Unexpected code " + response);
			}else{
				JsonResponse<String> json;
				result = response.body().string();
				// The same authError handling as setPkOnLine applies before the match reply is
				// parsed.
				if (checkToken(result)) {
					Gson gson = new Gson();
					json = gson.fromJson(result, JsonResponse.class);
				} else {
					json = null;
				}
				return json;
			}


	}
	/**
	 * The account id comes before the token in this signature, unlike the other helpers, so
	 * callers must pass them in this order.
	 */
	public static JsonResponse<String> setPkScore(String accounId, String token,String score,String lose,String win,String last_pk_time) throws Exception {
		String url = "http://api.english-platform.example:90/english/rest/pk/score";
		String result = "";
		RequestBody formBody = new FormEncodingBuilder().add("account_id", accounId).add("account_token", token)
				.add("score",score).add("lose", lose).add("win", win).add("last_pk_time", last_pk_time).build();
		Request request = new Request.Builder().url(url).post(formBody).build();
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		} else {
			JsonResponse<String> json;
			result = response.body().string();
			if (checkToken(result)) {
				Gson gson = new Gson();
				json = gson.fromJson(result, JsonResponse.class);
			} else {
				json = null;
			}
			return json;
		}

	}
	/**
	 * Reads errorCode from the parsed body. Only the exact value "authError" starts
	 * HandleSevice.actionToken with the saved user name and password and then throws; a null or
	 * any other code returns true.
	 */
	private static boolean checkToken(String result) throws Exception {
		Gson gson = new Gson();
		JsonResponse<String> json = gson.fromJson(result, JsonResponse.class);
		if (json.getErrorCode() != null && json.getErrorCode().equals("authError")) {
			HandleSevice.actionToken(MyApplication.getContext(), SharedPreferenceUtils.getInstance().getUserName(),
					SharedPreferenceUtils.getInstance().getPassword());
			throw new Exception("authError");
		} else {
			return true;
		}
	}
}
