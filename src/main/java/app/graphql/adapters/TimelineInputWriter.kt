/*
 * Writes the two variables of FormationTimelineQuery, businessEntityUuid and timezone, as string
 * fields of the JSON object the caller has opened.
 */
package app.graphql.adapters

import app.graphql.operations.FormationTimelineQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CustomScalarAdapters

object TimelineInputWriter {
    fun writeTimelineInput(
        writer: JsonWriter,
        value: FormationTimelineQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ): Unit {
        // Both values go through StringAdapter with no nullable() wrapper. Both keys are always
        // written, in this order.
        writer.name("businessEntityUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
        writer.name("timezone")
        StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
    }
}
