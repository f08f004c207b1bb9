/*
 * Converts PushState to and from the raw string used in JSON. It writes rawValue and reads through
 * fromRawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.PushState
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object PushStateAdapter : Adapter<PushState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushState {
        // The !! turns a null string from the reader into a NullPointerException.
        return PushState.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushState) {
        writer.value(value.rawValue)
    }
}
