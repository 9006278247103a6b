// Stand-in for the app's backend (not available here): points — the daily sign-in, the points shop, exchanges and their records.
package stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Router.REST;

/** myintegral/signin, getmall, exchange, myexchange and GET myintegral/image. */
final class IntegralApi {

    static final int SIGN_IN_POINTS = 20;

    private final Store store;

    IntegralApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(REST + "myintegral/signin", this::signIn);
        router.post(REST + "myintegral/getmall", this::mall);
        router.post(REST + "myintegral/exchange", this::exchange);
        router.post(REST + "myintegral/myexchange", this::myExchanges);
        router.get(REST + "myintegral/image", this::image);
    }

    /** result is always a JSON boolean: true adds 20 points, false (already signed in today) adds none. */
    private Reply signIn(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        String today = LocalDate.now().toString();
        if (today.equals(user.lastSignIn)) {
            return Reply.fail("今天已经签到过了", false);
        }
        user.lastSignIn = today;
        user.score += SIGN_IN_POINTS;
        return Reply.ok(true, "签到成功，积分+" + SIGN_IN_POINTS);
    }

    /** IntegralShopBean: the awards. */
    private Reply mall(Request request) {
        if (store.authenticate(request) == null) {
            return Reply.authError();
        }
        List<Map<String, Object>> awards = new ArrayList<>();
        for (Store.Award award : store.awards) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("award_id", award.id);
            item.put("award_name", award.name);
            item.put("award_score", award.score);
            item.put("award_rmb", award.rmb);
            item.put("award_time", award.time);
            item.put("award_details", award.details);
            item.put("image_url", award.image);
            item.put("image_big_url", award.imageBig);
            awards.add(item);
        }
        return Reply.ok(awards);
    }

    /** result is always a JSON boolean. Refused without enough points; otherwise deducts and records. */
    private Reply exchange(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Integer awardId = request.intParam("award_id");
        Store.Award award = awardId == null ? null : store.award(awardId);
        if (award == null) {
            return Reply.fail("奖品不存在", false);
        }
        String detail = request.param("detail");
        if (detail == null || detail.trim().isEmpty()) {
            return Reply.fail("请填写接收奖品的手机号", false);
        }
        if (user.score < award.score) {
            return Reply.fail("积分不足", false);
        }
        user.score -= award.score;
        Store.Exchange exchange = new Store.Exchange();
        exchange.userId = user.id;
        exchange.time = Store.now();
        exchange.awardName = award.name;
        exchange.score = award.score;
        exchange.detail = detail.trim();
        store.exchanges.add(exchange);
        return Reply.ok(true, "兑换成功");
    }

    /** IntegralRecordBean: the user's exchanges, oldest first, as {time, record, score}. */
    private Reply myExchanges(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Store.Exchange exchange : store.exchanges) {
            if (exchange.userId == user.id) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("time", exchange.time);
                item.put("record", exchange.awardName);
                item.put("score", String.valueOf(exchange.score));
                records.add(item);
            }
        }
        return Reply.ok(records);
    }

    private Reply image(Request request) {
        String name = AccountApi.fileName(request.param("image"));
        byte[] image = name == null ? null : store.awardImages.get(name);
        return image == null ? Reply.notFound("image " + name) : Reply.bytes(AccountApi.imageType(name), image);
    }
}
