package app.graphql.adapters

import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.UpdatePushMutation.Data
import app.graphql.operations.UpdatePushMutation.UpdatePush
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object UpdatePushAdapter : ResponseAdapter<Data> {
    private val RESPONSE_NAMES = listOf("updatePush")


    override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): Data {
        var updatePush: UpdatePush? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrapping around UpdateResultAdapter must match the one in toJson, so that a
                // written Data reads back the same.
                0 -> updatePush = b_2.c(UpdateResultAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // updatePush stays null when the loop ended before index 0 matched.
        if (updatePush == null) {
            ReaderErrors.missingField(reader,"updatePush")
        }
        return Data(
                        updatePush
                    )
    }


    override fun toJson(writer: d_2, customScalarAdapters: C_2, value: Data) {
        writer.x("updatePush")
        b_2.c(UpdateResultAdapter, true).toJson(writer, customScalarAdapters, value.updatePush)
    }
}
