/*
 * Carries a result message plus each updated expense with its id and nested fragment.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenExpenseUpdateResponse(
    val message: String,
    val expenses: List<Expense>
) : Fragment.Data {
    data class Expense(
        val __typename: String,
        val id: Int,
        val zenExpense: ZenExpense,
    )
}
