/*
 * Converts the formationTimelineV2 object of DashboardQuery. fromJson reads __typename, then
 * rewinds and has EstimateInfoAdapter parse the same object as a fragment. It returns both in one
 * FormationTimelineV2. toJson mirrors this by writing __typename and then the fragment's fields
 * into the same open object.
 */
package app.graphql.adapters

import app.zen.EstimateInfoAdapter
import app.graphql.operations.DashboardQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object FormationTimelineAdapter2 : Adapter<DashboardQuery.FormationTimelineV2> {
  /**
   * Other keys in the object are skipped here and read by EstimateInfoAdapter after the rewind.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardQuery.FormationTimelineV2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // For {"__typename":"Timeline","steps":[]}, index 0 stores "Timeline". "steps" is skipped,
        // and -1 at the end breaks the loop.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    val formationTimelineFragment = EstimateInfoAdapter.fromJson(reader, customScalarAdapters)
    // missingField throws; placing the check after the fragment parse means a bad fragment fails
    // before a missing __typename does.
    if (__typename == null) missingField(reader, "__typename")
    return DashboardQuery.FormationTimelineV2(
        __typename = __typename,
        zenFormationTimeline = formationTimelineFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DashboardQuery.FormationTimelineV2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EstimateInfoAdapter.toJson(writer, customScalarAdapters, value.zenFormationTimeline)
  }
}
