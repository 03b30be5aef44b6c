// Stand-in for the app's sign-in and content server (a server that can't be had): accounts
// registered with a verification code it issues (printed, and codeFor(account)), their hashed
// passwords, session tokens, nicknames and deleted accounts, kept in memory; products, white
// noise and firmware served from the data files in stubs/server/ (system property
// stub.data.dir; files/ is served under /files/). Answers are JSON {errorCode (0 = success),
// message, data}. Start: AccountServer.start(port) on 127.0.0.1, or run main [port].
package server;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class AccountServer {
    public static final int BAD_REQUEST = 1, UNKNOWN_ACCOUNT = 1001, WRONG_PASSWORD = 1002,
            WRONG_CODE = 1003, ACCOUNT_EXISTS = 1004, NOT_SIGNED_IN = 1005, UNKNOWN_PRODUCT = 1006;

    static final class User {
        String uid, account, areaCode, salt, passwordHash, nickName = "";
        boolean deleted;
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Path dataDir = Paths.get(System.getProperty("stub.data.dir", "stubs/server"));
    public HttpServer http;

    /** Serves on 127.0.0.1:port (0 = any free port; see port()). */
    public static AccountServer start(int port) throws IOException {
        AccountServer server = new AccountServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080).port();
        System.out.println("account server on http://127.0.0.1:" + port + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code issued to the account (what the SMS or mail would carry). */
    public synchronized String codeFor(String account) {
        return codes.get(account);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            Path file = dataDir.resolve("files").resolve(Paths.get(path.substring(7)).getFileName());
            send(ex, Files.isRegularFile(file) ? 200 : 404, Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        User me = tokens.get(ex.getRequestHeaders().getFirst("token"));
        Map<String, Object> body;
        switch (path) {
            case "/user/sendVerifyCode": body = sendCode(p); break;
            case "/user/register": body = register(p); break;
            case "/user/login": body = login(p); break;
            case "/user/resetPassword": body = resetPassword(p); break;
            case "/user/info":
                body = me == null || !me.uid.equals(p.get("uid")) ? error(NOT_SIGNED_IN, "not signed in") : ok(userData(me, null));
                break;
            case "/user/nickname":
                if (me == null) { body = error(NOT_SIGNED_IN, "not signed in"); break; }
                me.nickName = p.getOrDefault("nickName", "");
                body = ok(null);
                break;
            case "/user/delete":
                if (me == null) { body = error(NOT_SIGNED_IN, "not signed in"); break; }
                me.deleted = true;
                tokens.values().removeIf(u -> u == me);
                body = ok(null);
                break;
            case "/content/products": body = ok(JsonParser.parseString(read("products.json", ex))); break;
            case "/content/whiteNoise": body = ok(JsonParser.parseString(read("white_noise.json", ex))); break;
            case "/firmware/check": body = checkFirmware(p, ex); break;
            default: send(ex, 404, new byte[0]); return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> sendCode(Map<String, String> p) {
        String account = p.get("account");
        if (account == null || account.isEmpty()) return error(BAD_REQUEST, "account missing");
        boolean registered = users.containsKey(account) && !users.get(account).deleted;
        // type 1: a code to register a new account; otherwise a code to reset a registered one
        if ("1".equals(p.get("type")) && registered) return error(ACCOUNT_EXISTS, "account already registered");
        if (!"1".equals(p.get("type")) && !registered) return error(UNKNOWN_ACCOUNT, "unknown account");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(account, code);
        System.out.println("[account server] verification code for " + account + ": " + code);
        return ok(null);
    }

    private Map<String, Object> register(Map<String, String> p) {
        String account = p.get("account"), password = p.get("password");
        if (account == null || password == null || password.isEmpty()) return error(BAD_REQUEST, "account or password missing");
        if (users.containsKey(account) && !users.get(account).deleted) return error(ACCOUNT_EXISTS, "account already registered");
        if (!useCode(account, p.get("verifyCode"))) return error(WRONG_CODE, "wrong verification code");
        User user = new User();
        user.uid = UUID.randomUUID().toString();
        user.account = account;
        user.areaCode = p.get("areaCode");
        setPassword(user, password);
        users.put(account, user);
        return ok(null);
    }

    private Map<String, Object> login(Map<String, String> p) {
        User user = users.get(p.get("account"));
        if (user == null || user.deleted) return error(UNKNOWN_ACCOUNT, "unknown account");
        if (!hash(user.salt, p.getOrDefault("password", "")).equals(user.passwordHash)) return error(WRONG_PASSWORD, "wrong password");
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return ok(userData(user, token));
    }

    private Map<String, Object> resetPassword(Map<String, String> p) {
        User user = users.get(p.get("account"));
        if (user == null || user.deleted) return error(UNKNOWN_ACCOUNT, "unknown account");
        String password = p.get("password");
        if (password == null || password.isEmpty()) return error(BAD_REQUEST, "password missing");
        if (!useCode(user.account, p.get("verifyCode"))) return error(WRONG_CODE, "wrong verification code");
        setPassword(user, password);
        return ok(null);
    }

    /** Firmware list lines: productId version fileUrl. */
    private Map<String, Object> checkFirmware(Map<String, String> p, HttpExchange ex) throws IOException {
        for (String line : read("firmware.txt", ex).split("\n")) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 3 && f[0].equals(p.get("productId"))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("version", p.get("version"));
                info.put("upgradableVersion", f[1]);
                info.put("firmwareFileUrl", f[2]);
                return ok(info);
            }
        }
        return error(UNKNOWN_PRODUCT, "no firmware for this product");
    }

    private boolean useCode(String account, String code) {
        if (code == null || !code.equals(codes.get(account))) return false;
        codes.remove(account);
        return true;
    }

    private void setPassword(User user, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        user.salt = Base64.getEncoder().encodeToString(salt);
        user.passwordHash = hash(user.salt, password);
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> userData(User user, String token) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", user.uid);
        info.put("nickName", user.nickName);
        info.put(user.account.contains("@") ? "email" : "userName", user.account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userInfo", info);
        return data;
    }

    /** A data file, with {base} standing for this server's address as the client reached it. */
    private String read(String name, HttpExchange ex) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8)
                .replace("{base}", "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> body = error(0, "success");
        body.put("data", data);
        return body;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", code);
        body.put("message", message);
        return body;
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
