package obreria

import app.zen.ZenExpense
import app.graphql.schema.UpdateExpenseInput
import com.apollographql.apollo.api.Optional

class ExpenseMapperImpl : ExpenseMapper {
    override fun toExpenseModel(expense: ZenExpense): UpdateExpenseInput {
        // Only the money amount and the selected category id are sent; every field except id and
        // value is wrapped with Optional.present.
        return UpdateExpenseInput(
            id = expense.id,
            value = expense.value.zenMoney
                .amount,
            businessEntityUuid = Optional.present(expense.businessEntityUuid),
            categoryId = Optional.present(
                expense.category.zenExpenseCategory
                    .id
            ),
            transactedAt = Optional.present(expense.transactedAt),
            notes = Optional.present(expense.notes),
            status = Optional.present(expense.status),
            type = Optional.present(
                expense.typeInfo.zenExpenseTypeInfo
                    .type
            ),
        )
    }
}
