/*
 * Stand-in servers of sszs: one program on loopback that stands for everything outside the phone:
 * the backend HTTP API (Backend), QQ's graph call (QQGraph), WeChat's OAuth access-token call
 * (WeChatOAuth), the files the backend hands out (Downloads: update APK, run configs,
 * screenshots), and the relay with the user's PC program behind it (Relay, Pc). Started by main
 * (ports from the system properties standin.http_port, default 18080, and standin.ws_port, default
 * 18081) or in-process with start/stop. State is in memory; the data files are read from
 * standin.data_dir (default stubs/standin/data).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class StandInServers {

    private final HttpServer http;
    private final ExecutorService httpThreads = Executors.newCachedThreadPool();
    private final Relay relay;
    private final Backend backend;
    private final ScheduledExecutorService timer;
    private final String baseUrl;

    private StandInServers(int httpPort, int wsPort) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + httpPort;
        String wsUrl = "ws://" + loopback.getHostAddress() + ":" + wsPort + "/ws";
        Path dataDir = Paths.get(System.getProperty("standin.data_dir", "stubs/standin/data"));
        timer = Executors.newSingleThreadScheduledExecutor();
        Downloads downloads = new Downloads(baseUrl);
        backend = new Backend(dataDir, wsUrl, downloads, timer);
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/Interface/", backend);
        http.createContext("/oauth2.0/me", new QQGraph());
        http.createContext("/sns/oauth2/access_token", new WeChatOAuth());
        http.createContext("/files/", downloads);
        http.setExecutor(httpThreads);
        relay = new Relay(new InetSocketAddress(loopback, wsPort), backend, timer,
                Long.getLong("standin.heartbeat_seconds", 30));
        http.start();
        try {
            relay.startAndWait();
        } catch (Exception e) {
            http.stop(0);
            httpThreads.shutdownNow();
            timer.shutdownNow();
            throw e;
        }
        log("backend, QQ graph, WeChat OAuth and files at " + baseUrl + ", relay at " + wsUrl);
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("standin.http_port", 18080), Integer.getInteger("standin.ws_port", 18081));
    }

    /**
     * 启动全部替身服务器，端口占用时抛出异常
     */
    public static StandInServers start(int httpPort, int wsPort) throws Exception {
        return new StandInServers(httpPort, wsPort);
    }

    public void stop() throws InterruptedException {
        relay.stop(1000);
        http.stop(0);
        httpThreads.shutdownNow();
        timer.shutdownNow();
    }

    /**
     * 后台及QQ graph地址，即应用的 sszs.api_base_url / sszs.api_qq_login_url
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 最近一次发给该手机号的短信验证码(短信网关的记录)，没有则为null
     */
    public String lastSmsCode(String phone) {
        return backend.lastSmsCode(phone);
    }

    /**
     * 解析 a=1&b=2 形式的查询串或表单(URL解码)
     */
    static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /**
     * JSON对象(不是对象时抛出IllegalStateException)
     */
    static JsonObject object(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * 字段的字符串值，对象或字段缺少、为null时为""
     */
    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * 字段的整数值，缺少或为null时为0
     */
    static int num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }

    /**
     * 读取数据文件(JSON，可带 // 注释)
     */
    static JsonElement readData(Path file) throws IOException {
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    /**
     * 与应用相同的加解密(EncryptJni)：1 DES加密，2 DES解密
     */
    static String crypt(String source, int cryptType) {
        CJEncrypt c = new CJEncrypt();
        c.setSource(source);
        c.setCryptType(cryptType);
        return EncryptJni.getInstance().Encrypt(c, null);
    }

    /**
     * 校验签名：Sign 须是 Data + R 以下标 R 的签名(SignUtil.sign / ConnectRequestInfo.getSign)
     */
    static boolean signed(String data, String r, String sign) {
        if (data == null || r == null || sign == null || !r.matches("[0-7]")) {
            return false;
        }
        CJEncrypt c = new CJEncrypt();
        c.setSource(data + r);
        c.setIndex(Integer.parseInt(r));
        c.setCryptType(6);
        return sign.equals(EncryptJni.getInstance().Encrypt(c, null));
    }
}
