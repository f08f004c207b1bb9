/*
 * Maps an ExpenseChartTick to and from a JSON object holding a string label and a nested value
 * object. fromJson fills both as their keys appear and returns once no name from KEYS remains.
 * toJson writes label, then value.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object LabelValueAdapter : Adapter<ExpenseChartTick> {
    private val KEYS = listOf(
        "label",
        "value",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseChartTick {
        var label: String? = null
        var value: ExpenseChartTick.TickValue? = null

        while (true) {
            with (reader) {
                // The branch index is the position of the name in KEYS. A label or value that
                // never appears makes missingField fail the parse.
                when (selectName(KEYS)) {
                    0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) wraps ExpenseChartTickValueAdapter so that it opens and closes the
                    // nested value object itself, reading it in buffered form.
                    1 -> value = ExpenseChartTickValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> return ExpenseChartTick(
                        label = label ?: missingField(reader, "label"),
                        value = value ?: missingField(reader, "value"),
                    )
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpenseChartTick) {
        with(writer) {
            writer.name("label")
            StringAdapter.toJson(writer, customScalarAdapters, value.label)
            writer.name("value")
            ExpenseChartTickValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.value)
        }
    }
}
