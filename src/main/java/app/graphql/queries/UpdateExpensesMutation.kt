package app.graphql.queries

import app.expense.selections.ExpenseMessageResponseSelections
import app.graphql.schema.ExpenseUpdatesResponseType
import app.graphql.schema.MutationType
import app.graphql.schema.StringScalar

internal object UpdateExpensesMutation {
    private val typeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "ExpenseUpdatesResponse",
                listOf("ExpenseUpdatesResponse"),
            )
                .b(ExpenseMessageResponseSelections.selections)
                .a(),
        )

    /**
     * The single argument uses MutationType.inputsField, paired with the name inputs. The response
     * is read through ExpenseMessageResponseSelections.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "updateExpenses",
                n3.v_2.b(ExpenseUpdatesResponseType.type),
            )
                .b(
                    listOf(
                        n3.p_2.a_2(
                            MutationType.inputsField,
                        )
                            .b(app.graphql.B_2("inputs"))
                            .a(),
                    ),
                )
                .e(typeSelections)
                .c(),
        )
}
