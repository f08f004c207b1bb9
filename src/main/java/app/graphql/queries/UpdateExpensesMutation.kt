/*
 * Compiled selection tree for a mutation that updates expenses, passing the inputs variable as its
 * single argument and reading a non-null ExpenseUpdatesResponse. The response is parsed through
 * __typename and a fragment built from the shared expense message response selections.
 */
package app.graphql.queries

import app.expense.selections.ExpenseMessageResponseSelections
import app.graphql.schema.ExpenseUpdatesResponseType
import app.graphql.schema.MutationType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

internal object UpdateExpensesMutation {
    private val typeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "ExpenseUpdatesResponse",
                listOf("ExpenseUpdatesResponse"),
            )
                .selections(ExpenseMessageResponseSelections.selections)
                .build(),
        )

    /**
     * The argument definition comes from MutationType and its value is the inputs variable, so the
     * caller supplies the whole update payload under that one name.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "updateExpenses",
                ExpenseUpdatesResponseType.type.notNull(),
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(
                            MutationType.getInputsField(),
                        )
                            .value(CompiledVariable("inputs"))
                            .build(),
                    ),
                )
                .selections(typeSelections)
                .build(),
        )
}
