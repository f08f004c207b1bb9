// Stands in for the app's backend on this machine: serves GraphQL, Auth0 sign-in, feature flags, the banking components' bank API and test-only controls.
package com.ixbevia.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import graphql.schema.GraphQLEnumType;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public final class StubServer {
    private static final String HOST = "127.0.0.1";

    private final Store store;
    private final GraphQLApi api;
    private final Auth auth;
    private final Bank bank;
    private final String flags;
    private final Map<String, String> persistedQueries = new ConcurrentHashMap<>();

    private StubServer(Store store, GraphQLApi api, Auth auth, String flags) {
        this.store = store;
        this.api = api;
        this.auth = auth;
        this.bank = new Bank(store);
        this.flags = flags;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>(Map.of("port", "8484", "token-ttl", "86400"));
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        int port = Integer.parseInt(options.get("port"));
        int httpsPort = Integer.parseInt(options.getOrDefault("https-port", String.valueOf(port + 1)));
        Path tlsDir = Path.of(options.getOrDefault("tls-dir", defaultTlsDir()));

        Store store = new Store(options.containsKey("seed") ? Files.readString(Path.of(options.get("seed"))) : resource("seed.json"));
        Auth auth = new Auth(store, Long.parseLong(options.get("token-ttl")));
        String flags = options.containsKey("flags") ? Files.readString(Path.of(options.get("flags"))) : resource("flags.json");
        StubServer server = new StubServer(store, new GraphQLApi(store, resource("schema.graphqls")), auth, flags);

        if (httpsPort > 0) {
            Tls tls = new Tls(auth.keys(), tlsDir);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(HOST, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls.context));
            server.start(https);
            System.out.println("stub-server https on https://" + HOST + ":" + httpsPort + " (trust store " + tlsDir.resolve("stub-server-truststore.p12")
                    + ", password " + Tls.PASSWORD + ")");
        }
        server.start(HttpServer.create(new InetSocketAddress(HOST, port), 0));
        System.out.println("stub-server listening on http://" + HOST + ":" + port);
    }

    private static String defaultTlsDir() {
        try {
            Path jar = Path.of(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return jar.resolveSibling("tls").toString();
        } catch (Exception e) {
            return "stub-server-tls";
        }
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void start(HttpServer http) {
        http.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    json(exchange, 500, Store.map("error", "server_error", "error_description", String.valueOf(e.getMessage())));
                } catch (IOException ignored) {
                    // the client has gone or the response had started; nothing left to tell it
                }
            } finally {
                exchange.close();
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
    }

    /** Test-only: operations that fail their next n calls, set by POST /test/fail {"operation", "times"} (0 ends it). */
    private final Map<String, Integer> failures = new java.util.concurrent.ConcurrentHashMap<>();
    /** Test-only: operations answered only after ms milliseconds, set by POST /test/slow {"operation", "ms"} (0 ends it). */
    private final Map<String, Integer> delays = new java.util.concurrent.ConcurrentHashMap<>();

    private void route(HttpExchange ex) throws Exception {
        String base = (ex instanceof HttpsExchange ? "https://" : "http://")
                + (ex.getRequestHeaders().getFirst("Host") != null ? ex.getRequestHeaders().getFirst("Host") : HOST + ":" + ex.getLocalAddress().getPort());
        String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        switch (route) {
            case "POST /graphql" -> graphql(ex, base);
            case "GET /authorize" -> auth.authorize(ex);
            case "POST /oauth/token" -> auth.token(ex, base);
            case "GET /.well-known/jwks.json" -> auth.jwks(ex);
            case "GET /.well-known/openid-configuration" -> auth.openidConfiguration(ex, base);
            case "GET /userinfo" -> auth.userinfo(ex);
            case "GET /v2/logout" -> auth.logout(ex);
            case "GET /flags" -> text(ex, 200, "application/json", flags.replace("{base}", base));
            case "GET /web/start-business" -> text(ex, 200, "text/html", "<html><body><h1>Start your business</h1></body></html>");
            case "POST /test/reset" -> {
                synchronized (store) {
                    store.reset();
                }
                failures.clear();
                delays.clear();
                json(ex, 200, Store.map("status", "reset"));
            }
            case "POST /test/entitlements" -> grantEntitlement(ex);
            case "POST /test/payments/allow" -> {
                Map<String, Object> body = jsonBody(ex);
                synchronized (store) {
                    store.paymentsAllowed = !Boolean.FALSE.equals(body.get("allow"));
                }
                json(ex, 200, Store.map("paymentsAllowed", store.paymentsAllowed));
            }
            case "POST /test/pageSize" -> {
                Map<String, Object> body = jsonBody(ex);
                synchronized (store) {
                    store.maxPageSize = ((Number) body.get("max")).intValue();
                }
                json(ex, 200, Store.map("maxPageSize", store.maxPageSize));
            }
            case "POST /test/token" -> json(ex, 200, Store.map("access_token", auth.accessToken(base, "stub-test-client", null, "openid profile email"),
                    "id_token", auth.idToken(base, "stub-test-client", null), "token_type", "Bearer"));
            case "POST /test/fail" -> {
                Map<String, Object> body = jsonBody(ex);
                int times = ((Number) body.getOrDefault("times", 1)).intValue();
                if (times > 0) failures.put((String) body.get("operation"), times); else failures.remove((String) body.get("operation"));
                json(ex, 200, Store.map("failing", failures));
            }
            case "POST /test/slow" -> {
                Map<String, Object> body = jsonBody(ex);
                int ms = ((Number) body.getOrDefault("ms", 0)).intValue();
                if (ms > 0) delays.put((String) body.get("operation"), ms); else delays.remove((String) body.get("operation"));
                json(ex, 200, Store.map("slow", delays));
            }
            case "GET /test/state" -> {
                synchronized (store) {
                    json(ex, 200, store.state());
                }
            }
            default -> {
                if (route.startsWith("GET /files/")) {
                    documentFile(ex);
                } else if (route.startsWith("GET /bank/") || route.startsWith("POST /bank/")) {
                    bank.route(ex, route);
                } else {
                    json(ex, 404, Store.map("error", "not_found", "error_description", "No route for " + route));
                }
            }
        }
    }

    private void graphql(HttpExchange ex, String base) throws Exception {
        if (auth.verify(ex.getRequestHeaders().getFirst("Authorization")) == null) {
            json(ex, 401, Store.map("errors", List.of(Store.map("message", "Unauthorized: missing or expired access token"))));
            return;
        }
        Map<String, Object> body = jsonBody(ex);
        String operation = (String) body.get("operationName");
        if (operation != null && delays.containsKey(operation)) Thread.sleep(delays.get(operation));
        if (operation != null && failures.containsKey(operation)) {
            if (failures.merge(operation, -1, Integer::sum) <= 0) failures.remove(operation);
            json(ex, 500, Store.map("errors", List.of(Store.map("message", "Stand-in failure of " + body.get("operationName")))));
            return;
        }
        String query = (String) body.get("query");
        Map<String, Object> persisted = (Map<String, Object>) ((Map<String, Object>) body.getOrDefault("extensions", Map.of())).get("persistedQuery");
        if (persisted != null) {
            String hash = (String) persisted.get("sha256Hash");
            // Any query sent with a hash is stored under that hash without checking that the hash
            // is the query's SHA-256, whereas Apollo Server's persisted-query support rejects a
            // hash that does not match its query.
            if (query != null) {
                persistedQueries.put(hash, query);
            } else if ((query = persistedQueries.get(hash)) == null) {
                json(ex, 200, Store.map("errors", List.of(Store.map("message", "PersistedQueryNotFound", "extensions", Store.map("code", "PERSISTED_QUERY_NOT_FOUND")))));
                return;
            }
        }
        json(ex, 200, api.execute(query, (String) body.get("operationName"), (Map<String, Object>) body.get("variables"), base));
    }

    /** Test-only: the one way an entitlement is granted. Body {"businessEntityUuid", "name", optional isLinked/isComplete/isActive}. */
    private void grantEntitlement(HttpExchange ex) throws Exception {
        Map<String, Object> body = jsonBody(ex);
        String name = (String) body.get("name");
        if (name == null || ((GraphQLEnumType) api.schema.getType("EntitlementName")).getValue(name) == null) {
            json(ex, 400, Store.map("error", "Unknown entitlement name: " + name));
            return;
        }
        Map<String, Object> entitlement = new LinkedHashMap<>(Map.of("name", name, "isLinked", false, "isComplete", true, "isActive", true));
        for (String key : List.of("isLinked", "isComplete", "isActive")) {
            if (body.get(key) != null) entitlement.put(key, body.get(key));
        }
        synchronized (store) {
            try {
                json(ex, 200, Store.map("entitlements", store.grant((String) body.get("businessEntityUuid"), entitlement)));
            } catch (IllegalArgumentException e) {
                json(ex, 400, Store.map("error", e.getMessage()));
            }
        }
    }

    private void documentFile(HttpExchange ex) throws Exception {
        String uuid = ex.getRequestURI().getPath().substring("/files/".length());
        Map<String, Object> doc;
        synchronized (store) {
            doc = store.list("documents").stream().filter(d -> d.get("documentUuid").equals(uuid)).findFirst().orElse(null);
        }
        if (doc == null) {
            json(ex, 404, Store.map("error", "Document not found: " + uuid));
            return;
        }
        if ("download".equals(query(ex).get("urlType"))) {
            ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + doc.get("fileName") + ".html\"");
        }
        text(ex, 200, "text/html", "<html><body><h1>" + doc.get("title") + "</h1><p>" + doc.get("description") + "</p></body></html>");
    }

    // ---- HTTP helpers shared with Auth ----

    static void text(HttpExchange ex, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    static void json(HttpExchange ex, int status, Object body) throws IOException {
        text(ex, status, "application/json", Store.GSON.toJson(body));
    }

    static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
    }

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static Map<String, String> query(HttpExchange ex) {
        return decodeForm(ex.getRequestURI().getRawQuery());
    }

    static Map<String, Object> jsonBody(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> map = body.isBlank() ? null : Store.GSON.fromJson(body, Map.class);
        return map == null ? new HashMap<>() : map;
    }

    /** Reads a JSON or form-encoded body into strings, as OAuth endpoints accept either. */
    static Map<String, String> form(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json")) {
            Map<String, String> out = new HashMap<>();
            jsonBody(ex).forEach((k, v) -> out.put(k, v == null ? null : String.valueOf(v)));
            return out;
        }
        return decodeForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
