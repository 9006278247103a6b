// Stand-in for Baidu's speech services and the pronunciation-scoring server (not reachable here): Baidu ASR (vop.baidu.com/server_api, recognised by Debian's pocketsphinx), Baidu TTS (tts.baidu.com/text2audio, spoken by Debian's espeak-ng), Baidu OAuth token (openapi.baidu.com over TLS) and the scorer at Constant.urlStr.
package stub.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The speech side of study (StudyActivity/StudyFragment through RecordController):
 * <ul>
 * <li>GET /oauth/2.0/token on openapi.baidu.com:443 (HTTPS): an access_token. The certificate is
 * made at start with the JDK's keytool for the host name, and this JVM is set to trust it
 * (javax.net.ssl.trustStore), so the app's TLS check passes without touching the app.</li>
 * <li>POST /server_api on vop.baidu.com:80: the body is the 16 kHz mono WAV; its words come from
 * pocketsphinx_continuous and are answered in Baidu's shape {err_no, err_msg, sn, result}. Silence
 * gives an empty result; an unknown token gives err_no 3302 as Baidu does.</li>
 * <li>GET /text2audio on tts.baidu.com:80: the {@code text} parameter spoken by espeak-ng, as
 * audio/wav (the app's horns play it).</li>
 * <li>POST /client/dynamic/recognize on port 8765: the scorer that Constant.urlStr names by a fixed
 * IP. A proxy selector set at start sends requests for that address alone here (every other
 * address keeps the JVM's default). It logs the transcript and answers a small JSON that the app
 * only logs.</li>
 * </ul>
 */
public final class BaiduApi {

    public static final int ASR_PORT = 80;
    public static final int TOKEN_PORT = 443;
    public static final int SCORER_PORT = 8765;
    static final String TOKEN_HOST = "openapi.baidu.com";
    /** The scorer's fixed address in Constant.urlStr. */
    static final String SCORER_ADDRESS = "203.0.113.20";

    private final List<String> tokens = new ArrayList<>();

    public void register(Router router) {
        router.get("/oauth/2.0/token", this::token);
        router.post("/server_api", this::recognise);
        router.get("/text2audio", this::speak);
        router.post("/client/dynamic/recognize", this::score);
    }

    /** Listens for Baidu's and the scorer's host names (the hosts file and proxy setting send them to 127.0.0.1). */
    public static void listen(Router router) throws Exception {
        HttpServer asr = HttpServer.create(new InetSocketAddress(StubServer.HOST, ASR_PORT), 10);
        HttpServer scorer = HttpServer.create(new InetSocketAddress(StubServer.HOST, SCORER_PORT), 10);
        HttpsServer token = HttpsServer.create(new InetSocketAddress(StubServer.HOST, TOKEN_PORT), 10);
        token.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        for (HttpServer server : new HttpServer[]{asr, scorer, token}) {
            StubServer.serve(server, router, "stub-baidu");
        }
        pointScorerHere();
        StubServer.log("Baidu stand-ins: ASR on :" + ASR_PORT + ", token on :" + TOKEN_PORT + " (TLS), scorer on :" + SCORER_PORT);
    }

    /** Sends HTTP requests for the scorer's fixed address, and only those, to the scorer here. */
    private static void pointScorerHere() {
        ProxySelector fallback = ProxySelector.getDefault();
        List<Proxy> scorer = List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(StubServer.HOST, SCORER_PORT)));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return SCORER_ADDRESS.equals(uri.getHost()) ? scorer : fallback.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                fallback.connectFailed(uri, address, e);
            }
        });
    }

    /** A key pair and self-signed certificate for openapi.baidu.com, made now; this JVM trusts it. */
    private static SSLContext tlsContext() throws Exception {
        File dir = Files.createTempDirectory("stub-tls").toFile();
        File keys = new File(dir, "server.p12");
        File cert = new File(dir, "server.crt");
        File trust = new File(dir, "trust.p12");
        String password = "stubpass";
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        run(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=" + TOKEN_HOST, "-ext", "SAN=dns:" + TOKEN_HOST, "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", password, "-keypass", password);
        run(keytool, "-exportcert", "-alias", "server", "-keystore", keys.getPath(), "-storepass", password,
                "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub-baidu", "-file", cert.getPath(),
                "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", password);
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", password);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private Reply token(Request request) {
        String token = "stub-token-" + UUID.randomUUID();
        tokens.add(token);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("access_token", token);
        reply.put("expires_in", 2592000);
        reply.put("scope", "audio_voice_assistant_get");
        return Reply.json(200, reply);
    }

    private Reply recognise(Request request) throws Exception {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!tokens.contains(request.param("token"))) {
            reply.put("err_no", 3302);
            reply.put("err_msg", "authentication failed.");
            return Reply.json(200, reply);
        }
        File wav = File.createTempFile("asr", ".wav");
        try {
            Files.write(wav.toPath(), request.body);
            String text = run("pocketsphinx_continuous", "-infile", wav.getPath(), "-logfn", "/dev/null").trim();
            StubServer.log("ASR heard: \"" + text + "\"");
            List<String> result = new ArrayList<>();
            if (!text.isEmpty()) {
                result.add(text);
            }
            reply.put("err_no", 0);
            reply.put("err_msg", "success.");
            reply.put("sn", UUID.randomUUID().toString());
            reply.put("result", result);
            return Reply.json(200, reply);
        } finally {
            wav.delete();
        }
    }

    private Reply speak(Request request) throws Exception {
        File wav = File.createTempFile("tts", ".wav");
        try {
            run("espeak-ng", "-w", wav.getPath(), "--", request.param("text"));
            return Reply.bytes("audio/wav", Files.readAllBytes(wav.toPath()));
        } finally {
            wav.delete();
        }
    }

    private Reply score(Request request) {
        String transcript = request.headers.getFirst("transcript");
        StubServer.log("scorer: transcript " + transcript + ", " + request.body.length + " bytes of audio");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("transcript", transcript);
        reply.put("status", 0);
        return Reply.json(200, reply);
    }

    /** Runs a command and returns its standard output; fails on a non-zero exit. */
    private static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("command failed: " + String.join(" ", command));
        }
        return out;
    }
}
