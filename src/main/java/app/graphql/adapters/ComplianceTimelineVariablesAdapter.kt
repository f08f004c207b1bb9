/*
 * Writes the variables of a ComplianceTimelineQuery in a fixed order: businessEntityUuid, then
 * cursorPage when present, then complianceTimelineFilter. The UUID and the filter are always
 * written, and the filter object goes through ComplianceTimelineFilterInputAdapter wrapped by
 * obj().
 */
package app.graphql.adapters

import app.adapters.ComplianceTimelineFilterInputAdapter
import app.adapters.PageInputAdapter
import app.graphql.operations.ComplianceTimelineQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

public object ComplianceTimelineVariablesAdapter {
  public fun writeVariables(
    writer: JsonWriter,
    `value`: ComplianceTimelineQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("businessEntityUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
    // cursorPage is written only when it is a Optional.Present; otherwise the key is left out entirely.
    if (value.cursorPage is Optional.Present) {
      writer.name("cursorPage")
      // present() unwraps the Optional, and nullable() lets a Present that holds null be written
      // as JSON null, so Present(null) and an absent value stay distinct in the sent variables.
      PageInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.cursorPage)
    }
    writer.name("complianceTimelineFilter")
    ComplianceTimelineFilterInputAdapter.obj().toJson(writer, customScalarAdapters,
        value.complianceTimelineFilter)
  }
}
