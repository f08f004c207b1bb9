/*
 * Describes the parameterless PendingExpenses query for Apollo and how its reply is read. The
 * server receives DOCUMENT or id(), and the reply passes through PendingExpensesFieldAdapter into
 * Data. rootField gives Apollo the compiled selections for normalized caching. Data holds one
 * ExpenseCategorization, made up of an info message and a list of expenses.
 */
package app.graphql.operations

import app.graphql.adapters.PendingExpensesFieldAdapter
import app.graphql.schema.QueryDefinitions
import app.graphql.queries.PendingExpensesSelections
import app.zen.ExpenseCategorization
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class PendingExpensesQuery : Query<PendingExpensesQuery.Data> {
    override fun name(): String = "PendingExpenses"

    override fun document(): String = DOCUMENT

    override fun id(): String = "49f78990469752ebeaffc6c2143c115479c92797279980239a5dc7bf09690cce"

    /**
     * There are no variables, so class identity is the whole of equality and hashing.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    override fun adapter(): Adapter<Data> = PendingExpensesFieldAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinitions.operationType)
            .selections(PendingExpensesSelections.selections)
            .build()

    data class Data(
        val pendingExpenses: PendingExpenses,
    ) : Query.Data

    /**
     * The fragment data sits beside __typename, which the document requests on every object it
     * spreads a fragment into.
     */
    data class PendingExpenses(
        val __typename: String,
        val zenExpenseCategorization: ExpenseCategorization,
    )

    companion object {
        /**
         * ZenMoney serves both value and salesTax, and ZenExpenseTypeInfo serves both typeInfo and
         * suggestedTypeInfo. Selecting id again next to the ZenExpense spread is allowed, because
         * GraphQL merges identical fields into one.
         */
        val DOCUMENT: String
            get() = "query PendingExpenses { pendingExpenses { __typename ...ZenExpenseCategorization } }  fragment ZenMoney on Money { amount currency formattedAmount }  fragment ZenExpenseVendor on ExpenseVendor { id name }  fragment ZenExpenseCategory on ExpenseCategory { id emoji name }  fragment ZenExpenseFinancialAccount on ExpenseFinancialAccount { name description }  fragment ZenExpenseTypeInfo on ExpenseTypeInfo { type label }  fragment ZenExpense on Expense { id businessEntityUuid value { __typename ...ZenMoney } vendor { __typename ...ZenExpenseVendor } category { __typename ...ZenExpenseCategory } financialAccount { __typename ...ZenExpenseFinancialAccount } salesTax { __typename ...ZenMoney } typeInfo { __typename ...ZenExpenseTypeInfo } suggestedTypeInfo { __typename ...ZenExpenseTypeInfo } status notes transactedAt __typename }  fragment ZenExpenseCategorization on ExpenseCategorization { infoMessage expenses { __typename ...ZenExpense id } }"
    }
}
