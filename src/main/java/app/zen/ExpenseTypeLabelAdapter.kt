/*
 * Converts between a JSON object with type and label keys and a ZenExpenseTypeInfo, reading the
 * keys in any order and writing them in a fixed order. fromJson collects both fields, then rejects
 * the object if either is absent. toJson writes only the two name/value pairs, so the caller opens
 * and closes the surrounding object.
 */
package app.zen

import app.adapters.ExpenseTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.ixbevia.apollo.type.ExpenseType
import com.apollographql.apollo.api.CustomScalarAdapters

object ExpenseTypeLabelAdapter: Adapter<ZenExpenseTypeInfo> {
    /**
     * Each key's position here is the index selectName returns, and it is matched by the numbered
     * branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
        "type",
        "label",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpenseTypeInfo {
        var type: ExpenseType? = null
        var label: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = ExpenseTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so after these checks both values are known to be non-null and the
        // constructor call compiles.
        if (type == null) {
            missingField(reader, "type")
        }

        if (label == null) {
            missingField(reader, "label")
        }

        return ZenExpenseTypeInfo(type, label)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpenseTypeInfo) {
        writer.name("type")
        ExpenseTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
}
