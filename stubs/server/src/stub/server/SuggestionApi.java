// Stand-in for Baidu's word suggestion service suggestion.baidu.com/su (not available here), served on port 80 by BaiduApi.listen.
package stub.server;


import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * GET /su?wd=text answers, in Baidu's JSONP shape, the words of the word data that start with the
 * text: window.baidu.sug({q:"ap",p:false,s:["apple","april"]}); an unknown text gives s:[].
 */
final class SuggestionApi {


    private final Store store;

    SuggestionApi(Store store) {
        this.store = store;
    }

    /** Registers /su on the router (served on port 80 with Baidu's other hosts, see BaiduApi.listen). */
    void register(Router router) {
        router.get("/su", this::suggest);
    }

    private Reply suggest(Request request) {
        String text = request.param("wd");
        String prefix = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<String> words = new ArrayList<>();
        if (!prefix.isEmpty()) {
            for (Store.BookClass bookClass : store.classes) {
                for (Store.Book book : bookClass.books) {
                    for (Store.Word word : book.words) {
                        if (word.word.toLowerCase(Locale.ROOT).startsWith(prefix) && !words.contains(word.word)
                                && words.size() < 10) {
                            words.add(word.word);
                        }
                    }
                }
            }
        }
        StringBuilder list = new StringBuilder();
        for (String word : words) {
            list.append(list.length() == 0 ? "" : ",").append('"').append(word).append('"');
        }
        String body = "window.baidu.sug({q:\"" + prefix + "\",p:false,s:[" + list + "]});";
        return Reply.bytes("text/javascript; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
