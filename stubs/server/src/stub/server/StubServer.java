// Stand-in for the app's backend (not available here): starts its HTTP API on 127.0.0.1:90 and its MQTT broker on 127.0.0.1:1883.
package stub.server;

import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;

/**
 * The replacement of the app's backend. The app's three host names (webapi.company.example,
 * api.lessons.example, api.english-platform.example) resolve to 127.0.0.1 through the test JVM's
 * hosts file; paths are the same on all of them.
 *
 * Tests in the same JVM call {@link #start()}; {@link #main} runs it alone.
 */
public final class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final int HTTP_PORT = 90;
    public static final int MQTT_PORT = 1883;
    /** The port of Constant.REGISTRATION_PROTOCOL's host, which serves the registration terms page. */
    public static final int TERMS_PORT = 8888;

    private static final List<String> LOG = new ArrayList<>();
    private static boolean started;
    private static Store store;
    private static Server broker;

    private StubServer() {
    }

    /** Starts the HTTP API and the MQTT broker once per JVM; later calls return at once. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            store = Store.load();
            Router router = new Router(store);
            new AccountApi(store).register(router);
            new CenterApi(store).register(router);
            new WordApi(store).register(router);
            new RankingApi(store).register(router);
            new IntegralApi(store).register(router);
            new ShowApi(store).register(router);
            new BaiduApi().register(router);
            new SuggestionApi(store).register(router);
            new PkApi(store).register(router);

            for (int port : new int[]{HTTP_PORT, TERMS_PORT}) {
                serve(HttpServer.create(new InetSocketAddress(HOST, port), 50), router, "stub-http");
            }

            BaiduApi.listen(router);

            broker = new Server();
            broker.startServer(new MemoryConfig(brokerProperties()));
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
        started = true;
        log("started: HTTP on " + HOST + ":" + HTTP_PORT + " and :" + TERMS_PORT + ", MQTT on " + HOST + ":" + MQTT_PORT);
    }

    /** Hands every path of the server to the router, on daemon threads of the given name, and starts it. */
    static void serve(HttpServer server, Router router, String threadName) {
        server.createContext("/", router);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, threadName);
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** In memory only: no persistence file, no telemetry, anonymous clients allowed. */
    private static Properties brokerProperties() {
        Properties properties = new Properties();
        properties.setProperty("host", HOST);
        properties.setProperty("port", String.valueOf(MQTT_PORT));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        return properties;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The state, for tests that check what the server holds. */
    public static synchronized Store store() {
        return store;
    }

    /** Publishes a text message (QoS 1, not retained) on the broker, as the backend does for pushes. */
    public static void publish(String topic, String text) {
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(text.getBytes(StandardCharsets.UTF_8)))
                .build(), "stub-server");
        log("MQTT " + topic + ": " + text);
    }

    /** Lets every token issued so far expire now, so the next request with one gets authError. */
    public static void expireTokens() {
        synchronized (store) {
            store.expireTokens();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The log: System.out plus the lines kept in memory.

    /** The log lines so far, oldest first. SMS codes "sent" appear as "SMS to <mobile>: code <code>". */
    public static List<String> log() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    /** The last SMS code "sent" to the mobile, read from the log, or null. */
    public static String lastSmsCode(String mobile) {
        String prefix = "SMS to " + mobile + ": code ";
        List<String> lines = log();
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) {
                return lines.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    static void log(String line) {
        synchronized (LOG) {
            LOG.add(line);
        }
        System.out.println("[stub-server] " + line);
    }
}
