/*
 * Serves an in-memory imitation of the backend over HTTP: handle sends GET /files/ requests to
 * stored uploads and sends POST requests under the API prefix to call. call runs under the
 * server's lock, resolves the X-Token header to a user and dispatches by endpoint name. A result
 * is wrapped with ret "1"; a Fail supplies its own status and code, and any other RuntimeException
 * becomes a 400 PARAM_ERROR answer. Only register-login-wx and the product list work without a
 * token, so login must come first, and login/revoke drops the user's tokens, uploads and orders.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

/**
 * Stand-in for the app's backend server (the service behind app.api.AuthApi, POST /auth/api/v1/...), which is not
 * served here. Users, secrets, passwords, uploads and orders live in memory; it listens on loopback only and answers
 * every call in the BaseResp form ErrorWrapInterceptor reads. A WeChat code stands for the WeChat user it names, and
 * payment never succeeds: orders stay NOTPAY.
 */
public final class AuthServer {

    private static final String API = "/auth/api/v1/";
    private static final long DAY = 24L * 60 * 60 * 1000;
    // Merchant side of the WeChat pay order (fixed values of this stand-in)
    private static final String WX_APP_ID = "wx0000000000000000", WX_PARTNER_ID = "1900000001", WX_KEY = "standin";

    /** One row of the product table. */
    record Product(String productId, String title, String price, String originalPrice, String priceUnit,
                   String label, String subscribeType, int days) {
    }

    private static final List<Product> PRODUCTS = List.of(
            new Product("MONTH", "月度会员", "12.00", "18.00", "¥", "", "MONTH", 30),
            new Product("YEAR", "年度会员", "98.00", "216.00", "¥", "推荐", "YEAR", 365),
            new Product("LIFE_TIME", "永久会员", "198.00", "", "¥", "", "LIFE_TIME", 0));

    private static final class User {
        final String userId, wxCode;
        String subscribeStatus, subscribeType, appPassword;
        final Map<String, JsonObject> secrets = new LinkedHashMap<>();
        final Map<String, JsonObject> passwords = new LinkedHashMap<>();

        User(String userId, String wxCode) {
            this.userId = userId;
            this.wxCode = wxCode;
        }
    }

    private record Upload(User owner, String type, byte[] bytes) {
    }

    /** An answer whose ret is not "1". */
    private static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(String code, String msg) {
            this(200, code, msg);
        }

        Fail(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, User> users = new HashMap<>();      // userId -> user
    private final Map<String, String> tokens = new HashMap<>();   // token -> userId
    private final Map<String, Upload> files = new HashMap<>();    // file id -> upload
    private final Map<String, JsonObject> orders = new HashMap<>(); // orderNo -> order
    private final Map<String, User> orderOwners = new HashMap<>();
    private long lastId = 10000;
    private volatile Headers lastHeaders; // of the last request, for tests

    private AuthServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static AuthServer start(int port) {
        try {
            return new AuthServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** A header of the last request received, or null. */
    public String lastHeader(String name) {
        return lastHeaders == null ? null : lastHeaders.getFirst(name);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        AuthServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("AuthServer listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            lastHeaders = ex.getRequestHeaders();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                Upload file;
                synchronized (this) {
                    file = files.get(path.substring("/files/".length()));
                }
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, file.type(), file.bytes());
                return;
            }
            JsonObject resp = new JsonObject();
            int status = 200;
            try {
                if (!"POST".equals(ex.getRequestMethod()) || !path.startsWith(API)) {
                    throw new Fail(404, "NOT_FOUND", "接口不存在");
                }
                Object data;
                synchronized (this) {
                    data = call(path.substring(API.length()), ex, body);
                }
                resp.addProperty("ret", "1");
                resp.add("data", gson.toJsonTree(data));
            } catch (Fail f) {
                status = f.status;
                resp.addProperty("ret", "0");
                resp.addProperty("errCode", f.code);
                resp.addProperty("errMsg", f.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                resp.addProperty("ret", "0");
                resp.addProperty("errCode", "PARAM_ERROR");
                resp.addProperty("errMsg", "参数错误: " + e.getMessage());
            }
            resp.addProperty("serverTime", System.currentTimeMillis());
            send(ex, status, "application/json; charset=utf-8", gson.toJson(resp).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private Object call(String name, HttpExchange ex, byte[] body) throws IOException {
        boolean json = body.length > 0 && !name.equals("file/img-upload");
        JsonObject in = json ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        if (name.equals("register-login-wx")) return login(need(in, "identityToken"));
        if (name.equals("subscribe/product-list")) return PRODUCTS;
        String userId = tokens.get(ex.getRequestHeaders().getFirst("X-Token"));
        User u = userId == null ? null : users.get(userId);
        if (u == null) throw new Fail("TOKEN_INVALID", "登录已失效，请重新登录");
        long now = System.currentTimeMillis();
        switch (name) {
            case "user/query": {
                JsonObject info = new JsonObject();
                info.addProperty("userId", u.userId);
                info.addProperty("subscribeStatus", u.subscribeStatus);
                info.addProperty("subscribeType", u.subscribeType);
                info.addProperty("openAppPassword", u.appPassword != null);
                return info;
            }
            case "login/revoke":
                users.remove(u.userId);
                tokens.values().removeIf(u.userId::equals);
                files.values().removeIf(f -> f.owner() == u);
                orderOwners.values().removeIf(o -> o == u);
                orders.keySet().retainAll(orderOwners.keySet());
                return u.userId;
            case "secret/save":
                return saveSecret(u, in);
            case "secret/list":
                return secrets(u, false, now);
            case "secret/recently-delete":
                return secrets(u, true, now);
            case "secret/delete": {
                JsonObject s = secret(u, in);
                String id = s.get("secretId").getAsString();
                if (in.has("permanentlyDelete") && in.get("permanentlyDelete").getAsBoolean()) {
                    u.secrets.remove(id);
                } else {
                    s.addProperty("isDeleted", 1);
                    s.addProperty("deleteTime", now);
                }
                return id;
            }
            case "secret/restore": {
                JsonObject s = secret(u, in);
                if (!deleted(s)) throw new Fail("SECRET_NOT_DELETED", "该账号未被删除");
                checkQuota(u);
                s.addProperty("isDeleted", 0);
                s.addProperty("deleteTime", 0);
                return s.get("secretId").getAsString();
            }
            case "file/img-upload":
                return upload(u, ex, body);
            case "app-password/save": {
                String password = need(in, "password");
                if (u.appPassword != null && !proves(u, str(in, "identityToken"))) {
                    throw new Fail("APP_PASSWORD_ERROR", "身份验证失败");
                }
                u.appPassword = password;
                return true;
            }
            case "app-password/verify":
                if (u.appPassword == null) throw new Fail("APP_PASSWORD_NOT_SET", "未设置密码");
                if (!u.appPassword.equals(need(in, "password"))) throw new Fail("APP_PASSWORD_ERROR", "密码错误");
                return true;
            case "app-password/delete":
                if (u.appPassword != null && !proves(u, need(in, "identityToken"))) {
                    throw new Fail("APP_PASSWORD_ERROR", "身份验证失败");
                }
                u.appPassword = null;
                return true;
            case "password/save": {
                String id = newId();
                in.addProperty("id", id);
                u.passwords.put(id, in);
                return true;
            }
            case "password/update":
                password(u, in);
                u.passwords.put(in.get("id").getAsString(), in);
                return true;
            case "password/delete":
                u.passwords.remove(password(u, in).get("id").getAsString());
                return true;
            case "password/detail":
                return password(u, in);
            case "password/list": {
                String type = str(in, "type"), keyword = str(in, "name");
                Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
                for (JsonObject p : u.passwords.values()) {
                    String t = str(p, "type") == null ? "OTHER" : str(p, "type");
                    String n = str(p, "name") == null ? "" : str(p, "name");
                    if (type != null && !type.isEmpty() && !type.equals(t)) continue;
                    if (keyword != null && !n.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                        continue;
                    }
                    byType.computeIfAbsent(t, k -> new ArrayList<>()).add(p);
                }
                return byType;
            }
            case "subscribe/trade-pay":
                return tradePay(u, in, now);
            case "subscribe/trade-status": {
                JsonObject order = orders.get(need(in, "orderNo"));
                if (order == null || orderOwners.get(order.get("orderNo").getAsString()) != u) {
                    throw new Fail("ORDER_NOT_FOUND", "订单不存在");
                }
                JsonObject st = new JsonObject();
                st.add("orderNo", order.get("orderNo"));
                st.add("orderStatus", order.get("orderStatus"));
                return st;
            }
            default:
                throw new Fail(404, "NOT_FOUND", "接口不存在");
        }
    }

    private String login(String wxCode) {
        User u = users.values().stream().filter(v -> v.wxCode.equals(wxCode)).findFirst().orElse(null);
        if (u == null) {
            u = new User(newId(), wxCode);
            users.put(u.userId, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        return token;
    }

    /** The WeChat code the user signed in with, or the current lock password, proves who is asking. */
    private static boolean proves(User u, String identityToken) {
        return identityToken != null && (identityToken.equals(u.wxCode) || identityToken.equals(u.appPassword));
    }

    private Object saveSecret(User u, JsonObject in) {
        String id = str(in, "secretId");
        JsonObject s = id == null ? null : u.secrets.get(id);
        if (s == null) {
            checkQuota(u);
            s = new JsonObject();
            s.addProperty("secretId", id == null || id.isEmpty() ? UUID.randomUUID().toString() : id);
            s.addProperty("isDeleted", 0);
            s.addProperty("deleteTime", 0);
        }
        s.addProperty("secretKey", need(in, "secretKey"));
        s.addProperty("algorithm", in.has("algorithm") ? in.get("algorithm").getAsInt() : 1);
        s.addProperty("digits", in.has("digits") ? in.get("digits").getAsInt() : 6);
        s.addProperty("interval", in.has("interval") ? in.get("interval").getAsInt() : 30);
        for (String key : new String[]{"backupCode", "service", "account", "iconUri"}) {
            if (in.has(key)) s.add(key, in.get(key));
        }
        u.secrets.put(s.get("secretId").getAsString(), s);
        return s;
    }

    /** A user who is not subscribed may keep one secret. */
    private static void checkQuota(User u) {
        boolean subscribed = "SUBSCRIBED".equals(u.subscribeStatus);
        if (!subscribed && u.secrets.values().stream().anyMatch(s -> !deleted(s))) {
            throw new Fail("SUBSCRIBE_COMPLETE_PLEASE", "免费用户只能保存一个账号，请先订阅");
        }
    }

    private static List<JsonObject> secrets(User u, boolean deleted, long now) {
        // Soft-deleted secrets are kept for 30 days
        u.secrets.values().removeIf(s -> deleted(s) && now - s.get("deleteTime").getAsLong() > 30 * DAY);
        return u.secrets.values().stream().filter(s -> deleted(s) == deleted).toList();
    }

    private static boolean deleted(JsonObject s) {
        return s.get("isDeleted").getAsInt() == 1;
    }

    private static JsonObject secret(User u, JsonObject in) {
        JsonObject s = u.secrets.get(need(in, "secretId"));
        if (s == null) throw new Fail("SECRET_NOT_FOUND", "账号不存在");
        return s;
    }

    private static JsonObject password(User u, JsonObject in) {
        JsonObject p = u.passwords.get(need(in, "id"));
        if (p == null) throw new Fail("PASSWORD_NOT_FOUND", "密码不存在");
        return p;
    }

    private String upload(User u, HttpExchange ex, byte[] body) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = contentType == null ? null : MediaType.get(contentType).parameter("boundary");
        if (boundary == null) throw new Fail("PARAM_ERROR", "需要 multipart/form-data");
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = part.headers().get("Content-Disposition");
                if (disposition == null || !disposition.contains("name=\"file\"")) continue;
                String type = part.headers().get("Content-Type");
                String id = UUID.randomUUID().toString().replace("-", "");
                files.put(id, new Upload(u, type == null ? "application/octet-stream" : type,
                        part.body().readByteArray()));
                return "http://127.0.0.1:" + port() + "/files/" + id;
            }
        }
        throw new Fail("PARAM_ERROR", "缺少文件");
    }

    /** Creates an unpaid order with the fields the WeChat SDK's PayReq needs. */
    private JsonObject tradePay(User u, JsonObject in, long now) {
        String productId = need(in, "productId");
        if (PRODUCTS.stream().noneMatch(p -> p.productId().equals(productId))) {
            throw new Fail("PRODUCT_NOT_FOUND", "商品不存在");
        }
        String orderNo = "T" + now + newId();
        Map<String, String> req = new TreeMap<>();
        req.put("appid", WX_APP_ID);
        req.put("partnerid", WX_PARTNER_ID);
        req.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        req.put("package", "Sign=WXPay");
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timestamp", String.valueOf(now / 1000));
        StringBuilder plain = new StringBuilder();
        req.forEach((k, v) -> plain.append(k).append('=').append(v).append('&'));
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("productId", productId);
        order.addProperty("tradeMethod", str(in, "tradeMethod"));
        order.addProperty("appId", req.get("appid"));
        order.addProperty("partnerId", req.get("partnerid"));
        order.addProperty("prepayId", req.get("prepayid"));
        order.addProperty("packageValue", req.get("package"));
        order.addProperty("nonceStr", req.get("noncestr"));
        order.addProperty("timeStamp", req.get("timestamp"));
        order.addProperty("sign", md5(plain.append("key=").append(WX_KEY).toString()));
        order.addProperty("orderStatus", "NOTPAY");
        orders.put(orderNo, order);
        orderOwners.put(orderNo, u);
        return order;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private static String str(JsonObject in, String key) {
        JsonElement v = in.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static String need(JsonObject in, String key) {
        String v = str(in, key);
        if (v == null || v.isEmpty()) throw new Fail("PARAM_ERROR", "缺少参数 " + key);
        return v;
    }
}
