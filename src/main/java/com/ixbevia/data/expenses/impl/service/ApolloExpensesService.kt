/*
 * Exposes expense data from a GraphQL backend through an ApolloClient and unwraps each query or
 * mutation result into the shared Zen fragment types. The paginated fetch is a single suspend call
 * that goes straight to the network. The other methods return Flows, and each one's fetch policy
 * decides whether values come from the normalized cache, the network or both. dataOrThrow unwraps
 * every response, so GraphQL errors or missing data reach the caller or collector as exceptions.
 * The update path writes an optimistic result into the cache before the server answers, so
 * cache-backed reads can reflect edits early.
 */
package com.ixbevia.data.expenses.impl.service

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.optimisticUpdates
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.apollo.type.ExpensesFilter
import com.ixbevia.core.network.utils.flow
import com.ixbevia.core.network.utils.mutationToFlow
import com.ixbevia.core.network.utils.watch
import obreria.ExpenseMapper
import app.zen.ExpenseCategorization
import app.zen.ZenExpensesCursorPageConnection
import app.zen.ZenExpense
import app.zen.ZenExpenseCategory
import app.zen.ZenExpenseUpdateResponse
import app.zen.ZenExpensesAnnualChart
import app.graphql.schema.CursorPaginationInput
import app.graphql.schema.ExpensesFilterInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.graphql.operations.ExpenseCategoriesQuery
import app.graphql.operations.ExpenseQuery
import app.graphql.operations.ExpensesAnnualChartQuery
import app.graphql.operations.ExpensesQuery
import app.graphql.operations.PendingExpensesQuery
import app.graphql.operations.UpdateExpensesMutation

class ApolloExpensesService(
    private val client: ApolloClient,
    private val expenseInputFactory: ExpenseMapper
) :
    ExpensesService {

    override suspend fun fetchPaginatedExpenses(
        cursor: String?,
        filter: ExpensesFilter?,
        year: Int?,
        pageSize: Int
    ): ZenExpensesCursorPageConnection {

        // presentIfNotNull turns a null cursor into Absent, so the first page is requested by
        // leaving the cursor out. pageSize is non-null, so it is always sent.
        val paginationInput = CursorPaginationInput(
            cursor = Optional.presentIfNotNull(cursor),
            pageSize = Optional.presentIfNotNull(pageSize)
        )

        // A null filter or year becomes Absent and is left out of the request rather than sent as
        // an explicit null.
        val filterInput = ExpensesFilterInput(
            filter = Optional.presentIfNotNull(filter),
            year = Optional.presentIfNotNull(year)
        )

        return client.query(
            ExpensesQuery(
                cursorPage = Optional.presentIfNotNull(paginationInput),
                filter = Optional.presentIfNotNull(filterInput)
            )
        )
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()
            .dataOrThrow()
            .expenses
            .zenExpensesCursorPageConnection
    }

    override fun getPendingExpenses(): Flow<ExpenseCategorization> {
        // CacheAndNetwork can emit a cached value first and then the network value, so collectors
        // may receive two emissions.
        return client.query(PendingExpensesQuery())
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .flow()
            .map {
                it.dataOrThrow().pendingExpenses.zenExpenseCategorization
            }
    }

    /**
     * The caller chooses the fetch policy, so this one query serves both cache-first reads and
     * forced refreshes.
     */
    override fun getExpense(fetchPolicy: FetchPolicy, expenseId : Int ): Flow<ZenExpense> {
        return client.query(ExpenseQuery(expenseId = expenseId))
            .fetchPolicy(fetchPolicy)
            .flow()
            .map {
                it.dataOrThrow().expense.zenExpense
            }
    }

    override fun watchExpense(expenseId: Int) : Flow<ZenExpense> {
        // CacheOnly never goes to the network, so this depends on another call, such as getExpense
        // or the update mutation, having already stored the expense in the cache.
        return client.query(ExpenseQuery(expenseId = expenseId))
            .fetchPolicy(FetchPolicy.CacheOnly)
            .watch()
            .map {
                it.dataOrThrow().expense.zenExpense
            }
    }

    override fun getExpensesAnnualChart(filter: ExpensesFilter?, year: Int?): Flow<ZenExpensesAnnualChart> {

        val filterInput = ExpensesFilterInput(
            filter = Optional.presentIfNotNull(filter),
            year = Optional.presentIfNotNull(year)
        )

        // The filter object is always marked present, but its inner fields are still omitted when
        // null.
        return client.query(ExpensesAnnualChartQuery(Optional.present(filterInput)))
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .flow()
            .map {
                it.dataOrThrow().expensesAnnualChart.zenExpensesAnnualChart
            }
    }

    override fun searchExpenses(term: String?, expenseType: ExpenseType): Flow<List<ZenExpenseCategory>> {
        // A null term is omitted, while expenseType is required and always sent.
        return client.query(
            ExpenseCategoriesQuery(
                term = Optional.presentIfNotNull(term),
                expenseType = expenseType
            )
        )
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .flow()
            .map {
                // Each category is mapped to its fragment in the server's order, and an empty list
                // stays empty.
                it.dataOrThrow().expenseCategories.map { category -> category.zenExpenseCategory }
            }
    }

    override fun updateExpensesOptimistically(expenses: List<ZenExpense>): Flow<ZenExpenseUpdateResponse> {
        // This fabricated response has the mutation's data shape, so Apollo can write it to the
        // cache at once. The real response replaces it, or it is rolled back if the mutation
        // fails.
        val optimisticUpdate = UpdateExpensesMutation.Data(
            updateExpenses = UpdateExpensesMutation.UpdateExpenses(
                "ZenExpenseUpdateResponse",

                ZenExpenseUpdateResponse(
                    message = "Optimistic Update",
                    expenses = expenses.map {
                        // Each entry reuses the expense's own __typename and id, so the optimistic
                        // write normalizes onto the same cache records that the expense queries
                        // read.
                        ZenExpenseUpdateResponse.Expense(
                            __typename = it.__typename,
                            id = it.id,
                            zenExpense = it
                        )
                    }
                )
            )
        )

        // The mutation takes input objects rather than fragments, so expenseInputFactory converts
        // each expense into one input, keeping the list order.
        val distributedInputs = expenses.map {
            expenseInputFactory.toExpenseModel(it)
        }

        return client.mutation(UpdateExpensesMutation(distributedInputs))
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .optimisticUpdates(optimisticUpdate)
            .mutationToFlow()
            .map {
                it.dataOrThrow().updateExpenses.zenExpenseUpdateResponse

            }
    }
}
