// Stand-in for the app's backend (not available here): the PK rankings, from the users' stored PK figures.
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Router.REST;

/** pk/ranking (paged) and pk/user/ranking. Order: most wins, then fewest losses, then lowest id. */
final class RankingApi {

    /** RankingsFragment scrolls to size - 9 after a later page, so a page holds at least 10 rows. */
    static final int PAGE_SIZE = 10;

    private final Store store;

    RankingApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(REST + "pk/ranking", this::ranking);
        router.post(REST + "pk/user/ranking", this::userRanking);
    }

    /** RankingBean: the rows of page "page" (0-based); an empty list past the end. */
    private Reply ranking(Request request) {
        if (store.authenticate(request) == null) {
            return Reply.authError();
        }
        Integer page = request.intParam("page");
        if (page == null || page < 0) {
            return Reply.fail("page 须是不小于0的整数");
        }
        List<Store.User> ranked = ranked();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = page * PAGE_SIZE; i < Math.min(ranked.size(), (page + 1) * PAGE_SIZE); i++) {
            Store.User user = ranked.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("nickname", user.nickname);
            row.put("icon_url", user.icon);
            row.put("user_win", user.userWin);
            row.put("user_lose", user.userLose);
            row.put("last_pk_time", user.lastPkTime);
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * PkRankingBean: the user's 1-based rank. "userCount" is the number of ranking pages, because
     * RankingsFragment uses it as the bound of the page index for "load more".
     */
    private Reply userRanking(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        List<Store.User> ranked = ranked();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("rank", ranked.indexOf(user) + 1);
        result.put("userCount", (ranked.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        result.put("nickname", user.nickname);
        result.put("icon_url", user.icon);
        return Reply.ok(result);
    }

    private List<Store.User> ranked() {
        List<Store.User> ranked = new ArrayList<>(store.users);
        ranked.sort(Comparator.comparingInt((Store.User u) -> -u.userWin)
                .thenComparingInt(u -> u.userLose)
                .thenComparingInt(u -> u.id));
        return ranked;
    }
}
