/*
 * Runs the real repositories and Apollo services against StubBackend to check expense, document,
 * compliance, cart and bank-link data end to end. Each test resets the backend and builds a fresh
 * client with an in-memory normalized cache. Tests then change server state with StubBackend.grant
 * or post and rebuild repositories through sessions(), so the new entitlements are read. Results
 * are read with toResult, or by waiting past Loading with settled() or first { it is
 * Resource.Success }.
 */
package com.ixbevia.data

import android.content.Context
import app.expenses.type
import app.zen.ZenExpenseCategory
import banking.plaid.PlaidAccount
import banking.plaid.PlaidInstitution
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.apollo.type.ExpensesFilter
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import com.ixbevia.core.errors.zb.app.NoEntitlementsError
import com.ixbevia.core.errors.zb.app.NoMoneyProEntitlementError
import com.ixbevia.core.errors.zb.app.ProductCheckoutPaymentStatusCheckFailedError
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.toResult
import com.ixbevia.data.accountinfo.impl.ApolloAccountInfoService
import com.ixbevia.data.accountinfo.impl.DefaultUserRepository
import com.ixbevia.data.banking.impl.repository.DefaultBankingRepository
import com.ixbevia.data.banking.impl.service.ApolloBankingService
import com.ixbevia.data.businessentity.impl.repository.DefaultBusinessEntityRepository
import com.ixbevia.data.businessentity.impl.service.AndroidBusinessEntityService
import com.ixbevia.data.cart.impl.repository.DefaultCartRepository
import com.ixbevia.data.cart.impl.service.ApolloCartService
import com.ixbevia.data.compliance.impl.repository.DefaultComplianceRepository
import com.ixbevia.data.compliance.impl.service.ApolloComplianceService
import com.ixbevia.data.documents.impl.repository.DefaultDocumentCenterRepository
import com.ixbevia.data.documents.impl.service.ApolloDocumentCenterService
import com.ixbevia.data.documents.impl.storage.DocumentCenterStorage
import com.ixbevia.data.entitlements.impl.repository.DefaultEntitlementRepository
import com.ixbevia.data.entitlements.impl.service.AndroidEntitlementService
import com.ixbevia.data.expenses.impl.repository.DefaultExpensesRepository
import com.ixbevia.data.expenses.impl.service.ApolloExpensesService
import com.ixbevia.data.usersession.impl.DefaultUserSessionRepository
import com.ixbevia.testing.StubBackend
import app.R
import app.compliance.localization.ComplianceStringResolver
import app.scoring.ScoreTier
import compliancefactoryimpl.DefaultCalendarEventFactory
import compliancefactoryimpl.DefaultComplianceScorecardFactory
import config.AppEnvironment
import data.cart.mapping.CartMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import obreria.ExpenseMapperImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import selection.SharedPreferencesSelectionStore
import session.UserSession
import session.UserSessionRepository
import ui.text.holder.StringHolder

/** The business data jobs rest on (expenses 6.1/6.2, documents 8.1/8.3, compliance 7.1, checkout 10.3, Plaid 5.3). */
@RunWith(RobolectricTestRunner::class)
class BusinessDataTest {
    /**
     * A getter, so each use reads the Robolectric application of the running test.
     */
    private val application get() = RuntimeEnvironment.getApplication()
    /**
     * The business that grants and queries are made against.
     */
    private val owner = StubBackend.OWNER_BUSINESS
    /**
     * Rebuilt in setUp, so no cached answers carry over between tests.
     */
    private lateinit var client: ApolloClient

    @Before
    fun setUp() {
        // Anything dispatched to Main runs at once on the calling thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        StubBackend.start()
        // Server state is reset before each test, so grants from another test do not leak in.
        StubBackend.reset()
        // The memory cache lets a repeated query be answered without the server, which the
        // document test relies on.
        client = StubApi.client().newBuilder().normalizedCache(MemoryCacheFactory()).build()
    }

    /**
     * Undoes setMain so later test classes get the normal Main dispatcher.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /** A new session, so entitlements granted since the last one are read. */
    private fun sessions(): UserSessionRepository {
        // Every call opens the same preferences file, so the selection is shared by all sessions
        // within a test.
        val selection = SharedPreferencesSelectionStore(application.getSharedPreferences("selection", Context.MODE_PRIVATE))
        return DefaultUserSessionRepository(
            DefaultBusinessEntityRepository(AndroidBusinessEntityService(client), selection),
            DefaultEntitlementRepository(AndroidEntitlementService(client)),
            DefaultUserRepository(ApolloAccountInfoService(client), SignedInSession()),
        )
    }

    /**
     * Skips Loading and returns the first Success or Error; it throws if the flow completes with
     * only Loading.
     */
    private suspend fun <T> Flow<Resource<T>>.settled() = first { it !is Resource.Loading }

    @Test
    fun expensesNeedMoneyProAndPageThroughFilters() = runBlocking {
        val service = ApolloExpensesService(client, ExpenseMapperImpl())
        val notEntitled = DefaultExpensesRepository(service, sessions())
        // Without the money_pro grant, both the summary flow and paging fail with
        // NoMoneyProEntitlementError.
        assertTrue((notEntitled.getSummary(null, null).settled() as Resource.Error).cause is NoMoneyProEntitlementError)
        assertTrue(notEntitled.fetchPaginatedExpenses(pageSize = 4).toResult().exceptionOrNull() is NoMoneyProEntitlementError)
        // The same session with entitlements removed reaches the NoEntitlementsError branch
        // instead of the money-pro one.
        val session = sessions().getUserSessionData().copy(entitlements = null)
        val noEntitlements = object : UserSessionRepository {
            override suspend fun getUserSessionData() = session
            override fun watchUserSessionData() = flowOf<Resource<UserSession>>(Resource.Success(session))
        }
        assertTrue(DefaultExpensesRepository(service, noEntitlements).getAllExpenses().toResult().exceptionOrNull() is NoEntitlementsError)

        // The grant comes after notEntitled was built, so a new sessions() is needed to see it.
        StubBackend.grant(owner, "money_pro")
        val expenses = DefaultExpensesRepository(service, sessions())
        val first = expenses.fetchPaginatedExpenses(pageSize = 4).toResult().getOrThrow()
        // A page size of 4 gives the first four ids in server order, with "4" as the cursor for
        // the next page.
        assertEquals(listOf(101, 112, 102, 103), first.response.map { it.id })
        assertEquals("4", first.nextCursor)
        assertEquals(ExpensesFilter.all, first.filterOptions.activeFilterOption)
        // Starting at cursor "8" leaves one expense, and this short last page has a null cursor.
        val last = expenses.fetchPaginatedExpenses(nextCursorPage = "8", pageSize = 4).toResult().getOrThrow()
        assertEquals(listOf(113), last.response.map { it.id })
        assertNull(last.nextCursor)
        // The personal filter keeps only personal-type expenses and reports personal as the active
        // filter.
        val personal = expenses.fetchPaginatedExpenses(filter = ExpensesFilter.personal, pageSize = 20).toResult().getOrThrow()
        assertEquals(listOf(104), personal.response.map { it.id })
        assertTrue(personal.response.all { it.type == ExpenseType.personal })
        assertEquals(ExpensesFilter.personal, personal.filterOptions.activeFilterOption)
        // getAllExpenses returns a different set than paging does: here only ids 109 to 111.
        assertEquals(listOf(109, 110, 111), expenses.getAllExpenses().toResult().getOrThrow().expenses.map { it.id })
    }

    @Test
    fun savedExpenseReadsBackChanged() = runBlocking {
        val expenses = DefaultExpensesRepository(ApolloExpensesService(client, ExpenseMapperImpl()), sessions())
        // Reads an existing expense so that only its notes and category are changed.
        val expense = expenses.getExpenseById(102).toResult().getOrThrow()
        val changed = expense.copy(
            notes = "Annual plan",
            category = expense.category.copy(zenExpenseCategory = ZenExpenseCategory(3, "", "Shipping")),
        )
        // Waits for the save to settle and requires Success before reading the expense back.
        assertTrue(expenses.saveExpense(changed).settled() is Resource.Success)
        val readBack = expenses.getExpenseById(102).toResult().getOrThrow()
        assertEquals("Annual plan", readBack.notes)
        // Only the category id is compared, not the other fields of ZenExpenseCategory.
        assertEquals(3, readBack.category.zenExpenseCategory.id)
        // The amount was not part of the change and must survive the save.
        assertEquals(expense.value, readBack.value)
    }

    @Test
    fun documentsSortFilterAndBookmark() = runBlocking {
        // Storage for the list view type; its getter throws, so any path that reads it fails the
        // test.
        val unusedStorage = object : DocumentCenterStorage {
            override fun setDocumentListViewType(userUuid: String, listType: com.ixbevia.data.documents.model.DocumentListViewType, category: DocumentCategory) = Unit
            override fun getDocumentListViewType(userUuid: String, category: DocumentCategory) = error("unused")
        }
        val documents = DefaultDocumentCenterRepository(
            application, ApolloDocumentCenterService(client), unusedStorage,
            DefaultUserRepository(ApolloAccountInfoService(client), SignedInSession()), sessions(),
        )
        // Takes the first Success of the list flow and maps it to document titles, in the order
        // returned.
        suspend fun titles(bookmarked: Boolean?, type: DocumentType?, field: SortField, direction: SortDirection) =
            documents.getDocumentsListFlow(DocumentCategory.business_record, bookmarked, type, field, direction)
                .first { it is Resource.Success }.data!!.results.map { it!!.zenDocument.title }

        assertEquals(
            listOf("Articles of Organization", "EIN Confirmation Letter", "Operating Agreement", "Service of Process", "Statement of Information"),
            titles(null, null, SortField.title, SortDirection.asc),
        )
        // Sorted by creation time, newest first, so the most recently created record comes first.
        assertEquals("Service of Process", titles(null, null, SortField.created_at, SortDirection.desc).first())
        assertEquals(listOf("EIN Confirmation Letter"), titles(null, DocumentType.ein, SortField.title, SortDirection.asc))
        // Before the bookmark call below, only one record is bookmarked.
        assertEquals(listOf("Articles of Organization"), titles(true, null, SortField.title, SortDirection.asc))

        val ein = "d1000000-0000-4000-8000-000000000002"
        // The bookmark call reports true as its Success data.
        assertEquals(true, documents.setDocumentBookmarked(ein).first { it is Resource.Success }.data)
        // A query not asked before, so the answer comes from the server rather than the cache.
        assertEquals(listOf("Articles of Organization", "EIN Confirmation Letter"), titles(true, null, SortField.created_at, SortDirection.asc))

        // Opening a document stores its read time and hands the document over once, without re-reading its own write.
        val entity = sessions().getUserSessionData().businessEntity.uuid
        // If the flow kept emitting, toList would never return and the 10-second timeout would
        // fail the test.
        assertEquals(1, withTimeout(10_000) { ApolloDocumentCenterService(client).loadDocumentFlow(entity, ein).toList() }.size)
    }

    @Test
    fun scorecardShowsWorryFreeComplianceOnlyWhenEntitled() = runBlocking {
        // Collects reported errors; the test ends by requiring that there are none.
        val errors = RecordingErrorReporting()
        // A function, so each call gets a fresh sessions() and sees the latest grants.
        fun compliance() = DefaultComplianceRepository(
            DefaultCalendarEventFactory(ComplianceStringResolver(errors)),
            DefaultComplianceScorecardFactory(AppEnvironment("android", "test", "test"), errors),
            ApolloComplianceService(client),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            sessions(),
        )
        val scorecard = compliance().loadCalendarEventDetails(owner).first { it is Resource.Success }.data!!
        // There is no worry_free_service grant yet, so hasWFC is false.
        assertFalse(scorecard.hasWFC)
        assertEquals(ScoreTier.Fair, scorecard.overview.scoreTier)
        // The backend data yields six scorecard categories, with service of process scored Poor.
        assertEquals(6, scorecard.categories.size)
        assertEquals(ScoreTier.Poor, scorecard.categories.single { it.category.rawValue == "service_of_process" }.type())

        val event = compliance().observeCalendarEvents(owner, "e1000000-0000-4000-8000-000000000002").first { it is Resource.Success }.data!!
        // Event titles resolve to string resource ids, not to literal text.
        assertEquals(R.string.compliance_calendar_event_annual_report_title, (event.content.title as StringHolder.ResourceId).resId)

        StubBackend.grant(owner, "worry_free_service")
        // After the grant, a newly built repository reports hasWFC as true.
        assertTrue(compliance().loadCalendarEventDetails(owner).first { it is Resource.Success }.data!!.hasWFC)
        assertTrue(errors.exceptions.isEmpty())
    }

    @Test
    fun cartPurchaseStaysUnpaidUntilAPaymentGoesThrough() = runBlocking {
        // Rebuilt on each call, so every cart repository uses a fresh session.
        fun carts() = DefaultCartRepository(CartMapper(), ApolloCartService(client), RecordingErrorReporting(), userSessionRepository = sessions())
        val ein = "c2000000-0000-4000-8000-000000000001"
        val cart = carts().createCart(ein).first { it is Resource.Success }.data!!
        assertEquals(listOf(ein), cart.cartItems.map { it.servicePricingUuid })
        // totalPrice is already a formatted string, with the currency sign and two decimals.
        assertEquals("$79.00", cart.totalPrice)
        assertEquals("pm_visa_4242", cart.paymentMethods.defaultMethodId)

        val unpaid = carts().purchaseCart(cart.uuid, "pm_visa_4242").settled()
        // Payments are not yet allowed, so the purchase fails with the payment status check error.
        assertTrue((unpaid as Resource.Error).cause is ProductCheckoutPaymentStatusCheckFailedError)

        // Allows payments on the server, then buys a newly created cart with the same method.
        StubBackend.post("/test/payments/allow", "{}")
        val paid = carts().createCart(ein).first { it is Resource.Success }.data!!
        val purchase = carts().purchaseCart(paid.uuid, "pm_visa_4242").settled()
        assertEquals("a2000000-0000-4000-8000-000000000001", (purchase as Resource.Success).data.accountUuid)
    }

    @Test
    fun plaidLinkTokenIsIssuedButSubmittingNeedsBanking() = runBlocking {
        fun banking() = DefaultBankingRepository(application, ApolloBankingService(client), sessions())
        // A link token is issued even without the banking grant.
        assertTrue(banking().getPlaidLinkToken().toResult().getOrThrow().startsWith("link-stub-"))
        val account = PlaidAccount("account-checking", "Checking", "0000", "depository", "checking")
        val institution = PlaidInstitution("ins_1", "Stub Bank")
        // A function, so each attempt builds a new repository over a fresh session.
        fun submit() = banking().submitPlaidLinkToken("public-stub", "unit-acc-1001", institution, listOf(account))

        // Submitting fails until the business has the banking grant.
        assertTrue(submit().settled() is Resource.Error)
        StubBackend.grant(owner, "banking")
        assertTrue((submit().settled() as Resource.Success).data.startsWith("cp-"))
    }
}
