package app.graphql.adapters

import app.zen.StatusAdapter
import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.UpdatePushMutation.UpdatePush
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

/**
 * UpdatePush is __typename plus the StatusAdapter fragment, read from and written to one JSON
 * object.
 */
object UpdateResultAdapter : ResponseAdapter<UpdatePush> {
    private val RESPONSE_NAMES = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): UpdatePush {
        var __typename: String? = null
        while(true) {
            // Any result other than 0 ends the loop, which leaves __typename null for the check
            // below.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields come from the same JSON object
        reader.u()
        val _fragment = StatusAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            ReaderErrors.missingField(reader,"__typename")
        }
        return UpdatePush(
                        __typename,
                        _fragment
                    )
    }

    override fun toJson(writer: d_2, customScalarAdapters: C_2,
            value: UpdatePush) {
        writer.x("__typename")
        b_2.a.toJson(writer, customScalarAdapters, value.__typename)
        // statusResponse holds the fragment value, and its fields follow __typename in the same
        // object.
        StatusAdapter.toJson(writer, customScalarAdapters, value.statusResponse)
    }
}
