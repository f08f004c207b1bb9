package app.graphql.adapters

import app.adapters.ExpensesInputAdapter
import app.adapters.PageInputAdapter
import app.graphql.operations.ExpensesQuery
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.b_2
import r3.d_2

object ExpenseCursorFilterWriter {
    fun writeVariables(
            writer: d_2,
            value: ExpensesQuery,
            customScalarAdapters: C_2,
            withDefaultValues: Boolean
    ) {
          // Each optional variable is written only when it is Y_2.c_2; otherwise its key is left
          // out.
          if (value.cursorPage is Y_2.c_2) {
            writer.x("cursorPage")
           b_2.e(
                b_2.b(
                        b_2.c(PageInputAdapter)
                )
        ).toJson(writer, customScalarAdapters, value.cursorPage)
          }
          // filter is checked separately from cursorPage, so either, both or neither may be sent.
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
