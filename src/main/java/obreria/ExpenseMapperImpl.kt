package obreria

import app.model.Expense
import app.graphql.schema.UpdateExpenseInput
import app.graphql.InputOptional

class ExpenseMapperImpl : ExpenseMapper {
    override fun toExpenseModel(expense: Expense): UpdateExpenseInput {
        // Only the money amount and the selected category id are sent; every field except id and
        // value is wrapped with InputOptional.of.
        return UpdateExpenseInput(
            id = expense.expenseId,
            value = expense.value.money
                .amount,
            businessEntityUuid = InputOptional.of(expense.businessEntityUuid),
            category = InputOptional.of(
                expense.category.selected
                    .id
            ),
            transactedAt = InputOptional.of(expense.transactedAt),
            notes = InputOptional.of(expense.notes),
            status = InputOptional.of(expense.status),
            typeInfo = InputOptional.of(
                expense.typeInfo.details
                    .type
            ),
        )
    }
}
