// Stand-in for Baidu's word suggestion service suggestion.baidu.com/su (not available here), served on port 80.
package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * GET /su?wd=text answers, in Baidu's JSONP shape, the words of the word data that start with the
 * text: window.baidu.sug({q:"ap",p:false,s:["apple","april"]}); an unknown text gives s:[].
 */
final class SuggestionApi {

    static final int PORT = 80;

    private final Store store;

    SuggestionApi(Store store) {
        this.store = store;
    }

    /** Registers /su on the router and serves the router on port 80 too (the suggestion host's port). */
    void register(Router router) throws IOException {
        router.get("/su", this::suggest);
        HttpServer http = HttpServer.create(new InetSocketAddress(StubServer.HOST, PORT), 50);
        http.createContext("/", router);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-suggestion");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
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
