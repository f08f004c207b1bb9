/*
 * Wraps the expense service calls in `Resource` flows and checks the user's entitlements before
 * some reads. The summary, options and paging reads go through `executeIfEntitled`. It follows the
 * user session flow and runs the request only when the session has entitlements with expenses
 * enabled. Otherwise it emits an entitlement error instead. Search, single-expense reads and every
 * update skip that check. Approve and archive read the stored expense from the Apollo cache,
 * convert it, and pass it to `updateExpenses`, which refills an empty update result by fetching
 * the first expense again.
 */
package com.ixbevia.data.expenses.impl.repository

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.apollo.type.ExpensesFilter
import com.ixbevia.core.errors.zb.app.NoEntitlementsError
import com.ixbevia.core.errors.zb.app.NoExpenseEntitlementError
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.Resource.Error
import com.ixbevia.core.resource.Resource.Loading
import com.ixbevia.core.resource.Resource.Success
import com.ixbevia.core.resource.api.resourceFlow
import com.ixbevia.core.resource.api.toResourceFlow
import com.ixbevia.core.resource.api.toResult
import com.ixbevia.data.expenses.impl.service.ExpensesService
import session.UserSessionRepository
import entitlements.EntitlementSet
import expenses.ExpenseMapper
import expenses.ExpensesRepository
import paging.ExpensesPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import model.Expense
import model.ExpenseList
import model.ExpenseOptions
import model.ExpenseSearchResult
import model.ExpenseSummary

class AndroidExpensesRepository(
    private val expensesService: ExpensesService,
    private val userSessionRepository: UserSessionRepository,
) : ExpensesRepository {
    /**
     * Because of `flatMapLatest`, each new session emission cancels the request started for the
     * previous one and starts a new one. If the session is `Loading`, this emits `Loading`. If the
     * session is an `Error` that still holds stale data, that session is used anyway. Only an
     * `Error` with no data stops the call and is passed on as `Error`.
     */
    private fun <T> executeIfEntitled(execute: (EntitlementSet) -> Flow<Resource<T>>): Flow<Resource<T>> =
        userSessionRepository.observeUserSession().flatMapLatest { resourceUserSession ->
            val userSession = when (resourceUserSession) {
                is Loading -> return@flatMapLatest flowOf(Loading())
                is Error -> resourceUserSession.data
                    ?: return@flatMapLatest flowOf(Error(error = resourceUserSession.error))

                is Success -> resourceUserSession.data
            }
            // A missing entitlement set raises `NoEntitlementsError`. A set that is present but
            // has `isExpensesEnabled` false raises `NoExpenseEntitlementError`. These errors are
            // thrown inside `resourceFlow` rather than directly in this lambda.
            val entitlements = userSession.entitlements
            if (entitlements == null || !entitlements.isExpensesEnabled) {
                resourceFlow {
                    if (userSession.entitlements == null) throw NoEntitlementsError()
                    else throw NoExpenseEntitlementError()
                }
            } else {
                // Here `entitlements` is known to be non-null, so the caller's lambda gets a
                // usable set, which `getExpensesPage` relies on.
                execute(entitlements)
            }
        }

    /**
     * There is no entitlement check here: search runs whatever the session holds.
     */
    override fun searchExpenses(
        term: String?,
        expenseType: ExpenseType,
    ): Flow<Resource<List<ExpenseSearchResult>>> =
        expensesService.searchExpenses(term = term, expenseType = expenseType).toResourceFlow()

    override fun getExpenseSummary(
        filter: ExpensesFilter?,
        year: Int?,
    ): Flow<Resource<ExpenseSummary>> = executeIfEntitled {
        expensesService.getExpenseSummary(filter = filter, year = year).toResourceFlow()
    }

    /**
     * This returns the service flow as it is, without `Resource` wrapping, so loading and error
     * states do not reach callers.
     */
    override fun getExpense(id: Int): Flow<Expense> =
        expensesService.getExpense(id)

    /**
     * The expense is sent as given, with no `toUpdate` mapping. Wrapping it in a one-element list
     * makes the empty-result fallback fetch this same expense.
     */
    override fun updateExpense(expense: Expense): Flow<Resource<ExpenseList>> =
        updateExpenses(listOf(expense))

    override fun getExpenseOptions(): Flow<Resource<ExpenseOptions>> =
        executeIfEntitled { expensesService.getExpenseOptions().toResourceFlow() }

    override fun getExpensesPage(
        nextCursorPage: String?,
        filter: ExpensesFilter?,
        year: Int?,
        pageSize: Int,
    ): Flow<Resource<ExpensesPage>> = executeIfEntitled { entitlements ->
        resourceFlow {
            // The page is fetched and mapped inside `resourceFlow`, so one page request gives one
            // `ExpensesPage` built from the same response.
            expensesService.fetchExpensesPage(
                nextCursorPage = nextCursorPage,
                filter = filter,
                year = year,
                pageSize = pageSize,
            ).let {
                ExpensesPage(
                    references = ExpenseMapper.toExpenseReferences(it),
                    nextCursor = ExpenseMapper.toNextCursor(it),
                    expensesEntitlements = entitlements.toExpensesEntitlements(),
                    summaries = ExpenseMapper.toExpenseSummaries(it.items, it.summary),
                )
            }
        }
    }

    override fun submitExpenses(expenses: List<Expense>): Flow<Resource<ExpenseList>> {
        // Each expense is converted to its update form before sending. This differs from
        // `updateExpense`, which sends its argument unchanged.
        val expensesToUpdate = expenses.map { ExpenseMapper.toUpdate(it) }
        return updateExpenses(expensesToUpdate)
    }

    /**
     * `CacheOnly` means the expense is read only from the normalized cache, and the result is then
     * converted with `toUpdate` before it is sent.
     */
    override fun approveExpense(expenseId: Int): Flow<Resource<ExpenseList>> =
        expensesService.fetchExpense(FetchPolicy.CacheOnly, expenseId)
            .toResourceFlow()
            .flatMapLatest {
                when (it) {
                    is Loading -> flowOf(Loading())
                    is Error -> {
                        // An `Error` that still carries cached data is treated like a success and
                        // the update goes ahead. Only an `Error` with no data ends the flow with
                        // that error.
                        if (it.data != null) {
                            val expense = ExpenseMapper.toUpdate(expense = it.data!!)
                            updateExpense(expense)
                        } else {
                            flowOf(Error(error = it.error))
                        }
                    }

                    is Success -> {
                        val expense = ExpenseMapper.toUpdate(expense = it.data)
                        updateExpense(expense)
                    }
                }
            }

    /**
     * This follows the same cache-read-then-update path as `approveExpense`, but converts the
     * expense with `toArchived`.
     */
    override fun archiveExpense(expenseId: Int): Flow<Resource<ExpenseList>> =
        expensesService.fetchExpense(FetchPolicy.CacheOnly, expenseId)
            .toResourceFlow()
            .flatMapLatest {
                when (it) {
                    is Loading -> flowOf(Loading())
                    is Error -> {
                        if (it.data != null) {
                            val expense = ExpenseMapper.toArchived(expense = it.data!!)
                            updateExpense(expense)
                        } else {
                            flowOf(Error(error = it.error))
                        }
                    }

                    is Success -> {
                        val expense = ExpenseMapper.toArchived(expense = it.data)
                        updateExpense(expense)
                    }
                }
            }

    /**
     * No fetch policy is passed here, so the service's default applies. `updateExpenses` uses this
     * method for its refill.
     */
    fun fetchExpense(expenseId: Int): Flow<Resource<Expense>> =
        expensesService.fetchExpense(expenseId = expenseId).toResourceFlow()

    /**
     * When the update returns no items, the first expense is fetched and returned
     * as the only item of the list.
     */
    fun updateExpenses(expenses: List<Expense>): Flow<Resource<ExpenseList>> =
        expensesService.updateExpenses(expenses = expenses).toResourceFlow().let { upstream ->
            flow {
                // Each upstream state is re-emitted as the same kind of `Resource`. Only its data
                // may be patched, and an error keeps its original cause.
                upstream.collect { updated ->
                    emit(
                        when (updated) {
                            is Loading -> {
                                var data = updated.data
                                // Because of `== true`, null data or null items skip the refill.
                                // Only a non-null empty list triggers it. The refill uses
                                // `expenses.first()`, so the caller must pass at least one
                                // expense.
                                if (data?.items?.isEmpty() == true) {
                                    val result =
                                        fetchExpense(expenses.first().id).toResult()
                                    // If the fetch fails, `getOrNull` gives null and the data is
                                    // emitted with its empty item list unchanged.
                                    val expense = result.getOrNull()
                                    expense?.let {
                                        // For example, if updating expense 7 returns `items = []`,
                                        // the data is copied with `items =
                                        // [ExpenseReference("Expense", 7, fetched)]`. All other
                                        // fields of the list keep their values.
                                        data = data.copy(
                                            items = listOf(
                                                ExpenseList.ExpenseReference(
                                                    "Expense",
                                                    expense.id,
                                                    expense
                                                )
                                            )
                                        )
                                    }
                                }
                                Loading(data = data)
                            }

                            is Error -> {
                                var data = updated.data
                                if (data?.items?.isEmpty() == true) {
                                    val result =
                                        fetchExpense(expenses.first().id).toResult()
                                    val expense = result.getOrNull()
                                    expense?.let {
                                        data = data.copy(
                                            items = listOf(
                                                ExpenseList.ExpenseReference(
                                                    "Expense",
                                                    expense.id,
                                                    expense
                                                )
                                            )
                                        )
                                    }
                                }
                                // The patched data is sent together with the original upstream
                                // error.
                                Error(
                                    data = data,
                                    error = updated.error
                                )
                            }

                            is Success -> {
                                var data = updated.data
                                // `Success` always carries data, so no null check is needed here,
                                // unlike in the `Loading` and `Error` branches.
                                if (data.items.isEmpty()) {
                                    val result =
                                        fetchExpense(expenses.first().id).toResult()
                                    val expense = result.getOrNull()
                                    expense?.let {
                                        data = data.copy(
                                            items = listOf(
                                                ExpenseList.ExpenseReference(
                                                    "Expense",
                                                    expense.id,
                                                    expense
                                                )
                                            )
                                        )
                                    }
                                }
                                // The list is emitted with either the refilled item or the
                                // update's own items.
                                Success(data = data)
                            }
                        }
                    )
                }
            }
        }
}
