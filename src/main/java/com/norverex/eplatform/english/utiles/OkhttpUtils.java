/*
 * Wraps the app's HTTP traffic to the lessons server in one shared OkHttpClient held in a static
 * field, plus static methods that each make one request. Most methods follow the same path. First,
 * getInstance() re-reads ACCOUNT_ID and ACCOUNT_TOKEN from SharedPreferenceUtils and returns the
 * client. A form or multipart POST body is then built and sent synchronously with execute(), and a
 * non-2xx status becomes an exception. The body text is then parsed by Gson into a bean. Replies
 * from logged-in endpoints mostly pass first through checkToken, which on an authError code passes
 * the saved login to HandleSevice and throws. Since execute() blocks, callers must stay off the
 * Android main thread; only getHeader uses enqueue, and CancelAll stops the calls tagged with TAG.
 */
package com.norverex.eplatform.english.utiles;

import android.util.Log;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.bean.AllAddressBean;
import com.norverex.eplatform.english.bean.AllBookBean;
import com.norverex.eplatform.english.bean.IntegralRecordBean;
import com.norverex.eplatform.english.bean.IntegralShopBean;
import com.norverex.eplatform.english.bean.JsonRecord;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.bean.JsonShow;
import com.norverex.eplatform.english.bean.LoginInfoBean;
import com.norverex.eplatform.english.bean.MarkBean;
import com.norverex.eplatform.english.bean.ModifyAddressBean;
import com.norverex.eplatform.english.bean.NewWordBean;
import com.norverex.eplatform.english.bean.PkRankingBean;
import com.norverex.eplatform.english.bean.RankingBean;
import com.norverex.eplatform.english.bean.ShowBean;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;
import com.norverex.eplatform.english.ui.item.InputItem;
import com.norverex.eplatform.english.ui.item.ShowRecordCommentDto;
import com.norverex.eplatform.english.ui.item.ShowRecordCommentReplyDto;
import com.norverex.eplatform.english.ui.item.ShowRecordDto;
import com.norverex.eplatform.english.ui.item.ShowRecordPraiseDto;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;

/**
 * OkHttp 网络工具类
 */
public class OkhttpUtils {
    /**
     * Content type declared by the streamed audio body in PostRecord.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Media type given to every file uploaded by postImage, whatever the file's real format.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared client for every request; getInstance creates it lazily, and the constructor replaces
     * it each time it runs.
     */
    private static OkHttpClient client;
    /**
     * Tag attached to most requests so CancelAll can cancel them as a group; also used as the log
     * tag in some LogUtil calls.
     */
    private static String TAG = "OkhttpUtils";
    /**
     * Copies of the saved login, refreshed on each getInstance call and in signIn; methods that
     * read them into a body call getInstance first so the values are current.
     */
    public static String ACCOUNT_ID;
    public static String ACCOUNT_TOKEN;

    /**
     * Constructing an instance overwrites the static client with one that stores cookies; that
     * client gets no 15-second connect timeout, because getInstance sets the timeout only when it
     * creates the client itself.
     */
    public OkhttpUtils() {
        client = new OkHttpClient();
        //创建一个只接受原始服务器COOKIE的管理器
        CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        client.setCookieHandler(cookieManager);
    }

    /**
     * 创建OkhttpClient单例模式
     *
     * @return 单例对象
     */
    public static OkHttpClient getInstance() {
        // The credentials are re-read on every call, before the null check, so even when the
        // client already exists ACCOUNT_ID and ACCOUNT_TOKEN end up holding the latest saved
        // login.
        ACCOUNT_ID = SharedPreferenceUtils.getInstance().getAccountId();
        ACCOUNT_TOKEN = SharedPreferenceUtils.getInstance().getToken();
        // The connect timeout is set only here, on first lazy creation.
        if (client == null) {
            client = new OkHttpClient();
            //设置请求超时
            client.setConnectTimeout(15L, TimeUnit.SECONDS);
        }
        return client;
    }


    /**
     * 获取相应头
     *
     * @param url
     * @throws IOException
     */
    public static void getHeader(String url) throws IOException {
        Request request = new Request.Builder().url(url).tag(TAG).build();
        Call call = getInstance().newCall(request);
        // enqueue returns at once; the callbacks run later on an OkHttp worker thread and only
        // log, so the caller gets nothing back.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Only network-level failures arrive here; an HTTP error status still goes to
                // onResponse.
                LogUtil.i("相应失败");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Response.toString gives protocol, status code, message and URL, not the header
                // list.
                LogUtil.i("response :  " + response.toString());
            }
        });
    }

    /**
     * 同步发送请求
     *
     * @param content
     * @return
     * @throws Exception
     */
    public static List<InputItem> getInputBysync(final String content) throws Exception {

        // String.format inserts the typed text into the format string without encoding it itself.
        String url = String.format(Constant.sWordPromptUrl, content);//  传递参数

        Request request = new Request.Builder().url(url).tag(TAG).build();
        // execute() blocks until the whole response head arrives, so this method must not run on
        // the main thread.
        Response response = getInstance().newCall(request).execute();
        // Any non-2xx status becomes an IOException carrying the response's description; the body
        // is left unread.
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        // string() reads the whole body into memory and closes it, so it can be called only once
        // per response.
        String responseMsg = response.body().string(); //相应结果

        LogUtil.i("检测  " + responseMsg);

        String[] strList = null;
        List<InputItem> pDataList = null;
        // Takes the text between the first '[' and the first ']': a body {"s":["apple","apply"]}
        // gives "apple","apply" with the quotes kept. If ']' is absent, indexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException.
        String strListYuan = responseMsg.substring(responseMsg.indexOf("[") + 1, responseMsg.indexOf("]"));

        // Splitting on commas treats every comma as a separator between suggestions. Empty
        // brackets give one empty string, which the loop skips, so the result is then an empty
        // list.
        strList = strListYuan.split(",");
        // split can return a zero-length array, for example when the bracket content is only
        // commas, since trailing empty strings are dropped; pDataList then stays null and null is
        // returned.
        if (strList != null && strList.length > 0) {
            pDataList = new ArrayList<>();
            for (int i = 0; i < strList.length; i++) {
                if (strList[i] == null || strList[i].isEmpty())
                    continue;

                // A one-character element cannot hold a word between two quotes, so it is stored
                // unchanged instead of being stripped.
                if (strList[i].length() == 1) {
                    InputItem inputItem = new InputItem();
                    inputItem.setWord(strList[i]);
                    inputItem.setIsSearch(1);
                    pDataList.add(inputItem);
                    continue;
                }

                // 去掉两端的引号
                InputItem inputItem = new InputItem();
                // Drops the first and last character, the surrounding quotes: "apple" becomes
                // apple.
                inputItem.setWord(strList[i].substring(1, strList[i].length() - 1));
                inputItem.setIsSearch(1);
                pDataList.add(inputItem);
            }
        }
        return pDataList;
    }


    /**
     * 同步发送请求推荐词
     *
     * @param content
     * @return
     * @throws Exception
     */
    public static List<InputItem> getInput(final String content, final String id) throws Exception {
        String url = String.format(Constant.sWordPromptUrl, content);//  传递参数
        // Same prompt URL as getInputBysync, but sent as a POST with an empty form body.
        RequestBody body = new FormEncodingBuilder().build();
        Request request = new Request.Builder().url(url).post(body).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String inputStr = response.body().string(); //相应结果

        LogUtil.i("检测  " + inputStr);


        String[] strList = null;
        List<InputItem> pDataList = null;
        // Same bracket extraction and comma split as getInputBysync, except each element is stored
        // whole, quotes included, as the item's notes rather than its word.
        String strListYuan = inputStr.substring(inputStr.indexOf("[") + 1, inputStr.indexOf("]"));
        strList = strListYuan.split(",");
        if (strList != null && strList.length > 0) {
            pDataList = new ArrayList<>();
            for (int i = 0; i < strList.length; i++) {
                if (strList[i] == null || strList[i].isEmpty()) {
                    continue;
                }

                InputItem inputItem = new InputItem();
                inputItem.setNotes(strList[i]);
                inputItem.setIsSearch(1);
                pDataList.add(inputItem);
            }
        }

        return pDataList;

    }

    /**
     * Sends the recording at FileUtils.getRECORDDir() plus record.wav as the raw request body,
     * with the speaker's details in URL-encoded headers, and parses the JSON reply into a
     * MarkBean.
     */
    public static MarkBean PostRecord(final String nickName, final String area, final String transcript, final int sex) throws Exception {


        // The body opens the file only when OkHttp writes the request, so the recording must exist
        // when execute() runs; if it does not, writeTo throws and the call fails with that
        // IOException. contentLength is not overridden, so OkHttp does not know the length before
        // sending.
        RequestBody requestBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MEDIA_TYPE_MARKDOWN;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                String audioPath = FileUtils.getRECORDDir() + "record.wav";

                File file = new File(audioPath);

                // try-with-resources closes the stream even when a write to the sink throws.
                try (FileInputStream fis = new FileInputStream(file)) {
                    byte[] buffer = new byte[8 * 1024];
                    int bytesRead;
                    // read returns -1 at end of stream, which ends the loop; each pass forwards at
                    // most 8 KB, so a 20 KB file goes out as 8, 8 and 4 KB writes.
                    while ((bytesRead = fis.read(buffer)) > 0) {
                        sink.write(buffer, 0, bytesRead);
                    }
                }
            }
        };

        String url = Constant.urlStr;
        String encodedName = null;
        // trim() runs before encoding, so a null nickName throws NullPointerException here;
        // URLEncoder turns spaces into '+' and non-ASCII characters into %XX sequences of their
        // UTF-8 bytes.
        encodedName = URLEncoder.encode(nickName.trim(), "UTF-8");
        // The nickname is sent in the device-id header; area and transcript are URL-encoded the
        // same way so non-ASCII text reaches the headers as ASCII, while content-id and age are
        // fixed values.
        Request request = new Request.Builder().header("device-id", encodedName).header("content-id", "content-id").header("age", "18").header("area", URLEncoder.encode(area, "UTF-8")).header("transcript", URLEncoder.encode(transcript, "UTF-8")).header("sex", String.valueOf(sex))
                .header("Content-Type", "multipart/form-data; boundary=-------------------------acebdf13572468").url(url).post(requestBody).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responseMsg = response.body().string();
        LogUtil.i("检测  " + responseMsg);
        Gson gson = new Gson();
        MarkBean markBean = gson.fromJson(responseMsg, MarkBean.class);

        return markBean;
    }

    public static NewWordBean getBook(String bookId) throws Exception {
        String url = "http://api.lessons.example:90/english/rest/word/LoadWord";
        getInstance();// 先取已保存的account_id和token，请求体要用
        // Both credential fields read the static copies that getInstance() has just refreshed.
        RequestBody body = new FormEncodingBuilder()
                .add("account_token",ACCOUNT_TOKEN)
                .add("account_id",ACCOUNT_ID)
                .add("bookId", bookId)
                .build();

        Request request = new Request.Builder().url(url).post(body).tag(TAG).build();

        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }

        String responseMsg = response.body().string();
        NewWordBean wordBeans;
        Gson gson = new Gson();
        // No checkToken step here, so an authError reply is parsed into NewWordBean like any other
        // body.
        wordBeans = gson.fromJson(responseMsg,NewWordBean.class);

        return wordBeans;
    }

    public static AllBookBean getBookList() throws Exception {
        // Calling getInstance() first refreshes ACCOUNT_ID and ACCOUNT_TOKEN, which the form below
        // reads.
        final OkHttpClient client = getInstance();

        String url = "http://api.lessons.example:90/english/rest/word/loadBook";

        RequestBody requestBody = new FormEncodingBuilder()
                .add("account_token",ACCOUNT_TOKEN)
                .add("account_id",ACCOUNT_ID).build();
        final Request request = new Request.Builder()
                .post(requestBody)
                .url(url).tag(TAG).build();


        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responeMsg = response.body().string();
        // The parse is reached only when checkToken returns; on an authError reply it starts
        // HandleSevice and throws instead.
        if (checkToken(responeMsg)) {
            AllBookBean result;
            Gson gson = new Gson();
            result = gson.fromJson(responeMsg, AllBookBean.class);
            LogUtil.d("数据下载完毕");
            return result;
        } else {
            return null;
        }
    }

    /**
     * Reports one answered PK question, with time and right sent as decimal strings. Credentials
     * come from the parameters, not from ACCOUNT_ID/ACCOUNT_TOKEN. The reply skips checkToken, so
     * an authError reply comes back as an ordinary JsonResponse.
     */
    public static JsonResponse RequestPkNext(String account_token, String account_id, String friendId, int time, int right, String problemId) throws Exception {
        String url = "http://api.lessons.example:90/english/rest/pk/next";
        RequestBody body = new FormEncodingBuilder().
                add("account_token", account_token).
                add("account_id", account_id).
                add("friend_id", friendId).
                add("time", String.valueOf(time)).
                add("right", String.valueOf(right)).
                add("problemId", problemId)
                .build();
        Request request = new Request.Builder().url(url).post(body).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responseMsg = response.body().string();

        JsonResponse jsonobj = null;
        Gson gson = new Gson();
        jsonobj = gson.fromJson(responseMsg, JsonResponse.class);

        return jsonobj;
    }

    public static JsonResponse RequestPkFinish(String account_token, String account_id, String nickname, String mFriendId, String friend_nickname, List<NoteProblems> mListProblems) throws Exception {
        String url = "http://api.lessons.example:90/english/rest/pk/finish";
        Gson gson = new Gson();
        // The whole problem list is serialised into one JSON array string and posted as the single
        // form field json.
        String json = gson.toJson(mListProblems);
        RequestBody body = new FormEncodingBuilder().
                add("account_token", account_token).
                add("account_id", account_id).
                add("nickname", nickname).
                add("friend_id", mFriendId).
                add("friend_nickname", friend_nickname).
                add("json", json)
                .build();
        Request request = new Request.Builder().url(url).post(body).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responseMsg = response.body().string();
        JsonResponse jsonobj = null;
        if (checkToken(responseMsg)) {
            Gson gsonResult = new Gson();
            jsonobj = gsonResult.fromJson(responseMsg, JsonResponse.class);
        }
        return jsonobj;
    }


    /*
    传page的参数，返回page对应的rankingBean  参数：page
     */
    public static RankingBean rankingBeanNext(String page) throws Exception {
        // The caller picks the page as a string, e.g. "1", which is form-encoded as given and sent
        // with the saved login.
        String url = "http://api.lessons.example:90/english/rest/pk/ranking";
        getInstance();// 先取已保存的account_id和token，请求体要用

        RequestBody body = new FormEncodingBuilder()
                .add("account_id", ACCOUNT_ID)
                .add("account_token", ACCOUNT_TOKEN)
                .add("page",page)
                .build();
        Request request = new Request.Builder().url(url).post(body).tag(TAG).build();

        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }

        String responseMsg = response.body().string();
        RankingBean rankingBean = null;
        if (checkToken(responseMsg)) {
            Gson gson = new Gson();
            rankingBean = gson.fromJson(responseMsg, RankingBean.class);
        }
        return rankingBean;
    }

    /*
 通过用户的Id和token的值，返回相对应的排名
  */
    public static PkRankingBean rankingByUserId(String account_id, String account_token) throws Exception {
        // Unlike rankingBeanNext, the caller supplies the id and token, so the request uses that
        // pair rather than the saved login.
        String url = "http://api.lessons.example:90/english/rest/pk/user/ranking";

        RequestBody body = new FormEncodingBuilder()
                .add("account_id", account_id)
                .add("account_token", account_token)
                .build();
        Request request = new Request.Builder().url(url).post(body).tag(TAG).build();

        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }

        String responseMsg = response.body().string();
        PkRankingBean pkRankingBean = null;
        if (checkToken(responseMsg)) {
            Gson gson = new Gson();
            pkRankingBean = gson.fromJson(responseMsg, PkRankingBean.class);
        }
        return pkRankingBean;
    }

    public static ShowBean getShowList() throws Exception {
        final OkHttpClient client = getInstance();

        String url = "http://api.lessons.example:90/english/rest/show/allshow";

        // The show list is requested with an empty form and no credentials, and the reply does not
        // go through checkToken.
        RequestBody requestBody = new FormEncodingBuilder().build();
        final Request request = new Request.Builder().url(url).post(requestBody).tag(TAG).build();

        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }

        String responeMsg = response.body().string();
        LogUtil.d("getShowList数据下载完毕:" + responeMsg);
        Gson gson = new Gson();
        // The reply is parsed as JsonShow and only its result is copied into a new ShowBean; a
        // body without a result field leaves the shows null.
        JsonShow jsons = gson.fromJson(responeMsg, JsonShow.class);

        ShowBean result = new ShowBean();
        result.setShows(jsons.getResult());

        return result;
    }

    public static List<ShowRecordDto> getShowRecord(String url, String show_id) throws Exception {
        // This log runs before getInstance(), so it prints ACCOUNT_ID as set by the previous
        // refresh.
        Log.d("ACCOUNT", ACCOUNT_ID + "--------->");

        final OkHttpClient client = getInstance();

        // The endpoint comes from the caller's url; the body carries the show id plus the login
        // refreshed by getInstance() just above.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("show_id", show_id)
                .add("account_id",ACCOUNT_ID)
                .add("account_token",ACCOUNT_TOKEN)
                .build();
        final Request request = new Request.Builder().url(url).post(requestBody).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responeMsg = response.body().string();

        Gson gson = new Gson();
        // The raw text is checked for authError here instead of through checkToken, so the
        // exception is thrown without calling HandleSevice. The match is on that substring
        // anywhere in the body.
        if (responeMsg.contains("authError")) {
            throw new Exception("authError");
        }
        JsonRecord jsonRecord = gson.fromJson(responeMsg, JsonRecord.class);

        List<ShowRecordDto> result;

        result = jsonRecord.getResult();
        LogUtil.d("数据下载完毕");
        return result;
    }

    /**
     * Posts record.wav from FileUtils.getRECORDDir() together with the record's fields as one
     * multipart/form-data request to the caller's URL.
     */
    public static List<ShowRecordDto> publishRecord(String url, ShowRecordDto record) throws Exception {
        getInstance();// 先取已保存的account_id和token，请求体要用
        File file = new File(FileUtils.getRECORDDir()+ "record.wav");
        // RequestBody.create with a File reads the file only while the request is written, so it
        // must still exist when execute() runs.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("record", "record_test_"+record.getRecord_user_id(), fileBody)
                .addFormDataPart("show_id",""+record.getShow_id())
                .addFormDataPart("record_user_id",""+record.getRecord_user_id())
                .addFormDataPart("record_user_name", record.getRecord_user_name())
                .addFormDataPart("record_user_photo_url", record.getRecord_user_photo_url())
                .addFormDataPart("record_time", record.getRecord_time())
                .addFormDataPart("record_duration", record.getRecord_duration())
                .addFormDataPart("account_id", ACCOUNT_ID)
                .addFormDataPart("account_token", ACCOUNT_TOKEN)
                .build();
        final Request request = new Request.Builder().url(url).post(requestBody).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responeMsg = response.body().string();
        List<ShowRecordDto> result = null;
        if (checkToken(responeMsg)) {
            Gson gson = new Gson();
            JsonRecord jsonRecord = gson.fromJson(responeMsg, JsonRecord.class);


            result = jsonRecord.getResult();
        }

        return result;
    }

    /**
     * Fetches the records of the given user, posted as user_id, authenticated with the saved
     * login.
     */
    public static List<ShowRecordDto> getMyselfShowRecord(String url, String record_user_id) throws Exception {
        getInstance();// 先取已保存的account_id和token，请求体要用
        RequestBody requestBody = new FormEncodingBuilder()
                .add("user_id", record_user_id)
                .add("account_id",ACCOUNT_ID)
                .add("account_token",ACCOUNT_TOKEN)
                .build();
        final Request request = new Request.Builder().url(url).post(requestBody).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responeMsg = response.body().string();
        List<ShowRecordDto> result = null;
        if (checkToken(responeMsg)) {
            Gson gson = new Gson();
            JsonRecord jsonRecord = gson.fromJson(responeMsg, JsonRecord.class);
            result = jsonRecord.getResult();
        }
        return result;
    }

    public static Boolean updateShowPraise(String url, ShowRecordPraiseDto praise, String isPraise) throws Exception {
        getInstance();// 先取已保存的account_id和token，请求体要用
        RequestBody requestBody = new FormEncodingBuilder()
                .add("praise_user_id", "" + praise.getPraise_user_id())
                .add("praise_user_name", praise.getPraise_name())
                .add("record_id", "" + praise.getRecord_id())
                .add("isPraise", isPraise)
                .add("account_id",ACCOUNT_ID)
                .add("account_token",ACCOUNT_TOKEN)
                .build();
        final Request request = new Request.Builder().url(url).post(requestBody).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responeMsg = response.body().string();
        Boolean result = null;
        if (checkToken(responeMsg)) {
            Gson gson = new Gson();
            JsonResponse jsonRecord = gson.fromJson(responeMsg, JsonResponse.class);
            // The cast requires the result to be a JSON boolean: Gson reads the untyped result as
            // Boolean for true or false. A string result would throw ClassCastException, and a
            // missing result throws NullPointerException when it is unboxed.
            result = (boolean) jsonRecord.getResult();
        }
        return result;
    }

    public static String publishComment(String url, ShowRecordCommentDto comment) throws Exception {
        getInstance();// 先取已保存的account_id和token，请求体要用
        RequestBody requestBody = new FormEncodingBuilder()
                .add("record_id", "" + comment.getRecord_id())
                .add("comment_name", comment.getComment_name())
                .add("comment_user_id", "" + comment.getComment_user_id())
                .add("comment_content", comment.getComment_content())
                .add("account_id",ACCOUNT_ID)
                .add("account_token",ACCOUNT_TOKEN)
                .build();
        final Request request = new Request.Builder().url(url).post(requestBody).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responeMsg = response.body().string();
        String result = null;
        if (checkToken(responeMsg)) {
            Gson gson = new Gson();
            JsonResponse jsonRecord = gson.fromJson(responeMsg, JsonResponse.class);
            // The cast succeeds for a JSON string or a missing result; a numeric result would
            // arrive from Gson as a Double and throw ClassCastException.
            result = (String) jsonRecord.getResult();
        }

        return result;
    }

    public static Boolean deleteComment(String url, String comment_id) throws Exception {
        getInstance();// 先取已保存的account_id和token，请求体要用
        RequestBody requestBody = new FormEncodingBuilder()
                .add("comment_id", comment_id)
                .add("account_id",ACCOUNT_ID)
                .add("account_token",ACCOUNT_TOKEN)
                .build();
        final Request request = new Request.Builder().url(url).post(requestBody).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responeMsg = response.body().string();
        Boolean result = null;
        if (checkToken(responeMsg)) {
            Gson gson = new Gson();
            JsonResponse jsonRecord = gson.fromJson(responeMsg, JsonResponse.class);
            // A missing result gives null here, because a cast to Boolean does not unbox, unlike
            // the boolean cast in updateShowPraise.
            result = (Boolean) jsonRecord.getResult();
        }

        return result;
    }

    public static String publicReply(String url, ShowRecordCommentReplyDto reply) throws Exception {
        getInstance();// 先取已保存的account_id和token，请求体要用
        RequestBody requestBody = new FormEncodingBuilder()
                .add("comment_id", "" + reply.getComment_id())
                .add("reply_to_user_id", "" + reply.getReply_to_user_id())
                .add("reply_to_user_name", reply.getReply_to_user_name())
                .add("reply_user_id", "" + reply.getReply_user_id())
                .add("reply_user_name", reply.getReply_user_name())
                .add("reply_content", reply.getReply_content())
                .add("account_id",ACCOUNT_ID)
                .add("account_token",ACCOUNT_TOKEN)
                .build();
        final Request request = new Request.Builder().url(url).post(requestBody).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responeMsg = response.body().string();
        String result = null;
        if (checkToken(responeMsg)) {
            Gson gson = new Gson();
            JsonResponse jsonRecord = gson.fromJson(responeMsg, JsonResponse.class);
            result = (String) jsonRecord.getResult();
        }
        return result;
    }

    public static Boolean deleteReply(String url, int reply_id) throws Exception {
        getInstance();// 先取已保存的account_id和token，请求体要用
        RequestBody requestBody = new FormEncodingBuilder()
                .add("reply_id", "" + reply_id)
                .add("account_id",ACCOUNT_ID)
                .add("account_token",ACCOUNT_TOKEN)
                .build();
        final Request request = new Request.Builder().url(url).post(requestBody).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responeMsg = response.body().string();
        Boolean result = null;

        if (checkToken(responeMsg)) {
            Gson gson = new Gson();
            // Parsing into the raw class and assigning to JsonResponse<Boolean> is unchecked; the
            // cast to Boolean is applied when getResult() is assigned to result.
            JsonResponse<Boolean> jsonRecord = gson.fromJson(responeMsg, JsonResponse.class);
            result = jsonRecord.getResult();
        }
        return result;
    }


    /**
     * 取消所有请求
     */
    public static void CancelAll() {
        // Cancels every queued or running call tagged TAG. Requests built without tag(TAG) are not
        // affected: getLoginData, modifyNickName, sendIdea, modifySex, getAllAddress and
        // postImage.
        getInstance().cancel(TAG);
    }

    /**
     * Exchanges account name and password for login data. The reply is parsed directly, without
     * checkToken, since the request carries no token.
     */
    public static LoginInfoBean getLoginData(String userName, String passWord) throws IOException {
        RequestBody requestBody = new FormEncodingBuilder()
                .add("account", userName)
                .add("password", passWord)
                .build();
        String url = "http://api.lessons.example:90/english/rest/login/updateToken";
        Request request = new Request.Builder().url(url).post(requestBody).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responseMsg = response.body().string();
        Gson gson = new Gson();
        LoginInfoBean result = gson.fromJson(responseMsg, LoginInfoBean.class);
        return result;
    }


    public static JsonResponse modifyNickName(String nickname) throws Exception {
        LogUtil.i(TAG, SharedPreferenceUtils.getInstance().getAccountId());
        // addEncoded sends the saved id and token exactly as stored, without percent-encoding,
        // while the nickname goes through add and is encoded.
        RequestBody requestBody = new FormEncodingBuilder()
                .addEncoded("account_id", SharedPreferenceUtils.getInstance().getAccountId())
                .addEncoded("account_token", SharedPreferenceUtils.getInstance().getToken())
                .add("nickname", nickname)
                .build();

        Request request = new Request.Builder().url("http://api.lessons.example:90/english/rest/register/nickname").post(requestBody).build();

        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responseMsg = response.body().string();
        return checkToken(responseMsg) ? new Gson().fromJson(responseMsg, JsonResponse.class) : null;

    }

    public static JsonResponse sendIdea(Map<String, String> encoderMao) throws Exception {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        // Each map entry becomes one form field, in the order the map's key set yields.
        for (String key : encoderMao.keySet()) {
            formEncodingBuilder.add(key, encoderMao.get(key));
        }

        RequestBody requestBody = formEncodingBuilder.build();

        Request request = new Request.Builder().url("http://api.lessons.example:90/english/rest/center/suggestion")
                .post(requestBody).build();

        Response response = getInstance().newCall(request).execute();

        // No status check here: the body of any reply, including an error page, goes to
        // checkToken, where text that is not JSON makes Gson throw.
        String responseBody = response.body().string();
        return checkToken(responseBody) ? new Gson().fromJson(responseBody, JsonResponse.class) : null;

    }


    /**
     * Takes the login from Constant.sToken and Constant.sUesrId rather than SharedPreferenceUtils,
     * so those must be set before the call; sex is passed through addEncoded unencoded.
     */
    public static JsonResponse modifySex(String sex) throws Exception {
        RequestBody requestBody = new FormEncodingBuilder()
                .addEncoded("account_token", Constant.sToken)
                .addEncoded("account_id", Constant.sUesrId)
                .addEncoded("sex", sex)
                .build();
        Request request = new Request.Builder().url("http://api.lessons.example:90/english/rest/center/sex")
                .post(requestBody).build();
        Response response = getInstance().newCall(request).execute();

        // As in sendIdea, the body is read without a status check.
        String responseBody = response.body().string();
        return checkToken(responseBody) ? new Gson().fromJson(responseBody, JsonResponse.class) : null;
    }

    /**
     * Uses the same Constant-based credentials as modifySex, but a non-2xx status throws before
     * the body is read.
     */
    public static AllAddressBean getAllAddress() throws Exception {
        RequestBody requestBody = new FormEncodingBuilder()
                .addEncoded("account_token", Constant.sToken)
                .addEncoded("account_id", Constant.sUesrId)
                .build();
        Request request = new Request.Builder().url("http://api.lessons.example:90/english/rest/center/allAddress")
                .post(requestBody).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responseBody = response.body().string();
        return checkToken(responseBody) ? new Gson().fromJson(responseBody, AllAddressBean.class) : null;

    }

    public static JsonResponse postImage(Map<String, String> encoderMap, List<File> files) throws Exception {

        // All text fields are added first, then each file as a part named file with its own file
        // name, in one multipart/form-data request.
        MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (String key : encoderMap.keySet()) {
            multipartBuilder.addFormDataPart(key, encoderMap.get(key));
        }

        // An empty list still sends the text fields; the loop just adds no file parts.
        for (File file : files
                ) {
            multipartBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
            LogUtil.i(TAG, "file ===" + file.getPath());
        }

        RequestBody requestBody = multipartBuilder.build();


        Request request = new Request.Builder().url("http://api.lessons.example:90/english/rest/center/uploadimage")
                .post(requestBody).build();

        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }

        String msg = response.body().string();

        return checkToken(msg) ? new Gson().fromJson(msg, JsonResponse.class) : null;
    }

    //每日签到+
    public static JsonResponse<Boolean> signIn() throws Exception {
        // The saved login is copied into the static fields here; getInstance() below re-reads the
        // same values.
        ACCOUNT_ID = SharedPreferenceUtils.getInstance().getAccountId();
        ACCOUNT_TOKEN = SharedPreferenceUtils.getInstance().getToken();
        /* 创建请求对象 */
        String url = "http://api.lessons.example:90/english/rest/myintegral/signin";
        RequestBody body = new FormEncodingBuilder().
                add("account_id", ACCOUNT_ID).
                add("account_token", ACCOUNT_TOKEN)
                .build();
        Request request = new Request.Builder().url(url).post(body).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String responseMsg = response.body().string();

        JsonResponse jsonobj = null;
        if (checkToken(responseMsg)) {
            Gson gson = new Gson();
            jsonobj = gson.fromJson(responseMsg, JsonResponse.class);
        }

        return jsonobj;
    }

    public static ModifyAddressBean modifyAddress(String address) throws Exception {
        // Like modifySex, uses the Constant credentials and sends the address exactly as given
        // through addEncoded.
        RequestBody requestBody = new FormEncodingBuilder()
                .addEncoded("account_token", Constant.sToken)
                .addEncoded("account_id", Constant.sUesrId)
                .addEncoded("address", address)
                .build();
        Request request = new Request.Builder().url("http://api.lessons.example:90/english/rest/center/address")
                .post(requestBody).tag(TAG).build();

        Response response = getInstance().newCall(request).execute();

        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String msg = response.body().string();

        return checkToken(msg) ? new Gson().fromJson(msg, ModifyAddressBean.class) : null;
    }

    public static IntegralShopBean getIntegralShopData() throws Exception {
        // Loads the points shop using the saved login read directly from SharedPreferenceUtils
        // rather than the static copies.
        RequestBody requestBody = new FormEncodingBuilder()
                .addEncoded("account_token", SharedPreferenceUtils.getInstance().getToken())
                .addEncoded("account_id", SharedPreferenceUtils.getInstance().getAccountId())
                .build();
        Request request = new Request.Builder().url("http://api.lessons.example:90/english/rest/myintegral/getmall")
                .post(requestBody).tag(TAG).build();

        Response response = getInstance().newCall(request).execute();

        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String msg = response.body().string();
        return checkToken(msg) ? new Gson().fromJson(msg, IntegralShopBean.class) : null;

    }


    public static Boolean integralExchange(int award_id, String detail) throws Exception {
        // award_id is turned into a string with +"", e.g. 3 becomes "3"; detail is sent without
        // encoding.
        RequestBody requestBody = new FormEncodingBuilder()
                .addEncoded("account_token", SharedPreferenceUtils.getInstance().getToken())
                .addEncoded("account_id", SharedPreferenceUtils.getInstance().getAccountId())
                .addEncoded("award_id",award_id + "")
                .addEncoded("detail",detail)
                .build();
        Request request = new Request.Builder().url("http://api.lessons.example:90/english/rest/myintegral/exchange")
                .post(requestBody).tag(TAG).build();
        Response response = getInstance().newCall(request).execute();

        if (!response.isSuccessful()) {
            // A failed status throws a plain Exception rather than IOException here, so a caller
            // catching only IOException does not catch it.
            throw new Exception("Unexpected code " + response);//代表请求失败
        }
        String msg = response.body().string();
        Boolean jsonobj = null;
        if (checkToken(msg)) {
            JsonResponse<Boolean> json = new Gson().fromJson(msg, JsonResponse.class);
            // A missing result leaves jsonobj null, since it is assigned to Boolean without
            // unboxing.
            jsonobj = json.getResult();
        }

        return jsonobj;
    }


    /**
     * 兑换记录
     *
     * @return
     * @throws Exception
     */
    public static IntegralRecordBean myExchange() throws Exception {
        RequestBody requestBody = new FormEncodingBuilder()
                .addEncoded("account_token", SharedPreferenceUtils.getInstance().getToken())
                .addEncoded("account_id", SharedPreferenceUtils.getInstance().getAccountId())
                .build();
        Request request = new Request.Builder().url("http://api.lessons.example:90/english/rest/myintegral/myexchange").
                post(requestBody).tag(TAG).build();

        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String s = response.body().string();
        // A non-2xx status throws above; otherwise the exchange history is parsed once checkToken
        // has returned.
        return checkToken(s) ? new Gson().fromJson(s, IntegralRecordBean.class) : null;
    }

    /**
     * 修改绑定的手机号
     *
     * @param phone 新手机号
     * @return
     * @throws Exception
     */
    public static JsonResponse changePhone(String phone) throws Exception {
        RequestBody requestBody = new FormEncodingBuilder()
                .addEncoded("account_token", SharedPreferenceUtils.getInstance().getToken())
                .addEncoded("account_id", SharedPreferenceUtils.getInstance().getAccountId())
                .addEncoded("mobile", phone)
                .build();
        Request request = new Request.Builder().url("http://api.lessons.example:90/english/rest/center/mobile").
                post(requestBody).
                tag(TAG).build();
        Response response = getInstance().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        String s = response.body().string();
        return checkToken(s) ? new Gson().fromJson(s, JsonResponse.class) : null;
    }


    /**
     * Each reply is parsed here once just to read its error code, and the caller then parses it
     * again into its own bean type. This method returns true or throws; it never returns false, so
     * a caller's null branch after it is not taken.
     */
    private static boolean checkToken(String message) throws Exception {
        Gson gson = new Gson();
        JsonResponse<String> jsonRecord = gson.fromJson(message, JsonResponse.class);
        // Only the exact code authError counts as a failure; a null or any other code passes. For
        // example, {"errorCode":"authError"} throws, while {"errorCode":null} returns true.
        if (jsonRecord.getErrorCode() != null && jsonRecord.getErrorCode().equals("authError")) {
            // HandleSevice.actionToken is given the application context and the saved user name
            // and password, and the exception is thrown only after that call returns.
            HandleSevice.actionToken(MyApplication.getContext(), SharedPreferenceUtils.getInstance().getUserName(), SharedPreferenceUtils.getInstance().getPassword());
            throw new Exception("authError");
        }
        return true;
    }

}
