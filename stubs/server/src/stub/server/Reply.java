// Stand-in for the app's backend (not available here): the HTTP replies, above all the {success, errorCode, errorMsg, result} envelope.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One HTTP reply: status, content type and body. */
public final class Reply {

    /** Writes nulls (so "errorCode": null is present) and leaves '=' and '&' unescaped. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** success:true with the given result and message. */
    public static Reply ok(Object result, String message) {
        return envelope(200, true, null, message, result);
    }

    public static Reply ok(Object result) {
        return ok(result, null);
    }

    /** success:false, result null. */
    public static Reply fail(String message) {
        return envelope(200, false, null, message, null);
    }

    /** success:false with a result, for call sites that read the result even on failure. */
    public static Reply fail(String message, Object result) {
        return envelope(200, false, null, message, result);
    }

    /** The token is missing, unknown, expired or belongs to another account. */
    public static Reply authError() {
        return envelope(200, false, "authError", "登录已过期，请重新登录", null);
    }

    public static Reply envelope(int status, boolean success, String errorCode, String errorMsg, Object result) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("success", success);
        json.put("errorCode", errorCode);
        json.put("errorMsg", errorMsg);
        json.put("result", result);
        return json(status, json);
    }

    public static Reply json(int status, Object json) {
        return new Reply(status, "application/json; charset=utf-8",
                GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply notFound(String what) {
        return new Reply(404, "text/plain; charset=utf-8", ("not found: " + what).getBytes(StandardCharsets.UTF_8));
    }
}
