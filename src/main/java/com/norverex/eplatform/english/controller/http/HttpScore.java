/*
 * Uploads a score, with the account token and id, as a blocking form POST through the shared
 * OkHttp client. It throws IOException on a non-2xx status and parses the body as JsonResponse.
 */
package com.norverex.eplatform.english.controller.http;

import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.utiles.OkhttpUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 积分上传
 */
public class HttpScore {

	public static JsonResponse<String> updateScore(String token, String accountId, String score) throws Exception {
		RequestBody formBody = new FormEncodingBuilder().add("account_token", token).add("account_id", accountId)
				.add("score", score).build();
		Request request = new Request.Builder().url(HttpConstant.SCORE_UPLOAD_URL).post(formBody).build();
		Response response = OkhttpUtils.getInstance().newCall(request).execute();
		// Any status outside 200 to 299 fails before parsing, so an error body is never returned
		// to the caller.
		if (!response.isSuccessful()) {
			throw new IOException("Unexpected code " + response);
		}
		return new Gson().fromJson(response.body().string(), JsonResponse.class);
	}
}
