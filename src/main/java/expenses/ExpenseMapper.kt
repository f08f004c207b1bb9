package expenses

import com.ixbevia.apollo.type.ExpenseType

/** Reads the review status of an expense as [expensemodel.ExpenseOptions.ExpenseItem] carries it. */
object ExpenseMapper {
    /** An expense waits for review while its status is the pending type. */
    fun isPending(status: String): Boolean = status == ExpenseType.pending.rawValue
}
