// Stands in for the Auth0 tenant: the authorize, token, keys, userinfo and logout endpoints the Auth0 Android SDK calls.
package com.ixbevia.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Auth {
    static final String CLAIMS = "https://www.ixbevia.com/";
    private static final long CODE_TTL_SECONDS = 600;
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();

    private final Store store;
    private final long tokenTtl;
    private final KeyPair keys;
    private final String kid = UUID.randomUUID().toString();
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> refreshTokens = new ConcurrentHashMap<>();

    Auth(Store store, long tokenTtl) throws Exception {
        this.store = store;
        this.tokenTtl = tokenTtl;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // The key pair and its kid are made anew each time an Auth is built, so tokens signed
        // before a restart no longer pass verify here. An Auth0 tenant keeps its signing key until
        // the key is rotated.
        keys = generator.generateKeyPair();
    }

    KeyPair keys() {
        return keys;
    }

    /** GET /authorize: no login form; the owner is signed in at once and sent back with a code. */
    void authorize(HttpExchange ex) throws Exception {
        Map<String, String> q = StubServer.query(ex);
        String redirect = q.get("redirect_uri");
        if (redirect == null || q.get("client_id") == null || !"code".equals(q.get("response_type")) || q.get("code_challenge") == null) {
            StubServer.json(ex, 400, Store.map("error", "invalid_request", "error_description", "client_id, redirect_uri, response_type=code and code_challenge are required"));
            return;
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        q.put("issued", String.valueOf(nowSeconds()));
        codes.put(code, q);
        String state = q.get("state") == null ? "" : "&state=" + StubServer.encode(q.get("state"));
        // Here any client_id and any redirect_uri are accepted. Auth0 rejects a client_id that
        // names no application, and a redirect_uri that is not among that application's allowed
        // callback URLs.
        StubServer.redirect(ex, redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + state);
    }

    /** POST /oauth/token: authorization_code (with the PKCE verifier) and refresh_token grants. */
    void token(HttpExchange ex, String base) throws Exception {
        Map<String, String> p = StubServer.form(ex);
        String grant = String.valueOf(p.get("grant_type"));
        Map<String, String> session;
        String refreshToken;
        if (grant.equals("authorization_code")) {
            session = codes.remove(String.valueOf(p.get("code")));
            if (session == null || nowSeconds() - Long.parseLong(session.get("issued")) > CODE_TTL_SECONDS) {
                denied(ex, "Invalid authorization code");
                return;
            }
            if (!session.get("client_id").equals(p.get("client_id")) || (p.get("redirect_uri") != null && !session.get("redirect_uri").equals(p.get("redirect_uri")))) {
                denied(ex, "client_id or redirect_uri does not match the authorize request");
                return;
            }
            if (p.get("code_verifier") == null || !challenge(p.get("code_verifier"), session.get("code_challenge_method")).equals(session.get("code_challenge"))) {
                denied(ex, "Failed to verify code verifier");
                return;
            }
            refreshToken = "rt-" + UUID.randomUUID();
            refreshTokens.put(refreshToken, session);
        } else if (grant.equals("refresh_token")) {
            refreshToken = String.valueOf(p.get("refresh_token"));
            session = refreshTokens.get(refreshToken);
            if (session == null || !session.get("client_id").equals(p.get("client_id"))) {
                denied(ex, "Unknown or invalid refresh token.");
                return;
            }
        } else {
            StubServer.json(ex, 403, Store.map("error", "unsupported_grant_type", "error_description", "Unsupported grant type: " + grant));
            return;
        }
        String scope = session.getOrDefault("scope", "openid profile email offline_access");
        StubServer.json(ex, 200, Store.map("access_token", accessToken(base, session.get("client_id"), session.get("audience"), scope),
                "id_token", idToken(base, session.get("client_id"), grant.equals("authorization_code") ? session.get("nonce") : null),
                "refresh_token", refreshToken, "token_type", "Bearer", "expires_in", tokenTtl, "scope", scope));
    }

    private static void denied(HttpExchange ex, String description) throws Exception {
        StubServer.json(ex, 403, Store.map("error", "invalid_grant", "error_description", description));
    }

    private static String challenge(String verifier, String method) throws Exception {
        if ("plain".equals(method)) return verifier;
        return B64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
    }

    void jwks(HttpExchange ex) throws Exception {
        RSAPublicKey key = (RSAPublicKey) keys.getPublic();
        StubServer.json(ex, 200, Store.map("keys", List.of(Store.map("kty", "RSA", "use", "sig", "alg", "RS256", "kid", kid,
                "n", B64.encodeToString(unsigned(key.getModulus().toByteArray())), "e", B64.encodeToString(unsigned(key.getPublicExponent().toByteArray()))))));
    }

    void openidConfiguration(HttpExchange ex, String base) throws Exception {
        StubServer.json(ex, 200, Store.map("issuer", base + "/", "authorization_endpoint", base + "/authorize", "token_endpoint", base + "/oauth/token",
                "userinfo_endpoint", base + "/userinfo", "jwks_uri", base + "/.well-known/jwks.json", "end_session_endpoint", base + "/v2/logout",
                "response_types_supported", List.of("code"), "code_challenge_methods_supported", List.of("S256", "plain"),
                "id_token_signing_alg_values_supported", List.of("RS256")));
    }

    void userinfo(HttpExchange ex) throws Exception {
        if (verify(ex.getRequestHeaders().getFirst("Authorization")) == null) {
            StubServer.json(ex, 401, Store.map("error", "invalid_token", "error_description", "Missing or invalid access token"));
            return;
        }
        Map<String, Object> user = store.section("user");
        StubServer.json(ex, 200, Store.map("sub", subject(), "email", user.get("email"), "email_verified", true, "name", user.get("name"),
                "nickname", String.valueOf(user.get("email")).split("@")[0], "updated_at", user.get("updatedAt")));
    }

    /** GET /v2/logout: ends the (stateless) browser session and goes back to returnTo. */
    void logout(HttpExchange ex) throws Exception {
        String returnTo = StubServer.query(ex).get("returnTo");
        if (returnTo == null) {
            StubServer.text(ex, 200, "text/plain", "OK");
        } else {
            // Any returnTo is followed here. Auth0 redirects only to a URL listed in the tenant's
            // or application's allowed logout URLs.
            StubServer.redirect(ex, returnTo);
        }
    }

    private String subject() {
        return "auth0|" + store.section("user").get("uuid");
    }

    String accessToken(String base, String clientId, String audience, String scope) throws Exception {
        long now = nowSeconds();
        Map<String, Object> user = store.section("user");
        return sign(Store.map("iss", base + "/", "sub", subject(), "aud", List.of(audience == null ? base + "/api/" : audience, base + "/userinfo"),
                "iat", now, "exp", now + tokenTtl, "azp", clientId, "scope", scope,
                CLAIMS + "account_uuid", store.section("account").get("uuid"), CLAIMS + "user_uuid", user.get("uuid"), CLAIMS + "email", user.get("email")));
    }

    String idToken(String base, String clientId, String nonce) throws Exception {
        long now = nowSeconds();
        Map<String, Object> user = store.section("user");
        Map<String, Object> claims = Store.map("iss", base + "/", "sub", subject(), "aud", clientId, "iat", now, "exp", now + tokenTtl,
                "auth_time", now, "email", user.get("email"), "email_verified", true, "name", user.get("name"), "updated_at", user.get("updatedAt"));
        if (nonce != null) claims.put("nonce", nonce);
        return sign(claims);
    }

    private String sign(Map<String, Object> claims) throws Exception {
        String header = B64.encodeToString(Store.GSON.toJson(Store.map("alg", "RS256", "typ", "JWT", "kid", kid)).getBytes(StandardCharsets.UTF_8));
        String payload = B64.encodeToString(Store.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update((header + "." + payload).getBytes(StandardCharsets.US_ASCII));
        return header + "." + payload + "." + B64.encodeToString(signer.sign());
    }

    /** Returns the claims of a valid, unexpired access token from an "Authorization: Bearer" header, or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> verify(String authorization) {
        try {
            if (authorization == null || !authorization.startsWith("Bearer ")) return null;
            String[] parts = authorization.substring(7).trim().split("\\.");
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(keys.getPublic());
            verifier.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!verifier.verify(Base64.getUrlDecoder().decode(parts[2]))) return null;
            Map<String, Object> claims = Store.GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), Map.class);
            return Store.num(claims.get("exp")) > nowSeconds() ? claims : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] unsigned(byte[] bytes) {
        return bytes.length > 1 && bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
