/*
 * Contract for converting a ZenExpense into an UpdateExpenseInput.
 */
package obreria

import app.graphql.schema.UpdateExpenseInput
import app.zen.ZenExpense

interface ExpenseMapper {
    fun toExpenseModel(expense: ZenExpense): UpdateExpenseInput
}
