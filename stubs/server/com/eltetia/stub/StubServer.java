// Stand-in for the app's trading backend (the app.h5, price, opensdk and broker hosts of HttpPathManager):
// a plain in-memory server for the tests and the run command. It answers only the endpoints the request
// classes call, in the {state, desc, data} envelope, and pushes quote frames over the websocket.
package com.eltetia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Each HTTP request is tried against the routes that Routes.register adds, in the order they were
 * added. The first handler whose method and path regex fit is run while holding the store's lock,
 * so two handlers never run at once, and a GET route also answers POST. A handler's result becomes
 * a 200 JSON reply unless it is a Raw or a ready Response. startHttps wraps each accepted plain
 * socket in server-side TLS. It also starts a once-a-second thread that moves the store's clock on
 * and sends every rate's quote frame to each open websocket, dropping any socket whose send fails.
 * The public helpers let tests read or set the store under the same lock.
 */
public class StubServer extends NanoWSD {

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** A reply with its own HTTP status and body, for the answers that are not the usual envelope. */
    static class Raw {
        final int status;
        final Object body;

        Raw(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** The request as the handlers see it. */
    static class Req {
        String method;
        String host;
        Matcher path;
        Map<String, String> query = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        Store.User user;

        String group(int i) {
            return path.group(i);
        }

        String query(String key) {
            return query.get(key);
        }

        int queryInt(String key, int def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        String bodyValue(String key) {
            Object v = body.get(key);
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null ? null : String.valueOf(v);
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String regex, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /** The plain sockets under the TLS ones: closing an SSLSocket that a handler is reading only half-closes it. */
    private final List<Socket> connections = new CopyOnWriteArrayList<>();
    final Store store;
    private Thread ticker;

    public StubServer(int port) throws Exception {
        super(address(), port);
        store = new Store(new File("stubs/server/data.json"));
        Routes.register(this);
    }

    /** Listens where stubs/hosts points the app's host names (127.0.0.1 unless a copy of the tree says otherwise). */
    private static String address() throws Exception {
        for (String line : Files.readAllLines(new File("stubs/hosts").toPath())) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) return line.trim().split("\\s+")[0];
        }
        return "127.0.0.1";
    }

    /** GET/POST/PUT route; auth routes answer 401 without a known access_token. */
    void route(String method, String regex, boolean auth, Handler handler) {
        routes.add(new Route(method, regex, auth, handler));
    }

    /** Starts on 443 with the build's keystore (target/stub.jks), the name the app's hosts resolve to. */
    public static StubServer startHttps() throws Exception {
        StubServer server = new StubServer(443);
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream("target/stub.jks")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        final StubServer owner = server;
        final SSLSocketFactory tls = ssl.getSocketFactory();
        // JDK 的 TLS 类只初始化一次：若初始化时 Robolectric 的 Conscrypt 排在提供者第一位，椭圆曲线表
        // 建不起来（ECFieldF2m），之后整个进程的 HTTPS 都不通。所以在这里先避开 Conscrypt 初始化好
        List<Provider> conscrypt = new ArrayList<>();
        for (Provider provider : Security.getProviders()) {
            if (provider.getName().toLowerCase().contains("conscrypt")) conscrypt.add(provider);
        }
        for (Provider provider : conscrypt) Security.removeProvider(provider.getName());
        try {
            tls.createSocket().close();
        } finally {
            for (int i = conscrypt.size() - 1; i >= 0; i--) Security.insertProviderAt(conscrypt.get(i), 1);
        }
        server.setServerSocketFactory(new ServerSocketFactory() {
            @Override
            public ServerSocket create() throws IOException {
                return new ServerSocket() {
                    @Override
                    public Socket accept() throws IOException {
                        Socket plain = super.accept();
                        owner.connections.add(plain);
                        SSLSocket socket = (SSLSocket) tls.createSocket(plain, plain.getInetAddress().getHostAddress(), plain.getPort(), true);
                        socket.setUseClientMode(false);
                        return socket;
                    }
                };
            }
        });
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        server.startTicker();
        return server;
    }

    private void startTicker() {
        ticker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.interrupted()) {
                        Thread.sleep(1000);
                        store.tick();
                        for (Map<String, Object> quote : store.quotes()) {
                            String frame = GSON.toJson(quote);
                            for (WebSocket socket : sockets) {
                                try {
                                    socket.send(frame);
                                } catch (Exception e) {
                                    sockets.remove(socket);
                                }
                            }
                        }
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }, "stub-quotes");
        ticker.setDaemon(true);
        ticker.start();
    }

    @Override
    public void stop() {
        if (ticker != null) ticker.interrupt();
        super.stop();
        // 客户端留着的长连接不再由这个（已停的）替身回答
        for (Socket socket : connections) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new WebSocket(handshake) {
            @Override
            protected void onOpen() {
                sockets.add(this);
            }

            @Override
            protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
                sockets.remove(this);
            }

            @Override
            protected void onMessage(WebSocketFrame message) {
                // actionType/actionVal 订阅请求：行情本来就全部推送
            }

            @Override
            protected void onPong(WebSocketFrame pong) {
            }

            @Override
            protected void onException(java.io.IOException exception) {
                sockets.remove(this);
            }
        };
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        Req r = new Req();
        r.method = session.getMethod().name();
        r.host = String.valueOf(session.getHeaders().get("host"));
        try {
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) session.parseBody(files);
            String json = files.get("postData");
            if (json == null && files.get("content") != null && !files.get("content").isEmpty()) {
                json = new String(Files.readAllBytes(new File(files.get("content")).toPath()), StandardCharsets.UTF_8);
            }
            if (json != null && json.trim().startsWith("{")) {
                r.body = GSON.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
            }
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                if (!e.getValue().isEmpty()) r.query.put(e.getKey(), e.getValue().get(0));
            }
            String uri = session.getUri();
            for (Route route : routes) {
                if (!route.method.equals(r.method) && !("GET".equals(route.method) && "POST".equals(r.method))) continue;
                Matcher m = route.pattern.matcher(uri);
                if (!m.matches()) continue;
                r.path = m;
                r.user = store.userByToken(r.query("access_token"));
                if (route.auth && r.user == null) return json(401, Store.map("error", "invalid_token"));
                Object out;
                synchronized (store) {
                    out = route.handler.handle(r);
                }
                if (out instanceof Raw) return json(((Raw) out).status, ((Raw) out).body);
                if (out instanceof Response) return (Response) out;
                return json(200, out);
            }
            return json(404, Store.envelope("404", "not_found", null));
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, Store.envelope("500", "Server_Exception", null));
        }
    }

    private static Response json(int status, Object body) {
        String text = body instanceof String ? (String) body : GSON.toJson(body);
        return newFixedLengthResponse(Response.Status.lookup(status), "application/json;charset=UTF-8", text);
    }

    /** The SMS code the stand-in "sent" to a phone (tests type it in as the user would). */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** 绑卡的页面不在工程里（银联充值或首次退款后由后台绑定）：测试直接给用户记上一张卡。 */
    public void bindCard(String phone, String bankName, String branchBank) {
        synchronized (store) {
            store.users.get(phone).bankCard = Store.map("bankName", bankName, "branchBank", branchBank);
        }
    }

    /** 时间过去了这么多秒（红包过期等）。 */
    public void pass(long seconds) {
        synchronized (store) {
            store.pass(seconds);
        }
    }

    /** 图形验证码上算式的结果（测试像用户看图一样填进去）。 */
    public String captcha(String token) {
        synchronized (store) {
            return store.captchas.get(token);
        }
    }

    /** 后台发布新版本（发版的后台不在工程里：测试像运营一样发一个版本）。 */
    @SuppressWarnings("unchecked")
    public void publishVersion(String platform, String version, String url, String content) {
        synchronized (store) {
            ((Map<String, Object>) store.data.get("versions")).put(platform, Store.map("version", version, "url", url, "content", content));
        }
    }

    /** The run command and the tests read the data file's lists through this. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> readJson(File file) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, LinkedHashMap.class);
        }
    }
}
