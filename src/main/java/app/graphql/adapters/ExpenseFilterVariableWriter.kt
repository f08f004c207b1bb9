/*
 * Writes the only variable of ExpensesAnnualChartQuery, filter, into the variables object.
 */
package app.graphql.adapters

import app.adapters.ExpensesInputAdapter
import app.graphql.operations.ExpensesAnnualChartQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object ExpenseFilterVariableWriter {
    fun writeVariables(
            writer: JsonWriter,
            value: ExpensesAnnualChartQuery,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
          // filter is written only when it is Optional.Present; otherwise the key is left out of the
          // variables entirely.
          if (value.filter is Optional.Present) {
            writer.name("filter")
           // present() unwraps the Optional, nullable() lets a present null be written as JSON
           // null, and obj() writes the ExpensesInputAdapter value as a nested object.
           ExpensesInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
          }
    }

}
