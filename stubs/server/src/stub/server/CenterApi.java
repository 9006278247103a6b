// Stand-in for the app's backend (not available here): the user centre (nickname, sex, address, phone, feedback, avatar, score).
package stub.server;

import static stub.server.Router.REST;

/**
 * register/nickname, center/sex, center/allAddress, center/address, center/mobile,
 * center/suggestion, center/uploadimage and center/updateScore. All act on the user the
 * account_token belongs to, and answer authError without a valid one.
 */
final class CenterApi {

    private final Store store;

    CenterApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(REST + "register/nickname", this::nickname);
        router.post(REST + "center/sex", this::sex);
        router.post(REST + "center/allAddress", this::allAddress);
        router.post(REST + "center/address", this::address);
        router.post(REST + "center/mobile", this::mobile);
        router.post(REST + "center/suggestion", this::suggestion);
        router.post(REST + "center/uploadimage", this::uploadImage);
        router.post(REST + "center/updateScore", this::updateScore);
    }

    private Reply nickname(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        String nickname = request.param("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        nickname = nickname.trim();
        if (nickname.length() > 20) {
            return Reply.fail("昵称不能超过20个字");
        }
        Store.User owner = store.userByNickname(nickname);
        if (owner != null && owner != user) {
            return Reply.fail("昵称已被使用");
        }
        user.nickname = nickname;
        return Reply.ok(nickname, "昵称修改成功");
    }

    /** sex "0" (female) or "1" (male). */
    private Reply sex(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        String sex = request.param("sex");
        if (!"0".equals(sex) && !"1".equals(sex)) {
            return Reply.fail("性别只能是0或1");
        }
        user.sex = Integer.parseInt(sex);
        return Reply.ok(sex, "性别修改成功");
    }

    /** AllAddressBean: result = [{name, city:[{name, area:[district, ...]}]}]. */
    private Reply allAddress(Request request) {
        if (store.authenticate(request) == null) {
            return Reply.authError();
        }
        return Reply.ok(store.addresses);
    }

    /** ModifyAddressBean; address is "province city district". */
    private Reply address(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        String address = request.param("address");
        if (address == null || address.trim().isEmpty()) {
            return Reply.fail("地址不能为空");
        }
        user.address = address.trim();
        return Reply.ok(user.address, "地址修改成功");
    }

    /** Binds a new phone; login then accepts it too. A phone another account uses is refused. */
    private Reply mobile(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        String mobile = request.param("mobile");
        if (mobile == null || !AccountApi.MOBILE.matcher(mobile.trim()).matches()) {
            return Reply.fail("手机号格式不正确");
        }
        mobile = mobile.trim();
        Store.User owner = store.userByLogin(mobile);
        if (owner != null && owner != user) {
            return Reply.fail("该手机号已被使用");
        }
        user.phone = mobile;
        return Reply.ok(mobile, "手机号修改成功");
    }

    /** Stores the feedback. The result is never null: FeedbackActivity calls toString() on it first. */
    private Reply suggestion(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        String text = request.param("suggestion");
        if (text == null || text.trim().isEmpty()) {
            return Reply.fail("意见内容不能为空", "意见内容不能为空");
        }
        Store.Suggestion suggestion = new Store.Suggestion();
        suggestion.userId = user.id;
        suggestion.time = Store.now();
        suggestion.email = request.param("email");
        suggestion.mobile = request.param("mobile");
        suggestion.nickname = request.param("nickname");
        suggestion.text = text.trim();
        store.suggestions.add(suggestion);
        StubServer.log("feedback from user " + user.id + ": " + suggestion.text);
        return Reply.ok("发送成功", "发送成功");
    }

    /**
     * Multipart: account_id and account_token fields, the picture in a part named "file". The
     * picture becomes the user's avatar under a new name (the result), served by login/icon.
     */
    private Reply uploadImage(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Request.Part file = request.files.get("file");
        if (file == null || file.data.length == 0) {
            return Reply.fail("没有收到图片");
        }
        String extension = AccountApi.imageType(file.fileName).equals("image/jpeg") ? ".jpg" : ".png";
        String name = "icon_" + user.id + "_" + store.newId() + extension;
        store.icons.put(name, file.data);
        user.icon = name;
        return Reply.ok(name, "头像上传成功");
    }

    /** The user's new points total (StudyActivity sends the total, not a difference). */
    private Reply updateScore(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Integer score = request.intParam("score");
        if (score == null || score < 0) {
            return Reply.fail("积分无效");
        }
        user.score = score;
        return Reply.ok(String.valueOf(score), "积分已更新");
    }
}
