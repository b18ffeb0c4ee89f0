// Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1, with an in-memory store seeded from stubs/server/seed/*.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.util.encoders.Hex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    /** One endpoint. It returns what to send: byte[] goes out as a PNG, anything else as JSON. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    JsonObject settings = new JsonObject();
    HttpServer http;

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Stub server on http://127.0.0.1:" + server.port());
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), seeded from stubs/server/seed/*.json. */
    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StubServer server = new StubServer();
        try (Stream<Path> seeds = Files.list(Path.of("stubs/server/seed"))) {
            for (Path seed : (Iterable<Path>) seeds.sorted()::iterator) {
                server.load(seed);
            }
        }
        server.addRoutes();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::dispatch);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void addRoutes() {
        routes.put("/cbsxf_v2/mobile/resource/html/js/config.json", this::config);
        routes.put("/cbsxf_v2/mobile/resource/html/js/whites.json", req -> obj("result", 1, "data", table("whiteList")));
        routes.put("/cbsxf_v2/whiteChannel/Drm_list.do", req -> obj("result", 1, "data", table("dynamicUrls")));
        routes.put("/cbsxf_v2/startpage/img.do", this::welcome);
        routes.put("/cbsxf_v2/startpage/welcome.png", this::welcomeImage);
        routes.put("/ezb-auth/captcha", this::captcha);
        routes.put("/cbsxf_v2/sms/getSmsCode.do", this::smsCode);
        routes.put("/ezb-auth/v2/loginForApp", this::login);
        AccountRoutes.register(this);
        PersonalRoutes.register(this);
        NewsRoutes.register(this);
        SchoolRoutes.register(this);
        WebRoutes.register(this);
        EhomeRoutes.register(this);
        BranchSiteRoutes.register(this);
        ShykRoutes.register(this);
        PracticeRoutes.register(this);
        ServicesRoutes.register(this);
        HallRoutes.register(this);
        ScoreRoutes.register(this);
        JfStudyRoutes.register(this);
        DeviceRoutes.register(this);
        JfShykRoutes.register(this);
        JfCategoryRoutes.register(this);
        EhomeBranchRoutes.register(this);
        MiscRoutes.register(this);
        EhomeMapRoutes.register(this);
        ArticleRoutes.register(this);
        WorkMethodRoutes.register(this);
        YearJfRoutes.register(this);
    }

    // ---- endpoints ----

    Object config(Req req) {
        JsonObject config = settings.getAsJsonObject("config").deepCopy();
        config.addProperty("result", 1);
        return config;
    }

    Object welcome(Req req) {
        return obj("result", 1, "message", "success", "data", settings.get("welcome"));
    }

    Object welcomeImage(Req req) throws IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(str(settings, "welcomeColor")));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return png(image);
    }

    Object captcha(Req req) throws IOException {
        String code = random(CAPTCHA_CHARS, 4);
        String uuid = UUID.randomUUID().toString();
        put("captchas", "uuid", obj("uuid", uuid, "code", code));
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200)));
            g.drawLine(RANDOM.nextInt(100), RANDOM.nextInt(40), RANDOM.nextInt(100), RANDOM.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(150), RANDOM.nextInt(150), RANDOM.nextInt(150)));
            g.drawString(code.substring(i, i + 1), 8 + i * 22, 30);
        }
        g.dispose();
        return obj("code", 200, "msg", "success", "img", Base64.getEncoder().encodeToString(png(image)), "uuid", uuid);
    }

    Object smsCode(Req req) {
        String username = req.param("username");
        if (find("users", "username", username) == null) {
            return obj("result", 0, "message", "用户不存在");
        }
        String code = random("0123456789", 6);
        put("smsCodes", "username", obj("username", username, "code", code));
        // The stub sends no text message: the code is only printed to standard output, while the
        // reply still reports it as sent, so a tester reads it from the console.
        System.out.println("SMS code for " + username + ": " + code);
        return obj("result", 1, "message", "验证码已发送");
    }

    /**
     * Username and password arrive SM2-encrypted. The app shows its code field (image captcha, or
     * the SMS code from getSmsCode.do) only after a failed login, so a code is checked when one is
     * sent or when the last attempt for that username failed.
     */
    Object login(Req req) {
        JsonObject in = req.json();
        String username = sm2Decrypt(str(in, "username"));
        String password = sm2Decrypt(str(in, "password"));
        if ("".equals(username) || "".equals(password)) {
            return obj("code", 500, "result", -1, "msg", "用户名或密码不能为空");
        }
        String captchaId = str(in, "captchaId");
        String code = str(in, "captchaCode");
        JsonObject captcha = find("captchas", "uuid", captchaId);
        JsonObject sms = find("smsCodes", "username", username);
        boolean codeNeeded = !captchaId.isEmpty() && (!code.isEmpty() || find("loginFailures", "username", username) != null);
        boolean codeOk = captcha != null && str(captcha, "code").equalsIgnoreCase(code)
                || sms != null && str(sms, "code").equals(code);
        if (codeNeeded && !codeOk) {
            return loginFailed(username, "验证码错误");
        }
        JsonObject user = find("users", "username", username);
        if (user == null || !str(user, "password").equals(password)) {
            return loginFailed(username, "用户名或密码错误");
        }
        remove("loginFailures", "username", username);
        if (codeNeeded) {
            remove("captchas", "uuid", captchaId);
            remove("smsCodes", "username", username);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        put("sessions", "ezbToken", obj("ezbToken", token, "userId", str(user, "userId")));
        JsonObject loginUser = user.deepCopy();
        loginUser.remove("password");
        loginUser.addProperty("ezbToken", token);
        JsonObject org = find("orgs", "orgId", str(user, "orgId"));
        loginUser.addProperty("orgName", org == null ? "" : str(org, "orgName"));
        return obj("code", 200, "msg", "success",
                "data", obj("ezbToken", token, "twoValid", str(user, "twoValid"), "loginUser", loginUser));
    }

    JsonObject loginFailed(String username, String message) {
        if (username != null) {
            put("loginFailures", "username", obj("username", username));
        }
        return obj("code", 500, "result", -1, "msg", message);
    }

    /** The logged-in user of a request (header ezbToken, set after login), or null. */
    JsonObject currentUser(Req req) {
        JsonObject session = find("sessions", "ezbToken", req.header("ezbToken"));
        return session == null ? null : find("users", "userId", str(session, "userId"));
    }

    /** Decrypts lower-case hex SM2 ciphertext (C1C3C2, C1 with its 04 prefix); "" for "", null if it can't. */
    String sm2Decrypt(String hex) {
        if (hex.isEmpty()) {
            return "";
        }
        try {
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(str(settings, "sm2PrivateKey"), 16), domain));
            byte[] data = Hex.decode(hex);
            return new String(engine.processBlock(data, 0, data.length), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- store: tables of JSON objects, loaded from seed.json ----

    void load(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(seed, UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    table(entry.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        if (root.has("settings")) {
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("settings").entrySet()) {
                settings.add(entry.getKey(), entry.getValue());
            }
        }
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First row of the table whose field equals value, or null. */
    JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Stores row, replacing the row with the same key field. */
    void put(String table, String keyField, JsonObject row) {
        remove(table, keyField, str(row, keyField));
        table(table).add(row);
    }

    void remove(String table, String field, String value) {
        table(table).removeIf(row -> str(row, field).equals(value));
    }

    /**
     * One page of rows in the app's list envelope {result, data, totalProperty}: query parameters
     * page (counted from firstPage) and limit.
     */
    static JsonObject page(List<JsonObject> rows, Req req, int firstPage) {
        int limit = req.param("limit").isEmpty() ? 30 : Integer.parseInt(req.param("limit"));
        int page = req.param("page").isEmpty() ? firstPage : Integer.parseInt(req.param("page"));
        int from = Math.min(rows.size(), Math.max(0, page - firstPage) * limit);
        return obj("result", 1, "data", rows.subList(from, Math.min(rows.size(), from + limit)), "totalProperty", rows.size());
    }

    // ---- helpers ----

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    static String random(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler handler = routes.get(path);
            if (handler == null) {
                // 末段为参数的路径，登记为 "前缀/*"
                handler = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
            }
            int status = 200;
            Object answer;
            try {
                answer = handler == null ? null : handler.handle(new Req(ex));
                if (handler == null) {
                    status = 404;
                    answer = obj("code", 404, "result", 0, "msg", "no such endpoint: " + path);
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                answer = obj("code", 500, "result", 0, "msg", String.valueOf(e));
            }
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + status);
            byte[] body = answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    /** A request: query and form parameters, the body, headers. */
    static class Req {
        final HttpExchange ex;
        final String body;
        final Map<String, String> params = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            parse(ex.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int i = pair.indexOf('=');
                String name = i < 0 ? pair : pair.substring(0, i);
                params.put(URLDecoder.decode(name, UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }

        /** A query or form parameter, "" when absent. */
        String param(String name) {
            return params.getOrDefault(name, "");
        }

        /** The body as a JSON object (empty when it isn't one). */
        JsonObject json() {
            JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The path's last segment: the value of a route registered as "prefix/*". */
        String lastSegment() {
            String path = ex.getRequestURI().getPath();
            return path.substring(path.lastIndexOf('/') + 1);
        }

        String header(String name) {
            String value = ex.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }
}
