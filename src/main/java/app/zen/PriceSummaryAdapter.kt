/*
 * Converts ExpenseChartMonth to and from JSON, with a required name string and a required total
 * object. The total is passed to PriceTotalAdapter wrapped by obj(true), which reads that nested
 * object in buffered form. PriceTotalAdapter rewinds inside that object to parse its money
 * fragment, so the buffered form matters.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object PriceSummaryAdapter : Adapter<ExpenseChartMonth> {
    private val FIELD_NAMES = listOf("name", "total")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseChartMonth {
        var name: String? = null
        var total: ExpenseChartMonth.Total? = null
        
        loop@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> total = PriceTotalAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        
        when {
            // Name is checked first, so an object missing both fields reports name.
            name == null -> missingField(reader, "name")
            total == null -> missingField(reader, "total")
            else -> return ExpenseChartMonth(name, total)
        }
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpenseChartMonth) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        
        writer.name("total")
        // Uses the same buffered wrapper as reading, so total is written as its own nested object.
        PriceTotalAdapter.obj(true).toJson(writer, customScalarAdapters, value.total)
    }
}
