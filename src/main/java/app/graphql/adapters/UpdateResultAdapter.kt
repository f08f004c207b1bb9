/*
 * Reads and writes the UpdatePush result of UpdatePushMutation as a __typename field plus a
 * fragment parsed by StatusAdapter. Reading takes __typename, rewinds to the start of the same
 * object and lets StatusAdapter read every field again; the rewind works because UpdatePushAdapter
 * wraps this adapter with obj(true). Writing puts __typename first and the fragment's fields after
 * it in the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.missingField
import app.zen.StatusAdapter
import app.graphql.operations.UpdatePushMutation.UpdatePush
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object UpdateResultAdapter : Adapter<UpdatePush> {
    private val RESPONSE_NAMES = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePush {
        var __typename: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.rewind()
        val _fragment = StatusAdapter.fromJson(reader, customScalarAdapters)
        // The check waits until after the fragment pass, so a missing __typename is reported only
        // once both passes have run.
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        return UpdatePush(
                        __typename,
                        _fragment
                    )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: UpdatePush) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StatusAdapter.toJson(writer, customScalarAdapters, value.zenStatusResponse)
    }
}
