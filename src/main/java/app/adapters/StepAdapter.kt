/*
 * Maps Step to and from its raw JSON string, writing rawValue and reading through fromRawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.Step
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object StepAdapter : Adapter<Step> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Step {
        // A null from nextString throws a NullPointerException because of the !!.
        return Step.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Step) {
        writer.value(value.rawValue)
    }
}
