package expensemodel

import app.expenses.type
import app.zen.ExpenseCategorization
import com.ixbevia.apollo.type.ExpenseStatus

/** The expenses the money pro screen counts, each with its review status. */
data class ExpenseOptions(val expenses: List<ExpenseItem>) {
    /**
     * One expense. [status] is the raw value of its type ("pending" until it is categorized), or "inactive" for an
     * inactive expense, which never waits for review.
     */
    data class ExpenseItem(val id: Int, val status: String)

    companion object {
        fun from(categorization: ExpenseCategorization): ExpenseOptions =
            ExpenseOptions(
                categorization.expenses.map { expense ->
                    val zenExpense = expense.zenExpense
                    val status =
                        if (zenExpense.status == ExpenseStatus.inactive) ExpenseStatus.inactive.rawValue
                        else zenExpense.type.rawValue
                    ExpenseItem(expense.id, status)
                },
            )
    }
}
