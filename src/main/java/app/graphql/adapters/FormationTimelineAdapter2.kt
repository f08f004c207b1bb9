package app.graphql.adapters

import app.zen.EstimateInfoAdapter
import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.DashboardQuery
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object FormationTimelineAdapter2 : ResponseAdapter<DashboardQuery.FormationTimelineV2> {
  /**
   * Only __typename is selected here; the timeline fields are left for EstimateInfoAdapter to read
   * after the rewind.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): DashboardQuery.FormationTimelineV2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    val formationTimelineFragment = EstimateInfoAdapter.fromJson(reader, customScalarAdapters)
    // This runs after EstimateInfoAdapter, so an error there comes before a missing __typename is
    // reported.
    if (__typename == null) ReaderErrors.missingField(reader, "__typename")
    return DashboardQuery.FormationTimelineV2(
        __typename = __typename,
        formationTimelineFragment = formationTimelineFragment
    )
  }

  override fun toJson(writer: d_2, customScalarAdapters: C_2, value: DashboardQuery.FormationTimelineV2) {
    writer.x("__typename")
    b_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // EstimateInfoAdapter's output follows __typename with no field name of its own, as fromJson
    // read both from one object.
    EstimateInfoAdapter.toJson(writer, customScalarAdapters, value.formationTimelineFragment)
  }
}
