/*
 * Turns one chart-month JSON object into a ZenExpensesAnnualChart.Month by reading it twice. The
 * first pass keeps only __typename; after a rewind, PriceSummaryAdapter reads the whole object
 * again as the month fragment. Both values go into the returned Month. toJson writes __typename
 * and then lets PriceSummaryAdapter write its own fields into the same object, so the output can
 * be read back the same way.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenExpensesAnnualChartMonthAdapter : Adapter<ZenExpensesAnnualChart.Month> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZenExpensesAnnualChart.Month {
        var __typename: String? = null
        // selectName matches nothing but __typename here, so the first other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // Parsing the fragment before checking __typename means the missingField failure, if any,
        // comes after PriceSummaryAdapter has consumed the object.
        val zenExpenseChartMonth = PriceSummaryAdapter.fromJson(reader, customScalarAdapters)
        return ZenExpensesAnnualChart.Month(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenExpenseChartMonth = zenExpenseChartMonth
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZenExpensesAnnualChart.Month
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PriceSummaryAdapter.toJson(writer, customScalarAdapters, value.zenExpenseChartMonth)
    }
}
