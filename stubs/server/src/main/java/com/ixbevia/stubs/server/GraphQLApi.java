// Stands in for the backend's GraphQL API: schema.graphqls wired to data fetchers over the Store.
package com.ixbevia.stubs.server;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.execution.CoercedVariables;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableReference;
import graphql.schema.Coercing;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
final class GraphQLApi {
    final GraphQLSchema schema;
    private final GraphQL graphql;
    private final Store store;

    GraphQLApi(Store store, String sdl) {
        this.store = store;
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring();
        for (String name : List.of("UUID", "DateTime", "Date", "URL", "JSON")) wiring.scalar(passthrough(name));
        wiring.type(queries()).type(mutations())
                .type("Expense", t -> t
                        .dataFetcher("value", e -> Store.money(Store.num(source(e).get("amount"))))
                        .dataFetcher("salesTax", e -> source(e).get("salesTaxAmount") == null ? null : Store.money(Store.num(source(e).get("salesTaxAmount"))))
                        .dataFetcher("category", e -> store.category(source(e).get("categoryId")))
                        .dataFetcher("typeInfo", e -> typeInfo(source(e).get("type")))
                        .dataFetcher("suggestedTypeInfo", e -> typeInfo(source(e).get("suggestedType"))))
                .type("CalendarEvent", t -> t.dataFetcher("complianceCalendarEventInfo", GraphQLApi::source))
                .type("FormationTimeline", t -> t.dataFetcher("currentEvent", e -> ((List<Map<String, Object>>) source(e).get("events")).stream()
                        .filter(ev -> ev.get("step").equals(source(e).get("currentStep"))).findFirst().orElse(null)))
                .type("Entitlement", t -> t.typeResolver(resolver(s -> switch ((String) s.get("name")) {
                    case "expense_tracking" -> "EntitlementExpenseTracking";
                    case "formation_llc", "formation_corp" -> "EntitlementFormation";
                    default -> "EntitlementGeneric";
                })))
                .type("OrderSubmissionResponse", t -> t.typeResolver(resolver(s -> "success".equals(s.get("status"))
                        ? "OrderSubmissionSuccessResponse" : "OrderSubmissionOtherResponse")))
                .type("WhatsNewItem", t -> t.typeResolver(resolver(s -> "WhatsNew" + capitalize((String) s.get("type")) + "Item")));
        schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring.build());
        graphql = GraphQL.newGraphQL(schema).build();
    }

    private TypeRuntimeWiring.Builder queries() {
        return TypeRuntimeWiring.newTypeWiring("Query")
                .dataFetcher("account", e -> store.section("account"))
                .dataFetcher("user", e -> store.section("user"))
                .dataFetcher("businessEntitySelector", e -> store.businessSelector(e.getArgument("limit")))
                .dataFetcher("defaultBusinessEntity", e -> store.business((String) store.db.get("defaultBusinessEntityUuid")))
                .dataFetcher("entitlements", e -> store.entitlements(e.getArgument("businessEntityUuid")))
                .dataFetcher("expenses", e -> store.expenses(e.getArgument("cursorPage"), e.getArgument("filter")))
                .dataFetcher("expensesAnnualChart", e -> store.annualChart(e.getArgument("filter")))
                .dataFetcher("expense", e -> store.expense(e.getArgument("id")))
                .dataFetcher("pendingExpenses", e -> store.pendingExpenses())
                .dataFetcher("expenseCategories", e -> store.categories(e.getArgument("term"), e.getArgument("expenseType")))
                .dataFetcher("documentList", e -> store.documentList(e.getArgument("businessEntityUuid"), e.getArgument("page"),
                        e.getArgument("filter"), e.getArgument("orderBy")))
                .dataFetcher("document", e -> store.document(e.getArgument("businessEntityUuid"), e.getArgument("documentUuid")))
                .dataFetcher("viewDocumentUrl", e -> store.viewDocumentUrl(e.getArgument("businessEntityUuid"), e.getArgument("documentUuid"),
                        e.getArgument("urlType"), e.getGraphQlContext().get("base")))
                .dataFetcher("scorecard", e -> store.perBusiness("scorecards", e.getArgument("businessEntityUuid")))
                .dataFetcher("complianceTimeline", e -> store.complianceTimeline(e.getArgument("businessEntityUuid"), e.getArgument("cursorPage"),
                        e.getArgument("filter")))
                .dataFetcher("formationTimelineV2", e -> store.perBusiness("formationTimelines", e.getArgument("businessEntityUuid")))
                .dataFetcher("calsaNex", e -> store.calsaNex((String) ((Map<String, Object>) e.getArgument("input")).get("businessEntityUuid")))
                .dataFetcher("priceList", e -> store.priceList(e.getArgument("uuid")))
                .dataFetcher("checkoutFAQs", e -> store.list("checkoutFAQs"))
                .dataFetcher("paymentMethods", e -> store.section("paymentMethods"))
                .dataFetcher("orderSubmissionStatus", e -> store.orderStatus(e.getArgument("orderUuid")))
                .dataFetcher("plaidLinkToken", e -> Store.map("token", "link-stub-" + UUID.randomUUID()))
                .dataFetcher("plaidRelinkToken", e -> store.relinkToken(e.getArgument("input")))
                .dataFetcher("bankAccount", e -> store.bankAccount(e.getArgument("input")))
                .dataFetcher("bankCustomerAddress", e -> store.business(e.getArgument("businessEntityUuid")).get("address"))
                .dataFetcher("helpInfo", e -> store.section("helpInfo"))
                .dataFetcher("whatsNew", e -> store.section("whatsNew"))
                .dataFetcher("suggestedUpdate", e -> store.section("suggestedUpdate"))
                .dataFetcher("universalLinkResolverRules", e -> store.list("universalLinkResolverRules"))
                .dataFetcher("articleRecommendation", e -> store.readArticle(e.getArgument("articleRecommendationUuid")))
                .dataFetcher("articleRecommendations", e -> store.articles(e.getArgument("businessEntityUuid")))
                .dataFetcher("token", e -> Map.of("token", "nonce-" + e.getArgument("deviceId") + "-" + UUID.randomUUID(),
                        "expiration", OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(10).toString()));
    }

    private TypeRuntimeWiring.Builder mutations() {
        return TypeRuntimeWiring.newTypeWiring("Mutation")
                .dataFetcher("updateExpenses", e -> store.updateExpenses(e.getArgument("inputs")))
                .dataFetcher("bookmarkDocument", e -> store.bookmark(e.getArgument("input")))
                .dataFetcher("createCartWithItems", e -> store.createCart(e.getArgument("input")))
                .dataFetcher("purchaseCart", e -> store.purchaseCart(e.getArgument("input")))
                .dataFetcher("submitPlaidLinkToken", e -> store.submitPlaid(e.getArgument("input"), false))
                .dataFetcher("submitPlaidRelinkToken", e -> store.submitPlaid(e.getArgument("input"), true))
                .dataFetcher("registerDevice", e -> store.registerDevice(e.getArgument("device")))
                .dataFetcher("deregisterDevice", e -> store.deregisterDevice(e.getArgument("deviceId")))
                .dataFetcher("updatePush", e -> store.updatePush(e.getArgument("uuid"), e.getArgument("state")));
    }

    /** Runs one request under the store's lock, so each operation sees and leaves a consistent store. */
    Map<String, Object> execute(String query, String operationName, Map<String, Object> variables, String base) {
        ExecutionInput input = ExecutionInput.newExecutionInput().query(query).operationName(operationName)
                .variables(variables == null ? Map.of() : variables).graphQLContext(Map.of("base", base)).build();
        synchronized (store) {
            return graphql.execute(input).toSpecification();
        }
    }

    private static Map<String, Object> source(DataFetchingEnvironment e) {
        return e.getSource();
    }

    private static Map<String, Object> typeInfo(Object type) {
        return type == null ? null : Store.map("type", type, "label", capitalize((String) type));
    }

    private static String capitalize(String s) {
        return s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    private static TypeResolver resolver(Function<Map<String, Object>, String> typeName) {
        return env -> env.getSchema().getObjectType(typeName.apply(env.getObject()));
    }

    /** Custom scalars travel as the JSON the client sent (strings for UUID and dates, any JSON for JSON). */
    private static GraphQLScalarType passthrough(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value, GraphQLContext context, Locale locale) {
                return value;
            }

            @Override
            public Object parseValue(Object value, GraphQLContext context, Locale locale) {
                return value;
            }

            @Override
            public Object parseLiteral(Value<?> value, CoercedVariables variables, GraphQLContext context, Locale locale) {
                return literal(value, variables);
            }
        }).build();
    }

    private static Object literal(Value<?> value, CoercedVariables variables) {
        if (value instanceof StringValue v) return v.getValue();
        if (value instanceof IntValue v) return v.getValue();
        if (value instanceof FloatValue v) return v.getValue();
        if (value instanceof BooleanValue v) return v.isValue();
        if (value instanceof VariableReference v) return variables.get(v.getName());
        if (value instanceof ArrayValue v) return v.getValues().stream().map(x -> literal(x, variables)).collect(Collectors.toList());
        if (value instanceof ObjectValue v) {
            Map<String, Object> m = new LinkedHashMap<>();
            v.getObjectFields().forEach(f -> m.put(f.getName(), literal(f.getValue(), variables)));
            return m;
        }
        return null;
    }
}
