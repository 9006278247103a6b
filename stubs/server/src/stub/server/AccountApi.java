// Stand-in for the app's backend (not available here): login, SMS codes, registration, the registration terms page, password reset and the avatar download.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import static stub.server.Router.REST;

/**
 * login/updateToken, register/sms, register/register, register/changePassword,
 * register/isRegister, register/isName, GET login/icon and the registration terms page (GET on
 * StubServer.TERMS_PORT).
 *
 * The register calls take the mobile as "mobile" (also "phone" or "account"), the SMS code as
 * "sms" (also "code", "captcha" or "verifyCode") and the password as "password" (also "pwd").
 */
final class AccountApi {

    static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9_]{6,20}");

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(REST + "login/updateToken", this::login);
        router.post(REST + "register/sms", this::sendSms);
        router.post(REST + "register/register", this::registerUser);
        router.post(REST + "register/changePassword", this::changePassword);
        router.post(REST + "register/isRegister", this::isRegister);
        router.post(REST + "register/isName", this::isName);
        router.get(REST + "login/icon", this::icon);
        router.get("/hms/download/hgeduTouch/student_mobile_pro.html", this::terms);
    }

    /** LoginInfoBean: errorMsg "NO_ACCOUNT" or "FALSE_PASSWORD" on failure, as LoginActivity tests them. */
    private Reply login(Request request) {
        Store.User user = store.userByLogin(request.param("account"));
        if (user == null) {
            return Reply.fail("NO_ACCOUNT");
        }
        if (!user.password.equals(request.param("password"))) {
            return Reply.fail("FALSE_PASSWORD");
        }
        user.logined = 1;
        return Reply.ok(loginInfo(user, store.newToken(user)), "登录成功");
    }

    /** JsonResponse<String>; on failure the client toasts the result, so it carries the reason. */
    private Reply sendSms(Request request) {
        String mobile = mobile(request);
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            return Reply.fail("手机号格式不正确", "手机号格式不正确");
        }
        String code = store.newSmsCode(mobile);
        StubServer.log("SMS to " + mobile + ": code " + code);
        return Reply.ok("验证码已发送", "验证码已发送");
    }

    /** LoginInfoBean; the new account is logged in at once. The client toasts errorMsg either way. */
    private Reply registerUser(Request request) {
        String mobile = mobile(request);
        String password = password(request);
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            return Reply.fail("手机号格式不正确");
        }
        if (store.userByLogin(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return Reply.fail("密码须为6-20位字母、数字或下划线");
        }
        String nickname = request.param("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            nickname = "用户" + mobile.substring(mobile.length() - 4);
        }
        nickname = nickname.trim();
        if (store.userByNickname(nickname) != null) {
            return Reply.fail("昵称已被使用");
        }
        if (!store.useSmsCode(mobile, sms(request))) {
            return Reply.fail("验证码错误或已过期");
        }
        Store.User user = new Store.User();
        user.id = store.newId();
        user.account = mobile;
        user.phone = mobile;
        user.password = password;
        user.nickname = nickname;
        user.sex = 1;
        user.icon = "icon_" + user.id + ".png";
        store.icons.put(user.icon, Media.png(user.icon, 48, 48));
        user.bookId = store.classes.get(0).books.get(0).id;
        user.logined = 1;
        store.users.add(user);
        StubServer.log("registered user " + user.id + " (" + mobile + ")");
        return Reply.ok(loginInfo(user, store.newToken(user)), "注册成功");
    }

    /** JsonResponse<String>: a password reset by SMS code. Earlier tokens of the account end. */
    private Reply changePassword(Request request) {
        String mobile = mobile(request);
        String password = password(request);
        Store.User user = store.userByLogin(mobile);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return Reply.fail("密码须为6-20位字母、数字或下划线");
        }
        if (!store.useSmsCode(mobile.trim(), sms(request))) {
            return Reply.fail("验证码错误或已过期");
        }
        user.password = password;
        store.dropSessions(user);
        return Reply.ok("密码修改成功", "密码修改成功");
    }

    /** JsonResponse<String>: result "true" when the mobile belongs to an account, else "false". */
    private Reply isRegister(Request request) {
        boolean registered = store.userByLogin(mobile(request)) != null;
        return Reply.ok(String.valueOf(registered), registered ? "该手机号已注册" : "该手机号未注册");
    }

    /** JsonResponse<String>: result "true" when another account (not the mobile's) has the nickname. */
    private Reply isName(Request request) {
        Store.User owner = store.userByNickname(request.param("nickname"));
        Store.User self = store.userByLogin(mobile(request));
        boolean taken = owner != null && owner != self;
        return Reply.ok(String.valueOf(taken), taken ? "昵称已被使用" : "昵称可用");
    }

    /** The avatar named by the last "icon" parameter, reduced to its file name (see server.md §7). */
    private Reply icon(Request request) {
        String name = fileName(request.param("icon"));
        byte[] image = name == null ? null : store.icons.get(name);
        return image == null ? Reply.notFound("icon " + name) : Reply.bytes(imageType(name), image);
    }

    private Reply terms(Request request) {
        String page = "<html><head><meta charset=\"utf-8\"><title>注册协议</title></head><body><h1>注册协议</h1>"
                + "<p>这些是替代服务的注册条款：本服务只在本机运行，供开发和测试使用。</p></body></html>";
        return Reply.bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------------

    /** LoginInfoBean.LoginInfo: every key present, ints as numbers, the error lists as JSON text. */
    Map<String, Object> loginInfo(Store.User user, String token) {
        Store.Book book = store.book(user.bookId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("account", user.account);
        info.put("sex", user.sex);
        info.put("address", user.address);
        info.put("nickname", user.nickname);
        info.put("phone", user.phone);
        info.put("score", user.score);
        info.put("user_win", user.userWin);
        info.put("user_lose", user.userLose);
        info.put("last_pk_time", user.lastPkTime);
        info.put("token", token);
        info.put("icon_url", user.icon);
        info.put("book_id", user.bookId);
        info.put("online", user.online);
        info.put("logined", user.logined);
        info.put("deadline", store.deadlineOf(token));
        info.put("learn_per_day", user.learnPerDay);
        info.put("wordId", store.wordIdOf(user));
        info.put("plan_finish_time", user.planFinishTime);
        info.put("error_word_list", user.errorWordList);
        info.put("error_number_list", user.errorNumberList);
        info.put("today_number", user.todayNumber);
        info.put("exit_time", user.exitTime);
        info.put("book_name", book.bookClass.name);
        info.put("book_word_count", book.words.size());
        return info;
    }

    static String mobile(Request request) {
        String mobile = request.param("mobile", "phone", "account");
        return mobile == null ? null : mobile.trim();
    }

    private static String password(Request request) {
        return request.param("password", "pwd");
    }

    private static String sms(Request request) {
        return request.param("sms", "code", "captcha", "verifyCode");
    }

    /** The part after the last '/', so a URL passed where a name belongs still finds the file. */
    static String fileName(String value) {
        if (value == null) {
            return null;
        }
        return value.substring(value.lastIndexOf('/') + 1);
    }

    static String imageType(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "image/png";
    }
}
