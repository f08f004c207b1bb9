/*
 * Wraps ExpensesService calls as flows of Resource and gates the summary, pending and paginated
 * reads behind the user session's MoneyPro entitlement. Gated reads follow this path: the session
 * flow emits, the entitlements are checked, and then the service call runs. Every write, including
 * approve and delete, ends in updateExpenses. That method sends an optimistic update and, when the
 * response lists no expenses, reloads the first expense sent and attaches it. Approve and delete
 * read the expense from the cache only and then save an altered copy.
 */
package com.ixbevia.data.expenses.impl.repository

import app.expenses.ExpenseRepository
import app.expenses.nextCursor
import app.expenses.markInactive
import app.expenses.model.PaginatedExpensesResponse
import app.expenses.expenses
import app.expenses.toFilterState
import app.expenses.withResolvedType
import app.zen.ExpenseCategorization
import app.zen.ZenExpense
import app.zen.ZenExpenseCategory
import app.zen.ZenExpenseUpdateResponse
import app.zen.ZenExpensesAnnualChart
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.apollo.type.ExpensesFilter
import com.ixbevia.core.errors.zb.app.NoEntitlementsError
import com.ixbevia.core.errors.zb.app.NoMoneyProEntitlementError
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.core.resource.toResourceFlow
import com.ixbevia.core.resource.toResult
import com.ixbevia.data.expenses.impl.service.ExpensesService
import entitlement.Entitlements
import entitlement.hasLinkedAccount
import entitlement.hasMoneyProAccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import session.UserSession
import session.UserSessionRepository

class DefaultExpensesRepository(
    private val expensesService: ExpensesService,
    private val userSessionRepository: UserSessionRepository,
) : ExpenseRepository {

    override fun searchExpenses(term: String?, expenseType: ExpenseType): Flow<Resource<List<ZenExpenseCategory>>> {
        return expensesService.searchExpenses(term, expenseType).toResourceFlow()
    }

    /**
     * Wrapped in executeIfEntitled, so the chart request is restarted each time the session flow
     * emits, and the previous one is cancelled.
     */
    override fun getSummary(filter: ExpensesFilter?, year: Int?): Flow<Resource<ZenExpensesAnnualChart>> = executeIfEntitled {
        expensesService.getExpensesAnnualChart(filter = filter, year = year).toResourceFlow()
    }

    override fun saveExpense(expense: ZenExpense): Flow<Resource<ZenExpenseUpdateResponse>> {
        return updateExpenses(listOf(expense))
    }

    /**
     * Unlike the other reads, this flow is not wrapped in Resource, so it has no Loading or Error
     * states.
     */
    override fun getExpense(id: Int): Flow<ZenExpense> {
        return expensesService.watchExpense(id)
    }

    override fun getAllExpenses(): Flow<Resource<ExpenseCategorization>> = executeIfEntitled {
        expensesService.getPendingExpenses().toResourceFlow()
    }

    override fun fetchPaginatedExpenses(
        nextCursorPage: String?,
        filter: ExpensesFilter?,
        year: Int?,
        pageSize: Int,
    ): Flow<Resource<PaginatedExpensesResponse>> = executeIfEntitled { entitlements ->
        resourceFlow {
            // hasLinkedAccount comes from the entitlements of the session emission that started
            // this call, not from the service response.
            expensesService.fetchPaginatedExpenses(
                cursor = nextCursorPage,
                filter = filter,
                year = year,
                pageSize = pageSize,
            ).let { paginatedExpenseResponse ->
                PaginatedExpensesResponse(
                    nextCursor = paginatedExpenseResponse.nextCursor,
                    response = paginatedExpenseResponse.expenses,
                    hasLinkedAccount = entitlements.hasLinkedAccount(),
                    filterOptions = paginatedExpenseResponse.filterOptions
                        .toFilterState(paginatedExpenseResponse.activeFilter),
                )
            }
        }
    }

    /**
     * Each expense gets withResolvedType before the update; saveExpense sends its expense
     * unchanged.
     */
    override fun saveExpenses(expenses: List<ZenExpense>): Flow<Resource<ZenExpenseUpdateResponse>> =
        expenses
            .map { it.withResolvedType() }
            .let(::updateExpenses)

    /**
     * With FetchPolicy.CacheOnly no network read happens first. Because of flatMapLatest, a new
     * cache emission cancels any save still in flight and starts another.
     */
    override fun approveExpense(expenseId: Int): Flow<Resource<ZenExpenseUpdateResponse>> =
        expensesService.getExpense(
            fetchPolicy = FetchPolicy.CacheOnly,
            expenseId = expenseId,
        ).toResourceFlow().flatMapLatest { expenseResource ->
            when (expenseResource) {
                is Resource.Loading -> flowOf(Resource.Loading())

                is Resource.Error -> {
                    // An Error may still carry cached data, and then the approval goes ahead with
                    // it; only an Error without data is passed on.
                    val cachedExpense = expenseResource.data
                    if (cachedExpense != null) {
                        saveExpense(cachedExpense.withResolvedType())
                    } else {
                        flowOf(Resource.Error(cause = expenseResource.cause))
                    }
                }

                is Resource.Success -> saveExpense(expenseResource.data.withResolvedType())
            }
        }

    /**
     * Deletion is a save of the cached expense after markInactive, following the same cache-only
     * path and Error-with-data rule as approveExpense.
     */
    override fun deleteExpense(expenseId: Int): Flow<Resource<ZenExpenseUpdateResponse>> =
        expensesService.getExpense(
            fetchPolicy = FetchPolicy.CacheOnly,
            expenseId = expenseId,
        ).toResourceFlow().flatMapLatest { expenseResource ->
            when (expenseResource) {
                is Resource.Loading -> flowOf(Resource.Loading())

                is Resource.Error -> {
                    val cachedExpense = expenseResource.data
                    if (cachedExpense != null) {
                        saveExpense(cachedExpense.markInactive())
                    } else {
                        flowOf(Resource.Error(cause = expenseResource.cause))
                    }
                }

                is Resource.Success -> saveExpense(expenseResource.data.markInactive())
            }
        }

    fun getExpenseById(
        expenseId: Int,
    ): Flow<Resource<ZenExpense>> {
        return expensesService.getExpense(expenseId = expenseId).toResourceFlow()
    }

    /**
     * Every state, including Loading and Error that carry data, goes through fetchAndAttach. If
     * the reload gives nothing, the original response is kept, so callers never lose data the
     * service returned.
     */
    fun updateExpenses(
        expenses: List<ZenExpense>,
    ): Flow<Resource<ZenExpenseUpdateResponse>> =
        expensesService.updateExpensesOptimistically(expenses = expenses).toResourceFlow().map { expenseUpdateResource ->
            when (expenseUpdateResource) {
                is Resource.Loading -> Resource.Loading(
                    expenseUpdateResource.data?.let {
                        it.fetchAndAttach(expenses) ?: it
                    },
                )

                is Resource.Error -> Resource.Error(
                    expenseUpdateResource.data?.let {
                        it.fetchAndAttach(expenses) ?: it
                    },
                    expenseUpdateResource.cause,
                )

                is Resource.Success -> Resource.Success(
                    expenseUpdateResource.data.fetchAndAttach(expenses) ?: expenseUpdateResource.data,
                )
            }
        }

    // When the update response carries no expenses, the first updated expense is reloaded and attached.
    private suspend fun ZenExpenseUpdateResponse.fetchAndAttach(
        expenses: List<ZenExpense>,
    ): ZenExpenseUpdateResponse? {
        // A non-empty list means the service already returned the updated expenses, so no reload
        // is made.
        if (this.expenses.isNotEmpty()) return this

        // first() throws on an empty list, so callers must pass at least one expense. With [A, B]
        // and an empty response, only A is reloaded and attached.
        val firstExpense = expenses.first()

        // A failed reload yields null here, and the callers in updateExpenses fall back to the
        // unmodified response.
        return getExpenseById(firstExpense.id).toResult().getOrNull()?.let { finalExpense ->
            copy(
                expenses = listOf(
                    ZenExpenseUpdateResponse.Expense(
                        __typename = "Expense",
                        id = finalExpense.id,
                        zenExpense = finalExpense,
                    ),
                ),
            )
        }
    }

    /**
     * flatMapLatest re-evaluates entitlements on each session emission and cancels the inner flow
     * started by the previous one.
     */
    private fun <T> executeIfEntitled(
        execute: (Entitlements) -> Flow<Resource<T>>,
    ): Flow<Resource<T>> {
        return userSessionRepository.watchUserSessionData().flatMapLatest { resource ->
            when (resource) {
                is Resource.Loading -> flowOf(Resource.Loading())
                is Resource.Error -> {
                    // A session Error that still carries a cached session is treated like Success,
                    // so the entitlement check still runs.
                    val userSession = resource.data
                    if (userSession == null) {
                        flowOf(Resource.Error(cause = resource.cause))
                    } else {
                        userSession.entitledFlow(execute)
                    }
                }
                is Resource.Success -> resource.data.entitledFlow(execute)
            }
        }
    }

    private fun <T> UserSession.entitledFlow(
        execute: (Entitlements) -> Flow<Resource<T>>,
    ): Flow<Resource<T>> {
        // The local copy lets the null check smart-cast; the property itself could not be
        // smart-cast.
        val entitlements = entitlements
        return if (entitlements != null && entitlements.hasMoneyProAccess()) {
            execute(entitlements)
        } else {
            resourceFlow {
                // The throws sit inside the resourceFlow block, so the failure reaches collectors
                // of the returned flow, not the caller. A missing entitlements object gives
                // NoEntitlementsError; present entitlements without MoneyPro access give
                // NoMoneyProEntitlementError.
                if (this@entitledFlow.entitlements == null) throw NoEntitlementsError()
                throw NoMoneyProEntitlementError()
            }
        }
    }
}
