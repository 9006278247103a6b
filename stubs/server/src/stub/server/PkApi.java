// Stand-in for the app's backend (not available here): the PK game server, matchmaking and question rounds over HTTP and MQTT.
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static stub.server.Router.REST;

/**
 * pk/online, pk/offLine, pk/match, pk/next, pk/overtime, pk/clearovertime, pk/finish, pk/score
 * (server.md §3 and §8). A human match is played through the players' topics
 * "/topic/english/pk/<account_id>": state 0 opens the room (each player gets the other as
 * mFriend*), state 1 is the opponent's outcome of the current question, state 2 {number} moves both
 * to question "number"; number N+1 ends the match. Each player gets exactly one opponent outcome
 * per question. A player who left, or stays silent past the question's deadline, counts as wrong
 * in 20 s.
 */
final class PkApi {

    /** The text of the client's R.string.pk_match_success: the reply of pk/match for a human match. */
    static final String HUMAN_MARKER = "匹配成功";
    static final int QUESTIONS = 5;
    /** How long pk/match waits for a second player before a robot steps in (read timeout is ~10 s). */
    static final long MATCH_WAIT_MS = Long.getLong("stub.pk.matchWaitMs", 5000L);
    /** The server's own deadline of a question (the client's timers run 20.9 s after a 1 s number screen). */
    static final long QUESTION_DEADLINE_MS = Long.getLong("stub.pk.deadlineMs", 25000L);
    /** Question 1 also waits for the VS animation on both clients. */
    static final long FIRST_QUESTION_EXTRA_MS = 5000L;
    static final String TOPIC = "/topic/english/pk/%s";
    /** The robot's avatar, served by login/icon like the users' avatars. */
    static final String ROBOT_ICON = "robot.png";

    private final Store store;
    private final Random random = new Random();
    /** Users who are online in the PK lobby and not yet in a room, oldest first. */
    private final Set<Integer> waiting = new LinkedHashSet<>();
    private final Map<Integer, Room> rooms = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stub-pk-deadline");
        thread.setDaemon(true);
        return thread;
    });

    /** One human match. */
    private final class Room {
        final int[] players;
        final List<Map<String, Object>> problems;
        final Set<Integer> left = new LinkedHashSet<>();
        /** The question in play, 1-based; N+1 once the match ended. */
        int current = 1;
        /** Outcomes of the current question: user id to {score, time}. */
        final Map<Integer, int[]> outcomes = new HashMap<>();
        /** Receivers that got the opponent's outcome of the current question. */
        final Set<Integer> told = new LinkedHashSet<>();

        Room(int a, int b, List<Map<String, Object>> problems) {
            this.players = new int[]{a, b};
            this.problems = problems;
        }

        int other(int userId) {
            return players[0] == userId ? players[1] : players[0];
        }

        boolean over() {
            return current > problems.size();
        }
    }

    PkApi(Store store) {
        this.store = store;
        store.icons.put(ROBOT_ICON, Media.png(ROBOT_ICON, 48, 48));
    }

    void register(Router router) {
        router.post(REST + "pk/online", this::online);
        router.post(REST + "pk/offLine", this::offLine);
        router.post(REST + "pk/match", this::match);
        router.post(REST + "pk/next", this::next);
        router.post(REST + "pk/overtime", this::overtime);
        router.post(REST + "pk/clearovertime", this::clearOvertime);
        router.post(REST + "pk/finish", this::finish);
        router.post(REST + "pk/score", this::score);
    }

    private Reply online(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        leaveRoom(user.id);
        waiting.add(user.id);
        store.notifyAll();
        StubServer.log("PK online: " + user.id);
        return Reply.ok("在线");
    }

    /** state 0: left the waiting screen; state 1: left the match (also sent after a normal end). */
    private Reply offLine(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        waiting.remove(user.id);
        leaveRoom(user.id);
        StubServer.log("PK offLine: " + user.id + " state " + request.param("state")
                + " friend_id " + request.param("friend_id"));
        return Reply.ok("离线");
    }

    /**
     * Pairs the caller with the first other user waiting; the room goes out as state 0 to both and
     * the reply is the human marker. Alone past MATCH_WAIT_MS, the caller gets a robot (a JSON
     * string of RobotMessage).
     */
    private Reply match(Request request) throws InterruptedException {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        if (rooms.containsKey(user.id)) {
            return Reply.ok(HUMAN_MARKER);
        }
        waiting.add(user.id);
        long end = System.currentTimeMillis() + MATCH_WAIT_MS;
        while (true) {
            if (rooms.containsKey(user.id)) {
                return Reply.ok(HUMAN_MARKER);
            }
            for (int other : waiting) {
                if (other != user.id) {
                    openRoom(user, store.user(other), request.intParam("bookId"));
                    return Reply.ok(HUMAN_MARKER);
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            store.wait(left);
        }
        waiting.remove(user.id);
        Map<String, Object> robot = new LinkedHashMap<>();
        List<Map<String, Object>> problems = problems(bookOf(user, request.intParam("bookId")));
        List<Boolean> results = new ArrayList<>();
        List<Integer> times = new ArrayList<>();
        for (int i = 0; i < problems.size(); i++) {
            results.add(random.nextInt(3) > 0);
            times.add(2 + random.nextInt(14));
        }
        robot.put("robotName", "机器人小英");
        robot.put("robotIcon", ROBOT_ICON);
        robot.put("mListProblems", problems);
        robot.put("mListResult", results);
        robot.put("mListTime", times);
        StubServer.log("PK robot for " + user.id);
        return Reply.ok(Reply.GSON.toJson(robot));
    }

    private void openRoom(Store.User a, Store.User b, Integer bookId) {
        waiting.remove(a.id);
        waiting.remove(b.id);
        Store.Book book = bookOf(a, bookId);
        Room room = new Room(a.id, b.id, problems(book));
        rooms.put(a.id, room);
        rooms.put(b.id, room);
        store.notifyAll();
        StubServer.log("PK room: " + a.id + " vs " + b.id);
        publishRoom(room, a, b, book);
        publishRoom(room, b, a, book);
        schedule(room, QUESTION_DEADLINE_MS + FIRST_QUESTION_EXTRA_MS);
    }

    private void publishRoom(Room room, Store.User to, Store.User friend, Store.Book book) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("mUserId", String.valueOf(to.id));
        result.put("mUserNickName", to.nickname);
        result.put("mFriendId", String.valueOf(friend.id));
        result.put("mFriendNickName", friend.nickname);
        result.put("mFriendIcon", friend.icon);
        result.put("listProblems", room.problems);
        result.put("bookId", book == null ? 0 : book.id);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("state", 0);
        message.put("result", result);
        publish(to.id, message);
    }

    /** The player's answer to question problemId - 1. */
    private Reply next(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Room room = rooms.get(user.id);
        Integer problemId = request.intParam("problemId");
        Integer time = request.intParam("time");
        if (room == null || problemId == null || problemId - 1 != room.current) {
            return Reply.fail("不在这道题");
        }
        record(room, user.id, "1".equals(request.param("right")) ? 1 : 0, time == null ? 20 : time);
        settle(room, false);
        return Reply.ok("ok");
    }

    /** The client's timers ran out (server.md §8.5): "3" both, "1" the player's, "2" the opponent's. */
    private Reply overtime(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Room room = rooms.get(user.id);
        if (room == null || room.over()) {
            return Reply.ok("ok");
        }
        String state = request.param("state");
        if ("3".equals(state) || "1".equals(state)) {
            record(room, user.id, 0, 20);
        }
        if ("3".equals(state) || "2".equals(state)) {
            record(room, room.other(user.id), 0, 20);
        }
        settle(room, false);
        return Reply.ok("ok");
    }

    private Reply clearOvertime(Request request) {
        return store.authenticate(request) == null ? Reply.authError() : Reply.ok("ok");
    }

    private Reply finish(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        StubServer.log("PK finish: " + user.id + " friend_id " + request.param("friend_id")
                + " friend_nickname " + request.param("friend_nickname") + " json " + request.param("json"));
        return Reply.ok("ok");
    }

    /** The user's PK figures as the client holds them (absolute values); the rankings read them. */
    private Reply score(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Integer score = request.intParam("score");
        Integer win = request.intParam("win");
        Integer lose = request.intParam("lose");
        if (score != null) {
            user.score = score;
        }
        if (win != null) {
            user.userWin = win;
        }
        if (lose != null) {
            user.userLose = lose;
        }
        if (request.param("last_pk_time") != null) {
            user.lastPkTime = request.param("last_pk_time");
        }
        StubServer.log("PK score: " + user.id + " win " + user.userWin + " lose " + user.userLose);
        return Reply.ok("ok");
    }

    // ---------------------------------------------------------------------------------------------

    /** Keeps the first outcome of a player for the current question and tells the other player once. */
    private void record(Room room, int userId, int score, int time) {
        if (room.outcomes.containsKey(userId)) {
            return;
        }
        room.outcomes.put(userId, new int[]{score, time});
        int to = room.other(userId);
        if (!room.left.contains(to) && room.told.add(to)) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("score", score);
            result.put("time", time);
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("state", 1);
            message.put("result", result);
            publish(to, message);
        }
    }

    /**
     * Players who left (or, at the deadline, stayed silent) count as wrong in 20 s; once both have
     * an outcome, state 2 moves the room to the next question.
     */
    private void settle(Room room, boolean deadline) {
        for (int player : room.players) {
            if (deadline || room.left.contains(player)) {
                record(room, player, 0, 20);
            }
        }
        if (room.outcomes.size() < 2 || room.over()) {
            return;
        }
        room.current++;
        room.outcomes.clear();
        room.told.clear();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("state", 2);
        message.put("number", room.current);
        for (int player : room.players) {
            if (!room.left.contains(player)) {
                publish(player, message);
            }
        }
        if (room.over()) {
            closeRoom(room);
        } else {
            schedule(room, QUESTION_DEADLINE_MS);
        }
    }

    private void schedule(Room room, long delayMs) {
        int question = room.current;
        timer.schedule(() -> {
            synchronized (store) {
                if (room.current == question && !room.over() && rooms.containsValue(room)) {
                    StubServer.log("PK deadline of question " + question);
                    settle(room, true);
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private void leaveRoom(int userId) {
        Room room = rooms.remove(userId);
        if (room == null) {
            return;
        }
        room.left.add(userId);
        if (room.left.size() == 2) {
            closeRoom(room);
        } else {
            settle(room, false);
        }
    }

    private void closeRoom(Room room) {
        for (int player : room.players) {
            if (rooms.get(player) == room) {
                rooms.remove(player);
            }
        }
    }

    private void publish(int userId, Map<String, Object> message) {
        StubServer.publish(String.format(TOPIC, userId), Reply.GSON.toJson(message));
    }

    private Store.Book bookOf(Store.User user, Integer bookId) {
        Store.Book book = bookId == null ? null : store.book(bookId);
        return book != null ? book : store.book(user.bookId);
    }

    /**
     * QUESTIONS questions from the book's words (NoteProblems): the word as the title, its meaning
     * and three other words' meanings as the four options.
     */
    private List<Map<String, Object>> problems(Store.Book book) {
        List<Store.Word> words = new ArrayList<>(book == null ? Collections.<Store.Word>emptyList() : book.words);
        Collections.shuffle(words, random);
        List<Map<String, Object>> problems = new ArrayList<>();
        for (int i = 0; i < Math.min(QUESTIONS, words.size()); i++) {
            Store.Word word = words.get(i);
            List<String> options = new ArrayList<>();
            for (Store.Word other : words) {
                if (other != word && options.size() < 3 && !options.contains(other.meaning)) {
                    options.add(other.meaning);
                }
            }
            while (options.size() < 3) {
                options.add("—");
            }
            int correct = random.nextInt(4);
            options.add(correct, word.meaning);
            Map<String, Object> problem = new LinkedHashMap<>();
            problem.put("title", word.word);
            problem.put("word", word.word);
            problem.put("pronunciation", word.pronunciation);
            problem.put("anwser", options);
            problem.put("correctAnwser", correct);
            problem.put("correct", false);
            problem.put("time", 0);
            problems.add(problem);
        }
        return problems;
    }
}
