// Stand-in for the app's backend (not available here): shows (picture + sentence), users' voice records of them, praises, comments and replies.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stub.server.Router.REST;

/**
 * All under show/ (Constant.LOAD_SHOWS_HTTP): allshow, record, myrecord, publishrecord, praise,
 * comment, deletecomment, reply, deletereply, and GET imageS, imageL, listenrecord. Everything but
 * allshow and the GETs needs a valid account_token; the acting user is the token's user.
 */
final class ShowApi {

    private final Store store;

    ShowApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(REST + "show/allshow", this::allShows);
        router.post(REST + "show/record", this::records);
        router.post(REST + "show/myrecord", this::myRecords);
        router.post(REST + "show/publishrecord", this::publishRecord);
        router.post(REST + "show/praise", this::praise);
        router.post(REST + "show/comment", this::comment);
        router.post(REST + "show/deletecomment", this::deleteComment);
        router.post(REST + "show/reply", this::reply);
        router.post(REST + "show/deletereply", this::deleteReply);
        router.get(REST + "show/imageS", this::image);
        router.get(REST + "show/imageL", this::image);
        router.get(REST + "show/listenrecord", this::listenRecord);
    }

    /** JsonShow: [{show_id (numeric string), english_sentence, translate_sentence, image_url, image_big_url}]. */
    private Reply allShows(Request request) {
        List<Map<String, Object>> shows = new ArrayList<>();
        for (Store.Show show : store.shows) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("show_id", String.valueOf(show.id));
            item.put("english_sentence", show.english);
            item.put("translate_sentence", show.chinese);
            item.put("image_url", show.image);
            item.put("image_big_url", show.imageBig);
            shows.add(item);
        }
        return Reply.ok(shows);
    }

    /** JsonRecord: the records of show_id, oldest first (the client shows them newest first). */
    private Reply records(Request request) {
        if (store.authenticate(request) == null) {
            return Reply.authError();
        }
        Integer showId = request.intParam("show_id");
        if (showId == null || store.show(showId) == null) {
            return Reply.fail("作品不存在");
        }
        return recordsWhere(record -> record.showId == showId);
    }

    /** JsonRecord: the records of user_id (the token's user when user_id is missing), oldest first. */
    private Reply myRecords(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Integer userId = request.intParam("user_id");
        int owner = userId == null ? user.id : userId;
        return recordsWhere(record -> record.userId == owner);
    }

    private Reply recordsWhere(Predicate<Store.Record> wanted) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Store.Record record : store.records) {
            if (wanted.test(record)) {
                records.add(dto(record));
            }
        }
        return Reply.ok(records);
    }

    /**
     * Multipart: the recording in a part named "record", fields show_id, record_time and
     * record_duration (the record_user_* fields are not needed: the author is the token's user). JsonRecord whose result[0]
     * is the new record; its record_url is served by show/listenrecord.
     */
    private Reply publishRecord(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Integer showId = request.intParam("show_id");
        if (showId == null || store.show(showId) == null) {
            return Reply.fail("作品不存在");
        }
        Request.Part sound = request.files.get("record");
        if (sound == null || sound.data.length == 0) {
            return Reply.fail("没有收到录音");
        }
        Store.Record record = new Store.Record();
        record.id = store.newId();
        record.showId = showId;
        record.userId = user.id;
        String time = request.param("record_time");
        record.time = time == null || time.isEmpty() ? Store.now() : time;
        String duration = request.param("record_duration");
        record.duration = duration == null ? "" : duration;
        record.file = "record_" + record.id + ".wav";
        store.recordFiles.put(record.file, sound.data);
        store.records.add(record);
        List<Map<String, Object>> result = new ArrayList<>();
        result.add(dto(record));
        return Reply.ok(result, "发布成功");
    }

    /** isPraise "1" adds the user's praise to record_id, "0" removes it. result is a JSON boolean. */
    private Reply praise(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Integer recordId = request.intParam("record_id");
        Store.Record record = recordId == null ? null : store.record(recordId);
        if (record == null) {
            return Reply.fail("录音不存在", false);
        }
        String isPraise = request.param("isPraise");
        Store.Praise mine = null;
        for (Store.Praise praise : record.praises) {
            if (praise.userId == user.id) {
                mine = praise;
            }
        }
        if ("1".equals(isPraise)) {
            if (mine == null) {
                Store.Praise praise = new Store.Praise();
                praise.id = store.newId();
                praise.recordId = record.id;
                praise.userId = user.id;
                record.praises.add(praise);
            }
            return Reply.ok(true, "点赞成功");
        }
        if ("0".equals(isPraise)) {
            record.praises.remove(mine);
            return Reply.ok(true, "已取消点赞");
        }
        return Reply.fail("isPraise 只能是1或0", false);
    }

    /** result is the new comment id as a numeric string; null (an error for the client) when refused. */
    private Reply comment(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Integer recordId = request.intParam("record_id");
        Store.Record record = recordId == null ? null : store.record(recordId);
        if (record == null) {
            return Reply.fail("录音不存在");
        }
        String content = request.param("comment_content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        Store.Comment comment = new Store.Comment();
        comment.id = store.newId();
        comment.recordId = record.id;
        comment.userId = user.id;
        comment.content = content;
        record.comments.add(comment);
        return Reply.ok(String.valueOf(comment.id), "评论成功");
    }

    /** Only the comment's author may delete it. result is a JSON boolean. */
    private Reply deleteComment(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Integer commentId = request.intParam("comment_id");
        Store.Comment comment = commentId == null ? null : store.comment(commentId);
        if (comment == null) {
            return Reply.fail("评论不存在", false);
        }
        if (comment.userId != user.id) {
            return Reply.fail("只能删除自己的评论", false);
        }
        store.record(comment.recordId).comments.remove(comment);
        return Reply.ok(true, "评论已删除");
    }

    /**
     * A reply to comment_id, addressed to reply_to_user_id (the comment's author when missing).
     * result is the new reply id as a numeric string; null when refused.
     */
    private Reply reply(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Integer commentId = request.intParam("comment_id");
        Store.Comment comment = commentId == null ? null : store.comment(commentId);
        if (comment == null) {
            return Reply.fail("评论不存在");
        }
        String content = request.param("reply_content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail("回复内容不能为空");
        }
        Integer toUserId = request.intParam("reply_to_user_id");
        Store.User to = store.user(toUserId == null ? comment.userId : toUserId);
        if (to == null) {
            return Reply.fail("回复的用户不存在");
        }
        Store.CommentReply reply = new Store.CommentReply();
        reply.id = store.newId();
        reply.commentId = comment.id;
        reply.userId = user.id;
        reply.toUserId = to.id;
        reply.content = content;
        comment.replies.add(reply);
        return Reply.ok(String.valueOf(reply.id), "回复成功");
    }

    /** Only the reply's author may delete it. result is a JSON boolean. */
    private Reply deleteReply(Request request) {
        Store.User user = store.authenticate(request);
        if (user == null) {
            return Reply.authError();
        }
        Integer replyId = request.intParam("reply_id");
        for (Store.Record record : store.records) {
            for (Store.Comment comment : record.comments) {
                for (Store.CommentReply reply : comment.replies) {
                    if (replyId != null && reply.id == replyId) {
                        if (reply.userId != user.id) {
                            return Reply.fail("只能删除自己的回复", false);
                        }
                        comment.replies.remove(reply);
                        return Reply.ok(true, "回复已删除");
                    }
                }
            }
        }
        return Reply.fail("回复不存在", false);
    }

    private Reply image(Request request) {
        String name = AccountApi.fileName(request.param("image"));
        byte[] image = name == null ? null : store.showImages.get(name);
        return image == null ? Reply.notFound("image " + name) : Reply.bytes(AccountApi.imageType(name), image);
    }

    private Reply listenRecord(Request request) {
        String name = AccountApi.fileName(request.param("record"));
        byte[] sound = name == null ? null : store.recordFiles.get(name);
        return sound == null ? Reply.notFound("record " + name) : Reply.bytes("audio/wav", sound);
    }

    // ---------------------------------------------------------------------------------------------

    /** ShowRecordDto with its praises and its comments (each with "replys"); names and icon are the users' current ones. */
    private Map<String, Object> dto(Store.Record record) {
        List<Map<String, Object>> praises = new ArrayList<>();
        for (Store.Praise praise : record.praises) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("praise_id", praise.id);
            item.put("record_id", praise.recordId);
            item.put("praise_user_id", praise.userId);
            item.put("praise_name", store.user(praise.userId).nickname);
            praises.add(item);
        }
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Store.Comment comment : record.comments) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Store.CommentReply reply : comment.replies) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("reply_id", reply.id);
                item.put("comment_id", reply.commentId);
                item.put("reply_user_id", reply.userId);
                item.put("reply_user_name", store.user(reply.userId).nickname);
                item.put("reply_to_user_id", reply.toUserId);
                item.put("reply_to_user_name", store.user(reply.toUserId).nickname);
                item.put("reply_content", reply.content);
                replies.add(item);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("comment_id", comment.id);
            item.put("record_id", comment.recordId);
            item.put("comment_user_id", comment.userId);
            item.put("comment_name", store.user(comment.userId).nickname);
            item.put("comment_content", comment.content);
            item.put("replys", replies);
            comments.add(item);
        }
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("record_id", record.id);
        dto.put("show_id", record.showId);
        dto.put("record_user_id", record.userId);
        dto.put("record_user_name", store.user(record.userId).nickname);
        dto.put("record_user_photo_url", store.user(record.userId).icon);
        dto.put("record_time", record.time);
        dto.put("record_duration", record.duration);
        dto.put("record_url", record.file);
        dto.put("praises", praises);
        dto.put("comments", comments);
        return dto;
    }
}
