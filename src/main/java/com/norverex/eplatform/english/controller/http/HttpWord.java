/*
 * Static helpers that post the word-learning settings as blocking form requests through the shared
 * OkHttp client. They change the chosen book, change the daily plan and upload word progress. A
 * status outside the success range throws IOException. Otherwise Gson parses the body, into
 * NewWordBean for the plan call and JsonResponse for the others.
 */
package com.norverex.eplatform.english.controller.http;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.NewWordBean;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class HttpWord {

	/**
	 * Sends the new book choice; the reply is parsed into a JsonResponse whose String type
	 * argument is not enforced by Gson.
	 */
	public static JsonResponse<String> updateBookId(String token, String accounId,String bookId) throws Exception {
		String url = "http://api.english-platform.example:90/english/rest/word/updateBookid";
		JsonResponse<String> json;
		String result = "";
		RequestBody formBody = new FormEncodingBuilder().add("account_token", token).add("account_id", accounId).add("bookId", bookId)
				.build();
		Request request = new Request.Builder().url(url).post(formBody).build();
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		} else {

			result = response.body().string();
			Gson gson = new Gson();
			json = gson.fromJson(result, JsonResponse.class);
			return json;

		}

	}

	/**
	 * learn_per_day, plan_finish_time and book_id are all sent as strings exactly as the caller
	 * gives them.
	 */
	public static NewWordBean updatePlan(String token, String userid, String learn_per_day, String plan_finish_time,
			String book_id) throws Exception {
		String url = "http://api.english-platform.example:90/english/rest/word/modifyPlan";
		NewWordBean newWordBean;
		String result = "";
		RequestBody formBody = new FormEncodingBuilder().add("account_token", token).add("account_id", userid)
				.add("learn_per_day", learn_per_day).add("plan_finish_time", plan_finish_time).add("book_id", book_id)
				.build();
		Request request = new Request.Builder().url(url).post(formBody).build();
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		} else {

			result = response.body().string();
			Gson gson = new Gson();
			// Unlike the other calls, the plan reply is mapped into NewWordBean.
			newWordBean = gson.fromJson(result, NewWordBean.class);
			return newWordBean;

		}
	}

	/**
	 * gson is a JSON string built by the caller and sent as a single form field; book_id is turned
	 * into its decimal string.
	 */
	public static JsonResponse updateWord(String token, String userid, int book_id, String gson) throws Exception {
		String url = "http://api.english-platform.example:90/english/rest/word/updateWord";
		String result = "";
		RequestBody formBody = new FormEncodingBuilder().add("account_token", token).add("account_id", userid)
				.add("book_id", String.valueOf(book_id)).add("gson", gson).build();
		Request request = new Request.Builder().url(url).post(formBody).build();
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		} else {

			result = response.body().string();
			Gson m_gson = new Gson();
			// The raw JsonResponse type is returned, so callers get no generic type for its data.
			JsonResponse json = m_gson.fromJson(result, JsonResponse.class);
			return json;
		}
	}
	/**
	 * Same rule as in the PK helpers: the errorCode "authError" starts a re-login with the stored
	 * credentials and throws, and any other code returns true.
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
