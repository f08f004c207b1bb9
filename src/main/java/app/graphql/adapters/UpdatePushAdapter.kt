/*
 * Reads and writes the top-level data of UpdatePushMutation, whose required updatePush field is
 * parsed by UpdateResultAdapter inside a buffered object adapter. A response without updatePush
 * ends in missingField rather than a Data with a null result.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.missingField
import app.graphql.operations.UpdatePushMutation.Data
import app.graphql.operations.UpdatePushMutation.UpdatePush
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object UpdatePushAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("updatePush")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var updatePush: UpdatePush? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updatePush = UpdateResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (updatePush == null) {
            missingField(reader, "updatePush")
        }
        return Data(
                        updatePush
                    )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("updatePush")
        // Writes the name and then the nested object, so the caller must already have opened the
        // data object.
        UpdateResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.updatePush)
    }
}
