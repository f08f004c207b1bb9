/*
 * Parses a chart-tick JSON object into ZenExpensesAnnualChart.Tick in two passes. The first pass
 * takes __typename; then the reader rewinds so LabelValueAdapter can read the same object from its
 * start as the tick fragment. The two values are joined in one Tick. toJson writes __typename and
 * passes the writer to LabelValueAdapter, so the typename and fragment fields share a single JSON
 * object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenExpensesAnnualChartTickAdapter : Adapter<ZenExpensesAnnualChart.Tick> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZenExpensesAnnualChart.Tick {
        var __typename: String? = null
        // Any selectName result other than 0 ends this pass, since __typename is the only name it
        // looks for.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // The __typename null check happens after this call, so an object missing __typename is
        // still read here before missingField is raised.
        val zenExpenseChartTick = LabelValueAdapter.fromJson(reader, customScalarAdapters)
        return ZenExpensesAnnualChart.Tick(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenExpenseChartTick = zenExpenseChartTick
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZenExpensesAnnualChart.Tick
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LabelValueAdapter.toJson(writer, customScalarAdapters, value.zenExpenseChartTick)
    }
}
