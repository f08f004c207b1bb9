/*
 * Reads and writes the Data of FormationTimelineQuery, whose one field, formationTimelineV2, may
 * be null or missing. The nested object goes through TimelineItemAdapter, wrapped by obj(true) and
 * by nullable(). obj(true) buffers the object so that the inner adapter's rewind can read it
 * again, and nullable() handles a JSON null.
 */
package app.graphql.adapters

import app.graphql.operations.FormationTimelineQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object FormationTimelineAdapter : Adapter<FormationTimelineQuery.Data> {
  private val RESPONSE_NAMES = listOf("formationTimelineV2")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FormationTimelineQuery.Data {
    var formationTimelineV2: FormationTimelineQuery.FormationTimelineV2? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> formationTimelineV2 = TimelineItemAdapter.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Unlike the other Data adapters here, there is no missingField check. If the key never
    // appears, Data gets null, just as it would for a JSON null.
    return FormationTimelineQuery.Data(
      formationTimelineV2 = formationTimelineV2
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FormationTimelineQuery.Data
  ) {
    writer.name("formationTimelineV2")
    TimelineItemAdapter.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.formationTimelineV2)
  }
}
