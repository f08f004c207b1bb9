// Stands in for the bank API the banking component library (co.ralsanix.un_components) calls, under /bank/:
// the customer's accounts, cards, transactions and counterparties from the seed's "bank" key, check deposits,
// a card's mobile wallet payload and statement downloads. Every call needs the customer token as a bearer.
package com.ixbevia.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unchecked")
final class Bank {
    private final Store store;

    Bank(Store store) {
        this.store = store;
    }

    void route(HttpExchange ex, String route) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Only the presence of a non-empty bearer value is checked, and the token is never matched
        // to a customer, whereas the bank API rejects tokens it did not issue.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == "Bearer ".length()) {
            StubServer.json(ex, 401, Store.map("errors", List.of(Store.map("title", "Missing customer token"))));
            return;
        }
        String[] path = route.substring(route.indexOf(" /bank/") + " /bank/".length()).split("/");
        String method = route.substring(0, route.indexOf(' '));
        synchronized (store) {
            if (method.equals("GET") && path.length == 1 && List.of("accounts", "cards", "transactions", "counterparties").contains(path[0])) {
                StubServer.json(ex, 200, Store.map("data", bank(path[0])));
            } else if (method.equals("GET") && path.length == 2 && List.of("accounts", "cards").contains(path[0])) {
                one(ex, path[0], path[1]);
            } else if (method.equals("POST") && path.length == 1 && path[0].equals("check-deposits")) {
                StubServer.json(ex, 201, Store.map("data", checkDeposit(StubServer.jsonBody(ex))));
            } else if (method.equals("POST") && path.length == 3 && path[0].equals("cards") && path[2].equals("mobile-wallet-payload")) {
                walletPayload(ex, path[1]);
            } else if (method.equals("GET") && path.length == 3 && path[0].equals("statements") && path[2].equals("pdf")) {
                // The body is a fixed minimal PDF that carries only the statement id from the
                // path, whatever id is asked for, where the bank API serves the statement's actual
                // contents.
                byte[] pdf = ("%PDF-1.4\n% Stand-in statement " + path[1] + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/pdf");
                ex.sendResponseHeaders(200, pdf.length);
                ex.getResponseBody().write(pdf);
            } else {
                StubServer.json(ex, 404, Store.map("errors", List.of(Store.map("title", "No route for " + route))));
            }
        }
    }

    private List<Map<String, Object>> bank(String key) {
        return (List<Map<String, Object>>) store.section("bank").get(key);
    }

    private void one(HttpExchange ex, String key, String id) throws Exception {
        Map<String, Object> item = bank(key).stream().filter(i -> id.equals(i.get("id"))).findFirst().orElse(null);
        if (item == null) {
            StubServer.json(ex, 404, Store.map("errors", List.of(Store.map("title", key + " not found: " + id))));
        } else {
            StubServer.json(ex, 200, Store.map("data", item));
        }
    }

    /** A check deposit for an account ({"data": {"attributes": {"amount", "description"}, "relationships": {"account"}}}), pending review. */
    private Map<String, Object> checkDeposit(Map<String, Object> body) {
        Map<String, Object> data = (Map<String, Object>) body.getOrDefault("data", Map.of());
        Map<String, Object> attributes = (Map<String, Object>) data.getOrDefault("attributes", Map.of());
        Map<String, Object> deposit = Store.map("type", "checkDeposit", "id", UUID.randomUUID().toString(),
                "attributes", Store.map("createdAt", Store.now(), "status", "PendingReview", "reason", null,
                        "description", attributes.getOrDefault("description", "Check deposit"), "amount", attributes.getOrDefault("amount", 0L),
                        "checkNumber", null, "counterparty", null, "tags", Map.of()),
                "relationships", data.getOrDefault("relationships", Map.of()));
        bank("checkDeposits").add(deposit);
        return deposit;
    }

    private void walletPayload(HttpExchange ex, String cardId) throws Exception {
        if (bank("cards").stream().noneMatch(c -> cardId.equals(c.get("id")))) {
            StubServer.json(ex, 404, Store.map("errors", List.of(Store.map("title", "cards not found: " + cardId))));
            return;
        }
        Map<String, Object> attributes = (Map<String, Object>) ((Map<String, Object>) StubServer.jsonBody(ex).getOrDefault("data", Map.of()))
                .getOrDefault("attributes", Map.of());
        // The payload is a plain string built from the card id and the signed nonce, with nothing
        // signed or encrypted, unlike a mobile wallet provisioning payload from the bank API,
        // which is encrypted for the wallet.
        StubServer.json(ex, 200, Store.map("data", Store.map("type", "mobileWalletPayload",
                "attributes", Store.map("payload", "stub-payload-" + cardId + "-" + attributes.get("signedNonce")))));
    }
}
