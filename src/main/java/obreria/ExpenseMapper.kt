package obreria

import app.graphql.schema.UpdateExpenseInput
import app.model.Expense

interface ExpenseMapper {
    /**
     * Builds the update input for an existing expense from the model.
     */
    fun toExpenseModel(expense: Expense): UpdateExpenseInput
}
