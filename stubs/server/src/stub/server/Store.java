// Stand-in for the app's backend (not available here): its data (users, tokens, SMS codes, textbooks, awards, shows), in memory, seeded from stub-data.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * All state of the replacement backend. Handlers reach it while holding its monitor (see Router),
 * so nothing here synchronizes by itself.
 */
public final class Store {

    /** Format of LoginInfo.deadline, as the client parses it. */
    public static final DateTimeFormatter DEADLINE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH:mm:ss");
    /** Format of record, exchange and feedback times. */
    public static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Token lifetime; the system property stub.token.seconds overrides the default of 7 days. */
    static final Duration TOKEN_LIFETIME = Duration.ofSeconds(Long.getLong("stub.token.seconds", 7 * 24 * 3600L));
    static final Duration SMS_LIFETIME = Duration.ofMinutes(10);

    // ---------------------------------------------------------------------------------------------
    // The data model. Field names of the seeded classes are the keys of stub-data.json.

    public static final class User {
        public int id;
        public String account;      // the phone number registered with; the login name
        public String password;
        public String phone;        // the bound phone; changed by center/mobile; also accepted at login
        public String nickname;
        public int sex;             // 0 female, 1 male
        public String address = ""; // "province city district"
        public String icon;         // avatar file name, served by login/icon
        public int score;           // points
        public int userWin;         // PK figures, shown in the rankings; pk/score (later) updates them
        public int userLose;
        public String lastPkTime = "0";
        public int bookId;
        public int wordId;          // resume position; 0 means "the book's first word"
        public int learnPerDay = 5;
        public String planFinishTime = "";
        public String errorWordList = "[]";
        public String errorNumberList = "[]";
        public int todayNumber;
        public String exitTime = "";
        public int online;
        public int logined;
        public String lastSignIn;       // ISO date of the last points sign-in
        public String studyUpload;      // the last word/updateWord payload, as sent
    }

    public static final class BookClass {
        public String name;
        public List<Book> books = new ArrayList<>();
    }

    public static final class Book {
        public int id;
        public String name;
        public List<Word> words = new ArrayList<>();
        transient BookClass bookClass;
        transient int classIndex; // 1-based position of its class

        public int firstWordId() {
            return words.get(0).id;
        }

        public int lastWordId() {
            return words.get(words.size() - 1).id;
        }
    }

    public static final class Word {
        public int id;
        public String word;
        public String pronunciation;
        public String meaning;
        public List<Example> examples = new ArrayList<>();
    }

    public static final class Example {
        public String en;
        public String zh;
    }

    public static final class Award {
        public int id;
        public String name;
        public int score;
        public String rmb;
        public String time;
        public String details;
        public String image;
        public String imageBig;
    }

    public static final class Exchange {
        public int userId;
        public String time;
        public String awardName;
        public int score;
        public String detail; // the mobile number the award goes to
    }

    public static final class Suggestion {
        public int userId;
        public String time;
        public String email;
        public String mobile;
        public String nickname;
        public String text;
    }

    public static final class Show {
        public int id;
        public String english;
        public String chinese;
        public String image;
        public String imageBig;
    }

    public static final class Record {
        public int id;
        public int showId;
        public int userId;
        public String time;
        public String duration;
        public String file; // served by show/listenrecord
        public List<Praise> praises = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static final class Praise {
        public int id;
        public int recordId;
        public int userId;
    }

    public static final class Comment {
        public int id;
        public int recordId;
        public int userId;
        public String content;
        public List<CommentReply> replies = new ArrayList<>();
    }

    public static final class CommentReply {
        public int id;
        public int commentId;
        public int userId;
        public int toUserId;
        public String content;
    }

    public static final class Session {
        public final int userId;
        public Instant deadline;

        Session(int userId, Instant deadline) {
            this.userId = userId;
            this.deadline = deadline;
        }
    }

    private static final class SmsCode {
        final String code;
        final Instant expires;

        SmsCode(String code, Instant expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    /** The shape of stub-data.json. */
    private static final class Data {
        List<User> users;
        List<BookClass> classes;
        JsonArray addresses;
        List<Award> awards;
        List<Show> shows;
        List<Record> records;
    }

    // ---------------------------------------------------------------------------------------------
    // The state.

    public final List<User> users;
    public final List<BookClass> classes;
    /** Province → city → district tree: [{name, city:[{name, area:[district names]}]}]. */
    public final JsonArray addresses;
    public final List<Award> awards;
    public final List<Exchange> exchanges = new ArrayList<>();
    public final List<Suggestion> suggestions = new ArrayList<>();
    public final List<Show> shows;
    public final List<Record> records;
    public final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();

    /** Files served by name, one map per download URL. */
    public final Map<String, byte[]> icons = new HashMap<>();
    public final Map<String, byte[]> awardImages = new HashMap<>();
    public final Map<String, byte[]> showImages = new HashMap<>();
    public final Map<String, byte[]> recordFiles = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int lastId; // one counter for every id made at run time

    private Store(Data data) {
        users = data.users;
        classes = data.classes;
        addresses = data.addresses;
        awards = data.awards;
        shows = data.shows;
        records = data.records;
        lastId = 1000;

        for (int i = 0; i < classes.size(); i++) {
            for (Book book : classes.get(i).books) {
                book.bookClass = classes.get(i);
                book.classIndex = i + 1;
                if (book.words.isEmpty()) {
                    throw new IllegalStateException("book " + book.id + " has no words");
                }
            }
        }
        for (User user : users) {
            if (user.phone == null) {
                user.phone = user.account;
            }
            if (book(user.bookId) == null) {
                throw new IllegalStateException("user " + user.id + " has an unknown book " + user.bookId);
            }
            lastId = Math.max(lastId, user.id);
            icons.put(user.icon, Media.png(user.icon, 48, 48));
        }
        for (Award award : awards) {
            awardImages.put(award.image, Media.png(award.image, 48, 48));
            awardImages.put(award.imageBig, Media.png(award.imageBig, 160, 120));
        }
        for (Show show : shows) {
            showImages.put(show.image, Media.png(show.image, 48, 48));
            showImages.put(show.imageBig, Media.png(show.imageBig, 160, 120));
        }
        // Seeded records give only their own ids; the ids below them and the sound file are made here.
        for (Record record : records) {
            lastId = Math.max(lastId, record.id);
            if (show(record.showId) == null) {
                throw new IllegalStateException("record " + record.id + " has an unknown show " + record.showId);
            }
            requireUser(record.userId);
            record.file = "record_" + record.id + ".wav";
            recordFiles.put(record.file, Media.silentWav(1500));
        }
        for (Record record : records) {
            for (Praise praise : record.praises) {
                requireUser(praise.userId);
                praise.id = newId();
                praise.recordId = record.id;
            }
            for (Comment comment : record.comments) {
                requireUser(comment.userId);
                comment.id = newId();
                comment.recordId = record.id;
                for (CommentReply reply : comment.replies) {
                    requireUser(reply.userId);
                    requireUser(reply.toUserId);
                    reply.id = newId();
                    reply.commentId = comment.id;
                }
            }
        }
    }

    private void requireUser(int id) {
        if (user(id) == null) {
            throw new IllegalStateException("stub-data.json names an unknown user " + id);
        }
    }

    /** Reads the classpath resource /stub-data.json (stubs/server/data on the test class path). */
    static Store load() {
        InputStream in = Store.class.getResourceAsStream("/stub-data.json");
        if (in == null) {
            throw new IllegalStateException("stub-data.json is not on the class path (stubs/server/data)");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(reader, Data.class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int newId() {
        return ++lastId;
    }

    // ---------------------------------------------------------------------------------------------
    // Look-ups.

    public User user(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The user whose account or bound phone is the given login name. */
    public User userByLogin(String login) {
        if (login == null) {
            return null;
        }
        String name = login.trim();
        for (User user : users) {
            if (name.equals(user.account) || name.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User userByNickname(String nickname) {
        for (User user : users) {
            if (user.nickname.equals(nickname)) {
                return user;
            }
        }
        return null;
    }

    public Book book(int id) {
        for (BookClass bookClass : classes) {
            for (Book book : bookClass.books) {
                if (book.id == id) {
                    return book;
                }
            }
        }
        return null;
    }

    /** The user's resume word id: the stored one if it lies in the book, else the book's first word. */
    public int wordIdOf(User user) {
        Book book = book(user.bookId);
        return user.wordId >= book.firstWordId() && user.wordId <= book.lastWordId() ? user.wordId : book.firstWordId();
    }

    public Award award(int id) {
        for (Award award : awards) {
            if (award.id == id) {
                return award;
            }
        }
        return null;
    }

    public Show show(int id) {
        for (Show show : shows) {
            if (show.id == id) {
                return show;
            }
        }
        return null;
    }

    public Record record(int id) {
        for (Record record : records) {
            if (record.id == id) {
                return record;
            }
        }
        return null;
    }

    public Comment comment(int id) {
        for (Record record : records) {
            for (Comment comment : record.comments) {
                if (comment.id == id) {
                    return comment;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Tokens.

    /** Issues a new token for the user; tokens issued before stay valid until their own deadline. */
    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user.id, Instant.now().plus(TOKEN_LIFETIME)));
        return token;
    }

    /**
     * The user the request's account_token belongs to, or null when the token is missing, unknown or
     * expired, or when a non-empty account_id names another user.
     */
    public User authenticate(Request request) {
        String token = request.param("account_token");
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            return null;
        }
        if (Instant.now().isAfter(session.deadline)) {
            sessions.remove(token);
            return null;
        }
        String accountId = request.param("account_id");
        if (accountId != null && !accountId.isEmpty() && !accountId.trim().equals(String.valueOf(session.userId))) {
            return null;
        }
        return user(session.userId);
    }

    public String deadlineOf(String token) {
        return LocalDateTime.ofInstant(sessions.get(token).deadline, ZoneId.systemDefault()).format(DEADLINE_FORMAT);
    }

    /** Ends every session of the user (after a password change). */
    public void dropSessions(User user) {
        sessions.values().removeIf(session -> session.userId == user.id);
    }

    /** Moves every token's deadline to now, so the next request with it gets authError. */
    public void expireTokens() {
        Instant now = Instant.now();
        for (Session session : sessions.values()) {
            session.deadline = now;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // SMS codes.

    /** Makes a new 6-digit code for the mobile (replacing an older one) and returns it. */
    public String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new SmsCode(code, Instant.now().plus(SMS_LIFETIME)));
        return code;
    }

    /** True when the code is the mobile's current unexpired one; a matching code is used up. */
    public boolean useSmsCode(String mobile, String code) {
        SmsCode sms = smsCodes.get(mobile);
        if (sms == null || code == null || Instant.now().isAfter(sms.expires) || !sms.code.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    public static String now() {
        return LocalDateTime.now().format(TIME_FORMAT);
    }
}
