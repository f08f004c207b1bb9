/*
 * Reads ExpenseChartMonth.Total by taking __typename in a first pass and then rewinding.
 * ZenMoneyAdapter then parses the zenMoney fragment from the same object. PriceSummaryAdapter
 * calls it through obj(true), and that buffering is what lets the rewind happen.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object PriceTotalAdapter : Adapter<ExpenseChartMonth.Total> {
    private val FIELD_NAMES = listOf("__typename")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseChartMonth.Total {
        var __typename: String? = null
        
        loop@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        
        // Go back to the start of the object so the fragment adapter reads it again
        reader.rewind()
        // This is parsed before __typename is checked, so a fragment error comes before a
        // missing-field error.
        val moneyFragment = ZenMoneyAdapter.fromJson(reader, customScalarAdapters)
        
        if (__typename == null) {
            missingField(reader, "__typename")
        } else {
            return ExpenseChartMonth.Total(__typename, moneyFragment)
        }
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpenseChartMonth.Total) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // ZenMoneyAdapter writes its fields into the same object right after __typename, with no
        // key of its own.
        ZenMoneyAdapter.toJson(writer, customScalarAdapters, value.zenMoney)
    }
}
