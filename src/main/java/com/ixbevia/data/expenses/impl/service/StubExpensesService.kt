/*
 * Serves expenses from an in-memory map of 200 randomly generated records held in a
 * companion-level MutableStateFlow keyed by id, so every instance shares the same store for the
 * life of the process. getExpense reads the current map once, watchExpense follows every later
 * map, and updateExpensesOptimistically publishes a new map before answering after a pause. Random
 * data comes from one SecureRandom plus Kotlin's default random for vendor, category and emoji
 * picks.
 */
package com.ixbevia.data.expenses.impl.service

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ixbevia.apollo.type.ExpenseStatus
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.apollo.type.ExpensesFilter
import app.zen.ExpenseCategorization
import app.zen.ZenExpense
import app.zen.ZenExpenseTypeInfo
import app.zen.ExpenseVendor
import app.zen.ZenExpensesCursorPageConnection
import app.zen.FinancialAccount
import app.zen.Money
import app.zen.ZenExpenseCategory
import app.zen.ZenExpenseUpdateResponse
import app.zen.ZenExpensesAnnualChart
import java.security.SecureRandom
import java.time.OffsetDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.graphql.operations.ExpensesAnnualChartQuery

internal class StubExpensesService: ExpensesService {
    companion object {
        /**
         * Drives the type, receipt and amount draws; the list random() calls below use Kotlin's
         * default Random instead.
         */
        val random: SecureRandom = SecureRandom()
        /**
         * Vendors have ids 0 to 29; each expense picks one at random, so vendors repeat across
         * expenses.
         */
        val businesses = List(30) { ExpenseVendor(it, "Stub Business #$it") }
        /**
         * The emoji is picked once per category when the companion initializes, not per expense.
         */
        val categories = List(30) {
            ZenExpense.Category(
                __typename = "Category",
                ZenExpenseCategory(
                    id = it,
                    emoji = arrayOf("\uD83E\uDD86", "\uD83E\uDDEA", "\uD83C\uDF2E", "\uD83D\uDC55", "\uD83D\uDCB0", "\uD83C\uDF55").random(),
                    name = "Stub category #$it"
                )
            )
        }

        /**
         * Declared after businesses and categories so those are already initialized when
         * generateExpenses reads them. Ids are the indices 0 to 199, so associateBy drops no
         * entries.
         */
        val expenseStore = MutableStateFlow(generateExpenses(200).associateBy { it.id })

        private fun generateExpenses(count: Int): List<ZenExpense> {
            fun buildExpenses(count: Int): List<ZenExpense> {
                return List(count) { index ->
                    val isTypePending = (0.05F >= random.nextFloat())
                    val (currentType, currentTypeDescription) = if (isTypePending) {
                        ExpenseType.pending to "Pending"
                    } else {
                        random.nextBoolean().let {
                            if (it)
                                ExpenseType.personal to "Personal"
                            else
                                ExpenseType.business to "Business"
                        }
                    }
                    // Only pending expenses get a suggested type, personal or business at even
                    // odds; for others both values are null, so SuggestedTypeInfo is null.
                    val (suggestedType, suggestedTypeDescription) = if (isTypePending)
                        random.nextBoolean().let {
                            if (it)
                                ExpenseType.personal to "Personal"
                            else
                                ExpenseType.business to "Business"
                        }
                    else
                        null to null


                    // Pending expenses never have a receipt; the others have one about 10% of the
                    // time.
                    val hasReceipt = isTypePending.not() && (0.1F >= random.nextFloat())

                    // Amounts are cents from 0 to 999999, with 0 raised to 1, so the smallest
                    // value is one cent.
                    val value = random.nextInt(1000000).coerceAtLeast(1).toMoney()

                    ZenExpense(
                        index,
                        "businessEntityUuid",
                        value,
                        ZenExpense.Vendor(
                            __typename = "Vendor",
                            zenExpenseVendor = businesses.random()
                        ),
                        categories.random(),
                        ZenExpense.FinancialAccount(
                            __typename = "FinancialAccount",
                            zenExpenseFinancialAccount = FinancialAccount(
                                name = "Stub Account",
                                description = "54321"
                            )
                        ),
                        null,
                        ZenExpense.TypeInfo("TypeInfo", ZenExpenseTypeInfo(currentType, currentTypeDescription)),
                        suggestedType?.let {
                            // The !! holds because suggestedTypeDescription is non-null whenever
                            // suggestedType is.
                            ZenExpense.SuggestedTypeInfo(
                                __typename = "SuggestedTypeInfo",
                                ZenExpenseTypeInfo(suggestedType, suggestedTypeDescription!!)
                            )
                        },
                        if (hasReceipt) ExpenseStatus.inactive else ExpenseStatus.active,
                        null,
                        OffsetDateTime.now(),
                        "ZenExpense"
                    )
                }
            }

            return buildExpenses(count = count)
        }

        private fun Int.toMoney(): ZenExpense.Value {
            // Converts cents to dollars using the default locale, e.g. 2599 becomes "$25.99";
            // Money keeps the raw cents and "USD" alongside that text.
            val value = String.format("$%.2f", (this / 100.0F))
            return ZenExpense.Value("Value", Money(this, "USD", value))
        }
    }


    override suspend fun fetchPaginatedExpenses(cursor: String?, filter: ExpensesFilter?, year: Int?, pageSize: Int): ZenExpensesCursorPageConnection {
        TODO("Not yet implemented")
    }

    override fun getExpense(fetchPolicy: FetchPolicy, expenseId: Int): Flow<ZenExpense> {
        // Emits one value and completes; fetchPolicy has no effect here, and getValue throws
        // NoSuchElementException at collection time for an id not in the map.
        return flow<ZenExpense> { emit(expenseStore.value.getValue(expenseId)) }
    }


    override fun getPendingExpenses(): Flow<ExpenseCategorization> {
        TODO("Not yet implemented")
    }

    override fun updateExpensesOptimistically(expenses: List<ZenExpense>): Flow<ZenExpenseUpdateResponse> {
        return flow {
            // Apply the updated expenses to the local store before answering
            val updatedStore = expenseStore.value.toMutableMap()
            // Matching ids replace existing entries and new ids are added; if the list repeats an
            // id, the last one wins.
            updatedStore.putAll(expenses.associateBy { it.id })
            // Watchers see the change here, before the delay, which is what makes the update
            // optimistic.
            expenseStore.value = updatedStore
            val response = ZenExpenseUpdateResponse(
                "Updated expenses",
                expenses.map { ZenExpenseUpdateResponse.Expense("ZenExpense", it.id, it) }
            )
            // If collection is cancelled during this delay, the store stays updated but no
            // response is emitted.
            delay(2000)
            emit(response)
        }
    }

    override fun getExpensesAnnualChart(
        filter: ExpensesFilter?,
        year: Int?
    ): Flow<ZenExpensesAnnualChart> {
        val response: ApolloResponse<ExpensesAnnualChartQuery.Data> = TODO("Not yet implemented")
        return flow {
            delay(1500)
            emit(response.data?.expensesAnnualChart!!.zenExpensesAnnualChart)
        }
    }

    override fun searchExpenses(term: String?, expenseType: ExpenseType): Flow<List<ZenExpenseCategory>> {
        TODO("Not yet implemented")
    }

    override fun watchExpense(expenseId: Int): Flow<ZenExpense> {
        // Emits the expense on collect and again whenever any update replaces the map, even if
        // this expense is unchanged; throws if the id is missing.
        return expenseStore.map { it.getValue(expenseId) }
    }
}
