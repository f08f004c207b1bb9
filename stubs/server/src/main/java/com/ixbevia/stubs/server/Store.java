// Stands in for the backend's data layer: an in-memory store loaded from seed.json that queries read and mutations change.
package com.ixbevia.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Pattern RELATIVE_DATE = Pattern.compile("now([+-]\\d+)d");
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private final String seedText;
    Map<String, Object> db;
    boolean paymentsAllowed;
    /** Test-only: the most expenses one page holds, whatever the app asks for (a server's cap). */
    int maxPageSize;
    final Map<String, Map<String, Object>> carts = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    final List<Map<String, Object>> pushUpdates = new ArrayList<>();
    final List<Map<String, Object>> linkedAccounts = new ArrayList<>();

    Store(String seedText) {
        this.seedText = seedText;
        reset();
    }

    void reset() {
        db = (Map<String, Object>) resolveDates(GSON.fromJson(seedText, Map.class));
        paymentsAllowed = false;
        maxPageSize = Integer.MAX_VALUE;
        carts.clear();
        orders.clear();
        devices.clear();
        pushUpdates.clear();
        linkedAccounts.clear();
    }

    /** Turns "now+Nd" / "now-Nd" strings into timestamps relative to today, so the seed never goes stale. */
    private static Object resolveDates(Object value) {
        if (value instanceof Map<?, ?> map) {
            ((Map<String, Object>) map).replaceAll((k, v) -> resolveDates(v));
        } else if (value instanceof List<?> list) {
            ((List<Object>) list).replaceAll(Store::resolveDates);
        } else if (value instanceof String s) {
            Matcher m = RELATIVE_DATE.matcher(s);
            if (m.matches()) {
                return timestamp(LocalDate.now(ZoneOffset.UTC).plusDays(Long.parseLong(m.group(1))).atTime(15, 0).atOffset(ZoneOffset.UTC));
            }
        }
        return value;
    }

    // ---- helpers ----

    static String timestamp(OffsetDateTime time) {
        return time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String now() {
        return timestamp(OffsetDateTime.now(ZoneOffset.UTC).withNano(0));
    }

    static OffsetDateTime time(Object value) {
        String s = String.valueOf(value);
        return s.length() == 10 ? LocalDate.parse(s).atStartOfDay().atOffset(ZoneOffset.UTC) : OffsetDateTime.parse(s);
    }

    static long num(Object value) {
        return value == null ? 0 : ((Number) value).longValue();
    }

    static Map<String, Object> money(long cents) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", cents);
        m.put("currency", "USD");
        m.put("formattedAmount", String.format(Locale.US, "%s$%,.2f", cents < 0 ? "-" : "", Math.abs(cents) / 100.0));
        return m;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) db.get(key);
    }

    Map<String, Object> section(String key) {
        return (Map<String, Object>) db.get(key);
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, Predicate<Map<String, Object>> test, String missing) {
        return items.stream().filter(test).findFirst().orElseThrow(() -> new IllegalArgumentException(missing));
    }

    private static <T> T orDefault(Map<String, Object> args, String key, T fallback) {
        Object v = args == null ? null : args.get(key);
        return v == null ? fallback : (T) v;
    }

    // ---- account and businesses ----

    Map<String, Object> business(String uuid) {
        return find(list("businesses"), b -> b.get("uuid").equals(uuid), "Business entity not found: " + uuid);
    }

    Map<String, Object> businessSelector(Integer limit) {
        List<Map<String, Object>> all = list("businesses");
        return map("businessEntities", all.subList(0, Math.min(all.size(), limit == null ? all.size() : limit)), "totalBusinesses", all.size());
    }

    // ---- education articles ----

    /** The business's articles not read yet, in seed order. */
    List<Map<String, Object>> articles(String businessUuid) {
        business(businessUuid);
        return list("articleRecommendations").stream()
                .filter(a -> a.get("businessEntityUuid").equals(businessUuid) && !Boolean.TRUE.equals(a.get("read"))).toList();
    }

    /** Marks the article read and answers its uuid. */
    String readArticle(String uuid) {
        Map<String, Object> article = find(list("articleRecommendations"), a -> a.get("uuid").equals(uuid), "Article not found: " + uuid);
        article.put("read", true);
        return uuid;
    }

    List<Map<String, Object>> entitlements(String businessUuid) {
        business(businessUuid);
        return (List<Map<String, Object>>) section("entitlements").computeIfAbsent(businessUuid, k -> new ArrayList<>());
    }

    boolean hasEntitlement(String businessUuid, String name) {
        return entitlements(businessUuid).stream().anyMatch(e -> name.equals(e.get("name")));
    }

    /** Only the test-only endpoint calls this: the seed itself grants nothing. */
    List<Map<String, Object>> grant(String businessUuid, Map<String, Object> entitlement) {
        List<Map<String, Object>> granted = entitlements(businessUuid);
        granted.removeIf(e -> e.get("name").equals(entitlement.get("name")));
        granted.add(entitlement);
        return granted;
    }

    // ---- expenses ----

    Map<String, Object> expense(Object id) {
        return find(list("expenses"), e -> num(e.get("id")) == num(id), "Expense not found: " + id);
    }

    Map<String, Object> category(Object id) {
        return id == null ? null : list("expenseCategories").stream().filter(c -> num(c.get("id")) == num(id)).findFirst().orElse(null);
    }

    private List<Map<String, Object>> filteredExpenses(Map<String, Object> filter) {
        String kind = orDefault(filter, "filter", "all");
        Integer year = orDefault(filter, "year", null);
        return list("expenses").stream()
                .filter(e -> !"pending".equals(e.get("type")))
                .filter(e -> kind.equals("archived") ? "inactive".equals(e.get("status"))
                        : "active".equals(e.get("status")) && (kind.equals("all") || kind.equals(e.get("type"))))
                .filter(e -> year == null || time(e.get("transactedAt")).getYear() == year)
                .sorted(Comparator.comparing((Map<String, Object> e) -> time(e.get("transactedAt"))).reversed())
                .collect(Collectors.toList());
    }

    Map<String, Object> expenses(Map<String, Object> cursorPage, Map<String, Object> filter) {
        List<Map<String, Object>> items = filteredExpenses(filter);
        int offset = Integer.parseInt(orDefault(cursorPage, "cursor", "0"));
        int size = Math.min(orDefault(cursorPage, "pageSize", 20), maxPageSize);
        int end = Math.min(items.size(), offset + size);
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int i = offset; i < end; i++) edges.add(map("cursor", String.valueOf(i), "node", items.get(i)));
        boolean hasNext = end < items.size();
        List<Map<String, Object>> options = new ArrayList<>();
        for (String option : List.of("all", "business", "personal", "archived")) {
            options.add(map("value", option, "label", option.substring(0, 1).toUpperCase() + option.substring(1)));
        }
        return map("pageInfo", map("cursor", String.valueOf(offset), "pageSize", size, "hasNext", hasNext,
                        "nextCursor", hasNext ? String.valueOf(end) : null, "totalNodes", items.size()),
                "edges", edges, "filterOptions", options, "activeFilter", orDefault(filter, "filter", "all"));
    }

    Map<String, Object> annualChart(Map<String, Object> filter) {
        Map<String, Object> yearFilter = new HashMap<>(filter == null ? Map.of() : filter);
        int year = (Integer) yearFilter.computeIfAbsent("year", k -> OffsetDateTime.now(ZoneOffset.UTC).getYear());
        long[] perMonth = new long[12];
        long total = 0;
        long deduction = 0;
        for (Map<String, Object> e : filteredExpenses(yearFilter)) {
            long amount = num(e.get("amount"));
            perMonth[time(e.get("transactedAt")).getMonthValue() - 1] += amount;
            total += amount;
            if ("business".equals(e.get("type"))) deduction += amount;
        }
        long max = 0;
        List<Map<String, Object>> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add(map("name", MONTHS[i], "total", money(perMonth[i])));
            max = Math.max(max, perMonth[i]);
        }
        long step = Math.max(10000, (max / 3 + 9999) / 10000 * 10000);
        List<Map<String, Object>> ticks = new ArrayList<>();
        for (int i = 0; i <= 3; i++) ticks.add(map("label", String.format(Locale.US, "$%,d", step * i / 100), "value", money(step * i)));
        return map("totalLabel", "Total expenses in " + year, "total", money(total),
                "deductionLabel", "Business deductions", "deduction", money(deduction), "ticks", ticks, "months", months);
    }

    private static boolean isPending(Map<String, Object> e) {
        return "pending".equals(e.get("type")) && "active".equals(e.get("status"));
    }

    /** The expenses under review: those still pending and those reviewed since they were (the app counts the first). */
    Map<String, Object> pendingExpenses() {
        List<Map<String, Object>> review = list("expenses").stream()
                .filter(e -> isPending(e) || Boolean.TRUE.equals(e.get("reviewed")))
                .sorted(Comparator.comparing((Map<String, Object> e) -> time(e.get("transactedAt"))).reversed())
                .collect(Collectors.toList());
        long pending = review.stream().filter(Store::isPending).count();
        String message = pending == 0 ? "You're all caught up." : pending + " expenses need your review.";
        return map("infoMessage", message, "expenses", review);
    }

    List<Map<String, Object>> categories(String term, String expenseType) {
        String needle = term == null ? "" : term.toLowerCase(Locale.ROOT);
        return list("expenseCategories").stream()
                .filter(c -> expenseType.equals("pending") || ((List<Object>) c.get("types")).contains(expenseType))
                .filter(c -> ((String) c.get("name")).toLowerCase(Locale.ROOT).contains(needle))
                .sorted(Comparator.comparing(c -> (String) c.get("name")))
                .collect(Collectors.toList());
    }

    Map<String, Object> updateExpenses(List<Map<String, Object>> inputs) {
        List<Map<String, Object>> updated = new ArrayList<>();
        for (Map<String, Object> input : inputs) {
            Map<String, Object> e = expense(input.get("id"));
            boolean wasPending = isPending(e);
            e.put("amount", num(input.get("value")));
            if (input.get("businessEntityUuid") != null) e.put("businessEntityUuid", business((String) input.get("businessEntityUuid")).get("uuid"));
            if (input.containsKey("categoryId")) {
                if (input.get("categoryId") != null && category(input.get("categoryId")) == null) {
                    throw new IllegalArgumentException("Expense category not found: " + input.get("categoryId"));
                }
                e.put("categoryId", input.get("categoryId"));
            }
            for (String key : List.of("transactedAt", "status", "type")) {
                if (input.get(key) != null) e.put(key, input.get(key));
            }
            if (input.containsKey("notes")) e.put("notes", input.get("notes"));
            if (wasPending && !isPending(e)) e.put("reviewed", true);
            updated.add(e);
        }
        return map("message", updated.size() == 1 ? "Expense updated." : updated.size() + " expenses updated.", "expenses", updated);
    }

    // ---- documents ----

    Map<String, Object> document(String businessUuid, String documentUuid) {
        business(businessUuid);
        return find(list("documents"), d -> d.get("documentUuid").equals(documentUuid) && d.get("businessEntityUuid").equals(businessUuid),
                "Document not found: " + documentUuid);
    }

    Map<String, Object> documentList(String businessUuid, Map<String, Object> page, Map<String, Object> filter, Map<String, Object> orderBy) {
        business(businessUuid);
        String category = (String) filter.get("category");
        List<Map<String, Object>> inCategory = list("documents").stream()
                .filter(d -> d.get("businessEntityUuid").equals(businessUuid) && d.get("category").equals(category))
                .collect(Collectors.toList());
        List<Map<String, Object>> items = inCategory.stream().filter(d -> matches(d, filter)).collect(Collectors.toList());

        String field = orDefault(orderBy, "field", "created_at");
        String direction = orDefault(orderBy, "direction", field.equals("title") ? "asc" : "desc");
        String key = Map.of("created_at", "createdAt", "updated_at", "updatedAt", "last_read_at", "lastReadAt", "title", "title").get(field);
        Comparator<Map<String, Object>> order = Comparator.comparing(d -> String.valueOf(d.get(key)).toLowerCase(Locale.ROOT));
        items.sort(Comparator.comparing((Map<String, Object> d) -> d.get(key) == null)
                .thenComparing(direction.equals("asc") ? order : order.reversed()));
        if (Boolean.TRUE.equals(filter.get("prependSOP"))) items.sort(Comparator.comparing(d -> !"sop".equals(d.get("type"))));

        int number = Math.max(1, orDefault(page, "page", 1));
        int size = Math.max(1, orDefault(page, "pageSize", 20));
        int from = Math.min(items.size(), (number - 1) * size);
        List<Map<String, Object>> types = inCategory.stream().map(d -> (String) d.get("type")).distinct().sorted()
                .map(t -> map("label", label(t), "documentType", t)).collect(Collectors.toList());
        List<Map<String, Object>> sortOptions = List.of(map("field", "created_at", "value", "Newest"), map("field", "updated_at", "value", "Recently updated"),
                map("field", "last_read_at", "value", "Recently viewed"), map("field", "title", "value", "Title"));
        boolean anyTemplates = list("documents").stream().anyMatch(d -> d.get("businessEntityUuid").equals(businessUuid) && "template".equals(d.get("category")));
        return map("pageInfo", map("page", number, "pageSize", size, "totalPages", (items.size() + size - 1) / size, "totalNodes", items.size(),
                        "totalUnreadDocuments", inCategory.stream().filter(d -> d.get("lastReadAt") == null).count()),
                "filterData", map("documentTypes", types),
                "results", items.subList(from, Math.min(items.size(), from + size)),
                "sortData", map("sortOptions", sortOptions, "field", field, "direction", direction),
                "templates", map("hasAnyTemplates", anyTemplates));
    }

    private static boolean matches(Map<String, Object> d, Map<String, Object> filter) {
        for (String key : List.of("fileName", "title")) {
            Object want = filter.get(key);
            if (want != null && !String.valueOf(d.get(key)).toLowerCase(Locale.ROOT).contains(((String) want).toLowerCase(Locale.ROOT))) return false;
        }
        for (String key : List.of("isBookmarked", "isPurchased", "type")) {
            if (key.equals("isBookmarked") && Boolean.FALSE.equals(filter.get(key))) continue; // false: not only bookmarks
            if (filter.get(key) != null && !filter.get(key).equals(d.get(key))) return false;
        }
        return filter.get("yearCreated") == null || time(d.get("createdAt")).getYear() == (Integer) filter.get("yearCreated");
    }

    private static String label(String type) {
        String words = type.replace('_', ' ');
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    Map<String, Object> viewDocumentUrl(String businessUuid, String documentUuid, String urlType, String base) {
        Map<String, Object> d = document(businessUuid, documentUuid);
        if (urlType.equals("viewer")) d.put("lastReadAt", now());
        return map("url", base + "/files/" + documentUuid + "?urlType=" + urlType);
    }

    boolean bookmark(Map<String, Object> input) {
        Map<String, Object> d = document((String) input.get("businessEntityUuid"), (String) input.get("documentUuid"));
        if (!d.get("category").equals(input.get("category"))) throw new IllegalArgumentException("Document is not in category " + input.get("category"));
        d.put("isBookmarked", input.get("isBookmarked"));
        return true;
    }

    // ---- compliance and formation ----

    Object perBusiness(String key, String businessUuid) {
        business(businessUuid);
        return section(key).get(businessUuid);
    }

    Map<String, Object> complianceTimeline(String businessUuid, Map<String, Object> cursorPage, Map<String, Object> filter) {
        business(businessUuid);
        OffsetDateTime a = time(filter.get("startAt"));
        OffsetDateTime b = time(filter.get("endAt"));
        OffsetDateTime from = a.isBefore(b) ? a : b;
        OffsetDateTime to = a.isBefore(b) ? b : a;
        List<Map<String, Object>> events = list("calendarEvents").stream()
                .filter(e -> e.get("businessEntityUuid").equals(businessUuid))
                .filter(e -> !time(e.get("startAt")).isBefore(from) && !time(e.get("startAt")).isAfter(to))
                .sorted(Comparator.comparing(e -> time(e.get("startAt"))))
                .collect(Collectors.toList());
        int offset = Integer.parseInt(orDefault(cursorPage, "cursor", "0"));
        int size = Math.min(orDefault(cursorPage, "pageSize", 20), maxPageSize);
        return map("edges", events.subList(Math.min(offset, events.size()), Math.min(events.size(), offset + size)).stream()
                .map(e -> map("node", e)).collect(Collectors.toList()));
    }

    // ---- products, carts and orders ----

    Map<String, Object> calsaNex(String businessUuid) {
        business(businessUuid);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> product : list("products")) {
            Map<String, Object> item = new LinkedHashMap<>(product);
            String purchased = ((List<Map<String, Object>>) product.get("pricing")).stream().map(p -> (String) p.get("service"))
                    .filter(service -> purchasedServices(businessUuid).contains(service)).findFirst().orElse(null);
            if (purchased != null) {
                item.put("status", map("backgroundColor", "zuiSuccessLight", "purchasedService", purchased, "textColor", "zuiTextPrimary", "textKey", "product.status.active"));
            }
            items.add(item);
        }
        return map("items", items);
    }

    private List<String> purchasedServices(String businessUuid) {
        return orders.values().stream().filter(o -> businessUuid.equals(o.get("businessEntityUuid")) && "success".equals(o.get("status")))
                .flatMap(o -> ((List<String>) o.get("services")).stream()).collect(Collectors.toList());
    }

    Map<String, Object> priceList(String uuid) {
        return find(list("priceLists"), p -> p.get("uuid").equals(uuid), "Price list not found: " + uuid);
    }

    private Map<String, Object> serviceProduct(String servicePricingUuid) {
        return list("priceLists").stream().flatMap(p -> ((List<Map<String, Object>>) p.get("products")).stream())
                .filter(p -> ((Map<String, Object>) p.get("pricing")).get("uuid").equals(servicePricingUuid)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Service pricing not found: " + servicePricingUuid));
    }

    Map<String, Object> createCart(Map<String, Object> input) {
        Map<String, Object> cartInput = (Map<String, Object>) input.get("cart");
        String businessUuid = orDefault(cartInput, "businessEntityUuid", (String) db.get("defaultBusinessEntityUuid"));
        business(businessUuid);
        long service = 0;
        long fees = 0;
        List<Map<String, Object>> items = new ArrayList<>();
        List<String> services = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) input.get("items")) {
            Map<String, Object> product = serviceProduct((String) item.get("servicePricingUuid"));
            Map<String, Object> pricing = (Map<String, Object>) product.get("pricing");
            service += Math.round(((Number) pricing.get("price")).doubleValue() * 100);
            for (Map<String, Object> fee : (List<Map<String, Object>>) pricing.get("fees")) {
                if (Objects.equals(fee.get("state"), item.get("jurisdictionState"))) fees += Math.round(((Number) fee.get("amount")).doubleValue() * 100);
            }
            items.add(map("uuid", UUID.randomUUID().toString(), "servicePricingUuid", item.get("servicePricingUuid")));
            services.add((String) product.get("service"));
        }
        Map<String, Object> cart = map("uuid", UUID.randomUUID().toString(), "items", items,
                "totalPrice", map("dueToday", money(service + fees)), "totalFee", map("dueToday", money(fees)),
                "totalServiceAmount", map("dueToday", money(service)),
                "businessEntityUuid", businessUuid, "services", services, "purchased", false);
        carts.put((String) cart.get("uuid"), cart);
        return cart;
    }

    Map<String, Object> purchaseCart(Map<String, Object> input) {
        Map<String, Object> cart = carts.get((String) input.get("cartUuid"));
        if (cart == null) throw new IllegalArgumentException("Cart not found: " + input.get("cartUuid"));
        if (Boolean.TRUE.equals(cart.get("purchased"))) throw new IllegalArgumentException("Cart already purchased");
        String accountUuid = (String) section("account").get("uuid");
        if (input.get("accountUuid") != null && !accountUuid.equals(input.get("accountUuid"))) throw new IllegalArgumentException("Account mismatch");
        String method = (String) input.get("paymentMethodId");
        boolean known = ((List<Map<String, Object>>) section("paymentMethods").get("methods")).stream().anyMatch(m -> m.get("id").equals(method));
        if (!known && input.get("cardToken") == null) throw new IllegalArgumentException("Payment method not found: " + method);
        // No payment is taken here, unlike the backend, which charges the chosen method: whether
        // the order later succeeds depends only on paymentsAllowed, copied into the order as paid.
        cart.put("purchased", true);
        String orderUuid = UUID.randomUUID().toString();
        orders.put(orderUuid, map("orderUuid", orderUuid, "cartUuid", cart.get("uuid"), "businessEntityUuid", cart.get("businessEntityUuid"),
                "services", cart.get("services"), "paymentMethodId", method, "paid", paymentsAllowed, "status", "pending_submission", "polls", 0));
        return map("accountUuid", accountUuid, "order", map("orderUuid", orderUuid, "title", "Order received",
                "message", "We're processing your payment."));
    }

    /** The first poll answers pending_submission; later polls answer success only if the payment was let through. */
    Map<String, Object> orderStatus(String orderUuid) {
        Map<String, Object> order = orders.get(orderUuid);
        if (order == null) throw new IllegalArgumentException("Order not found: " + orderUuid);
        order.put("polls", num(order.get("polls")) + 1);
        if (order.get("status").equals("pending_submission") && num(order.get("polls")) >= 2) {
            order.put("status", Boolean.TRUE.equals(order.get("paid")) ? "success" : "failed");
        }
        return order.get("status").equals("success")
                ? map("status", "success", "title", "Order complete", "message", "Thanks! Your order has been placed.")
                : map("status", order.get("status"));
    }

    // ---- banking ----

    Map<String, Object> bankAccount(Map<String, Object> input) {
        String businessUuid = (String) input.get("businessEntityUuid");
        Map<String, Object> account = (Map<String, Object>) business(businessUuid).get("bankAccount");
        if (account == null || !hasEntitlement(businessUuid, "banking")) return null;
        if (input.get("bankingAccountId") != null && !input.get("bankingAccountId").equals(account.get("id"))) return null;
        Map<String, Object> view = new LinkedHashMap<>(account);
        for (String key : List.of("available", "balance", "hold")) view.put(key, money(num(account.get(key))));
        return view;
    }

    Map<String, Object> submitPlaid(Map<String, Object> input, boolean relink) {
        String businessUuid = (String) input.get("businessEntityUuid");
        if (!hasEntitlement(businessUuid, "banking")) throw new IllegalArgumentException("Banking is not enabled for this business");
        Map<String, Object> link;
        if (relink) {
            link = find(linkedAccounts, l -> l.get("counterpartyId").equals(input.get("counterpartyId")) && l.get("businessEntityUuid").equals(businessUuid),
                    "Linked account not found: " + input.get("counterpartyId"));
        } else {
            link = map("counterpartyId", "cp-" + UUID.randomUUID().toString().substring(0, 8), "businessEntityUuid", businessUuid);
            linkedAccounts.add(link);
        }
        link.putAll(map("unitAccountId", input.get("unitAccountId"), "institution", input.get("institution"), "accounts", input.get("accounts"), "updatedAt", now()));
        return map("counterpartyId", link.get("counterpartyId"));
    }

    Map<String, Object> relinkToken(Map<String, Object> input) {
        find(linkedAccounts, l -> l.get("counterpartyId").equals(input.get("counterpartyId")), "Linked account not found: " + input.get("counterpartyId"));
        return map("token", "link-stub-relink-" + UUID.randomUUID());
    }

    // ---- devices and push ----

    Map<String, Object> registerDevice(Map<String, Object> device) {
        if (!section("user").get("uuid").equals(device.get("userUuid"))) throw new IllegalArgumentException("Unknown user: " + device.get("userUuid"));
        devices.put((String) device.get("deviceId"), map("userUuid", device.get("userUuid"), "deviceId", device.get("deviceId"),
                "pushToken", device.get("pushToken"), "registeredAt", now()));
        return map("status", "success");
    }

    Map<String, Object> deregisterDevice(String deviceId) {
        return map("status", devices.remove(deviceId) != null ? "success" : "not_registered");
    }

    Map<String, Object> updatePush(String uuid, String state) {
        pushUpdates.add(map("uuid", uuid, "state", state, "at", now()));
        return map("status", "success");
    }

    Map<String, Object> state() {
        return map("paymentsAllowed", paymentsAllowed, "entitlements", section("entitlements"), "carts", carts.values(), "orders", orders.values(),
                "devices", devices.values(), "pushUpdates", pushUpdates, "linkedAccounts", linkedAccounts);
    }
}
