/*
 * A small in-memory replacement for the bank's HTTP API, for runs and tests on this machine.
 * It listens on 127.0.0.1 only, speaks the envelope, headers and codes the app's SDK reads
 * ({"code","message","errors","result":[...]}, s2p-* headers, form bodies) and keeps its state
 * in memory. The bank group, its banks and establishments come from stubs/data/bank-data.json.
 * It hands out no OCR licence (a2ia_licence). Codes that would be mailed are printed on stdout.
 *
 * Start: java -cp <classes>:<gson.jar> stubs.BankServer [port]   (or -Dstubs.port, default 18080)
 * Settings (system properties or the static fields): stubs.apiId, stubs.tokenSeconds,
 * stubs.refreshSeconds, stubs.codeSeconds, stubs.data (path of the data file).
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankServer {

    /** Value the app must send in s2p-api-id. */
    public static String apiId = System.getProperty("stubs.apiId", "local-api-id");
    /** Lifetimes of access tokens, refresh tokens and mailed codes, in seconds. */
    public static long accessSeconds = Long.getLong("stubs.tokenSeconds", 900);
    public static long refreshSeconds = Long.getLong("stubs.refreshSeconds", 30L * 24 * 3600);
    public static long codeSeconds = Long.getLong("stubs.codeSeconds", 1800);

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final Bank bank = new Bank();

    private BankServer(HttpServer http) {
        this.http = http;
    }

    public static BankServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BankServer server = new BankServer(http);
        server.bank.load(readData());
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubs.port", 18080);
        BankServer server = start(port);
        System.out.println("Bank API replacement listening on " + server.url() + " (s2p-api-id: " + apiId + ")");
    }

    /** Base URL ending in "/", as ApiEndpoints appends the paths. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last code "mailed" to this address (sign-up, resend, e-mail change or password reset). */
    public synchronized String lastCode(String email) {
        return bank.outbox.get(email);
    }

    /** The push token kept for a device (its udid), or null. */
    public synchronized String pushToken(String udid) {
        Bank.Device d = bank.devices.get(udid);
        return d == null ? null : d.pushToken;
    }

    /** Makes every access token (and, if asked, every refresh token) expired now. */
    public synchronized void expireTokens(boolean refreshToo) {
        for (Bank.Session s : bank.sessions.values()) {
            s.tokenExp = 0;
            if (refreshToo) s.refreshExp = 0;
        }
    }

    static String readData() throws IOException {
        List<Path> paths = new ArrayList<>();
        if (System.getProperty("stubs.data") != null) paths.add(Paths.get(System.getProperty("stubs.data")));
        paths.add(Paths.get("stubs/data/bank-data.json"));
        try {
            Path p = Paths.get(BankServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) paths.add(p.resolve("stubs/data/bank-data.json"));
        } catch (Exception ignored) {
            // no code source: the class path is tried below
        }
        for (Path p : paths) {
            if (Files.isRegularFile(p)) return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        }
        try (InputStream in = BankServer.class.getResourceAsStream("/bank-data.json")) {
            if (in == null) throw new FileNotFoundException("stubs/data/bank-data.json");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }


    /** One request: method, path segments, headers, form fields; code is the body code of a success. */
    static class Req {
        String method;
        String[] path;
        HttpExchange ex;
        Map<String, String> form = new HashMap<>();
        int code = 200;
        byte[] bytes;

        String h(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String f(String name) {
            return form.get(name);
        }
    }

    /** An error answer: HTTP status, body code, message and field errors (body code 1000). */
    @SuppressWarnings("serial")
    static class Fail extends RuntimeException {
        final int http;
        final int code;
        final JsonArray errors = new JsonArray();

        Fail(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }

        Fail field(String param, String message) {
            errors.add(obj("param", param, "message", message));
            return this;
        }
    }

    /** While true, every request is hung up on unanswered (a server that doesn't answer). */
    public volatile boolean silent;

    private void handle(HttpExchange ex) throws IOException {
        if (silent) {
            ex.close();
            return;
        }
        Req q = new Req();
        q.ex = ex;
        q.method = ex.getRequestMethod();
        q.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        JsonObject body = obj("code", 200, "message", "OK", "errors", new JsonArray(), "result", new JsonArray());
        int status;
        try {
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
            // The image loader may not send the API id; every other call does (ApiClient's header interceptor).
            String api = q.h("s2p-api-id");
            if (!apiId.equals(api) && !(api == null && q.path.length == 4 && q.path[2].equals("document-image"))) {
                throw new Fail(401, 401, "Unknown API id");
            }
            JsonElement result;
            synchronized (this) {
                result = bank.route(q);
            }
            if (result != null) body.getAsJsonArray("result").add(result);
            body.addProperty("code", q.code);
            status = q.code;
        } catch (Fail fail) {
            status = fail.http;
            body = obj("code", fail.code, "message", fail.getMessage(), "errors", fail.errors, "result", new JsonArray());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = obj("code", 500, "message", String.valueOf(e), "errors", new JsonArray(), "result", new JsonArray());
        }
        boolean image = q.bytes != null && status == 200;
        byte[] out = image ? q.bytes : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", !image ? "application/json; charset=utf-8" : out[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
        System.out.println("[bank] " + q.method + " /" + String.join("/", q.path) + " -> " + status);
    }


    static long ms() {
        return System.currentTimeMillis();
    }

    static String now() {
        return LocalDateTime.now().format(ISO);
    }

    static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String sixDigits() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The app's own rule (ValidationUtils.isStrongPassword). */
    static boolean strong(String p) {
        if (p == null) return false;
        p = p.trim();
        return p.length() >= 8 && !p.equals(p.toLowerCase()) && p.matches(".*\\d.*") && p.matches(".*[^A-Za-z0-9].*");
    }

    /** The app's own rule (ValidationUtils.isValidEmail). */
    static boolean email(String e) {
        return e != null && e.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.+[a-zA-Z]+");
    }

    /** 1 for "1"/"true", 0 for "0"/"false", -1 otherwise. */
    static int flag(String v) {
        if ("1".equals(v) || "true".equals(v)) return 1;
        return "0".equals(v) || "false".equals(v) ? 0 : -1;
    }

    /** ISO 13616 check (mod 97). */
    static boolean iban(String iban) {
        if (iban == null || !iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}")) return false;
        String s = iban.substring(4) + iban.substring(0, 4);
        int r = 0;
        for (char c : s.toCharArray()) {
            int v = Character.getNumericValue(c);
            r = (v > 9 ? r * 100 + v : r * 10 + v) % 97;
        }
        return r == 1;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static long days(String from) {
        return ChronoUnit.DAYS.between(LocalDateTime.parse(from, ISO).toLocalDate(), LocalDateTime.now().toLocalDate());
    }
}
