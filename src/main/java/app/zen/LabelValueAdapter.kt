package app.zen

import com.apollographql.apollo.api.json.JsonReader

/**
 * Holds no state; each call to b keeps its partial fields in locals, so calls never share them.
 */
object LabelValueAdapter : n3.a_2<ExpenseChartTick> {
    private val KEYS = listOf(
        "label",
        "value",
    )


    override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): ExpenseChartTick {
        var label: String? = null
        var value: ExpenseChartTick.TickValue? = null

        while (true) {
            with (reader) {
                // Indexes follow KEYS order. A repeated key overwrites the earlier value; any
                // other index builds the tick, sending a missing field to n3.f_2.a.
                when (selectName(KEYS)) {
                    0 -> label = n3.b_2.a.b(reader, customScalarAdapters)
                    1 -> value = n3.b_2.c(ExpenseChartTickValueAdapter, true).b(reader, customScalarAdapters)
                    else -> return ExpenseChartTick(
                        label = label ?: n3.f_2.a(reader, "label"),
                        value = value ?: n3.f_2.a(reader, "value"),
                    )
                }
            }
        }
    }

    override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: ExpenseChartTick) {
        with(writer) {
            x("label")
            n3.b_2.a.a(writer, customScalarAdapters, value.label)
            x("value")
            n3.b_2.c(ExpenseChartTickValueAdapter, true).a(writer, customScalarAdapters, value.value)
        }
    }
}
