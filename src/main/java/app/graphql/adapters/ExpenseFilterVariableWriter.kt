package app.graphql.adapters

import app.adapters.ExpensesInputAdapter
import app.graphql.operations.ExpensesAnnualChartQuery
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.b_2
import r3.d_2

object ExpenseFilterVariableWriter {
    fun writeVariables(
            writer: d_2,
            value: ExpensesAnnualChartQuery,
            customScalarAdapters: C_2,
            withDefaultValues: Boolean
    ) {
          // filter is written only when it is Y_2.c_2; otherwise the key is left out of the
          // variables entirely.
          if (value.filter is Y_2.c_2) {
            writer.x("filter")
           b_2.e(
                b_2.b(
                        b_2.c(ExpensesInputAdapter)
                )
        ).toJson(writer, customScalarAdapters, value.filter)
          }
    }

}
