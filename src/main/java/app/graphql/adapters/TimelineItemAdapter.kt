/*
 * Builds FormationTimelineQuery.FormationTimelineV2 from JSON and writes it back: a __typename
 * string plus the fragment parsed by EstimateInfoAdapter. FormationTimelineAdapter calls it
 * through obj(true), which buffers the object and so makes the rewind here possible. Writing puts
 * __typename first and then the fragment's fields into the same object.
 */
package app.graphql.adapters

import app.zen.EstimateInfoAdapter
import app.graphql.operations.FormationTimelineQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object TimelineItemAdapter : Adapter<FormationTimelineQuery.FormationTimelineV2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FormationTimelineQuery.FormationTimelineV2 {
    var __typename: String? = null

    // Collects __typename only. The loop ends at the first selectName result that is not 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val fragment =  EstimateInfoAdapter.fromJson(reader, customScalarAdapters)

    // The check comes after the fragment parse. With {} as input, EstimateInfoAdapter runs first,
    // and only if it returns does missingField throw for __typename.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return FormationTimelineQuery.FormationTimelineV2(
      __typename,
      fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FormationTimelineQuery.FormationTimelineV2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    EstimateInfoAdapter.toJson(writer, customScalarAdapters, value.zenFormationTimeline)
  }
}
