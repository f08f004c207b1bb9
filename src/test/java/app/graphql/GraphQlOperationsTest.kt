/*
 * Checks the generated Apollo operations against JSON written out by hand. Each test builds an
 * operation, compares variablesJson with the exact JSON the server expects, then passes a response
 * body to parse and reads fields back through the fragment accessors. Every parse and every
 * variablesJson call shares the dateTime adapter and the scalars built from it. The money and
 * document helpers return JSON pieces that tests splice into larger bodies, and documentErrorPaths
 * uses them to show how an unknown enum value and a missing required field behave.
 */
package app.graphql

import app.graphql.operations.AccountInfoQuery
import app.graphql.operations.BusinessEntitySelectorQuery
import app.graphql.operations.ComplianceScorecardQuery
import app.graphql.operations.ComplianceTimelineQuery
import app.graphql.operations.CreateCartMutation
import app.graphql.operations.DashboardQuery
import app.graphql.operations.DocumentListQuery
import app.graphql.operations.DocumentQuery
import app.graphql.operations.EntitlementsQuery
import app.graphql.operations.ExpensesQuery
import app.graphql.operations.OrderSubmissionStatusQuery
import app.graphql.operations.PlaidLinkTokenQuery
import app.graphql.operations.RegisterDeviceMutation
import app.graphql.operations.SubmitPlaidLinkTokenMutation
import app.graphql.operations.UpdateExpensesMutation
import app.graphql.operations.UpdatePushMutation
import app.graphql.operations.ViewDocumentUrlQuery
import app.graphql.schema.AccountInput
import app.graphql.schema.BankAccountInput
import app.graphql.schema.CalsaNexInput
import app.graphql.schema.CartItemInput
import app.graphql.schema.CartTrackingInput
import app.graphql.schema.CartWithItemsInput
import app.graphql.schema.ComplianceTimelineFilterInput
import app.graphql.schema.CreateCartInput
import app.graphql.schema.CursorPaginationInput
import app.graphql.schema.DateSchema
import app.graphql.schema.DateTimeSchema
import app.graphql.schema.DocumentListFilterInput
import app.graphql.schema.DocumentPage
import app.graphql.schema.InstitutionInput
import app.graphql.schema.RegisterDeviceRequest
import app.graphql.schema.UpdateExpenseInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.parseJsonResponse
import com.apollographql.apollo.api.variablesJson
import com.apollographql.apollo.exception.NullOrMissingField
import com.ixbevia.apollo.type.BusinessEntityType
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.apollo.type.DocumentUrlType
import com.ixbevia.apollo.type.DocumentViewerType
import com.ixbevia.apollo.type.EntitlementName
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.apollo.type.ExpensesFilter
import com.ixbevia.apollo.type.OrderSubmissionStatus
import com.ixbevia.apollo.type.PurchaseSource
import com.ixbevia.apollo.type.PushState
import com.ixbevia.apollo.type.ScorecardScoreLabel
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.OffsetDateTime

/** The operations the jobs rest on: responses as the server sends them, variables as it expects them. */
class GraphQlOperationsTest {
    /**
     * Serves both the Date and the DateTime scalar: fromJson reads an ISO offset string, and
     * toJson writes OffsetDateTime.toString, which leaves out zero seconds, so midnight UTC is
     * written with hours and minutes only and a trailing Z, which is the form the compliance test
     * expects.
     */
    private val dateTime = object : Adapter<OffsetDateTime> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = OffsetDateTime.parse(reader.nextString()!!)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffsetDateTime) {
            writer.value(value.toString())
        }
    }
    /**
     * Passed to every parse and variablesJson call below, so both reading and writing use the
     * adapter above for these two scalar types.
     */
    private val scalars = CustomScalarAdapters.Builder().add(DateSchema.schema, dateTime).add(DateTimeSchema.schema, dateTime).build()
    /**
     * One business entity uuid, used both as a variable and inside response bodies, so the
     * expected JSON strings can embed it as $be.
     */
    private val be = "b1000000-0000-4000-8000-000000000001"

    /**
     * Wraps the body as the data member of a GraphQL response, parses it with the custom scalars
     * and returns the typed data; dataOrThrow throws instead of returning when the response has no
     * data, and a missing required field makes the parse throw NullOrMissingField, as
     * documentErrorPaths shows.
     */
    private fun <D : Operation.Data> parse(op: Operation<D>, data: String): D =
        op.parseJsonResponse(Buffer().writeUtf8("""{"data":$data}""").jsonReader(), scalars).dataOrThrow()

    /**
     * In the raw string the first $ stays literal and the second starts the template, so
     * money(7900) gives amount 7900 and formattedAmount $7900.
     */
    private fun money(amount: Int) = """{"__typename":"Money","amount":$amount,"currency":"USD","formattedAmount":"$$amount"}"""

    /**
     * A complete DocumentV2 object; passing title = null leaves out the title key entirely rather
     * than writing null. Callers that need one more field call dropLast(1) to cut the closing
     * brace, append the field, and close the object again.
     */
    private fun document(type: String, title: String? = "Articles") = """{"__typename":"DocumentV2","documentUuid":"d1","fileName":"a.pdf",
        "type":"$type","category":"business_record","createdAt":"2025-11-30T15:00:00Z","updatedAt":null,"lastReadAt":null,
        "isBookmarked":true,"thumbnailUrl":null,"isPurchased":null,"details":[{"__typename":"DocumentDetail","label":"State","value":"CA"}],
        ${title?.let { "\"title\":\"$it\"," } ?: ""}"description":"Filed"}"""

    @Test
    fun sessionAndBusiness() {
        // AccountInfoQuery takes no variables; the account and the user are each read through
        // their own fragment, and nullable fields such as updatedAt may arrive as null.
        val info = parse(AccountInfoQuery(), """{"account":{"__typename":"Account","uuid":"a2","createdAt":"2025-11-10T15:00:00Z","updatedAt":null},
            "user":{"__typename":"User","uuid":"a1","email":"owner@example.com","createdAt":null,"updatedAt":null,"identityHash":"h1"}}""")
        assertEquals("a2", info.account.zenAccount.uuid)
        assertEquals("owner@example.com", info.user.zenUser.email)

        // The same entity JSON fills both the selector's list and defaultBusinessEntity, so a
        // single string covers the list fragment and the nullable default.
        val entity = """{"__typename":"BusinessEntity","createdAt":"2025-11-15T15:00:00Z","domesticJurisdiction":"CA",
            "domesticJurisdictionInfo":{"jurisdictionFilingDateTime":null},"formationStatus":"formed","hasNameReservation":false,
            "name":"Maple Street Bakery LLC","status":"active","type":"llc","updatedAt":"2026-11-25T15:00:00Z","uuid":"$be"}"""
        val selector = parse(BusinessEntitySelectorQuery(),
            """{"businessEntitySelector":{"__typename":"BusinessEntitySelector","businessEntities":[$entity],"totalBusinesses":1},"defaultBusinessEntity":$entity}""")
        assertEquals("Maple Street Bakery LLC", selector.businessEntitySelector.ixbeViaEntitySelector.businessEntities.single().ixbeViaEntity.name)
        // defaultBusinessEntity is nullable, hence the !!, and the type string llc maps to the
        // BusinessEntityType constant of the same name.
        assertEquals(BusinessEntityType.llc, selector.defaultBusinessEntity!!.ixbeViaEntity.type)

        val entitlementsQuery = EntitlementsQuery(be)
        // The entity uuid goes out under the variable name uuid, and nothing else is sent.
        assertEquals("""{"uuid":"$be"}""", entitlementsQuery.variablesJson(scalars))
        // Each entitlement carries a __typename, and only the fragment that matches it is filled:
        // the expense tracking entry has zenEntitlementExpenseTracking and a null formation
        // fragment, and the second entry is the reverse.
        val entitlements = parse(entitlementsQuery, """{"entitlements":[
            {"__typename":"EntitlementExpenseTracking","name":"expense_tracking","isLinked":true},
            {"__typename":"EntitlementFormation","name":"formation_llc","isComplete":true,"isActive":false}]}""").entitlements
        assertEquals(EntitlementName.expense_tracking, entitlements[0].zenEntitlement.name)
        assertEquals(true, entitlements[0].zenEntitlement.zenEntitlementExpenseTracking?.isLinked)
        assertNull(entitlements[0].zenEntitlement.zenEntitlementFormation)
        assertEquals(true, entitlements[1].zenEntitlement.zenEntitlementFormation?.isComplete)
    }

    @Test
    fun expenses() {
        // Optional.present marks a variable to send, and the nested pageSize is present too, so
        // exactly these two levels appear in the variables.
        val query = ExpensesQuery(cursorPage = Optional.present(CursorPaginationInput(pageSize = Optional.present(20))))
        assertEquals("""{"cursorPage":{"pageSize":20}}""", query.variablesJson(scalars))
        // One page with a single edge whose pageInfo has hasNext true; the expense inside uses
        // money(45210) for its value.
        val page = parse(query, """{"expenses":{"__typename":"ExpensesCursorPageConnection",
            "pageInfo":{"__typename":"PageInfo","cursor":"0","pageSize":20,"hasNext":true,"nextCursor":"1","totalNodes":9},
            "edges":[{"__typename":"ExpenseEdge","cursor":"0","node":{"__typename":"Expense","id":101,"businessEntityUuid":"$be",
              "value":${money(45210)},"vendor":{"__typename":"ExpenseVendor","id":11,"name":"Flour Depot"},
              "category":{"__typename":"ExpenseCategory","id":2,"emoji":"x","name":"Software"},
              "financialAccount":{"__typename":"ExpenseFinancialAccount","name":"Checking","description":"6789"},"salesTax":null,
              "typeInfo":{"__typename":"ExpenseTypeInfo","type":"business","label":"Business"},"suggestedTypeInfo":null,
              "status":"active","notes":null,"transactedAt":"2026-12-12T15:00:00Z"}}],
            "filterOptions":[{"__typename":"ExpensesFilterOption","value":"all","label":"All"}],"activeFilter":"all"}}""")
            .expenses.zenExpensesCursorPageConnection
        // edges has exactly one item here, so single() reads it and also checks the count.
        val expense = page.edges.single().zenExpensesEdge.node.zenExpense
        assertEquals(45210, expense.value.zenMoney.amount)
        assertEquals("Software", expense.category.zenExpenseCategory.name)
        assertEquals(ExpenseType.business, expense.typeInfo.zenExpenseTypeInfo.type)
        assertEquals(ExpensesFilter.all, page.activeFilter)
        assertTrue(page.pageInfo.zenPageInfo.hasNext)

        // Arguments follow the input's constructor order: id 101 and value 45210, then Absent
        // values that are left out of the JSON, present(2) sent as categoryId, present(null) sent
        // as an explicit notes null, and present(personal) sent as type.
        val update = UpdateExpensesMutation(listOf(UpdateExpenseInput(101, 45210, Optional.Absent, Optional.present(2),
            Optional.Absent, Optional.present(null), Optional.Absent, Optional.present(ExpenseType.personal))))
        // Absent keys do not appear at all, while present(null) keeps its key with a null value.
        assertEquals("""{"inputs":[{"id":101,"value":45210,"categoryId":2,"notes":null,"type":"personal"}]}""", update.variablesJson(scalars))
    }

    @Test
    fun documents() {
        // The last argument is Absent, so only businessEntityUuid, page and filter reach the
        // variables; inside the filter, only category and the present isBookmarked are written.
        val list = DocumentListQuery(be, Optional.present(DocumentPage(pageSize = Optional.present(10))),
            DocumentListFilterInput(DocumentCategory.business_record, isBookmarked = Optional.present(true)), Optional.Absent)
        assertEquals("""{"businessEntityUuid":"$be","page":{"pageSize":10},"filter":{"category":"business_record","isBookmarked":true}}""",
            list.variablesJson(scalars))
        // results holds one document followed by a literal null, which checks that the list
        // accepts null entries; the document gets a second documentUuid appended through
        // dropLast(1).
        val results = parse(list, """{"documentList":{"__typename":"DocumentListResults",
            "pageInfo":{"__typename":"DocumentListPageInfo","page":1,"pageSize":10,"totalPages":1,"totalNodes":1,"totalUnreadDocuments":0},
            "filterData":{"__typename":"DocumentListFilterData","documentTypes":[{"__typename":"DocumentTypeFilter","label":"Formation","documentType":"formation"}]},
            "results":[${document("formation").dropLast(1)},"documentUuid":"d1"}, null],
            "sortData":{"__typename":"DocumentListSortData","sortOptions":[{"__typename":"SortData","field":"created_at","value":"Newest"}],"field":"created_at","direction":"desc"},
            "templates":{"hasAnyTemplates":false}}}""").documentList.zenDocumentList
        assertEquals("Articles", results.results[0]!!.zenDocument.title)
        assertEquals("CA", results.results[0]!!.zenDocument.details.single().zenDocumentDetails.value)
        assertNull(results.results[1])
        // templates is read with ?., since the object itself may be null, and here it carries only
        // hasAnyTemplates.
        assertEquals(false, results.templates?.hasAnyTemplates)

        // The Absent last argument is left out, and the enum values are sent as their names viewer
        // and preview.
        val url = ViewDocumentUrlQuery(be, "d1", DocumentUrlType.viewer, Optional.present(DocumentViewerType.preview), Optional.Absent)
        assertEquals("""{"businessEntityUuid":"$be","documentUuid":"d1","urlType":"viewer","viewerType":"preview"}""", url.variablesJson(scalars))
    }

    @Test
    fun documentErrorPaths() {
        // An enum value the app does not know becomes UNKNOWN__; a missing required field fails the parse.
        val unknown = parse(DocumentQuery(be, "d1"), """{"document":${document("brand_new_type").dropLast(1)},"documentUuid":"d1"}}""")
        assertEquals(DocumentType.UNKNOWN__, unknown.document.zenDocument.type)
        // With title = null the helper leaves out the key, and the parse throws rather than
        // returning a document with a null title.
        assertThrows(NullOrMissingField::class.java) {
            parse(DocumentQuery(be, "d1"), """{"document":${document("formation", title = null).dropLast(1)},"documentUuid":"d1"}}""")
        }
    }

    @Test
    fun compliance() {
        // The labels fair and good map to ScorecardScoreLabel; the entity score sits on the
        // scorecard, and each category score is read through its own fragment.
        val scorecard = parse(ComplianceScorecardQuery(be), """{"scorecard":{"__typename":"BusinessEntityScorecard","businessEntityScoreLabel":"fair",
            "categoryScores":[{"__typename":"ScorecardCategoryScore","category":"annual_report","scoreLabel":"good"}],"updatedAt":"2026-12-14T15:00:00Z"}}""")
            .scorecard.ixbeViaEntityScorecard
        assertEquals(ScorecardScoreLabel.fair, scorecard.businessEntityScoreLabel)
        assertEquals(ScorecardScoreLabel.good, scorecard.categoryScores.single().zenScorecardCategoryScore.scoreLabel)

        val from = OffsetDateTime.parse("2025-01-01T00:00Z")
        // endAt is one year after startAt, and both are written through the dateTime adapter's
        // toString; the Absent second argument is left out of the variables.
        val timeline = ComplianceTimelineQuery(be, Optional.Absent, ComplianceTimelineFilterInput(endAt = from.plusYears(1), startAt = from))
        assertEquals("""{"businessEntityUuid":"$be","complianceTimelineFilter":{"endAt":"2026-01-01T00:00Z","startAt":"2025-01-01T00:00Z"}}""",
            timeline.variablesJson(scalars))
    }

    @Test
    fun dashboardSkipsWhatItDoesNotLoad() {
        val from = OffsetDateTime.parse("2025-01-01T00:00Z")
        // Six load flags follow the page sizes 5 and 3, and only loadTimeline is true. The body
        // below holds just formationTimelineV2, so each field behind a false flag has to come back
        // null without failing the parse.
        val query = DashboardQuery(be, "p1", CalsaNexInput(be), "UTC", DocumentListFilterInput(DocumentCategory.business_record),
            DocumentListFilterInput(DocumentCategory.template), 5, 3, ComplianceTimelineFilterInput(from, from), BankAccountInput(be),
            loadCalsaNex = false, loadTimeline = true, loadDocuments = false, loadBankAccount = false, loadBankCustomerAddress = false, loadCompliance = false)
        // Only this stretch of the variables is compared, so it fixes the order and form from
        // calsaNexInput through compliancePageSize and leaves the rest, such as the flags,
        // unchecked.
        assertTrue(query.variablesJson(scalars).contains(""""calsaNexInput":{"businessEntityUuid":"$be"},"timezone":"UTC",""" +
            """"documentsFilter":{"category":"business_record"},"templatesFilter":{"category":"template"},"documentsPageSize":5,"compliancePageSize":3"""))
        // One event JSON serves both as currentEvent and as the only member of events.
        val event = """{"__typename":"TimelineEvent","title":"Filed","estimate":"Done","step":"order_received","estimatedAt":null,"status":"complete","notes":null}"""
        val data = parse(query, """{"formationTimelineV2":{"__typename":"FormationTimeline","hint":"Formed","estimate":"Complete","estimateAlt":null,
            "currentEvent":$event,"events":[$event],"estimatedAt":null,"isOnHold":false,"currentStep":"order_received"}}""")
        assertEquals("Formed", data.formationTimelineV2!!.zenFormationTimeline.hint)
        assertNull(data.priceList)
        assertNull(data.documents)
        assertNull(data.complianceTimeline)
    }

    @Test
    fun checkout() {
        // Only businessEntityUuid and tracking are set on the cart input, so no other cart field
        // appears in the variables; the single item sends its service pricing uuid and its state.
        val cart = CreateCartMutation(CartWithItemsInput(CreateCartInput(businessEntityUuid = Optional.present(be),
            tracking = CartTrackingInput(purchaseSource = PurchaseSource.app_products_suite)), listOf(CartItemInput("c2", "CA"))))
        assertEquals("""{"input":{"cart":{"businessEntityUuid":"$be","tracking":{"purchaseSource":"app_products_suite"}},""" +
            """"items":[{"servicePricingUuid":"c2","jurisdictionState":"CA"}]}}""", cart.variablesJson(scalars))
        // The same pricing object fills totalPrice, totalFee and totalServiceAmount, each with
        // dueToday built by money(7900).
        val pricing = """{"__typename":"CartPricing","dueToday":${money(7900)}}"""
        val created = parse(cart, """{"createCartWithItems":{"__typename":"Cart","uuid":"cart1",
            "items":[{"__typename":"CartItem","uuid":"i1","servicePricingUuid":"c2"}],"totalPrice":$pricing,"totalFee":$pricing,"totalServiceAmount":$pricing}}""")
            .createCartWithItems.zenCart
        assertEquals("cart1", created.uuid)
        assertEquals(7900, created.totalPrice.zenCartPricing.dueToday.zenMoney.amount)

        // The __typename OrderSubmissionSuccessResponse fills the success fragment, so title can
        // be read through the nullable zenOrderSubmissionSuccessResponse.
        val status = parse(OrderSubmissionStatusQuery("o1"), """{"orderSubmissionStatus":{"__typename":"OrderSubmissionSuccessResponse",
            "status":"success","title":"Thank you","message":"Order placed"}}""").orderSubmissionStatus.zenOrderSubmissionStatusResponse
        assertEquals(OrderSubmissionStatus.success, status.status)
        assertEquals("Thank you", status.zenOrderSubmissionSuccessResponse?.title)
    }

    @Test
    fun bankingPlaid() {
        // The package name is the only variable and goes out as androidPackageName.
        val link = PlaidLinkTokenQuery(Optional.present("com.example.app"))
        assertEquals("""{"androidPackageName":"com.example.app"}""", link.variablesJson(scalars))
        assertEquals("link-1", parse(link, """{"plaidLinkToken":{"__typename":"PlaidTokenResponse","token":"link-1"}}""")
            .plaidLinkToken.zenPlaidTokenResponse.token)

        // Variables go out in argument order: the business, the account id, the token, the present
        // institution, and one account with id, name, mask, type and subtype.
        val submit = SubmitPlaidLinkTokenMutation(be, "acc-1", "public-1", Optional.present(InstitutionInput("Stub Bank", "ins_1")),
            listOf(AccountInput("a1", "Checking", "0000", "depository", "checking")))
        assertEquals("""{"businessEntityUuid":"$be","unitAccountId":"acc-1","token":"public-1","institution":{"name":"Stub Bank","institutionId":"ins_1"},""" +
            """"accounts":[{"id":"a1","name":"Checking","mask":"0000","type":"depository","subtype":"checking"}]}""", submit.variablesJson(scalars))
        assertEquals("cp-1", parse(submit, """{"submitPlaidLinkToken":{"__typename":"SubmitPlaidTokenResponse","counterpartyId":"cp-1"}}""")
            .submitPlaidLinkToken.zenSubmitPlaidTokenResponse.counterpartyId)
    }

    @Test
    fun push() {
        // pushToken is Optional and present here, so it is written after userUuid and deviceId.
        val register = RegisterDeviceMutation(RegisterDeviceRequest("u1", "device-1", Optional.present("fcm-token")))
        assertEquals("""{"request":{"userUuid":"u1","deviceId":"device-1","pushToken":"fcm-token"}}""", register.variablesJson(scalars))
        // PushState.opened is sent as the string opened, and the response's status is read back as
        // a plain string, not an enum.
        val update = UpdatePushMutation("n1", PushState.opened)
        assertEquals("""{"uuid":"n1","state":"opened"}""", update.variablesJson(scalars))
        assertEquals("success", parse(update, """{"updatePush":{"__typename":"StatusResponse","status":"success"}}""")
            .updatePush.zenStatusResponse.status)
    }
}
